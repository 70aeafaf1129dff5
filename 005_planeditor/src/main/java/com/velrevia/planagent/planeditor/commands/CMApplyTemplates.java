/*
 * Wraps a template-to-targets mapping in one appearance-change transaction.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.transactions.TAApplyTemplate;

import java.util.Collection;
import java.util.Map;

public class CMApplyTemplates extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMApplyTemplates.Change_Appearance"); //$NON-NLS-1$

	public CMApplyTemplates(final Map<IAppearanceTpl, Collection<TemplateApplicationTuple>> data, ICommandContext commandContext) {
		super(commandContext);
		assert data != null;

		// An empty map returns before construct, leaving the command without a label or a
		// transaction.
		if (data.size() == 0) {
			return;
		}

		TAApplyTemplate transaction = new TAApplyTemplate(data, getActionParameters());
		super.construct(COMMAND_LABEL, transaction);
	}
}
