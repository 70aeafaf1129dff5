// Tests of the stand-in XML encoding library (de.plans.lib.xml.encoding): round trip and malformed input.
package de.plans.lib.xml.encoding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velrevia.lib.codec.EXDecoderException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class XMLEncodingTest {

	/** Attribute group "size.*" with two values. */
	static class EASize extends EAEncodableAttributes {
		int width = 1;
		double height = 1.5;

		EASize(String tag) {
			super(tag);
		}

		@Override
		public void appendAttributesToXML(EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
			appendAttrToXML(writeContext, "width", width);
			appendAttrToXML(writeContext, "height", height);
		}

		@Override
		protected boolean setSubAttributeFromXML(String name, String value) {
			if (name.equals("width")) {
				width = toInt(value);
			} else if (name.equals("height")) {
				height = toDouble(value);
			} else {
				return false;
			}
			return true;
		}
	}

	/** Element "node": a name, a size group, node children and optional binary content. */
	static class EONode extends EOEncodableObjectUnknown {
		String name = "";
		boolean visible = false;
		final EASize size = new EASize("size");
		final List<EONode> children = new ArrayList<EONode>();
		byte[] binary;
		private ByteArrayOutputStream reading;

		EONode(String name) {
			super("node");
			this.name = name;
		}

		EONode(XMLContext context) {
			super("node", context);
		}

		@Override
		protected boolean setAttributeFromXML(String attributeName, String value) {
			if (attributeName.equals("name")) {
				name = value;
			} else if (attributeName.equals("visible")) {
				visible = toBoolean(value);
			} else {
				return size.setAttributeFromXML(attributeName, value);
			}
			return true;
		}

		@Override
		protected void appendAttributesToXML(WriteContext writeContext) throws EXEncoderException {
			appendAttrToXML(writeContext, "name", name);
			appendAttrToXML(writeContext, "visible", visible);
			size.appendAttributesToXML(writeContext);
		}

		@Override
		protected boolean addChildFromXML(EncodableObjectBase newChild) {
			return newChild instanceof EONode && children.add((EONode) newChild);
		}

		@Override
		protected boolean hasChildren() {
			return !children.isEmpty();
		}

		@Override
		protected void writeChildrenToXML(WriteContext writeContext, int depth) throws EXEncoderException {
			for (EONode child : children) {
				child.writeXMLBody(writeContext, depth);
			}
		}

		@Override
		protected boolean canHaveBinaryContent() {
			return true;
		}

		@Override
		protected void beginReadingBinaryContent() {
			reading = new ByteArrayOutputStream();
		}

		@Override
		protected void readPartOfBinaryContent(byte[] bytes) {
			reading.write(bytes, 0, bytes.length);
		}

		@Override
		protected void endReadingBinaryContent() {
			binary = reading.toByteArray();
		}

		@Override
		protected boolean hasBinaryContent() {
			return binary != null;
		}

		@Override
		protected InputStream writeBinaryContentToXML() {
			return new ByteArrayInputStream(binary);
		}
	}

	/** Knows "node" only; every other element name is unknown. */
	private static final IEncodableObjectFactory FACTORY = new IEncodableObjectFactory() {
		@Override
		public EncodableObjectBase createEncodableObject(String xmlName, XMLContext context) throws EXDecoderException {
			if (context.getParent() != null && !(context.getParent() instanceof EONode)) {
				throw new EXDecoderException("unexpected parent " + context.getParent().getTag());
			}
			return xmlName.equals("node") ? new EONode(context) : null;
		}
	};

	private static String write(EOEncodableObject root, boolean indent) throws EXEncoderException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		root.writeToXMLStream(out, indent);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static EONode read(String xml) throws EXDecoderException {
		return (EONode) new XMLDecoder().decodeXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), FACTORY, true);
	}

	@Test
	public void roundTripKeepsAttributesChildrenBinaryContentAndUnknownElements() throws Exception {
		EONode root = new EONode("root & <co>");
		root.visible = true;
		EONode child = new EONode("child");
		child.size.width = 7;
		child.size.height = 0.25;
		child.binary = new byte[4000];
		for (int i = 0; i < child.binary.length; i++) {
			child.binary[i] = (byte) (i * 31);
		}
		root.children.add(child);
		root.children.add(new EONode("second"));

		String xml = write(root, true);
		assertTrue(xml, xml.contains("<node name=\"child\" visible=\"false\" size.width=\"7\" size.height=\"0.25\">"));
		assertTrue(xml, xml.contains("\n\t<node name=\"second\" visible=\"false\" size.width=\"1\" size.height=\"1.5\"/>"));

		// a later format adds an unknown attribute, an unknown element with a child and text,
		// and a namespace declaration the object writes itself on save
		String extended = xml.replace("<node name=\"second\"", "<node future=\"yes\" name=\"second\"")
				.replace("/>\n</node>", "/>\n<gadget kind=\"x\" xmlns=\"urn:a\"><part n=\"1\"/>some text</gadget></node>");

		EONode readRoot = read(extended);
		assertEquals("root & <co>", readRoot.name);
		assertTrue(readRoot.visible);
		assertEquals(2, readRoot.children.size());
		EONode readChild = readRoot.children.get(0);
		assertEquals(7, readChild.size.width);
		assertEquals(0.25, readChild.size.height, 0);
		assertArrayEquals(child.binary, readChild.binary);

		String saved = write(readRoot, false);
		assertTrue(saved.contains("<node name=\"second\" visible=\"false\" size.width=\"1\" size.height=\"1.5\" future=\"yes\"/>"));
		assertTrue(saved.contains("<gadget kind=\"x\" xmlns=\"urn:a\">some text<part n=\"1\"/></gadget></node>"));
		// the saved document reads again into the same tree
		EONode again = read(saved);
		assertArrayEquals(child.binary, again.children.get(0).binary);
		assertEquals(write(readRoot, true), write(again, true));
	}

	@Test
	public void malformedDocumentsEndInDecoderException() {
		String[] malformed = { "<node name=\"a\"><node name=\"b\"></node>", "<node name=\"a\"/><node/>", "",
				"<node name=\"a\">not*base64</node>" };
		for (String xml : malformed) {
			try {
				read(xml);
				fail("decoded: " + xml);
			} catch (EXDecoderException e) {
				// expected
			}
		}
	}
}
