/*
 * Base for menu actions that give a BPMN gateway one kind of logical-operator symbol. Each
 * subclass names the supplement class it stands for and builds the command that creates it. The
 * checked state comes from matching the gateway's current operator symbol against that class, with
 * a null class meaning no symbol. getCommand delegates to the subclass only for a checked action
 * and a writable gateway. The action is hidden in projection mode and visible when disabled.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class UIAbstractCreateGatewayTypeSymbolAction extends UIAbstractGatewayAction {

	private static final ILogger logger = Logger.getLogger(UIAbstractCreateGatewayTypeSymbolAction.class);

	public UIAbstractCreateGatewayTypeSymbolAction(final ContextMenuContext context, final String text, final String toolTipText, final String id, final ImageDescriptor icon) {
		super(context, 8);

		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractCreateGatewayTypeSymbolAction(ContextMenuContext context = " + context + ") - start");
		}

		setText(text);
		setToolTipText(toolTipText);
		setId(id);
		// calculateChecked runs during construction, so getResponsibleClass must answer without
		// subclass instance fields, which are still unassigned.
		setChecked(calculateChecked());
		setImageDescriptor(icon);

		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractCreateGatewayTypeSymbolAction(ContextMenuContext) - end");
		}
	}

	@Override
	protected boolean calculateEnabled() {
		if (getSelectedGateway() != null) {

			return true;
		}
		return false;
	}

	protected boolean calculateChecked() {
		final IPMPlanElementBPMNBPDGatewayRO gateway = getSelectedGateway();
		if (gateway == null) {
			return false;
		}
		final IPMGraphicalSupplementBPMNBPDLogicalOperatorSymbolRO supplement = gateway.getLogicalOperatorSymbolRO();
		// Uses exact class equality, so an instance of a subclass of the responsible class is not
		// treated as a match.
		if (supplement != null && supplement.getClass().equals(getResponsibleClass())) {
			return true;
		} else if (supplement == null && getResponsibleClass() == null) {
			return true;
		} else {
			return false;
		}
	}

	protected abstract Class<? extends PMGraphicalSupplement> getResponsibleClass();

	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";

		if (isChecked()) {
			if (!items.isEmpty()) {
				final IPMPlanElementBPMNBPDGatewayRO gateway = getSelectedGateway(items);
				// A null gateway (from a selection that isn't exactly one element) or a read-only
				// one produces no command.
				if (gateway instanceof IPMPlanElementBPMNBPDGatewayRW) {
					return getCreateGatewayTypeSymbolCommand((IPMPlanElementBPMNBPDGatewayRW) gateway);
				}
			}
		}
		return null;
	}

	protected abstract Command getCreateGatewayTypeSymbolCommand(IPMPlanElementBPMNBPDGatewayRW gateway);

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}

}
