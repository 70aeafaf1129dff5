// Stand-in for the maker's library class com.velrevia.lib.resource.URLResource (no registry serves it), written from its callers in this project.
package com.velrevia.lib.resource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class URLResource implements IStreamResource {

	private final URL url;

	public URLResource(final URL url) {
		this.url = url;
	}

	public InputStream toInputStream() throws JvmExternalResourceInteractionException {
		try {
			return url.openStream();
		} catch (final IOException e) {
			throw new JvmExternalResourceInteractionException("cannot read " + url, e);
		}
	}
}
