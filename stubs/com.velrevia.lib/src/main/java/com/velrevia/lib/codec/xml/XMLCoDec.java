// Stand-in for the maker's library class com.velrevia.lib.codec.xml.XMLCoDec (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.xml;

import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Encodes XML element trees as XML documents.
 */
public final class XMLCoDec {

	private XMLCoDec() {
	}

	/**
	 * Writes the root element with its subtree as an XML document in the given character encoding
	 * (e.g. "UTF-8") to the stream; the stream is not closed.
	 */
	public static void encodeIntoOutputStream(OutputStream outputStream, String encoding, IXMLRootElementRO rootElement, XMLFormatMode formatMode) throws EXXMLEncodingFailed {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			transformer.setOutputProperty(OutputKeys.INDENT, formatMode == XMLFormatMode.WITH_INDENTION ? "yes" : "no");
			transformer.transform(new DOMSource(rootElement.getElement()), new StreamResult(outputStream));
		} catch (TransformerException e) {
			throw new EXXMLEncodingFailed("Unable to encode XML element " + rootElement.getElement().getTagName(), e);
		}
	}
}
