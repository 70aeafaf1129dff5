// Stand-in for the maker's library's SWT renderer (package com.velrevia.lib.eclipse.graphics; no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.graphics;

import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.image.EXCorruptImageFileContent;
import com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.IImageData;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;

/**
 * Renderer making SWT images on one device (a display).
 */
public class SWTRenderer implements IRenderer {

	private final Device device;

	public SWTRenderer(final Device device) {
		this.device = device;
	}

	public IOffscreenBitmap createOffscreenBitmap(final IImageData imageData) throws EXImageTooBig, EXNoMoreHandles, EXImageDataTypeNotSupported {
		try {
			return createBitmap(toSWTImageData(imageData));
		} catch (final SWTException e) {
			throw new EXImageDataTypeNotSupported("SWT cannot make an image of this data", e); //$NON-NLS-1$
		}
	}

	/**
	 * A fully transparent bitmap of that size.
	 */
	public IOffscreenBitmap createOffscreenBitmap(final int widthInPixels, final int heightInPixels) throws EXImageTooBig, EXNoMoreHandles {
		if (widthInPixels <= 0 || heightInPixels <= 0) {
			throw new EXImageTooBig("bitmap size " + widthInPixels + "x" + heightInPixels, null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		try {
			final ImageData data = newARGBImageData(widthInPixels, heightInPixels);
			data.alphaData = new byte[widthInPixels * heightInPixels];
			return createBitmap(data);
		} catch (final OutOfMemoryError e) {
			throw new EXImageTooBig("bitmap does not fit into memory", e); //$NON-NLS-1$
		}
	}

	private IOffscreenBitmap createBitmap(final ImageData data) throws EXImageTooBig, EXNoMoreHandles {
		try {
			return new SWTOffscreenBitmap(new Image(device, data), true, device);
		} catch (final OutOfMemoryError e) {
			throw new EXImageTooBig("bitmap does not fit into memory", e); //$NON-NLS-1$
		} catch (final SWTError e) {
			if (e.code == SWT.ERROR_NO_HANDLES) {
				throw new EXNoMoreHandles(e);
			}
			throw e;
		}
	}

	/**
	 * Decodes an image file (any format SWT reads).
	 */
	public IImageData loadImageData(final IStreamResource resource) throws JvmExternalResourceInteractionException, EXCorruptImageFileContent,
			EXImageDataTypeNotSupported {
		final InputStream in = resource.toInputStream();
		try {
			try {
				return new SWTImageData(new ImageData(in), false, null);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new JvmExternalResourceInteractionException("cannot read image " + resource, e); //$NON-NLS-1$
		} catch (final SWTException e) {
			if (e.code == SWT.ERROR_UNSUPPORTED_FORMAT) {
				throw new EXImageDataTypeNotSupported("unsupported image format: " + resource, e); //$NON-NLS-1$
			}
			throw new EXCorruptImageFileContent("cannot decode image " + resource, e); //$NON-NLS-1$
		}
	}

	/**
	 * The pixels as SWT image data; SWTImageData gives its own data.
	 */
	public static ImageData toSWTImageData(final IImageData imageData) {
		if (imageData instanceof SWTImageData) {
			return ((SWTImageData) imageData).getWrappedSWTImageData();
		}
		final int w = imageData.getWidthInPixels();
		final int h = imageData.getHeightInPixels();
		final ImageData data = newARGBImageData(w, h);
		data.alphaData = new byte[w * h];
		final int[] row = new int[w];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				final int argb = imageData.getARGB(x, y);
				row[x] = argb & 0xFFFFFF;
				data.alphaData[y * w + x] = (byte) (argb >>> 24);
			}
			data.setPixels(0, y, w, row, 0);
		}
		return data;
	}

	private static ImageData newARGBImageData(final int w, final int h) {
		return new ImageData(w, h, 32, new PaletteData(0xFF0000, 0xFF00, 0xFF));
	}
}
