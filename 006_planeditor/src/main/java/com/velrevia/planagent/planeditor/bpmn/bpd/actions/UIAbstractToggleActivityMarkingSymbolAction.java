/*
 * A check-box context-menu action that turns one activity marking symbol on or off for the
 * selected BPMN activity. The subclass picks which symbol through getResponsibleClass. The
 * constructor sets the check mark from whether that symbol is already active on the activity's
 * marking symbols bar. getCommand then builds a set command when the action is checked and an
 * unset command when it is not. The action is enabled only while an activity is selected, and it
 * reports itself not visible when disabled or in projection mode.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMSetActivityMarkingSymbol;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMUnsetActivityMarkingSymbol;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class UIAbstractToggleActivityMarkingSymbolAction extends UIAbstractActivityAction{
	private static final ILogger logger =  Logger.getLogger(UIAbstractToggleActivityMarkingSymbolAction.class);

	public UIAbstractToggleActivityMarkingSymbolAction(final ContextMenuContext context, final String text,
			final String toolTipText, final String id, final ImageDescriptor icon) {
		// Check-box style gives the action the checked state that getCommand reads to decide
		// between setting and unsetting the symbol.
		super(context, IAction.AS_CHECK_BOX);
		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractToggleActivityMarkingSymbolAction(ContextMenuContext context = " + context + ") - start");
		}
		setText(text);
		setToolTipText(toolTipText);
		setId(id);
		// The initial check mark is computed once, here, from the current selection. Because this
		// calls the abstract getResponsibleClass before subclass constructors run, implementations
		// should return a constant rather than read their own fields.
		setChecked(calculateChecked());
		setImageDescriptor(icon);
		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractToggleActivityMarkingSymbolAction(ContextMenuContext) - end");
		}
	}

	@Override
	protected boolean calculateEnabled() {
		if (getSelectedActivity() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only if there is a selected activity, it has a marking symbols bar, and the bar's
	 * active symbols contain this action's type. A missing activity or a null bar gives false
	 * instead of an exception.
	 */
	protected boolean calculateChecked() {
		final IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity();

		if (activity == null) {
			return false;
		}
		final IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO bar = activity
		.getActivityMarkingSymbolsBarRO();
		if ((bar != null) && bar.getActiveMarkingSymbols().contains(getResponsibleClass())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The marking symbol type this action is tied to, used both for the check state and as the
	 * argument of the set and unset commands.
	 */
	protected abstract IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType getResponsibleClass();

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";
		if (calculateEnabled() && !items.isEmpty()) {
			final IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity(items);
			// The instanceof test also filters out a null activity, so the cast below is reached
			// only for read-write activities.
			if (activity instanceof IPMPlanElementBPMNBPDActivityRW) {
				// The checked state decides the direction: checked builds
				// CMSetActivityMarkingSymbol, unchecked builds CMUnsetActivityMarkingSymbol, both
				// for the same symbol type.
				if (isChecked()) {
					return new CMSetActivityMarkingSymbol(
							(IPMPlanElementBPMNBPDActivityRW) activity,
							super.getCommandContext(), getResponsibleClass());
				} else {
					return new CMUnsetActivityMarkingSymbol(
							(IPMPlanElementBPMNBPDActivityRW) activity,
							super.getCommandContext(), getResponsibleClass());
				}
			}
		}
		return null;
	}


}
