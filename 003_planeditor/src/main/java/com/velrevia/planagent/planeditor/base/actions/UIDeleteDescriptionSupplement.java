/*
 * Offers an action that removes the description supplement of a selected plan element.
 * calculateEnabled requires the superclass check to pass and the description supplement to be
 * non-null. getCommand repeats that check and builds a CMDeleteDescriptionSupplement for the
 * element taken from the items list; no user input is requested.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMDeleteDescriptionSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteDescriptionSupplement extends UIAbstractWithNameAndDescriptionSupplementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uideletedescriptionsupplement";

	public UIDeleteDescriptionSupplement(final ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UIDeleteDescriptionSupplement.Delete_Description_Supplement"));
		setToolTipText(Messages.getString("UIDeleteDescriptionSupplement.Delete_Description_Supplement_Tooltip"));
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		if (super.calculateEnabled()) {
			final IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO channel = getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement();
			// Enabled only when a description supplement exists; UICreateDescriptionSupplement
			// enables on the null case, so exactly one of the two matches any element that passes
			// the superclass check.
			if(channel.getDescriptionSupplementRO() != null){
				toReturn = true;
			}
		}

		return toReturn;
	}

	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";
		
		// Repeated so a command is never built for an element without a description supplement;
		// null is returned then and for an empty list.
		if(calculateEnabled()) {
			if (!items.isEmpty()) {		
				final IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO channel = getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement(items);
				
				return new CMDeleteDescriptionSupplement(channel, super.getCommandContext());
			}
		}
		return null;
	}

	/**
	 * Both visibility hooks return false; their meaning for the menu lies in the superclass.
	 */
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	} 
}
