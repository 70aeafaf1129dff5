/*
 * Represents one <supplement.graphic> element as an EOData node whose extra state is a
 * line-and-fill appearance created with the string "graphic". It uses the same tag and appearance
 * string as EOGraphicalSupplementGUIScrollBarGraphic, so which of the two classes is built depends
 * only on which factory handles the tag. When decoding, the constructor checks the tag and
 * setAttributeFromXML routes each attribute to the appearance before the base class. When
 * encoding, base attributes are written before appearance attributes. getFlatCopy clones the node,
 * and createChild makes no children.
 */
package com.velrevia.planagent.planmodel.gui.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementGUITableColumnGraphic extends EOData {
	/**
	 * This static logger serves all instances, and every debug message is concatenated only after
	 * isDebugEnabled returns true.
	 */
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementGUITableColumnGraphic.class);
	
	/**
	 * The constructors use the literal directly rather than this constant, so the two must be kept
	 * in agreement by hand.
	 */
	public static final String XML_NAME = "supplement.graphic"; //$NON-NLS-1$

	/**
	 * The only per-instance state beyond the base class. It is final and created with the object,
	 * so setAttributesFromEO and setAttributeFromXML change its contents but never swap it for
	 * another object.
	 */
	private final EAGUILineAndFillAppearance symbolAppearance = new EAGUILineAndFillAppearance("graphic");
	
	/**
	 * Performs no tag validation; getFlatCopy relies on it to create the target object.
	 */
	public EOGraphicalSupplementGUITableColumnGraphic() {
		super("supplement.graphic"); //$NON-NLS-1$
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUITableColumnGraphic() - start"); //$NON-NLS-1$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUITableColumnGraphic - end"); //$NON-NLS-1$
		}
	}

	/**
	 * The exact, case-sensitive match throws EXEOFactoryException for null, for a differently
	 * cased name, or for any other tag. This happens after the base constructor call, which Java
	 * requires to come first.
	 */
	public EOGraphicalSupplementGUITableColumnGraphic(String xmlName) throws EXEOFactoryException {
		super("supplement.graphic"); //$NON-NLS-1$

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUITableColumnGraphic(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!"supplement.graphic".equals(xmlName)) { //$NON-NLS-1$
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + "supplement.graphic" + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUITableColumnGraphic(String) - end"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Validates the tag exactly as the single-argument form does and also hands xmlContext to the
	 * base class; the factory uses this constructor.
	 */
	public EOGraphicalSupplementGUITableColumnGraphic(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super("supplement.graphic", xmlContext); //$NON-NLS-1$

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUITableColumnGraphic(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (!"supplement.graphic".equals(xmlName)) { //$NON-NLS-1$
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + "supplement.graphic" + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUITableColumnGraphic(String, XMLContext) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * The result is a new object carrying this one's base attributes and appearance settings, held
	 * in an appearance instance of its own.
	 */
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		EOGraphicalSupplementGUITableColumnGraphic newObject = new EOGraphicalSupplementGUITableColumnGraphic();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * Returns null for any input, so this element never produces a child object.
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		EOData returnEOData = null;
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		}
		return returnEOData;
	}
	
	/**
	 * Final, and typed to this class so the appearance can be read from the source. The asserts
	 * take effect only with assertions enabled. The base attributes are copied first, then the
	 * appearance values.
	 */
	protected final void setAttributesFromEO(EOGraphicalSupplementGUITableColumnGraphic sourceEO){
		assert sourceEO != null;
		assert symbolAppearance != null;
		
		super.setAttributesFromEO(sourceEO);
		symbolAppearance.setAppearanceFrom(sourceEO.getAppearance());
	}

	/**
	 * The appearance is tried first and the base class second, and the returned flag is true if
	 * either accepts the name. A name both would accept is always consumed by the appearance.
	 */
	@Override
	protected boolean setAttributeFromXML(String name, String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		boolean knownAttribute = symbolAppearance.setAttributeFromXML(name, value);
		if(!knownAttribute){
			knownAttribute = super.setAttributeFromXML(name, value);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + knownAttribute); //$NON-NLS-1$
		}
		return knownAttribute;
	}

	/**
	 * Base attributes precede appearance attributes in the written element. An EXEncoderException
	 * from either step ends the method early.
	 */
	@Override
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert outp != null : "writecontext outp is NULL.";

		super.appendAttributesToXML(outp);
		symbolAppearance.appendAttributesToXML(outp);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Gives out the live field, so changes made through the read-write interface show up in the
	 * next encoding of this object.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return symbolAppearance;
	}
}
