/*
 * Pairs a MultipleObjectTransferContent with the plan element it belongs to;
 * PlanEditorExtensionMgr.getTransferableTemplates collects these from every provider. Both fields
 * are final and set once.
 */
package com.velrevia.planagent.controllinginterface.planeditor.plugin;

import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferContent;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;

public class TransferableTemplate {
	private final MultipleObjectTransferContent transferableContent;
	private final IPlanAgentPlanElement planElement;

	public TransferableTemplate(final MultipleObjectTransferContent transferableContent,
			final IPlanAgentPlanElement planElement) {
		super();
		// Requires non-null content, a non-null object to transfer and a non-null plan element,
		// although these checks run only when assertions are enabled.
		assert transferableContent != null;
		assert transferableContent.getObjectToTransfer() != null;
		assert planElement != null;
		this.transferableContent = transferableContent;
		this.planElement = planElement;
	}

	public IPlanAgentPlanElement getPlanElement() {
		return this.planElement;
	}

	public MultipleObjectTransferContent getTransferableTemplate() {
		return this.transferableContent;
	}
}
