/*
 * Stores a text string and its text appearance for a graphical supplement and maps both to XML
 * attributes under the tag "supplement.text". Parsing checks each attribute name in a fixed order:
 * the "text" name first, then the appearance, then the base class. Writing leaves out the text
 * attribute when it equals the empty default. Parsing restores that value, because every
 * constructor starts text at "". getFlatCopy builds a fresh object and copies the text and
 * appearance values into it.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.persistent.EATextAppearance;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public class EOGraphicalSupplementDataText extends EOData {
	
		
	
	public static final String XML_NAME = "supplement.text";


	private static final String DEFAULT_TEXT = "";
	
	private static final String ATTR_TAG_TEXT = "text";
	
	private String text;
	
	private final EATextAppearance textAppearance;
	
	
	
	public EOGraphicalSupplementDataText() {
		this(XML_NAME);
	}
	
	/**
	 * Lets a subclass give its own tag name to the base class while keeping the same defaults.
	 */
	protected EOGraphicalSupplementDataText(final String xmlName) {
		super(xmlName);
		
		this.text = DEFAULT_TEXT;
		this.textAppearance = new EATextAppearance("text");
	}	
	
	public EOGraphicalSupplementDataText(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		
		this.text = DEFAULT_TEXT;
		this.textAppearance = new EATextAppearance("text");
	}	
	
	
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementDataText newObject = new EOGraphicalSupplementDataText();
		newObject.setAttributesFromEO(this);
		return newObject;
	}	

	/**
	 * The text string reference is taken over directly, while appearance values are copied into
	 * this object's own appearance.
	 */
	protected final void setAttributesFromEO(final EOGraphicalSupplementDataText sourceEO) {
		assert sourceEO != null;
		
		super.setAttributesFromEO(sourceEO);
		
		text = sourceEO.text;
		TextAppearance.copy(sourceEO.textAppearance, textAppearance);
	}
	
	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {
		boolean knownAttribute = false;
			
		if (name.equals(ATTR_TAG_TEXT)) {
			text = value;
			knownAttribute = true;
		}
		
		if (!knownAttribute) {
			knownAttribute = textAppearance.setAttributeFromXML( name, value);
		}

		if (!knownAttribute) {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		return knownAttribute;
	}

	@Override
	protected void appendAttributesToXML(final WriteContext outp) throws EXEncoderException {
		super.appendAttributesToXML(outp);
		
		// Worked case: with text "" nothing is written, and reading the element back leaves text
		// at its default "", so the value survives the round trip. Text must not be null here,
		// because equals is called on it.
		if(!text.equals(DEFAULT_TEXT)) {
			appendAttrToXML(outp, ATTR_TAG_TEXT, text);
		}
		
		textAppearance.appendAttributesToXML( outp);
	}
	
	@Override
	protected boolean addChildFromXML(final EncodableObjectBase newChild) {
		return super.addChildFromXML(newChild);
	}
	
	@Override
	protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
	}	

	public EOData createChild(final String xmlName, final XMLContext	context) throws EXEOFactoryException
	{
        return null;
	}
	
	public EATextAppearance getTextAppearance() {
		return textAppearance;
	}
	
	public String getText() {
		return this.text;
	}
	
	public void setText(final String text) {
		this.text = text;
	}
}
