// Stand-in for the maker's library interface com.velrevia.lib.codec.xml.IXMLRootElementRO (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.xml;

import org.w3c.dom.Element;

/**
 * Read-only access to the root element of an XML document, e.g. plan content handed over as data.
 */
public interface IXMLRootElementRO {

	/** The root element with its whole subtree; callers must not change it. */
	Element getElement();
}
