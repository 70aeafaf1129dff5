// Stand-in for the maker's library class de.plans.lib.xml.encoding.XMLDecoder (no registry serves it), written from its callers in this project.
package de.plans.lib.xml.encoding;

import com.velrevia.lib.codec.EXDecoderException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads an XML document into a tree of {@link EOEncodableObject}s. For each element the factory
 * creates the object (given the element name and the enclosing object); the object then gets the
 * element's attributes, its text as binary content if it takes some, and each finished child. An
 * element the factory returns null for, and every element below it, becomes an
 * {@link EOEncodableObjectUnknown}. Not thread-safe: callers share one decoder under a lock.
 */
public class XMLDecoder {
	private static final int BINARY_CHUNK = 4096;

	private final XMLInputFactory inputFactory = XMLInputFactory.newFactory();

	public XMLDecoder() {
		// names are read as written (with prefix); namespace declarations come as plain attributes
		inputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.FALSE);
	}

	/** An element being read, with the Base64 text not decoded yet. */
	private static final class OpenElement {
		final EOEncodableObject eo;
		final StringBuilder base64 = new StringBuilder();
		boolean readingBinary = false;

		OpenElement(EOEncodableObject eo) {
			this.eo = eo;
		}

		void binaryText(String text, boolean last) throws EXDecoderException {
			for (int i = 0; i < text.length(); i++) {
				if (!Character.isWhitespace(text.charAt(i))) {
					base64.append(text.charAt(i));
				}
			}
			if (!readingBinary && base64.length() > 0) {
				readingBinary = true;
				eo.beginReadingBinaryContent();
			}
			int decodable = last ? base64.length() : base64.length() / 4 * 4;
			if (readingBinary && decodable > 0 && (last || decodable >= BINARY_CHUNK)) {
				try {
					eo.readPartOfBinaryContent(Base64.getDecoder().decode(base64.substring(0, decodable)));
				} catch (IllegalArgumentException e) {
					throw new EXDecoderException("Invalid binary content in <" + eo.getTag() + ">", e);
				}
				base64.delete(0, decodable);
			}
			if (last && readingBinary) {
				eo.endReadingBinaryContent();
			}
		}
	}

	/**
	 * Decodes the document in the stream and returns the object of its root element.
	 * @param closeInputStream whether the stream is closed afterwards, also on failure
	 */
	public EncodableObjectBase decodeXML(InputStream inputStream, IEncodableObjectFactory factory, boolean closeInputStream) throws EXDecoderException {
		XMLStreamReader reader = null;
		try {
			reader = inputFactory.createXMLStreamReader(inputStream);
			return decode(reader, factory);
		} catch (XMLStreamException e) {
			throw new EXDecoderException("Malformed XML: " + e.getMessage(), e);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (closeInputStream) {
					inputStream.close();
				}
			} catch (XMLStreamException | IOException e) {
				// the document is read (or has failed already); a failing close changes nothing
			}
		}
	}

	private EncodableObjectBase decode(XMLStreamReader reader, IEncodableObjectFactory factory) throws XMLStreamException, EXDecoderException {
		Deque<OpenElement> open = new ArrayDeque<OpenElement>();
		EOEncodableObject root = null;
		while (reader.hasNext()) {
			switch (reader.next()) {
			case XMLStreamConstants.START_ELEMENT:
				EOEncodableObject parent = open.isEmpty() ? null : open.peek().eo;
				EOEncodableObject eo = createObject(reader.getLocalName(), parent, factory);
				for (int i = 0; i < reader.getAttributeCount(); i++) {
					eo.attributeFromXML(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
				}
				open.push(new OpenElement(eo));
				break;
			case XMLStreamConstants.CHARACTERS:
			case XMLStreamConstants.CDATA:
				OpenElement current = open.peek();
				if (current != null && current.eo.canHaveBinaryContent()) {
					current.binaryText(reader.getText(), false);
				} else if (current != null && !reader.isWhiteSpace()) {
					current.eo.textFromXML(reader.getText());
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				OpenElement finished = open.pop();
				if (finished.eo.canHaveBinaryContent()) {
					finished.binaryText("", true);
				}
				if (open.isEmpty()) {
					root = finished.eo;
				} else {
					open.peek().eo.childFromXML(finished.eo);
				}
				break;
			default:
				break;
			}
		}
		if (root == null) {
			throw new EXDecoderException("The XML document has no root element");
		}
		return root;
	}

	private static EOEncodableObject createObject(String xmlName, EOEncodableObject parent, IEncodableObjectFactory factory) throws EXDecoderException {
		XMLContext context = new XMLContext(parent);
		EncodableObjectBase created = null;
		// below an element nobody knows, nobody is asked
		if (parent == null || parent.getClass() != EOEncodableObjectUnknown.class) {
			created = factory.createEncodableObject(xmlName, context);
		}
		return created == null ? new EOEncodableObjectUnknown(xmlName, context) : (EOEncodableObject) created;
	}
}
