/*
 * Holds the stickman appearance of a graphical supplement as a plan model data object and maps it
 * to and from XML under the tag "supplement.stickman". Reading starts in the XML constructor,
 * which rejects any other tag, and then runs setAttributeFromXML once per attribute. Writing goes
 * through appendAttributesToXML. The single appearance object is created with the instance and
 * never replaced: getFlatCopy, setAttributesFromEO and setStickmanAppearance all copy values into
 * it through CMAppearanceCopier.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.cm.appearance.CMAppearanceCopier;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearanceRO;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public class EOGraphicalSupplementDataStickman extends EOData {


	private static final ILogger logger = Logger
	.getLogger(EOGraphicalSupplementDataStickman.class);
	
	
	public static final String XML_NAME = "supplement.stickman";
	
	/**
	 * Final and created once, so a holder of getStickmanAppearance's result has the same object
	 * that later copies and XML parsing write into.
	 */
	private final EAStickmanAppearance stickmanAppearance = new EAStickmanAppearance("stickman");
	
	
	
	public EOGraphicalSupplementDataStickman() {
		super(XML_NAME);
		
		if(logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementDataStickman() - start");
		
		if(logger.isDebugEnabled())	logger.debug(51, "EOGraphicalSupplementDataStickman() - end");
	}
	
	/**
	 * Used while parsing XML. The base class always receives XML_NAME; the given tag is used only
	 * for the check below and for logging.
	 */
	public EOGraphicalSupplementDataStickman(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		
		if(logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementDataStickman(String xmlName = " + xmlName + ", Attributes attr = " + xmlContext + ") - start");
		
		// Any other tag, for example "supplement.text", ends construction with
		// EXEOFactoryException.
		if(! XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName
					+ "> (<" + XML_NAME + "> expected.");
		}

		if(logger.isDebugEnabled())	logger.debug(51, "EOGraphicalSupplementDataStickman(String, Attributes) - end");
	}
		
	/**
	 * The parent is not used. The copy starts from the no-argument constructor, so the tag check
	 * does not run, and then it takes base attributes and appearance values from this object.
	 */
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementDataStickman newObject = new EOGraphicalSupplementDataStickman();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
	
	/**
	 * Always returns null, so this object creates no child data objects of its own.
	 */
	public EOData createChild(final String xmlName,	final XMLContext context) throws EXEOFactoryException {
		if(logger.isDebugEnabled()) logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");

		final EOData returnEOData = null;
		
		if(logger.isDebugEnabled())	logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		return returnEOData;
	}

	/**
	 * Base attributes are copied first, then appearance values go from the source into the
	 * target's own appearance object, which the target keeps.
	 */
	protected final void setAttributesFromEO(
			final EOGraphicalSupplementDataStickman sourceEO) {
		assert sourceEO != null;
		
		super.setAttributesFromEO(sourceEO);
		
		CMAppearanceCopier.stickman(sourceEO.stickmanAppearance, stickmanAppearance);
	}
	
	/**
	 * The appearance attributes are recognised first; as in the text supplement, other names are
	 * passed on to the base class.
	 */
	protected boolean setAttributeFromXML(final String name, final String value) {
		if(logger.isDebugEnabled()) logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start");

		// The || short-circuits, so a name the appearance accepts never reaches the base class;
		// the result is false only when neither part knows the name.
		final boolean knownAttribute =	stickmanAppearance.setAttributeFromXML(name, value)
				|| super.setAttributeFromXML(name, value);
		
		if(logger.isDebugEnabled()) logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + knownAttribute);
		return knownAttribute;
	}
	
	protected void appendAttributesToXML(final WriteContext outp) throws EXEncoderException {
		if(logger.isDebugEnabled()) logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start");

		assert outp != null : "outp is NULL.";

		// Base attributes are written before the appearance attributes, which sets their order in
		// the output element.
		super.appendAttributesToXML(outp);
		
		stickmanAppearance.appendAttributesToXML(outp);
		
		if(logger.isDebugEnabled()) logger.debug(51, "appendAttributesToXML(OutputStream) - end");
	}
	
	protected boolean addChildFromXML(final EncodableObjectBase newChild) {
		if(logger.isDebugEnabled()) logger.debug(51, "addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start");

		assert newChild != null : "newChild is null";
		
		final boolean returnboolean = super.addChildFromXML(newChild);
		
		if(logger.isDebugEnabled()) logger.debug(51, "addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean);
		return returnboolean;
	}
	
	protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren( allChildrenReceiver);
	}


	/**
	 * Returns the field itself rather than a copy, so changes made through it change this object
	 * directly.
	 */
	public EAStickmanAppearance getStickmanAppearance() {
		if(logger.isDebugEnabled()) logger.debug(51, "getStickmanAppearance() - start");

		if(logger.isDebugEnabled()) logger.debug(51, "getStickmanAppearance() - end - return value = " + stickmanAppearance);
		return stickmanAppearance;
	}
	

	public void setStickmanAppearance(final IStickmanAppearanceRO stickmanAppearance) {
		if(logger.isDebugEnabled()) logger.debug(51, "setStickmanAppearance(IStickmanAppearanceRO stickmanAppearance = " + stickmanAppearance + ") - start");

		assert stickmanAppearance != null : "stickmanAppearance is NULL.";
		
		// Values are copied from the argument into the existing appearance object; the argument
		// itself is not stored.
		CMAppearanceCopier.stickman(stickmanAppearance, this.stickmanAppearance);

		if(logger.isDebugEnabled())	logger.debug(51, "setStickmanAppearance(IStickmanAppearanceRO) - end");
	}
}
