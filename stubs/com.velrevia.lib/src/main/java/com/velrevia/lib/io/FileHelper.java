// Stand-in for the maker's library class com.velrevia.lib.io.FileHelper (no registry serves it), written from its callers in this project.
package com.velrevia.lib.io;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileHelper {

	private static final ILogger logger = Logger.getLogger(FileHelper.class);

	private FileHelper() {
	}

	/**
	 * Appends "." + extension unless the name already ends with it (ignoring case).
	 */
	public static File addExtensionIfMissing(final File file, final String extension) {
		if (file.getName().toLowerCase().endsWith("." + extension.toLowerCase())) {
			return file;
		}
		return new File(file.getPath() + "." + extension);
	}

	/**
	 * Closes the stream; a failure is only logged.
	 */
	public static void closeInputStream(final InputStream inputStream) {
		try {
			inputStream.close();
		} catch (final IOException e) {
			logger.warn("could not close input stream", e);
		}
	}

	/**
	 * Replaces every character that is not portable in file names (POSIX portable set: letters,
	 * digits, '.', '_', '-') by '_'.
	 */
	public static String convertStringToPortableFileName(final String name) {
		final String portable = name.replaceAll("[^A-Za-z0-9._-]", "_");
		// Padded to three characters, the shortest prefix File.createTempFile accepts.
		return portable.length() < 3 ? (portable + "___").substring(0, 3) : portable;
	}

	public static OutputStream fileToOutputStream(final File file) throws JvmExternalResourceInteractionException {
		try {
			return new BufferedOutputStream(new FileOutputStream(file));
		} catch (final IOException e) {
			throw new JvmExternalResourceInteractionException("cannot write file " + file, e);
		}
	}
}
