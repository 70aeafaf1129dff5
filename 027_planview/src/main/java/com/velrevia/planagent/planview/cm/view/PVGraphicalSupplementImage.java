/*
 * Draws an image from an image proxy into the bounding box of the stored points. The image keeps
 * its own aspect ratio, is anchored at the box's upper-left corner, and is blended with the alpha
 * from setAlpha. The proxy passes the loaded Image to a callback, and that callback computes the
 * fitted rectangle and draws the image's offscreen bitmap. The image load failures caught here are
 * logged instead of thrown, so after such a failure only the ghost outline is drawn. setImage must
 * be called before drawFigure.
 */
package com.velrevia.planagent.planview.cm.view;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.image.EXCorruptImageFileContent;
import com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.EXUnspecifiedImageLoadingError;
import com.velrevia.lib.graphics.image.EXUnsupportedColorDepth;
import com.velrevia.lib.graphics.image.IImageProcessor;
import com.velrevia.lib.graphics.image.IImageProxy;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.image.Image;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementImage extends PVGraphicalSupplement {

	private static final ILogger LOGGER = Logger.getLogger(PVGraphicalSupplementImage.class);

	private IImageProxy imageProxy;
	/**
	 * The default of 255 is used until setAlpha is called. No range is checked on any value set.
	 */
	private int alpha = 255;
	
	public PVGraphicalSupplementImage() {
	}

	public void setImage(IImageProxy image) {
		this.imageProxy = image;
	}
	
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	

	public void drawFigure(final Device device){
		
		final Rectangle bounds = getPoints().getBounds();
		assert (bounds != null) : "bounds is NULL.";
		drawGhostOutline(device);
		
		try {
			imageProxy.getImage(new IImageProcessor() {
				
				@Override
				public void run(Image image) {
					IOffscreenBitmap b = image.getOffscreenBitmap();

				    // Comparing the image ratio with the box ratio decides which side fills the
				    // box. A 200x100 image gives ratio 2.0 and a 100x100 box gives 1.0, so the
				    // image is wider: it takes the full width of 100, a height of 100 / 2 = 50,
				    // and sits at the top.
				    double ratioPicture = image.getWidthInPixels() / (double) image.getHeightInPixels();
				    double ratioBounds = bounds.w() / bounds.h();
				    
				    // keep the picture's aspect ratio inside the bounds
				    Rectangle newBounds = bounds;
				    if(ratioPicture> ratioBounds) {
				    	newBounds = new Rectangle(bounds.upperLeft.x, bounds.upperLeft.y, new Dimension(bounds.w(), bounds.w() / ratioPicture));
				    } else if(ratioPicture< ratioBounds) {
				    	newBounds = new Rectangle(bounds.upperLeft.x, bounds.upperLeft.y, new Dimension(bounds.h() * ratioPicture, bounds.h()));
				    } 

					device.image(b, newBounds, alpha);
				}
			});
		} catch (EXUnsupportedColorDepth e) {
			LOGGER.error("cannot draw image", e);
		} catch (EXNoMoreHandles e) {
			LOGGER.error("cannot draw image", e);
		}  catch (EXImageTooBig e) {
			LOGGER.error("cannot draw image", e);
		}  catch (EXImageDataTypeNotSupported e) {
			LOGGER.error("cannot draw image", e);
		} catch (EXCorruptImageFileContent e) {
			LOGGER.error("cannot draw image", e);
		} catch (JvmExternalResourceInteractionException e) {
			LOGGER.error("cannot draw image", e);
		} catch (EXUnspecifiedImageLoadingError e) {
			LOGGER.error("cannot draw image", e);
		}
		
		
	}
	
}
