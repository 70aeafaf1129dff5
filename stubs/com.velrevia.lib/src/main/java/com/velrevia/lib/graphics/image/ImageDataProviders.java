// Stand-in for the maker's library class com.velrevia.lib.graphics.image.ImageDataProviders (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

public final class ImageDataProviders {

	private ImageDataProviders() {
	}

	/**
	 * A provider that always hands out the given data.
	 */
	public static IImageDataProvider createImageDataProvider(final IImageData imageData) {
		return new IImageDataProvider() {
			public IImageData getImageData() {
				return imageData;
			}
		};
	}
}
