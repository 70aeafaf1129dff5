/*
 * Context menu action that changes the description of one selected plan element. The constructor
 * applies the text, tooltip and ID and then calls update; init applies them again after the base
 * initialization. The action is enabled only when exactly one element is selected and that element
 * is renameable. getCommand repeats this check, requires the part to adapt to IInputContext, and
 * then delegates to IIUtilities for the first item.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * This class represents the context menu action "Change description"
 * 
 */
public class UIChangeDescriptionAction extends AbstractUIPlanElementAction {
	public static final String ID = "de.plans.fmca.planagent.actions.uichangedescriptionaction";

	private final static ILogger logger = Logger.getLogger(UIChangeDescriptionAction.class);

	public UIChangeDescriptionAction(ContextMenuContext context) {
		super(context);
		if (logger.isTraceEnabled()) {
			logger.trace("UIChangeDescriptionAction(ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		setup();
		update();

		if (logger.isTraceEnabled()) {
			logger.trace("UIChangeDescriptionAction(ContextMenuContext) - end"); //$NON-NLS-1$
		}
	}

	private void setup() {
		setText(Messages.getString("UIChangeDescriptionAction.ChangeDescription")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIChangeDescriptionAction.Change_description_of_the_currently_selected_element")); //$NON-NLS-1$
		setId(ID);
	}

	@Override
	protected void init() {
		super.init();
		this.setup();
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		List<PEPlanElement> selectedPEs = getSelectedPlanElements();
		// Example: zero or two selected elements leave the action disabled, and one element that
		// is not renameable does too.
		if (selectedPEs.size() == 1) {
			PEPlanElement po = selectedPEs.get(0);
			if (po.isRenameable()) {
				toReturn = true;
			}
		}

		return toReturn;
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return null;
	}

	public String getPreferedMenuGroup() {
		// Places the action in the plan-element group of the context menu.
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		// The assert checks only when assertions are enabled.
		assert items != null : "items is null"; //$NON-NLS-1$

		// The check reads the current selection, not the items argument, and the command is then
		// built from items.get(0).
		if (this.calculateEnabled()) {
			if (!items.isEmpty()) {
				// If the part offers no IInputContext adapter, no command is produced.
				IInputContext ctx = this.getWorkbenchPart().getAdapter(IInputContext.class);
				if (ctx == null) {
					return null;
				} 
				return IIUtilities.createCMChangeDescriptionCommand(items.get(0), super.getCommandContext());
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
