// Stand-in for the maker's library class com.velrevia.lib.graphics.image.ImageProxy (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

import java.util.HashSet;
import java.util.Set;

import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

/**
 * Stands for a PNG or JPEG file. The decoded image is kept while clients are registered and
 * released when the last one leaves; without clients every use decodes afresh.
 */
public class ImageProxy implements IImageProxy {

	private final IStreamResource pngOrJpgByteArrayAsStreamResource;
	private final Set<Object> clients = new HashSet<Object>();
	private Image cachedImage;

	public ImageProxy(IStreamResource pngOrJpgByteArrayAsStreamResource) {
		this.pngOrJpgByteArrayAsStreamResource = pngOrJpgByteArrayAsStreamResource;
	}

	public synchronized void getImage(IImageProcessor processor) throws EXUnsupportedColorDepth, EXNoMoreHandles, EXImageTooBig, EXImageDataTypeNotSupported,
			EXCorruptImageFileContent, JvmExternalResourceInteractionException, EXUnspecifiedImageLoadingError {
		Image image = cachedImage != null ? cachedImage : ImageCoDec.decodeIntoImage(pngOrJpgByteArrayAsStreamResource);
		try {
			processor.run(image);
		} finally {
			if (clients.isEmpty()) {
				image.dispose();
			} else {
				cachedImage = image;
			}
		}
	}

	public synchronized void registerClient(Object client) {
		clients.add(client);
	}

	public synchronized void deregisterClient(Object client) {
		clients.remove(client);
		if (clients.isEmpty() && cachedImage != null) {
			cachedImage.dispose();
			cachedImage = null;
		}
	}

	public IStreamResource getPNGOrJPGByteArrayAsStreamResource() {
		return pngOrJpgByteArrayAsStreamResource;
	}
}
