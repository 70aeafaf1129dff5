// Stand-in for the maker's library class com.velrevia.lib.codec.xml.EXXMLEncodingFailed (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.xml;

/**
 * Writing an XML element tree failed.
 */
public class EXXMLEncodingFailed extends Exception {
	private static final long serialVersionUID = 1L;

	public EXXMLEncodingFailed(String message, Throwable cause) {
		super(message, cause);
	}
}
