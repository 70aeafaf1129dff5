/*
 * Context menu action that removes the token from a place. It is enabled only when exactly one
 * element is selected and that place already has a marker supplement. When invoked, it wraps that
 * place in a CMDeleteToken command. Both the label and the tooltip use the same message key.
 */
package com.velrevia.planagent.planeditor.fmc.pn.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.fmc.pn.Messages;
import com.velrevia.planagent.planeditor.fmc.pn.commands.CMDeleteToken;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNPlaceRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteTokenAction extends AbstractUIPlanElementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.pn.actions.uideletetoken"; //$NON-NLS-1$


	public UIDeleteTokenAction(ContextMenuContext contextMenuContext) {
		super(contextMenuContext);
		setText(Messages.getString("UIDeleteTokenAction.Delete_Token")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIDeleteTokenAction.Delete_Token")); //$NON-NLS-1$
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		// Selections of zero or several elements give null here and disable the action.
		IPMPlanElementFMCPNPlaceRO box = getSelectedObject(getSelectedPlanElements());
		if (box == null) {
			return false;
		}
		// This is the inverse of the create-token test: only a place holding a marker supplement
		// has something to delete.
		if (box.getMarkerSupplementRO() != null) {
			return true;
		}

		return false;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null;

		if (calculateEnabled() && !items.isEmpty()) {
			// Unlike the create action, the place is taken from the first element of items rather
			// than re-read from the current selection.
			IPMPlanElementFMCPNPlaceRO object = (IPMPlanElementFMCPNPlaceRO) items.get(0).getModel();
			return new CMDeleteToken(object, super.getCommandContext());
		}
		return null;
	}

	/**
	 * Returns the single selected element's model as a place, or null when the selection does not
	 * hold exactly one element.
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

	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}

	/**
	 * The action is hidden in projection mode but is shown disabled elsewhere.
	 */
	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementFMCPNPlaceRO.class;
	}

	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement"; //$NON-NLS-1$
	}
}
