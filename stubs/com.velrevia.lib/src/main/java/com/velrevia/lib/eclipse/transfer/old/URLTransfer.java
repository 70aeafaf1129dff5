// Stand-in for the maker's library class com.velrevia.lib.eclipse.transfer.old.URLTransfer (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.transfer.old;

import java.nio.charset.StandardCharsets;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Receives URLs dropped from browsers and file managers: the Mozilla type "text/x-moz-url"
 * (UTF-16LE "url\ntitle") and the Windows type "UniformResourceLocator" (an ANSI string ending
 * with a NUL character).
 */
public class URLTransfer extends ByteArrayTransfer {

	private static final String MOZ_URL = "text/x-moz-url"; //$NON-NLS-1$
	private static final String WINDOWS_URL = "UniformResourceLocator"; //$NON-NLS-1$
	private static final int MOZ_URL_ID = registerType(MOZ_URL);
	private static final int WINDOWS_URL_ID = registerType(WINDOWS_URL);

	private static final URLTransfer instance = new URLTransfer();

	/**
	 * A dropped URL and its title (null if the source gave none).
	 */
	public static class URLType {
		private final String url;
		private final String title;

		public URLType(final String url, final String title) {
			this.url = url;
			this.title = title;
		}

		public String getURL() {
			return url;
		}

		public String getTitle() {
			return title;
		}

		@Override
		public String toString() {
			return url;
		}
	}

	private URLTransfer() {
	}

	public static URLTransfer getInstance() {
		return instance;
	}

	/**
	 * @return the URLType of the native data, or null if there is none
	 */
	@Override
	public Object nativeToJava(final TransferData transferData) {
		final byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) {
			return null;
		}
		if (transferData.type == WINDOWS_URL_ID) {
			final String text = new String(bytes, StandardCharsets.ISO_8859_1);
			final int end = text.indexOf('\0');
			return new URLType(end < 0 ? text : text.substring(0, end), null);
		}
		final String[] lines = new String(bytes, StandardCharsets.UTF_16LE).split("\n", 2); //$NON-NLS-1$
		return new URLType(lines[0].trim(), lines.length > 1 ? lines[1].trim() : null);
	}

	@Override
	protected String[] getTypeNames() {
		return new String[] { MOZ_URL, WINDOWS_URL };
	}

	@Override
	protected int[] getTypeIds() {
		return new int[] { MOZ_URL_ID, WINDOWS_URL_ID };
	}
}
