// Stand-in for the maker's library interface com.velrevia.lib.resource.IStreamResource (no registry serves it), written from its callers in this project.
package com.velrevia.lib.resource;

import java.io.InputStream;

/**
 * A readable resource outside the JVM; each call opens a new stream that the caller closes.
 */
public interface IStreamResource {
	InputStream toInputStream() throws JvmExternalResourceInteractionException;
}
