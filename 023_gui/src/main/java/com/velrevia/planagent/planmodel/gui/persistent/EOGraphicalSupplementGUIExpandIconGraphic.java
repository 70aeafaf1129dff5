/*
 * Models one persistent "supplement.graphic" element that carries a line-and-fill appearance and
 * an expanded flag, and reads and writes both as XML attributes. Objects come from the
 * tag-checking constructors while a document is parsed, or from the no-argument constructor when
 * getFlatCopy clones one. Reading sends each attribute name first to the expanded flag, then to
 * the embedded appearance, then to EOData. Writing runs in the same layered way: EOData's
 * attributes, then the appearance's, then "expanded" only when it is true. The object accepts no
 * child elements.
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

public class EOGraphicalSupplementGUIExpandIconGraphic extends EOData {
	private static final ILogger logger = Logger
			.getLogger(EOGraphicalSupplementGUIExpandIconGraphic.class);

	public static final String XML_NAME = "supplement.graphic"; //$NON-NLS-1$

	private static final String ATTR_TAG_EXPANDED = "expanded"; //$NON-NLS-1$
	/**
	 * Compared against expandedState in appendAttributesToXML, so only a value different from this
	 * one reaches the XML; changing it alone would change which state files omit, while the
	 * field's initial false would stay.
	 */
	private static final boolean ATTR_TAG_EXPANDED_DEFAULT_STATE = false;

	// default values for non-mandatory attributes:
	private boolean expandedState = false;

	/**
	 * Each object owns one appearance instance for its whole life; getAppearance hands out this
	 * same instance, so edits made through the returned interface change this object and what it
	 * later writes.
	 */
	private final EAGUILineAndFillAppearance symbolAppearance = new EAGUILineAndFillAppearance(
			"graphic"); //$NON-NLS-1$

	/**
	 * Checks no tag name and takes no XMLContext; getFlatCopy uses this constructor before filling
	 * the new object from the source.
	 */
	public EOGraphicalSupplementGUIExpandIconGraphic() {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIExpandIconGraphic() - start"); //$NON-NLS-1$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIExpandIconGraphic - end"); //$NON-NLS-1$
		}
	}

	/**
	 * The superclass always receives XML_NAME, not the given name, and the check follows it; a
	 * null or different xmlName fails the equals test and throws, so no half-built object is
	 * returned.
	 */
	public EOGraphicalSupplementGUIExpandIconGraphic(final String xmlName)
			throws EXEOFactoryException {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"EOGraphicalSupplementGUIExpandIconGraphic(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName //$NON-NLS-1$
					+ "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"EOGraphicalSupplementGUIExpandIconGraphic(String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Same tag check as the one-argument constructor, but the context goes on to the superclass;
	 * the factory builds objects through this constructor.
	 */
	public EOGraphicalSupplementGUIExpandIconGraphic(final String xmlName,
			final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) {
			logger.debug(
					51,
					"EOGraphicalSupplementGUIExpandIconGraphic(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName //$NON-NLS-1$
					+ "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"EOGraphicalSupplementGUIExpandIconGraphic(String, XMLContext) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * The parent argument is not used: the copy is made with no context and then gets this
	 * object's EOData attributes, appearance settings and expanded state through
	 * setAttributesFromEO.
	 */
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementGUIExpandIconGraphic newObject = new EOGraphicalSupplementGUIExpandIconGraphic();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * Returns null for every tag name and context, so this element produces no child data objects
	 * of its own.
	 */
	public EOData createChild(final String xmlName, final XMLContext context)
			throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		final EOData returnEOData = null;

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		}
		return returnEOData;
	}

	/**
	 * Copies in three steps: EOData's attributes first, then the appearance settings into this
	 * object's own appearance instance, then the expanded state; the source must not be null.
	 */
	protected final void setAttributesFromEO(
			final EOGraphicalSupplementGUIExpandIconGraphic sourceEO) {
		assert sourceEO != null;
		assert symbolAppearance != null;

		super.setAttributesFromEO(sourceEO);

		// symbolAppearance:
		symbolAppearance.setAppearanceFrom(sourceEO.getAppearance());

		setExpanded(sourceEO.isExpanded());

	}

	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// Claimers are tried in a fixed order, expanded, then the appearance, then EOData, and the
		// first that accepts the name stops the rest, so an "expanded" attribute never reaches the
		// appearance or the superclass. Boolean.parseBoolean gives true only for "true" in any
		// letter case; "yes", "1" or a null value leave the flag false.
		boolean knownAttribute = false;

		if (!knownAttribute) {
			if (ATTR_TAG_EXPANDED.equals(name)) {
				expandedState = Boolean.parseBoolean(value);
				knownAttribute = true;
			}
		}

		// symbolAppearance:
		if (!knownAttribute) {
			knownAttribute = symbolAppearance
					.setAttributeFromXML(name, value);
		}

		// and attributes from EOData super class:
		if (!knownAttribute) {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
					51,
					"setAttributeFromXML(String, String) - end - return value = " + knownAttribute); //$NON-NLS-1$
		}
		return knownAttribute;
	}

	@Override
	protected void appendAttributesToXML(final EncodableObjectBase.WriteContext outp)
			throws EXEncoderException {
		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"appendAttributesToXML(OutputStream outp = " + outp + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert outp != null : "writecontext outp is NULL.";

		// super first
		super.appendAttributesToXML(outp);

		// symbolAppearance:
		symbolAppearance.appendAttributesToXML(outp);

		// Writes expanded="true" only; a false state is left out, and on reading the field simply
		// keeps its initial false.
		if (expandedState != ATTR_TAG_EXPANDED_DEFAULT_STATE) {
			appendAttrToXML(outp, ATTR_TAG_EXPANDED, Boolean
					.toString(expandedState));
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Get GUIAppearanceWithLineAndFillAppearance of EOGraphicalSupplementGUIExpandIconGraphic.
	 * 
	 * @return GUIAppearanceWithLineAndFillAppearance of this EOGraphicalSupplementGUIExpandIconGraphic
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return symbolAppearance;
	}

	/**
	 * Returns the expanded state of this EOGraphicalSupplementGUIExpandIconGraphic.
	 * 
	 * @return The expanded state of this EOGraphicalSupplementGUIExpandIconGraphic.
	 */
	public boolean isExpanded() {
		return expandedState;
	}

	/**
	 * Sets the expanded state of this EOGraphicalSupplementGUIExpandIconGraphic.
	 * 
	 * @param expandedState
	 *            The expanded state of this EOGraphicalSupplementGUIExpandIconGraphic.
	 */
	public void setExpanded(boolean expandedState) {
		this.expandedState = expandedState;
	}
}
