// Stand-in for the maker's library class de.plans.lib.eclipse.FileUtils (no registry serves it), written from its callers in this project.
package de.plans.lib.eclipse;

import java.io.File;

/**
 * File name helpers; the extension is what follows the last dot of the name's last path segment.
 */
public class FileUtils {

	private FileUtils() {
	}

	/**
	 * The name with its extension, if any, replaced by the given one (given without dot).
	 */
	public static String forceExtension(final String fileName, final String extension) {
		return withoutExtension(fileName) + "." + extension; //$NON-NLS-1$
	}

	/**
	 * The name without its extension and the dot before it; "a/b.txt" gives "a/b", ".txt" gives "".
	 */
	public static String withoutExtension(final String fileName) {
		final int dot = fileName.lastIndexOf('.');
		final int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf(File.separatorChar));
		return dot > separator ? fileName.substring(0, dot) : fileName;
	}
}
