/*
 * Offers an action that creates a shadow for a selected plan element. Labels and the command text
 * are read once, at construction, from the selected shadow-capable edit part, with message-bundle
 * labels as a fallback. calculateEnabled requires the superclass check to pass, no existing shadow
 * figures, and at least one shadowable figure. getCommand repeats that check and builds a
 * CMCreateShadow carrying the stored command text.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMCreateShadow;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithOptionalShadow;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateShadow extends UIAbstractWithOptionalShadowAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uicreateshadow";
	/**
	 * Set only by updateLabels when an edit part is selected; otherwise it stays null and is
	 * passed to CMCreateShadow as is.
	 */
	private String commandText;
	
	public UICreateShadow(final ContextMenuContext context) {
		super(context);
		updateLabels();
		setId(ID);
	}
	
	/**
	 * Runs only from the constructor, so labels reflect the selection at construction time, not
	 * later changes.
	 */
	private void updateLabels() {
		final IPEPlanElementWithOptionalShadow planElement = getSelectedPEPlanElementWithOptionalShadow();
		if(planElement != null) {
			setText(planElement.getCreateShadowActionText());
			setToolTipText(planElement.getCreateShadowActionTooltipText());
			commandText = planElement.getCreateShadowCommandText();
		} else {
			setText(Messages.getString("UICreateShadow.Create_Shadow"));
			setToolTipText(Messages.getString("UICreateShadow.Creates_Shadow"));
		}
	}
	
	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		if (super.calculateEnabled()) {
			final IPMPlanElementWithOptionalShadowRO channel = getSelectedPlanElementWithOptionalShadow();
			// Example: 0 shadow figures and 2 shadowable figures enables the action. 1 shadow
			// figure, or 0 shadowable figures, disables it.
			if(channel.getShadowFigures().isEmpty() && !channel.getShadowableFigures().isEmpty()) {
				toReturn = true;
			}
		}

		return toReturn;
	}

	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";
		
		// The enablement test is repeated so no second shadow is created; if it fails or the list
		// is empty, the result is null.
		if(calculateEnabled()) {
			if (!items.isEmpty()) {		
				final IPMPlanElementWithOptionalShadowRO channel = getSelectedPlanElementWithOptionalShadow(items);
				
				return new CMCreateShadow(channel, super.getCommandContext(),commandText);
			}
		}
		
		return null;
	}
	
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	} 
}
