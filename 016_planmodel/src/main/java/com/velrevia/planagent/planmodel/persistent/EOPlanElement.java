/*
 * Models one plan element: name, type, aspect id, role and description strings plus two ordered
 * child lists, containments and figures, all encoded as XML. Parsing sorts each incoming child
 * into its list by type and hooks it to follow this object's resource-cache state. Writing emits
 * only the attributes that differ from their defaults, followed by the uid, which is always
 * written. Copying uses the base deep copy: getFlatCopy supplies the attributes, and copied
 * children are re-added through addChildFromXML in the order getAllChildren returns them. The add,
 * remove and reorder methods keep each list in step with the hook calls.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.stringtools.StringUtil;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.ArrayList;
import java.util.List;

public class EOPlanElement extends EOPlanModelObject {
	/**
	 * Factory used by PlanModelObjectFactoryDispatcher
	 *
	 */
	static class Factory implements IEOFactory {
		public EncodableObjectBase create(final XMLContext xmlContext) {
			return new EOPlanElement(xmlContext);
		}
	}

	private static final String DEFAULT_NAME = "";
	private static final String DEFAULT_TYPE = "";
	private static final String DEFAULT_ASPECTID = "";
	private static final String DEFAULT_ROLE = "";
	private static final String DEFAULT_DESCRIPTION = "";
	
	public static final String XML_NAME = "planelement"; //$NON-NLS-1$

	private static final String ATTR_TAG_NAME = "name"; //$NON-NLS-1$
	private static final String ATTR_TAG_ROLE = "role"; //$NON-NLS-1$
	private static final String ATTR_TAG_ASPECTID = "aspectid"; //$NON-NLS-1$
	private static final String ATTR_TAG_TYPE = "type"; //$NON-NLS-1$
	private static final String ATTR_TAG_DESCRIPTION = "description";

	//
	// static
	//

	protected static void setupClass() {
		// Binds the planelement tag to a Factory in the dispatcher so that parsing can create
		// instances.
		PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
	}

	//
	// instance field
	//

	private String role = DEFAULT_ROLE;
	private String type = DEFAULT_TYPE;
	private String name = DEFAULT_NAME;
	private String aspectID = DEFAULT_ASPECTID;
	private String description = DEFAULT_DESCRIPTION;

	/**
	 * Figures and containments have separate index ranges; each index-based method works on only
	 * one of the two lists.
	 */
	private final ArrayList<EOFigure> figures = new ArrayList<EOFigure>();
	private final ArrayList<EOContainment> containments = new ArrayList<EOContainment>();

	/** Constructor for empty object */
	public EOPlanElement() {
		super(XML_NAME);
	}

	/** Constructor called by factory for subobjects. */
	public EOPlanElement(final XMLContext xmlContext) {
		super(XML_NAME, xmlContext);
	}

	/**
	 * Copies the five strings and the uid only; the lists stay empty for getDeepCopy to fill.
	 */
	@Override
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOPlanElement newObject = new EOPlanElement();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * This overload is selected by getFlatCopy's EOPlanElement argument and chains to the base
	 * method that copies the uid.
	 */
	protected final void setAttributesFromEO(final EOPlanElement sourceEO) {
		assert sourceEO != null;
		super.setAttributesFromEO(sourceEO);
		role = sourceEO.role;
		type = sourceEO.type;
		name = sourceEO.name;
		aspectID = sourceEO.aspectID;
		description = sourceEO.description;
	}

	@Override
	protected boolean addChildFromXML(final EncodableObjectBase newChild) {

		boolean knownType = true;

		// EOContainment is tested first, so an object that is both types ends up in containments.
		if (newChild instanceof EOContainment) {
			containments.add((EOContainment) newChild);
			childHooked((EOContainment) newChild);
		} else if (newChild instanceof EOFigure) {
			figures.add((EOFigure) newChild);
			childHooked((EOFigure) newChild);
		} else {
			knownType = super.addChildFromXML(newChild);
		}

		return knownType;
	}

	@Override
	protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {

		// Each attribute is written only when it differs from its default, and a missing attribute
		// reads back as that default, so round trips keep values.
		if (!type.equals(DEFAULT_TYPE)) {
			appendAttrToXML(writeContext, ATTR_TAG_TYPE, type);
		}
		if (!name.equals(DEFAULT_NAME)) {
			appendAttrToXML(writeContext, ATTR_TAG_NAME, name);
		}
		if (!aspectID.equals(DEFAULT_ASPECTID)) {
			appendAttrToXML(writeContext, ATTR_TAG_ASPECTID, aspectID);
		}
		if (!role.equals(DEFAULT_ROLE)) {
			appendAttrToXML(writeContext, ATTR_TAG_ROLE, role);
		}
		if (!description.equals(DEFAULT_DESCRIPTION)) {
			appendAttrToXML(writeContext, ATTR_TAG_DESCRIPTION, description);
		}

		// Unlike EOPlan, the uid comes after this element's own attributes.
		super.appendAttributesToXML(writeContext);
	}

	@Override
	protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);

		
		// Containments precede figures, so XML output and deep copies list them in that order;
		// during a copy, addChildFromXML sorts them back into the same two lists.
		allChildrenReceiver.addAll(containments);
		allChildrenReceiver.addAll(figures);
	}

	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {

		boolean knownAttribute = true;

		// The parameter shadows the field, so the assignment needs this.
		if (name.equals(ATTR_TAG_NAME)) {
			this.name = value;
		} else if (name.equals(ATTR_TAG_TYPE)) {
			type = value;
		} else if (name.equals(ATTR_TAG_ASPECTID)) {
			aspectID = value;
		} else if (name.equals(ATTR_TAG_ROLE)) {
			role = value;
		} else if (name.equals(ATTR_TAG_DESCRIPTION)) {
			description = value;
		} else {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		return knownAttribute;
	}

	@Override
	protected boolean forceWritingUIDToXML() {
		// the uid of a plan element is always written
		return true;
	}

	//
	// getter
	//

	public String getName() {
		return name;
	}

	public String getAspectID() {
		return aspectID;
	}

	public String getType() {
		return type;
	}

	@Deprecated
	public String getRole() {
		return role;
	}

	public String getDescription() {
		return description;
	}

	public int getContainmentCount() {
		return containments.size();
	}

	public EOContainment getContainment(final int i) {
		assert i >= 0 : "i<0"; //$NON-NLS-1$
		assert i < getContainmentCount() : "i >= getContainmentCount()"; //$NON-NLS-1$
		
		return containments.get(i);
	}

	public int getFigureCount() {
		return figures.size();
	}

	public EOFigure getFigure(final int i) {
		assert i >= 0 : "i<0";
		assert i < getFigureCount() : "i >= getFigureCount()";

		return figures.get(i);
	}

	/**
	 * Collects the figures whose getRole() equals role, in figure order, into a new list. No match
	 * gives an empty list, and changing the returned list leaves the element unchanged.
	 */
	public List<EOFigure> getFigures(final String role) {

		assert role != null : "role is null";

		List<EOFigure> list = new ArrayList<EOFigure>();
		for (int i = 0; i < getFigureCount(); i++) {
			EOFigure figure = figures.get(i);
			if (figure.getRole().equals(role)) {
				list.add(figure);
			}
		}

		return list;
	}

	//
	// setter
	//

	public void setName(final String newname) {
		// Line breaks and control characters are stripped here, as in setAspectID; type and
		// description are stored as given.
		name = StringUtil.removeLineBreaksAndControlCharacters(newname);
	}

	public void setType(final String newtype) {
		type = newtype;
	}

	public void setAspectID(final String aspectID) {
		this.aspectID = StringUtil.removeLineBreaksAndControlCharacters(aspectID);
	}

	@Deprecated
	public void setRole(final String role) {
		this.role = role;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	//
	// basic operations
	//

	public void addContainment(final EOContainment containment, final int i) {
		// An index equal to the count appends at the end.
		assert containment != null : "containment is null"; //$NON-NLS-1$
		assert i >= 0 : "i<0"; //$NON-NLS-1$
		assert i <= getContainmentCount() : "i > getContainmentCount()"; //$NON-NLS-1$
		
		containments.add(i, containment);
		childHooked(containment);
	}

	public void removeContainment(final EOContainment containment) {
		assert containment != null : "containment is null";
		assert containments.indexOf(containment) != -1 : "containment is not related to this plan element";

		// ArrayList.remove(Object) drops the first entry equal to the argument; unhooking then
		// deactivates its cache if it is active.
		containments.remove(containment);
		childUnhooked(containment);
	}

	public void removeContainment(final int i) {
		assert i >= 0 : "i<0";
		assert i < getContainmentCount() : "i >= getContainmentCount()";

		final EOContainment containment = containments.remove(i);
		childUnhooked(containment);
	}

	/**
	 * An index equal to the count appends; the figure is hooked after insertion so it picks up
	 * this element's active cache.
	 */
	public void addFigure(final EOFigure figure, final int i) {

		assert figure != null : "figure is null";
		assert i >= 0 : "i<0";
		assert i <= getFigureCount() : "i > getFigureCount()";

		figures.add(i, figure);
		childHooked(figure);
	}

	public void removeFigure(final EOFigure figure) {
		assert figure != null : "figure is null";
		assert figures.indexOf(figure) != -1 : "figure is not related to this plan element";

		figures.remove(figure);
		childUnhooked(figure);
	}

	public void removeFigure(final int i) {
		assert i >= 0 : "i<0";
		assert i < getFigureCount() : "i >= getFigureCount()";

		final EOFigure figure = figures.remove(i);
		childUnhooked(figure);
	}

	/**
	 * Moves figure i so that it sits before the figure currently at newSuccessor; a newSuccessor
	 * equal to the count moves it to the end.
	 */
	public void reorderFigure(final int i, final int newSuccessor) {

		// A local copy, because the final parameter cannot be decremented.
		int successor = newSuccessor;

		assert i >= 0 : "i<0";
		assert i < getFigureCount() : "i >= getFigureCount()";
		assert newSuccessor >= 0 : "insertBefore<0";
		assert newSuccessor <= getFigureCount() : "insertBefore > getFigureCount()";

		final EOFigure toMove = getFigure(i);

		// Removing and re-adding unhook and rehook the figure, so an active cache is switched off
		// and on again.
		removeFigure(i);

		// Removal shifts later figures down one, so a target after i is decremented. With [A,B,C],
		// i=0 and newSuccessor=2 first give [B,C], then an insert at 1 gives [B,A,C].
		if (successor > i) {
			successor--;
		}

		addFigure(toMove, successor);
	}

}
