/*
 * Context menu action that reverses an edge's direction. It is enabled whenever exactly one
 * element is selected, with no further condition on the edge. When invoked, it resolves the edge
 * from the items passed in and hands the edge's line shape to CMFlipEdge.
 */
package com.velrevia.planagent.planeditor.fmc.pn.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.fmc.pn.Messages;
import com.velrevia.planagent.planeditor.fmc.pn.commands.CMFlipEdge;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNEdgeRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIFlipEdgeAction extends AbstractUIPlanElementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.pn.actions.uiflipedge"; //$NON-NLS-1$


	public UIFlipEdgeAction(ContextMenuContext contextMenuContext) {
		super(contextMenuContext);
		setText(Messages.getString("UIFlipEdgeAction.Flip_Edge")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIFlipEdgeAction.Flip_Egde_desc")); //$NON-NLS-1$
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		// The only enabling rule is a one-element selection; a null result means zero or several
		// elements are selected.
		IPMPlanElementFMCPNEdgeRO box = getSelectedObject(getSelectedPlanElements());
		if (box == null) {
			return false;
		}

		return true;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null;

		// Unlike the token actions, items is not checked for emptiness here; the edge is resolved
		// from items, not from the current selection.
		if (calculateEnabled() ) {
			IPMPlanElementFMCPNEdgeRO edge = getSelectedObject(items);
			// getEdgeRO supplies the line shape, because the flip command works on line markers
			// rather than on the plan element itself.
			return new CMFlipEdge(edge.getEdgeRO(), super.getCommandContext());
		}
		return null;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	/**
	 * Returns the sole element's model as an edge, or null for any other selection size.
	 */
	private static IPMPlanElementFMCPNEdgeRO getSelectedObject(
			List<PEPlanElement> selection) {

		IPMPlanElementFMCPNEdgeRO object;

		if (selection.size() == 1) {
			object = (IPMPlanElementFMCPNEdgeRO) selection.get(0).getModel();
		} else {
			object = null;
		}
		return object;
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementFMCPNEdgeRO.class;
	}

	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement"; //$NON-NLS-1$
	}


}
