// Stand-in for the maker's library class com.velrevia.lib.resource.FileResourceInPackage (no registry serves it), written from its callers in this project.
package com.velrevia.lib.resource;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * A file lying in the package of the given class, read through that class (and so through its
 * bundle's class loader under OSGi).
 */
public class FileResourceInPackage implements IStreamResource {

	private final Class<?> packageClass;
	private final String fileName;

	public FileResourceInPackage(final Class<?> packageClass, final String fileName) {
		this.packageClass = packageClass;
		this.fileName = fileName;
	}

	public InputStream toInputStream() throws JvmExternalResourceInteractionException {
		final InputStream in = packageClass.getResourceAsStream(fileName);
		if (in == null) {
			throw new JvmExternalResourceInteractionException(toString(), new FileNotFoundException(toString()));
		}
		return in;
	}

	@Override
	public String toString() {
		return packageClass.getPackage().getName().replace('.', '/') + '/' + fileName;
	}
}
