// Stand-in for the maker's library class de.plans.lib.xml.encoding.EAEncodableAttributes (no registry serves it), written from its callers in this project.
package de.plans.lib.xml.encoding;

/**
 * A group of attributes stored on the element of its owner, each named "tag.name"; a group nested
 * in another group adds its tag to the parent's prefix ("parenttag.tag.name").
 */
public abstract class EAEncodableAttributes extends EncodableObjectBase {
	private final String attributePrefix;

	public EAEncodableAttributes(String xmlAttrTag) {
		super(xmlAttrTag);
		this.attributePrefix = xmlAttrTag + '.';
	}

	public EAEncodableAttributes(EAEncodableAttributes parent, String xmlAttrTag) {
		super(xmlAttrTag);
		this.attributePrefix = parent.attributePrefix + xmlAttrTag + '.';
	}

	/** Writes the attributes of this group that differ from their defaults. */
	public abstract void appendAttributesToXML(EncodableObjectBase.WriteContext writeContext) throws EXEncoderException;

	/**
	 * Takes one attribute read from XML: a name starting with "tag." goes without that prefix to
	 * {@link #setSubAttributeFromXML}; returns false for a name this group doesn't know.
	 */
	public boolean setAttributeFromXML(String name, String value) {
		String ownPrefix = getTag() + '.';
		return name.startsWith(ownPrefix) && setSubAttributeFromXML(name.substring(ownPrefix.length()), value);
	}

	protected abstract boolean setSubAttributeFromXML(String name, String value);

	@Override
	protected void appendAttrToXML(WriteContext writeContext, String name, String value) throws EXEncoderException {
		super.appendAttrToXML(writeContext, attributePrefix + name, value);
	}
}
