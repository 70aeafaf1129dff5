/*
 * Declares the persisted XML object for a window's graphic supplement, stored under the tag
 * "supplement.graphic", which holds one line-and-fill appearance on top of the attributes
 * inherited from EOData. Decoding goes through the factory into the two validating constructors,
 * then feeds each XML attribute to setAttributeFromXML, which offers it to the appearance first
 * and only then to the base class. Encoding writes the base attributes and then the appearance's
 * attributes. Copying builds a fresh instance with the no-argument constructor and copies both the
 * base attributes and the appearance from the source.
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

public class EOGraphicalSupplementGUIWindowGraphic extends EOData{
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementGUIWindowGraphic.class);


	/**
	 * Tag name used for encoding and checked by both decoding constructors, so it must match the
	 * name the factory is registered under.
	 */
	public static final String XML_NAME = "supplement.graphic";
	/**
	 * Created with the object and never replaced, so getAppearance always returns the same
	 * instance and callers edit it in place.
	 */
	private final EAGUILineAndFillAppearance symbolAppearance = new EAGUILineAndFillAppearance("graphic");

	/**
	 * Skips the tag check, because no XML name is involved; used by getFlatCopy to build copies.
	 */
	public EOGraphicalSupplementGUIWindowGraphic() {
		super(XML_NAME);
		if(logger.isDebugEnabled()){logger.debug(51,"EOGraphicalSupplementGUIWindowGraphic() - start");} //$NON-NLS-1$

		if(logger.isDebugEnabled()){logger.debug(51,"EOGraphicalSupplementGUIWindowGraphic - end");} //$NON-NLS-1$
	}

	/**
	 * The base class is always built with XML_NAME, even when xmlName differs; the comparison
	 * afterwards turns a mismatch, including a null xmlName, into an EXEOFactoryException.
	 */
	public EOGraphicalSupplementGUIWindowGraphic(String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
		if(logger.isDebugEnabled()){logger.debug(51,"EOGraphicalSupplementGUIWindowGraphic(String xmlName = " + xmlName + ") - start");} //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if( !XML_NAME.equals( xmlName) ){
			throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if(logger.isDebugEnabled()){logger.debug(51,"EOGraphicalSupplementGUIWindowGraphic(String) - end");} //$NON-NLS-1$
	}

	/**
	 * Same tag check as the one-argument constructor, but the XMLContext is also passed to the
	 * base class.
	 */
	public EOGraphicalSupplementGUIWindowGraphic(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		if(logger.isDebugEnabled()){logger.debug(51,"EOGraphicalSupplementGUIWindowGraphic(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");} //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if( !XML_NAME.equals( xmlName) ){
			throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if(logger.isDebugEnabled()){logger.debug(51,"EOGraphicalSupplementGUIWindowGraphic(String, XMLContext) - end");} //$NON-NLS-1$
	}


	/**
	 * The parent argument is not used; the copy's base attributes and appearance come only from
	 * this object.
	 */
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		EOGraphicalSupplementGUIWindowGraphic newObject = new EOGraphicalSupplementGUIWindowGraphic();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * The element has no nested data objects, so the result is null for every tag name.
	 */
	@Override
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if(logger.isDebugEnabled()){logger.debug(51,"createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");} //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		EOData returnEOData =  null;
		if(logger.isDebugEnabled()){logger.debug(51,"createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);} //$NON-NLS-1$
		return returnEOData;
	}

	/**
	 * The base-class attributes are copied before the appearance, and the appearance is
	 * overwritten from the source's appearance rather than replaced. This keeps symbolAppearance
	 * as the same object on both sides.
	 */
	protected final void setAttributesFromEO( EOGraphicalSupplementGUIWindowGraphic sourceEO){
		assert sourceEO != null;
		assert symbolAppearance != null;
		super.setAttributesFromEO(sourceEO);
		symbolAppearance.setAppearanceFrom(sourceEO.getAppearance());
	}


	/**
	 * Returns true only if the appearance or the base class accepted the name, and false means the
	 * attribute is unknown to both.
	 */
	protected boolean setAttributeFromXML(String name, String value) {
		if(logger.isDebugEnabled()){logger.debug(51,"setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start");} //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		boolean knownAttribute;
		// The appearance is asked first, so a name it accepts never reaches the base class.
		knownAttribute = symbolAppearance.setAttributeFromXML( name, value);
		if( !knownAttribute){
			knownAttribute = super.setAttributeFromXML( name, value);
		}

		if(logger.isDebugEnabled()){logger.debug(51,"setAttributeFromXML(String, String) - end - return value = " + knownAttribute);} //$NON-NLS-1$
		return knownAttribute;
	}

	/**
	 * Base attributes are written before the appearance's attributes; that order sets the
	 * attribute order in the XML output.
	 */
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		if(logger.isDebugEnabled()){logger.debug(51,"appendAttributesToXML(OutputStream outp = " + outp + ") - start");} //$NON-NLS-1$ //$NON-NLS-2$
		assert outp != null : "writecontext outp is NULL.";
		super.appendAttributesToXML( outp);
		symbolAppearance.appendAttributesToXML(outp);
		if(logger.isDebugEnabled()){logger.debug(51,"appendAttributesToXML(OutputStream) - end");} //$NON-NLS-1$
	}

	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return symbolAppearance;
	}
}
