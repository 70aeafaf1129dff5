/*
 * Context-menu action that removes the start cardinality of the selected relation. It is enabled
 * only when a single relation is selected and that relation already has a start cardinality. It
 * stays hidden in projection mode and whenever it is disabled. When run, it builds a delete
 * command from the relation and the command context.
 */
package com.velrevia.planagent.planeditor.uml.cd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.cd.Messages;
import com.velrevia.planagent.planeditor.uml.cd.commands.CMDeleteStartCardinality;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteStartCardinality extends UIAbstractCardinalityAction {
	
	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uideletestartcardinality"; //$NON-NLS-1$

	public UIDeleteStartCardinality(ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UIDeleteStartCardinality.Delete_StartCardinality")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIDeleteStartCardinality.Delete_StartCardinality_desc")); //$NON-NLS-1$
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		if (super.calculateEnabled()) {
			IPMPlanElementUMLCDRelationRO channel = getSelectedRelation();
			// Reaching this line means the base check found exactly one relation, so channel is
			// non-null; without a start cardinality there is nothing to delete.
			if (channel.getStartCardinalityRO() != null) {
				toReturn = true;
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

		// Enablement is checked again here. If it fails, or no items are passed, the method
		// returns null instead of a delete command.
		boolean isEnabled = calculateEnabled();

		if (isEnabled && !items.isEmpty()) {
			// The relation is resolved from the passed items, which need to hold exactly one
			// relation element.
			IPMPlanElementUMLCDRelationRO channel = getSelectedRelation(items);
			return new CMDeleteStartCardinality(channel, super.getCommandContext());
		}
		return null;
	}
}
