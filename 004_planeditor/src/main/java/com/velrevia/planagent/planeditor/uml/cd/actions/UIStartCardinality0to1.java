/*
 * Context-menu action that sets the selected relation's start cardinality to 0..1. It is enabled
 * for a single selected relation unless the start cardinality already reads exactly 0..1. When
 * run, it creates a start cardinality in the default start text area if none exists, or replaces
 * the existing text. It is hidden in projection mode and whenever it is disabled.
 */
package com.velrevia.planagent.planeditor.uml.cd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.cd.Messages;
import com.velrevia.planagent.planeditor.uml.cd.commands.CMCreateStartCardinality;
import com.velrevia.planagent.planeditor.uml.cd.commands.CMSetStartCardinality;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIStartCardinality0to1 extends UIAbstractCardinalityAction {
	
	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uistartcardinality0..1"; //$NON-NLS-1$
	/**
	 * Used both as the new start cardinality text and as the value compared in calculateEnabled;
	 * equality is exact and case-sensitive.
	 */
	private static final String CTEXT = "0..1"; //$NON-NLS-1$

	public UIStartCardinality0to1(ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UIStartCardinality.0..1")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIStartCardinality.0..1_desc")); //$NON-NLS-1$
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		// Example: no start cardinality, or a start cardinality of "1..n", enables the action; a
		// start cardinality already at "0..1" disables it, so choosing it can never leave the
		// value unchanged.
		if (super.calculateEnabled()) {
			toReturn = true;
			IPMPlanElementUMLCDRelationRO channel = getSelectedRelation();
			if (channel.getStartCardinalityRO() != null) {
				if (CTEXT.equals(channel.getStartCardinalityRO().getText())) {
					toReturn = false;
				}
			}
		}
		return toReturn;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert (items != null) : "items is null"; //$NON-NLS-1$

		boolean isEnabled = calculateEnabled();

		// Enablement is worked out again from the current selection. A disabled state or an empty
		// item list makes the method return null instead of a start-cardinality command.
		if (isEnabled && !items.isEmpty()) {
			IPMPlanElementUMLCDRelationRO channel = getSelectedRelation(items);
			// Only the start side is checked here. A missing start cardinality calls for a create
			// command placed in the edit part's default start text area; an existing one just has
			// its text set.
			if(channel.getStartCardinalityRO() == null) {
				return new CMCreateStartCardinality(channel,getSelectedPERelation().getDefaultStartCardinalityTextArea(), CTEXT, super.getCommandContext());
			} 
			return new CMSetStartCardinality(channel, CTEXT, super.getCommandContext());
		}
		return null;
	}
}
