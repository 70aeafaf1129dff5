/*
 * Offers an action that adds a name supplement to a selected plan element that lacks one.
 * calculateEnabled requires the superclass check to pass and the name supplement to be null.
 * getCommand repeats that check and builds a CMCreateNameSupplement at the edit part's default
 * name supplement text area, without any user input.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMCreateNameSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateNameSupplement extends UIAbstractWithNameAndDescriptionSupplementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uicreatenamesupplement";

	public UICreateNameSupplement(final ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UICreateNameSupplement.Create_Name_Supplement"));
		setToolTipText(Messages.getString("UICreateNameSupplement.Create_Name_Supplement_Tooltip"));
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		if (super.calculateEnabled()) {
			final IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO channel = getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement();
			// Only the missing-supplement case enables this action; UIDeleteNameSupplement enables
			// on the non-null case, so the two are mutually exclusive.
			if(channel.getNameSupplementRO() == null){
				toReturn = true;
			}
		}

		return toReturn;
	}

	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";

		// Rechecked, so no command is built when a name supplement already exists; in that case,
		// and for an empty list, the result is null.
		if (calculateEnabled()) {
			if (!items.isEmpty()) {
				final IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO channel = getSelectedPlanElementWithOutlineAndNameAndDescriptionSupplement( items);

				// The model element comes from the items list, while the default text area comes
				// from the selected edit part.
				return new CMCreateNameSupplement(channel, getSelectedPEPlanElementWithOutlineAndNameAndDescriptionSupplement().getDefaultNameSupplementTextArea(), super.getCommandContext());
			}
		}

		return null;
	}

	/**
	 * Both visibility hooks answer false; the superclass decides what these flags mean for the
	 * menu.
	 */
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	} 
}
