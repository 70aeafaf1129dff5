// Stand-in for the maker's library class com.velrevia.lib.resource.FileResource (no registry serves it), written from its callers in this project.
package com.velrevia.lib.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileResource implements IStreamResource {

	private final File file;

	public FileResource(final File file) {
		this.file = file;
	}

	public InputStream toInputStream() throws JvmExternalResourceInteractionException {
		try {
			return new FileInputStream(file);
		} catch (final IOException e) {
			throw new JvmExternalResourceInteractionException("cannot read file " + file, e);
		}
	}
}
