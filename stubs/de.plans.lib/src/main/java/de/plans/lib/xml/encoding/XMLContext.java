// Stand-in for the maker's library class de.plans.lib.xml.encoding.XMLContext (no registry serves it), written from its callers in this project.
package de.plans.lib.xml.encoding;

/**
 * Where the decoder stands when it asks a factory for the object of an element: the object of the
 * enclosing element (null for the root element).
 */
public class XMLContext {
	private final EncodableObjectBase parent;

	XMLContext(EncodableObjectBase parent) {
		this.parent = parent;
	}

	public EncodableObjectBase getParent() {
		return parent;
	}

	@Override
	public String toString() {
		return "XMLContext[parent=" + (parent == null ? null : parent.getTag()) + "]";
	}
}
