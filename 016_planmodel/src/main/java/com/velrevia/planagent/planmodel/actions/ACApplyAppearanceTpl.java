/*
 * Applies an appearance template to one appearance of a plan object, as an undoable action.
 * initializeState snapshots a copy of the appearance, then applies the template once and records
 * whether anything changed. Redo reapplies the template and undo restores the snapshot, and both
 * do so only when that first application changed something. getChanges and the compressed reaction
 * entries then report the plan object, with a supplement entry, a figure entry, or both.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.appearance.IAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ACApplyAppearanceTpl extends Action {

	/**
	 * Cast from the read-only interface in the constructor; an argument that does not implement
	 * IPMPlanObjectRW makes the constructor throw ClassCastException.
	 */
	private final IPMPlanObjectRW planObject;
	private final IAppearanceTpl template;
	private final IAppearance appearanceToChange;
	/**
	 * Copy taken before the first application; setStateToPre restores all appearance values from
	 * it.
	 */
	private IAppearanceRO oldAppearance;
	/**
	 * The result of the first applyTo. When it is false, post and pre do nothing and getChanges
	 * returns an empty set.
	 */
	private boolean changed;

	public ACApplyAppearanceTpl(final ActionContext actionContext,
			final IPMPlanObjectRO planObject,
			final IAppearanceRO appearanceToChange,
			final IAppearanceTpl template) {
		super(actionContext);

		assert (planObject != null) : "ref to figure is null";
		assert (appearanceToChange != null) : "ref to appearanceToChange  is null";
		assert (template != null) : "ref to template is null";

		this.planObject = (IPMPlanObjectRW) planObject;
		this.appearanceToChange = (IAppearance) appearanceToChange;
		this.template = template;

	}

	@Override
	public boolean isDupe(final Action a) {
		// Never a dupe, so each template application stays a separate action.
		return false;
	}

	@Override
	public boolean isNop() {
		// An empty template changes nothing, so the action counts as a no-op.
		return template.isEmpty();
	}

	@Override
	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	protected void initializeState() {
		this.oldAppearance = appearanceToChange.getAppearanceAsCopy();
		// The template is already applied here, during init, so setStateToPost only has to reapply
		// it after an undo.
		this.changed = this.template.applyTo(appearanceToChange);

	}

	@Override
	protected void setStateToPost() {
		if (this.changed) {
			// Redo applies the template again to the restored appearance rather than copying a
			// stored post-state.
			template.applyTo(appearanceToChange);
		}
	}

	@Override
	protected void setStateToPre() {
		if (this.changed) {
			// Undo copies every value back from the pre-application snapshot.
			this.appearanceToChange.setAppearanceFrom(this.oldAppearance);
		}
	}

	@Override
	public Set getChanges() {
		if (this.changed) {
			// One model change with code 2 for the plan object, built through the object's own
			// model manager factory.
			return Collections.singleton(this.planObject.getIPlanModelMgrRW().getPlanModelObjectFactoryRW()
					.createModelChange(planObject, 2));
		}
		return Collections.EMPTY_SET;

	}

	@Override
	public Collection getEntriesForCompressedReactionList() {

		final Collection actions = new HashSet();
		// The two type checks are independent, so an object that is both a supplement and a figure
		// yields two entries.
		if (planObject instanceof IPMGraphicalSupplementRW) {
			final Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements = New.hashMap(1);
			// The supplement is mapped to null, so this entry carries no pre-state geometry list.
			changedSupplements.put((IPMGraphicalSupplementRW) planObject, null);
			actions.add(ActionTypeManager.getInstance().getReactionModifySupplementAgent()
					.getEntryForCompressedList(changedSupplements, getActionContext()));
		}
		if (planObject instanceof IPMFigureRW) {
			final ArrayList changedFigures = new ArrayList(1);
			changedFigures.add(planObject);
			actions.add(ActionTypeManager.getInstance()
					.getReactionChangeGeometryAttributeFigureAgent()
					.getEntryForCompressedList((IPMFigureRW) planObject, getActionContext()));
		}
		return actions;

	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The semantic unit is the plan element that owns the object.
		return planObject.getPlanElementRW();
	}

	@Override
	public String toString() {
		return new StringBuilder().append("ACApplyTemplateAction ")
				.append(template).append(" on object ")
				.append(planObject).append("/")
				.append(appearanceToChange)
				.toString();
	}
}
