/*
 * Models the root of a plan: a type, a name, a numeric format and an ordered list of plan
 * elements, all read from and written to XML through the encoding base class. While parsing, the
 * registered Factory creates the instance, setAttributeFromXML fills the three fields, and
 * addChildFromXML appends each EOPlanElement and hooks it so it follows the plan's resource-cache
 * state. On write, the namespace and the uid always go out, and the other attributes only when
 * they differ from their defaults. The insert, remove and reorder methods keep the element list in
 * step with the hook and unhook calls.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.stringtools.StringUtil;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.ArrayList;
import java.util.List;

public final class EOPlan extends EOPlanModelObject {
	/**
	 * Factory used by PlanModelObjectFactoryDispatcher
	 *
	 */
	static class Factory implements IEOFactory {
		public EncodableObjectBase create(final XMLContext xmlContext) {
			return new EOPlan(xmlContext);
		}
	}

	private static final String DEFAULT_NAME = "FMC plan";
	private static final String DEFAULT_TYPE = "";
	private static final int DEFAULT_FORMAT = 0;
	
	public static final String XML_NAMESPACE = "http://plans.de/fmca/plan"; //$NON-NLS-1$
	public static final String XML_TAGPREFIX = ""; //$NON-NLS-1$
	public static final String XML_NAME = "plan"; //$NON-NLS-1$

	private static final String XML_ATTR_TAG_NAMESPACE = "xmlns"; //$NON-NLS-1$
	private static final String ATTR_TAG_TYPE = "type"; //$NON-NLS-1$
	private static final String ATTR_TAG_NAME = "name"; //$NON-NLS-1$
	private static final String ATTR_TAG_FORMAT = "format"; //$NON-NLS-1$

	//
	// static
	//

	protected static void setupClass() {
		// Binds the plan tag to a Factory in the dispatcher so that parsing can create EOPlan
		// instances.
		PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
	}

	//
	// instance field
	//

	private String type = DEFAULT_TYPE;
	private String planname = DEFAULT_NAME;
	private final ArrayList<EOPlanElement> planElements = new ArrayList<EOPlanElement>();
	private int format = DEFAULT_FORMAT;

	/** Constructor for empty object */
	public EOPlan() {
		super(XML_NAME);
	}

	/** Constructor called by factory for subobjects. */
	public EOPlan(final XMLContext xmlContext) {
		super(XML_NAME, xmlContext);
	}

	/**
	 * Copies the uid, type, name and format but no elements; the base getDeepCopy then adds copied
	 * children through addChildFromXML.
	 */
	@Override
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOPlan newObject = new EOPlan();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	
	/**
	 * Deep copy with no parent: every element and its descendants are copied, and each copy keeps
	 * its source's uid.
	 */
	public EOPlan getCopy() {
		EOPlan newPlan = null;
		newPlan = (EOPlan) getDeepCopy(null);
		return newPlan;
	}
	
	
	/**
	 * This is an overload, not an override: getFlatCopy passes an EOPlan, so this one runs and
	 * chains to the base method that copies the uid.
	 */
	protected final void setAttributesFromEO(final EOPlan sourceEO) {
		assert sourceEO != null;
		super.setAttributesFromEO(sourceEO);
		type = sourceEO.type;
		planname = sourceEO.planname;
		format = sourceEO.format;
	}

	@Override
	protected boolean addChildFromXML(final EncodableObjectBase newChild) {

		boolean knownType = true;

		if (newChild instanceof EOPlanElement) {
			planElements.add((EOPlanElement) newChild);
			// Hooking lets the element pick up the plan's active resource cache; deep copies
			// attach their children through this same path.
			childHooked((EOPlanElement) newChild);
		} else {
			knownType = super.addChildFromXML(newChild);
		}

		return knownType;
	}

	@Override
	protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {

		// The namespace is written before the uid that the base class appends.
		appendAttrToXML(writeContext, XML_ATTR_TAG_NAMESPACE, XML_NAMESPACE);
		super.appendAttributesToXML(writeContext);

		// Defaults are omitted, and a missing attribute keeps its default on read, so values
		// survive a round trip; a plan still named "FMC plan" writes no name attribute.
		if (!type.equals(DEFAULT_TYPE)) {
			appendAttrToXML(writeContext, ATTR_TAG_TYPE, type);
		}
		if (!planname.equals(DEFAULT_NAME)) {
			appendAttrToXML(writeContext, ATTR_TAG_NAME, planname);
		}
		if (format != DEFAULT_FORMAT) {
			appendAttrToXML(writeContext, ATTR_TAG_FORMAT, format);
		}
	}

	@Override
	protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
		
		// Elements follow any base children, so they are written and deep-copied in list order.
		allChildrenReceiver.addAll(planElements);
	}

	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {

		boolean knownAttribute = true;

		if (name.equals(ATTR_TAG_TYPE)) {
			type = value;
		} else if (name.equals(ATTR_TAG_NAME)) {
			planname = value;
		} else if (name.equals(ATTR_TAG_FORMAT)) {
			// Integer.parseInt throws NumberFormatException for a non-numeric format value.
			format = Integer.parseInt(value);
		} else {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		return knownAttribute;
	}

	@Override
	protected boolean forceWritingUIDToXML() {
		// the uid of a plan is always written
		return true;
	}

	public int getFormat() {
		return format;
	}

	//
	// getter
	//

	/**
	 * Returns the name of the plan.
	 */
	public String getName() {
		return planname;
	}

	public String getType() {
		return type;
	}

	public int getPlanElementCount() {
		return planElements.size();
	}

	public EOPlanElement getPlanElement(final int i) {
		assert i >= 0 : "i<0"; //$NON-NLS-1$
		assert i < getPlanElementCount() : "i >= getPlanElementCount()"; //$NON-NLS-1$
		
		return planElements.get(i);
	}

	//
	// setter
	//

	public void setName(final String newname) {
		// Names set here lose line breaks and control characters; names read from XML are stored
		// as given.
		planname = StringUtil.removeLineBreaksAndControlCharacters(newname);
	}

	public void setFormat(final int format) {
		this.format = format;
	}

	public void setType(final String newtype) {
		type = newtype;
	}

	//
	// basic operations
	//

	public void addPlanElement(final EOPlanElement planElement, final int i) {
		// An index equal to the count appends at the end.
		assert planElement != null : "planElement is null"; //$NON-NLS-1$
		assert i >= 0 : "i<0"; //$NON-NLS-1$
		assert i <= getPlanElementCount() : "i > getPlanElementCount()"; //$NON-NLS-1$
		
		planElements.add(i, planElement);
		childHooked(planElement);
	}

	public void removePlanElement(final EOPlanElement planElement) {
		assert planElement != null : "planElement is null"; //$NON-NLS-1$
		assert planElements.indexOf(planElement) != -1 : "planElement is not related to this plan"; //$NON-NLS-1$
		
		// ArrayList.remove(Object) drops the first entry equal to the argument; unhooking then
		// deactivates that entry's resource cache if it is active.
		planElements.remove(planElement);
		childUnhooked(planElement);
	}

	public void removePlanElement(final int i) {
		assert i >= 0 : "i<0"; //$NON-NLS-1$
		assert i < getPlanElementCount() : "i >= getPlanElementCount()"; //$NON-NLS-1$
		
		final EOPlanElement planElement = planElements.remove(i);
		childUnhooked(planElement);
	}

	/**
	 * Moves element i so that it sits before the element currently at newSuccessor; a newSuccessor
	 * equal to the count moves it to the end.
	 */
	public void reorderPlanElement(final int i, final int newSuccessor) {
		assert i >= 0 : "i<0"; //$NON-NLS-1$
		assert i < getPlanElementCount() : "i >= getPlanElementCount()"; //$NON-NLS-1$
		assert newSuccessor >= 0 : "insertBefore<0"; //$NON-NLS-1$
		assert newSuccessor <= getPlanElementCount() : "insertBefore > getPlanElementCount()"; //$NON-NLS-1$
		
		final EOPlanElement toMove = getPlanElement(i);
		
		// Remove and add unhook and rehook the element, so an active cache is switched off and on
		// again during the move.
		removePlanElement(i);
		
		// Removing index i shifts later elements down one, so a target after i is decremented.
		// With [A,B,C,D], i=0 and newSuccessor=3 first give [B,C,D], then an insert at 2 gives
		// [B,C,A,D]; i=3 and newSuccessor=1 give [A,D,B,C].
		if (newSuccessor > i) {			
			addPlanElement(toMove, newSuccessor - 1);
		} else {
			addPlanElement(toMove, newSuccessor);
		}
	}
}
