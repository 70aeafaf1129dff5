/*
 * Context menu action that adds a token to a place. It is enabled only when exactly one plan
 * element is selected and that place has no marker supplement yet. When invoked, it builds a
 * CMCreateToken command for that place using the base class's command context.
 */
package com.velrevia.planagent.planeditor.fmc.pn.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.fmc.pn.Messages;
import com.velrevia.planagent.planeditor.fmc.pn.commands.CMCreateToken;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNPlaceRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateTokenAction extends AbstractUIPlanElementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.pn.actions.uicreatetoken"; //$NON-NLS-1$


	public UICreateTokenAction(ContextMenuContext contextMenuContext) {
		super(contextMenuContext);
		setText(Messages.getString("UICreateTokenAction.Create_Token")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UICreateTokenAction.Create_Token_desc")); //$NON-NLS-1$
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		// Any selection size other than one yields null here, which disables the action.
		IPMPlanElementFMCPNPlaceRO box = getSelectedObject(getSelectedPlanElements());
		if (box == null) {
			return false;
		}

		// A place that already carries a marker supplement counts as holding a token.
		// UIDeleteTokenAction uses the opposite test, so at most one of the two is enabled for a
		// given place.
		if (box.getMarkerSupplementRO() == null) {
			return true;
		}

		return false;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null;

		// The place is read from getSelectedPlanElements, not from items; items is only checked
		// for emptiness.
		if (calculateEnabled() && !items.isEmpty()) {
			IPMPlanElementFMCPNPlaceRO object = getSelectedObject(getSelectedPlanElements());
			return new CMCreateToken(object, super.getCommandContext());
		}
		return null;
	}

	/**
	 * Returns the model of the sole selected element as a place, or null for an empty or
	 * multi-element selection.
	 */
	private static IPMPlanElementFMCPNPlaceRO getSelectedObject(
			List<PEPlanElement> selection) {

		IPMPlanElementFMCPNPlaceRO object;

		if (selection.size() == 1) {
			object = (IPMPlanElementFMCPNPlaceRO) selection.get(0).getModel();
		} else {
			object = null;
		}
		return object;
	}

	/**
	 * The entry stays in the menu even when it is disabled.
	 */
	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	/**
	 * Declares the plan element type this action applies to.
	 */
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementFMCPNPlaceRO.class;
	}

	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement"; //$NON-NLS-1$
	}


}
