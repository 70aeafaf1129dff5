// Stand-in for the maker's library class de.plans.lib.xml.encoding.EncodableObjectBase (no registry serves it), written from its callers in this project.
package de.plans.lib.xml.encoding;

import java.util.HashSet;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Common base of the XML-encodable objects (elements, {@link EOEncodableObject}) and attribute
 * groups ({@link EAEncodableAttributes}): a tag plus the conversions between values and attribute
 * text.
 */
public abstract class EncodableObjectBase {

	/**
	 * The target of one encoding run: the XML writer, the indention setting and the attribute names
	 * already written to the current element.
	 */
	public static final class WriteContext {
		final XMLStreamWriter out;
		private final boolean indent;
		private final Set<String> elementAttributes = new HashSet<String>();

		WriteContext(XMLStreamWriter out, boolean indent) {
			this.out = out;
			this.indent = indent;
		}

		void startElement(String name, boolean empty, int depth) throws XMLStreamException {
			newLine(depth);
			if (empty) {
				out.writeEmptyElement(name);
			} else {
				out.writeStartElement(name);
			}
			elementAttributes.clear();
		}

		void newLine(int depth) throws XMLStreamException {
			if (indent) {
				StringBuilder whitespace = new StringBuilder("\n");
				for (int i = 0; i < depth; i++) {
					whitespace.append('\t');
				}
				out.writeCharacters(whitespace.toString());
			}
		}

		boolean isWritten(String attributeName) {
			return elementAttributes.contains(attributeName);
		}

		void writeAttribute(String name, String value) throws EXEncoderException {
			try {
				out.writeAttribute(name, value);
			} catch (XMLStreamException e) {
				throw new EXEncoderException("Unable to write attribute " + name, e);
			}
			elementAttributes.add(name);
		}
	}

	private final String tag;

	protected EncodableObjectBase(String tag) {
		this.tag = tag;
	}

	/** Element name of an object, attribute name prefix of an attribute group. */
	public String getTag() {
		return tag;
	}

	protected void appendAttrToXML(WriteContext writeContext, String name, String value) throws EXEncoderException {
		writeContext.writeAttribute(name, value);
	}

	protected void appendAttrToXML(WriteContext writeContext, String name, int value) throws EXEncoderException {
		appendAttrToXML(writeContext, name, Integer.toString(value));
	}

	protected void appendAttrToXML(WriteContext writeContext, String name, double value) throws EXEncoderException {
		appendAttrToXML(writeContext, name, Double.toString(value));
	}

	protected void appendAttrToXML(WriteContext writeContext, String name, boolean value) throws EXEncoderException {
		appendAttrToXML(writeContext, name, Boolean.toString(value));
	}

	protected static int toInt(String value) {
		return Integer.parseInt(value);
	}

	protected static double toDouble(String value) {
		return Double.parseDouble(value);
	}

	protected static boolean toBoolean(String value) {
		return Boolean.parseBoolean(value);
	}
}
