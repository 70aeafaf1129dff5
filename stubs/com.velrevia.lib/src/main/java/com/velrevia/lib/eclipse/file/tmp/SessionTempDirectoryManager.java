// Stand-in for the maker's library class com.velrevia.lib.eclipse.file.tmp.SessionTempDirectoryManager (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.file.tmp;

import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * One temporary directory per session (JVM run); it and the files made in it are deleted when the
 * JVM exits.
 */
public class SessionTempDirectoryManager {

	private static File sessionDirectory;

	private SessionTempDirectoryManager() {
	}

	/**
	 * A new empty file in the session directory, named prefix, a unique part and the extension
	 * (given without dot; null gives ".tmp").
	 */
	public static synchronized File createSessionTempFile(final String prefix, final String extension) throws JvmExternalResourceInteractionException {
		try {
			final File file = File.createTempFile(prefix, extension == null ? null : "." + extension, getSessionDirectory()); //$NON-NLS-1$
			file.deleteOnExit();
			return file;
		} catch (final IOException e) {
			throw new JvmExternalResourceInteractionException("cannot create a session temporary file", e); //$NON-NLS-1$
		}
	}

	private static File getSessionDirectory() throws IOException {
		if (sessionDirectory == null || !sessionDirectory.isDirectory()) {
			sessionDirectory = Files.createTempDirectory("session").toFile(); //$NON-NLS-1$
			// Registered before its files, so it is deleted after them.
			sessionDirectory.deleteOnExit();
		}
		return sessionDirectory;
	}
}
