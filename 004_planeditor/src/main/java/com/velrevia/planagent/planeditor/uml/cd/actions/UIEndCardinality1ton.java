/*
 * Context-menu action that sets the selected relation's end cardinality to 1..n. It is enabled for
 * a single selected relation unless the end cardinality already reads exactly 1..n. When run, it
 * either creates an end cardinality in the default text area or changes the text of the existing
 * one. It is hidden in projection mode and whenever it is disabled.
 */
package com.velrevia.planagent.planeditor.uml.cd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.cd.Messages;
import com.velrevia.planagent.planeditor.uml.cd.commands.CMCreateEndCardinality;
import com.velrevia.planagent.planeditor.uml.cd.commands.CMSetEndCardinality;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIEndCardinality1ton extends UIAbstractCardinalityAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uiendcardinality1..n"; //$NON-NLS-1$
	/**
	 * Written into the cardinality and compared with the current text; the match is exact, so
	 * "1..*" is treated as a different value.
	 */
	private static final String CTEXT = "1..n"; //$NON-NLS-1$

	public UIEndCardinality1ton(ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UIEndCardinality.1..n")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIEndCardinality.1..n_desc")); //$NON-NLS-1$
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		// Example: end cardinality "0..n" keeps the action enabled; "1..n" disables it; a relation
		// with no end cardinality always enables it once the single-selection check passes.
		if (super.calculateEnabled()) {
			toReturn = true;
			IPMPlanElementUMLCDRelationRO channel = getSelectedRelation();
			if (channel.getEndCardinalityRO() != null) {
				if (CTEXT.equals(channel.getEndCardinalityRO().getText())) {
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

		// Enablement is checked again before a command is built; if it fails or the item list is
		// empty, the method returns null.
		if (isEnabled && !items.isEmpty()) {
			IPMPlanElementUMLCDRelationRO channel = getSelectedRelation(items);
			// A relation without an end cardinality gets a create command using the selected edit
			// part's default end text area; otherwise only the text of the existing one changes.
			if(channel.getEndCardinalityRO() == null) {
				return new CMCreateEndCardinality(channel,getSelectedPERelation().getDefaultEndCardinalityTextArea(), CTEXT, super.getCommandContext());
			} 
			return new CMSetEndCardinality(channel, CTEXT, super.getCommandContext());
		}
		return null;
	}

}
