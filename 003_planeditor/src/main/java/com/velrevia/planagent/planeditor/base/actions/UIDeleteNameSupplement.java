/*
 * Offers an action that deletes the name supplement of a selected plan element. calculateEnabled
 * requires the superclass check to pass and the name supplement to be non-null. getCommand repeats
 * that check and builds a CMDeleteNameSupplement for the element taken from the items list, with
 * no dialog.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMDeleteNameSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteNameSupplement extends UIAbstractWithNameAndDescriptionSupplementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uideletenamesupplement";

	public UIDeleteNameSupplement(final ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UIDeleteNameSupplement.Delete_Name_Supplement"));
		setToolTipText(Messages.getString("UIDeleteNameSupplement.Delete_Name_Supplement_Tooltip"));
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		if (super.calculateEnabled()) {
			final IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO channel = getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement();
			// Enabled only when a name supplement exists; UICreateNameSupplement enables on the
			// null case, so exactly one of the pair matches any element that passes the superclass
			// check.
			if(channel.getNameSupplementRO() != null){
				toReturn = true;
			}
		}

		return toReturn;
	}

	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";
		
		// Rechecked, so no command is built once the supplement is gone; null is returned then and
		// for an empty list.
		if(calculateEnabled()) {
			if (!items.isEmpty()) {		
				final IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO channel = getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement(items);
				
				return new CMDeleteNameSupplement(channel, super.getCommandContext());
			}
		}
		return null;
	}
	
	/**
	 * Both visibility hooks return false; how these flags affect the menu is decided by the
	 * superclass.
	 */
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	} 
}
