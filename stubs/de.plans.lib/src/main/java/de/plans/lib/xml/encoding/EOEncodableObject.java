// Stand-in for the maker's library class de.plans.lib.xml.encoding.EOEncodableObject (no registry serves it), written from its callers in this project.
package de.plans.lib.xml.encoding;

import com.velrevia.lib.codec.EXDecoderException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Base64;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * An object stored as one XML element: its attributes, its child elements and, optionally, binary
 * content held as Base64 text. {@link XMLDecoder} rebuilds it through the hooks of this class.
 */
public abstract class EOEncodableObject extends EncodableObjectBase {
	private static final int BINARY_CHUNK = 57 * 64;

	public EOEncodableObject(String xmlName) {
		super(xmlName);
	}

	/** Used by factories while decoding; the context names the enclosing object. */
	public EOEncodableObject(String xmlName, XMLContext xmlContext) {
		this(xmlName);
	}

	/** Returns false for an attribute name the object doesn't know. */
	protected abstract boolean setAttributeFromXML(String name, String value);

	protected abstract void appendAttributesToXML(WriteContext writeContext) throws EXEncoderException;

	/** Returns false for a child the object doesn't know. */
	protected abstract boolean addChildFromXML(EncodableObjectBase newChild);

	protected abstract boolean hasChildren();

	protected abstract void writeChildrenToXML(WriteContext writeContext, int depth) throws EXEncoderException;

	/** Whether the text of the element is read as binary content (Base64). */
	protected boolean canHaveBinaryContent() {
		return false;
	}

	protected void beginReadingBinaryContent() throws EXDecoderException {
	}

	/** Called with the decoded bytes of the binary content, one part after the other. */
	protected void readPartOfBinaryContent(byte[] bytes) throws EXDecoderException {
	}

	protected void endReadingBinaryContent() throws EXDecoderException {
	}

	protected boolean hasBinaryContent() {
		return false;
	}

	/** The binary content to write; the stream is closed after writing. */
	protected InputStream writeBinaryContentToXML() throws IOException {
		throw new IOException(getTag() + " has no binary content");
	}

	// Hooks for unknown attributes, children and text: dropped here, kept by EOEncodableObjectUnknown.

	void attributeFromXML(String name, String value) {
		setAttributeFromXML(name, value);
	}

	void childFromXML(EOEncodableObject child) {
		addChildFromXML(child);
	}

	void textFromXML(String text) {
	}

	void appendUnknownAttributesToXML(WriteContext writeContext) throws EXEncoderException {
	}

	boolean hasUnknownContent() {
		return false;
	}

	void writeUnknownContentToXML(WriteContext writeContext, int depth) throws EXEncoderException {
	}

	/** Writes this object as an element at the given depth, children one level deeper. */
	public void writeXMLBody(WriteContext writeContext, int depth) throws EXEncoderException {
		boolean binary = hasBinaryContent();
		boolean children = hasChildren() || hasUnknownContent();
		try {
			writeContext.startElement(getTag(), !binary && !children, depth);
			appendAttributesToXML(writeContext);
			appendUnknownAttributesToXML(writeContext);
			if (binary) {
				writeBinaryContent(writeContext, depth + 1);
			}
			if (children) {
				writeChildrenToXML(writeContext, depth + 1);
				writeUnknownContentToXML(writeContext, depth + 1);
			}
			if (binary || children) {
				writeContext.newLine(depth);
				writeContext.out.writeEndElement();
			}
		} catch (XMLStreamException e) {
			throw new EXEncoderException("Unable to write element " + getTag(), e);
		}
	}

	private void writeBinaryContent(WriteContext writeContext, int depth) throws EXEncoderException, XMLStreamException {
		Base64.Encoder encoder = Base64.getEncoder();
		byte[] buffer = new byte[BINARY_CHUNK];
		try (InputStream in = writeBinaryContentToXML()) {
			int length;
			// full chunks are a multiple of 3 bytes, so their Base64 texts join without padding
			while ((length = in.readNBytes(buffer, 0, buffer.length)) > 0) {
				byte[] part = length == buffer.length ? buffer : Arrays.copyOf(buffer, length);
				String text = encoder.encodeToString(part);
				for (int i = 0; i < text.length(); i += 76) {
					writeContext.newLine(depth);
					writeContext.out.writeCharacters(text.substring(i, Math.min(text.length(), i + 76)));
				}
			}
		} catch (IOException e) {
			throw new EXEncoderException("Unable to write binary content of " + getTag(), e);
		}
	}

	/**
	 * Writes this object as the root element of an XML document (UTF-8) to the stream, which is
	 * flushed but not closed; with indent, each element starts on a new line indented by tabs.
	 */
	public void writeToXMLStream(OutputStream outputStream, boolean indent) throws EXEncoderException {
		try {
			XMLStreamWriter out = XMLOutputFactory.newFactory().createXMLStreamWriter(outputStream, "UTF-8");
			out.writeStartDocument("UTF-8", "1.0");
			writeXMLBody(new WriteContext(out, indent), 0);
			out.writeEndDocument();
			out.close();
			outputStream.flush();
		} catch (XMLStreamException | IOException e) {
			throw new EXEncoderException("Unable to write XML document", e);
		}
	}
}
