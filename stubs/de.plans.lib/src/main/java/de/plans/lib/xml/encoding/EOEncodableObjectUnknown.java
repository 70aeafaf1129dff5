// Stand-in for the maker's library class de.plans.lib.xml.encoding.EOEncodableObjectUnknown (no registry serves it), written from its callers in this project.
package de.plans.lib.xml.encoding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * An element object that keeps what it doesn't know: attributes, child elements and text it
 * rejects while being read are written back unchanged after its own ones. Used as is, it stands for
 * an element no factory knows, so such an element survives a load and a save.
 */
public class EOEncodableObjectUnknown extends EOEncodableObject {
	private final Map<String, String> unknownAttributes = new LinkedHashMap<String, String>();
	private final List<EOEncodableObject> unknownChildren = new ArrayList<EOEncodableObject>();
	private final StringBuilder unknownText = new StringBuilder();

	public EOEncodableObjectUnknown(String xmlName) {
		super(xmlName);
	}

	public EOEncodableObjectUnknown(String xmlName, XMLContext xmlContext) {
		super(xmlName, xmlContext);
	}

	@Override
	protected boolean setAttributeFromXML(String name, String value) {
		return false;
	}

	@Override
	protected void appendAttributesToXML(WriteContext writeContext) throws EXEncoderException {
	}

	@Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		return false;
	}

	@Override
	protected boolean hasChildren() {
		return false;
	}

	@Override
	protected void writeChildrenToXML(WriteContext writeContext, int depth) throws EXEncoderException {
	}

	@Override
	void attributeFromXML(String name, String value) {
		if (!setAttributeFromXML(name, value)) {
			unknownAttributes.put(name, value);
		}
	}

	@Override
	void childFromXML(EOEncodableObject child) {
		if (!addChildFromXML(child)) {
			unknownChildren.add(child);
		}
	}

	@Override
	void textFromXML(String text) {
		unknownText.append(text);
	}

	@Override
	void appendUnknownAttributesToXML(WriteContext writeContext) throws EXEncoderException {
		// an attribute the object wrote itself (e.g. a namespace declaration) is not repeated
		for (Map.Entry<String, String> attribute : unknownAttributes.entrySet()) {
			if (!writeContext.isWritten(attribute.getKey())) {
				writeContext.writeAttribute(attribute.getKey(), attribute.getValue());
			}
		}
	}

	@Override
	boolean hasUnknownContent() {
		return !unknownChildren.isEmpty() || unknownText.toString().trim().length() > 0;
	}

	@Override
	void writeUnknownContentToXML(WriteContext writeContext, int depth) throws EXEncoderException {
		String text = unknownText.toString().trim();
		try {
			if (text.length() > 0) {
				writeContext.newLine(depth);
				writeContext.out.writeCharacters(text);
			}
		} catch (XMLStreamException e) {
			throw new EXEncoderException("Unable to write text of " + getTag(), e);
		}
		for (EOEncodableObject child : unknownChildren) {
			child.writeXMLBody(writeContext, depth);
		}
	}
}
