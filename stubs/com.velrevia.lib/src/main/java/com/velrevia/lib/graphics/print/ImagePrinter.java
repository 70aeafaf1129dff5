// Stand-in for the maker's library class com.velrevia.lib.graphics.print.ImagePrinter (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriver;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.image.Image;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.image.ImageFileType;
import com.velrevia.lib.graphics.plugin.DefaultRendererExtensionPoint;

/**
 * Prints each page into a bitmap of the current thread's default renderer, at the page
 * description's resolution and on its background colour.
 */
public class ImagePrinter extends AbstractPrinter {

	private final IImagePrinterPageDescription imageDescription;
	private final List<Image> createdImages = new ArrayList<Image>();

	public ImagePrinter(IImagePrinterPageDescription pageDescription) {
		super(pageDescription);
		this.imageDescription = pageDescription;
	}

	protected void printPage(Rectangle totalDrawingArea, IPagePrinter pagePrinter) throws PrintingFailure {
		double pixelsPerMMX = imageDescription.getHorizontalDPI() / 25.4;
		double pixelsPerMMY = imageDescription.getVerticalDPI() / 25.4;
		Rectangle page = getPageSize();
		int w = Math.max(1, (int) Math.round(page.w() * pixelsPerMMX));
		int h = Math.max(1, (int) Math.round(page.h() * pixelsPerMMY));
		IRenderer renderer = DefaultRendererExtensionPoint.getInstance().getDefaultRendererManager().getDefaultRendererOfCurrentThread();
		IOffscreenBitmap bitmap;
		try {
			bitmap = renderer.createOffscreenBitmap(w, h);
		} catch (EXImageTooBig e) {
			throw new PrintingFailure(e);
		} catch (EXNoMoreHandles e) {
			throw new PrintingFailure(e);
		}
		IDeviceDriver driver = bitmap.createDeviceDriver();
		boolean done = false;
		try {
			Device device = new Device(driver, TransformationAffiliate.newTransformationScaling(new GeoVector(pixelsPerMMX, pixelsPerMMY)));
			device.polygon(page.toCorners(), new FillColor(imageDescription.getBackgroundColor()), FillStyle.SOLID);
			preparePage(device);
			pagePrinter.printPage(device);
			done = true;
		} finally {
			driver.dispose();
			if (done) {
				createdImages.add(new Image(bitmap));
			} else {
				bitmap.dispose();
			}
		}
	}

	/**
	 * Draws what every page shows under the printed content; nothing here.
	 */
	protected void preparePage(Device page) {
	}

	/**
	 * One image per printed page, in printing order.
	 */
	public List<Image> getCreatedImages() {
		return createdImages;
	}

	public void disposeImages() {
		for (Image image : createdImages) {
			image.dispose();
		}
		createdImages.clear();
	}

	/**
	 * Writes the first printed page as an image file.
	 */
	public void saveImageDirectly(File file, ImageFileType type) throws PrintingFailure, EXEmptyResult {
		if (createdImages.isEmpty()) {
			throw new EXEmptyResult("no page printed", null);
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				ImageCoDec.encode(createdImages.get(0).getOffscreenBitmap().getImageData(), out, type);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new PrintingFailure(e);
		}
	}
}
