/*
 * Base for the two context-menu actions that switch an expand icon's graphic supplement between
 * expanded and collapsed. Subclasses pass their label, tooltip and id to the constructor and fix
 * the target state through doExpand. This class enables the action only when the selected icon is
 * not already in that state, and wraps the change in a CMSetGUIExpandIconState command.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.gui.commands.CMSetGUIExpandIconState;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUIExpandIconRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIExpandIconRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public abstract class UIAbstractSetGUIExpandIconStateAction extends UIAbstractGUIExpandIconAction {

	@SuppressWarnings("unused")
	private static final ILogger logger = Logger.getLogger(UIAbstractSetGUIExpandIconStateAction.class);

	/**
	 * Text, tooltip and id come from the subclass, so one constructor serves both directions.
	 */
	public UIAbstractSetGUIExpandIconStateAction(ContextMenuContext context, String text, String toolTipText, String id) {
		super(context);

		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractSetGUIExpandIconExpandedAction(ContextMenuContext context = " + context + ") - start");
		}

		setText(text);
		setToolTipText(toolTipText);
		setId(id);

		if (logger.isTraceEnabled()) {
			logger.trace("UIAbstractSetGUIExpandIconExpandedAction(ContextMenuContext) - end");
		}
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		IPMPlanElementGUIExpandIconRO planElement = getSelectedExpandIcon();
		// Requires one selected expand icon with a graphic supplement whose isExpanded differs
		// from the target; e.g. doExpand true enables on a collapsed icon and disables on an
		// expanded one.
		if (planElement != null && planElement.getExpandIconGraphicSupplementRO() != null
				&& doExpand() != planElement.getExpandIconGraphicSupplementRO().isExpanded()) {
			toReturn = true;
		}
		return toReturn;
	}

	/**
	 * The state this action sets: true to expand, false to collapse.
	 */
	protected abstract boolean doExpand();

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert (items != null) : "items is null";

		// calculateEnabled is not re-run here. A command is built only when the selected model is
		// also writable and has a writable supplement; otherwise null is returned.
		if (!items.isEmpty()) {
			IPMPlanElementGUIExpandIconRO planElement = getSelectedExpandIcon(items);
			if (planElement instanceof  IPMPlanElementGUIExpandIconRW && ((IPMPlanElementGUIExpandIconRW)planElement).getExpandIconGraphicSupplementRW()!=null) {
				return new CMSetGUIExpandIconState(((IPMPlanElementGUIExpandIconRW)planElement).getExpandIconGraphicSupplementRW(), super.getCommandContext(), doExpand());
			}
		}
		return null;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}
}
