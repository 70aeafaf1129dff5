/*
 * Keeps the persisted state of the marking symbols bar on a BPMN activity: an appearance object
 * plus the set of active marking symbol types. On reading, each attribute goes first to the
 * appearance, then to the bitmask parser, then to the superclass. On writing, superclass
 * attributes come first, then the appearance, then the bitmask. The set lives in memory as an
 * EnumSet and in XML as an int bitmask. convertEnumSetToInt and convertIntToEnumSet translate
 * between the two using each type's getBit(). Copies go through getFlatCopy and the typed
 * setAttributesFromEO.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.EnumSet;
import java.util.List;

public class EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar extends EOData {

	private final static ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar.class);

	public static final String XML_NAME = "supplement.bpmn.bpd.activitymarkingsymbolsbar";

	/**
	 * Attribute name under which the active symbols are written as a decimal int. The attribute is
	 * omitted when no symbol is active.
	 */
	private static final String ATTR_TAG_ACTIVE_SYMBOLS_BITMASK = "activesymbolsbitmask";
	
	/**
	 * Starts empty, so an element without the bitmask attribute reads back with no active symbols.
	 */
	private EnumSet<ActivityMarkingSymbolType> activeActivityMarkingSymbols = EnumSet.noneOf(ActivityMarkingSymbolType.class);
	/**
	 * Final and created once per instance. Copying replaces its values through setAppearanceFrom
	 * rather than swapping the object.
	 */
	private final EAActivityMarkingSymbolsBarBPMNBPDAppearance symbolAppearance = new EAActivityMarkingSymbolsBarBPMNBPDAppearance("activitymarkingsymbolsbar");	
	
	public EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar() {
		super(XML_NAME);
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar() - start"); //$NON-NLS-1$
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar() - end"); //$NON-NLS-1$
	}

	public EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar(String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar(String) - end"); //$NON-NLS-1$
	}

	public EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar(String, XMLContext) - end"); //$NON-NLS-1$
	}

	/**
	 * parent is ignored. The overload of setAttributesFromEO declared below is the one chosen,
	 * because the static type of this is this class.
	 */
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar newObject = new EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * Returns null for every tag and context, so nothing is built here for nested elements.
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		EOData returnEOData = null;
		if (logger.isDebugEnabled()) logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		return returnEOData;
	}

	/**
	 * Copies the superclass attributes first, then the appearance values. It takes the symbol set
	 * through getActivityMarkingSymbols, which clones it, so source and copy do not share one set
	 * after the copy.
	 */
	protected final void setAttributesFromEO(EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar sourceEO) {
		assert sourceEO != null;
		assert symbolAppearance != null;
		
		super.setAttributesFromEO(sourceEO);

		symbolAppearance.setAppearanceFrom(sourceEO.symbolAppearance);
		this.activeActivityMarkingSymbols = sourceEO.getActivityMarkingSymbols();
	}

	/** 
	 * @see EncodableObjectBase#setAttributeFromXML(java.lang.String, java.lang.String)
	 */
	protected boolean setAttributeFromXML(String name, String value) {
		if (logger.isDebugEnabled()) logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The appearance gets the first chance at every attribute; the bitmask, then the
		// superclass, is only checked when it does not claim the name.
		boolean knownAttribute = symbolAppearance.setAttributeFromXML(name, value);
		if(!knownAttribute) {
			if (ATTR_TAG_ACTIVE_SYMBOLS_BITMASK.equals(name)){
				try {
					// If the value is not a decimal int, parseInt throws. The warning is then
					// logged, the current set stays as it was, and false is returned without
					// asking the superclass.
					int intVal = Integer.parseInt(value);
					convertIntToEnumSet(intVal);
					knownAttribute = true; // was known, but value may be sloppy and not converted.
				} catch (NumberFormatException e) {
					logger.warn("Cannot parse value for active marking symbols.");
				}
			} else {
				knownAttribute = super.setAttributeFromXML(name, value);
			}
		}
		if (logger.isDebugEnabled()) logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + knownAttribute); //$NON-NLS-1$
		return knownAttribute;
	}

	/** 
	 * @see EncodableObjectBase#appendAttributesToXML(EncodableObjectBase.WriteContext)
	 */
	@Override
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		if (logger.isDebugEnabled()) logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assert outp != null : "outp is NULL.";

		// The order fixes the attribute order in the output: superclass, then appearance, then
		// bitmask.
		super.appendAttributesToXML(outp);
		symbolAppearance.appendAttributesToXML(outp);
		int activeSymbols = convertEnumSetToInt();
		// An empty set gives 0 and writes no attribute, which reads back as the initial empty set.
		// For example, types with getBit() 0 and 3 give 1 | 8 = 9, written as 9.
		if(activeSymbols > 0) {
			appendAttrToXML(outp, ATTR_TAG_ACTIVE_SYMBOLS_BITMASK, activeSymbols);
		}
		if (logger.isDebugEnabled()) logger.debug(51, "appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
	}	
	
	/** 
	 * @see EncodableObjectBase#addChildFromXML(EncodableObjectBase)
	 */
	@Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		if (logger.isDebugEnabled()) logger.debug(51, "addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assert newChild != null : "newChild is null";
		boolean returnboolean = super.addChildFromXML(newChild);
		
		if (logger.isDebugEnabled()) logger.debug(51, "addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean); //$NON-NLS-1$
		return returnboolean;
	}

	/** 
	 * @see com.velrevia.planagent.planmodel.persistent.EOPlanModelObject#getAllChildren(java.util.List)
	 */
	@Override
	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
		// no node childen. no link children.
	}

	public EAActivityMarkingSymbolsBarBPMNBPDAppearance getSymbolAppearance() {
		return symbolAppearance;
	}

	public EnumSet<ActivityMarkingSymbolType> getActivityMarkingSymbols() {
		// Returns a copy, so a caller changing the result does not change this object.
		return activeActivityMarkingSymbols.clone();
	}

	/**
	 * A non-null argument is stored as is, not copied, so later changes the caller makes to it
	 * show here. Null empties the current set in place instead.
	 */
	public void setActivityMarkingSymbols(EnumSet<ActivityMarkingSymbolType> activityMarkingSymbols) {
		if(activityMarkingSymbols != null) {
			this.activeActivityMarkingSymbols = activityMarkingSymbols;
		} else {
			activeActivityMarkingSymbols.clear();
		}
	}
	
	/**
	 * ORs one bit per active type. Java uses only the low five bits of an int shift count, so a
	 * getBit() of 33 would set the same bit as 1.
	 */
	private int convertEnumSetToInt() {
		int returnValue = 0;
		for(ActivityMarkingSymbolType singleActiveType : activeActivityMarkingSymbols) {
			returnValue |=  (1 << singleActiveType.getBit());
		}
		return returnValue;
	}
	
	private void convertIntToEnumSet(int val) {
		// A new set replaces the old one rather than clearing it, so a set handed in through
		// setActivityMarkingSymbols is left untouched. Zero and negative values leave the set
		// empty. Set bits that match no type's getBit() are ignored. For example, 9 selects the
		// types whose bits are 0 and 3.
		activeActivityMarkingSymbols = EnumSet.noneOf(ActivityMarkingSymbolType.class);
		if(val > 0) {
			for(ActivityMarkingSymbolType singleMarking : ActivityMarkingSymbolType.values()) {
				int intVal = (1 << singleMarking.getBit());
				if((val & intVal) == intVal) { 
					activeActivityMarkingSymbols.add(singleMarking);
				}
			}
		}
	}
}
