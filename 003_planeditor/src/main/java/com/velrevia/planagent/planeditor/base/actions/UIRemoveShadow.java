/*
 * Provides the context-menu action that removes the shadow figures of the selected plan element.
 * The constructor takes the menu text, tooltip and command label from the selected element, and
 * falls back to generic messages when no such element is selected. calculateEnabled adds one
 * condition to the inherited check: at least one shadow figure must exist. getCommand then builds
 * a CMRemoveShadow with the stored label.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMRemoveShadow;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithOptionalShadow;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIRemoveShadow extends UIAbstractWithOptionalShadowAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uiremoveshadow"; //$NON-NLS-1$

	/**
	 * Label later handed to CMRemoveShadow; updateLabels sets it only in the branch where a
	 * shadow-capable element is selected.
	 */
	private String commandText;

	public UIRemoveShadow(final ContextMenuContext contextMenuContext) {
		super(contextMenuContext);

		updateLabels();

		setId(ID);

	}

	/**
	 * Called only from the constructor, so the labels reflect the selection at the time the action
	 * is created.
	 */
	private void updateLabels() {
		IPEPlanElementWithOptionalShadow planElement = getSelectedPEPlanElementWithOptionalShadow();
		if (planElement != null) {
			setText(planElement.getRemoveShadowActionText());
			setToolTipText(planElement.getRemoveShadowActionTooltipText());
			commandText = planElement.getRemoveShadowCommandText();
		} else {
			setText(Messages.getString("UIRemoveShadow.Remove_Shadow")); //$NON-NLS-1$
			setToolTipText(Messages.getString("UIRemoveShadow.Removes_Shadow")); //$NON-NLS-1$
		}

	}
	
	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}
	
	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}


	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		// getShadowFigures is read only after the inherited check passes; an empty list keeps the
		// action disabled.
		if (super.calculateEnabled()) {
			IPMPlanElementWithOptionalShadowRO channel = getSelectedPlanElementWithOptionalShadow();
			if (!channel.getShadowFigures().isEmpty()) {
				toReturn = true;
			}
		}
		return toReturn;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null"; //$NON-NLS-1$

		if (calculateEnabled() && !items.isEmpty()) {
			// The element comes from the items-based lookup, while calculateEnabled uses the
			// selection-based one.
			IPMPlanElementWithOptionalShadowRO channel = getSelectedPlanElementWithOptionalShadow(items);
			return new CMRemoveShadow(channel, super.getCommandContext(),
					commandText);
		} else {
			return null;
		}
	}
}
