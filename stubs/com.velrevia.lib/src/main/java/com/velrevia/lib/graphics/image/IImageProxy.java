// Stand-in for the maker's library interface com.velrevia.lib.graphics.image.IImageProxy (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

/**
 * Stands for an encoded image and decodes it when needed. While at least one client is
 * registered the decoded image is kept.
 */
public interface IImageProxy {

	void getImage(IImageProcessor processor) throws EXUnsupportedColorDepth, EXNoMoreHandles, EXImageTooBig, EXImageDataTypeNotSupported, EXCorruptImageFileContent,
			JvmExternalResourceInteractionException, EXUnspecifiedImageLoadingError;

	void registerClient(Object client);

	void deregisterClient(Object client);

	IStreamResource getPNGOrJPGByteArrayAsStreamResource();
}
