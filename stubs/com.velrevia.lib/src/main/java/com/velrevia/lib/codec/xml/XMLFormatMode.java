// Stand-in for the maker's library enum com.velrevia.lib.codec.xml.XMLFormatMode (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.xml;

/**
 * How {@link XMLCoDec} lays out the XML text it writes.
 */
public enum XMLFormatMode {
	/** Everything in one line, no whitespace added. */
	WITHOUT_INDENTION,
	/** One element per line, indented by nesting depth. */
	WITH_INDENTION
}
