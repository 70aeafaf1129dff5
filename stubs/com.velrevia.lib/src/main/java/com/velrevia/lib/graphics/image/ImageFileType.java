// Stand-in for the maker's library class com.velrevia.lib.graphics.image.ImageFileType (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

/**
 * An image file format: its usual extension and its javax.imageio format name.
 */
public class ImageFileType {

	private final String fileExtension;
	final String formatName;

	ImageFileType(String fileExtension, String formatName) {
		this.fileExtension = fileExtension;
		this.formatName = formatName;
	}

	public String getFileExtension() {
		return fileExtension;
	}
}
