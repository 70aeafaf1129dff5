/*
 * Context-menu action that renames one selected plan element. The constructor sets label, tooltip
 * and id through setup and then calls update; init repeats setup. The action is enabled only when
 * exactly one selected element reports itself renameable, and getCommand checks this again before
 * it builds a rename command for the first item from the command context.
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

public class UIRenameAction extends AbstractUIPlanElementAction {

	public final static String ID = "de.plans.fmca.planagent.actions.uirenameaction";	//$NON-NLS-1$
	private final static ILogger logger = Logger.getLogger(UIRenameAction.class);

	public UIRenameAction(final ContextMenuContext context) {
		super(context);
		if (logger .isTraceEnabled()){
			logger.trace("UIRenameAction(ContextMenuContext context = "+context+") - start");
		}
		
		setup();
		update();
		if (logger .isTraceEnabled()){
			logger.trace("UIRenameAction(ContextMenuContext) - end");
		}
	}

	private void setup() {
		setText(Messages.getString("UIRenameAction.Rename")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIRenameAction.Renames_the_currently_selected_element")); //$NON-NLS-1$
		setId(UIRenameAction.ID);
	}

	@Override
	protected void init() {
		super.init();
		setup();
	}

	@Override
	protected boolean calculateEnabled() {
		// Stays false for an empty selection, for two or more selected elements, and for a single
		// element that is not renameable.
		boolean toReturn=false;
		List<PEPlanElement> selectedPEs = getSelectedPlanElements();
		if(selectedPEs.size()==1){
			PEPlanElement po = selectedPEs.get(0);
			if(po.isRenameable()==true){
				toReturn=true; 
			}
		}
			return toReturn;
	}
	
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement"; //$NON-NLS-1$
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		// The enabled check in getCommand uses the current selection and not items, so items only
		// supplies the element to rename; if it holds several elements, only the first is used.
		assert (items != null) : "items is null"; //$NON-NLS-1$

		// Construct a command to rename the first item
		if((calculateEnabled()) && (items.isEmpty()==false)) {
		    //The workbenchpart should know the IInputContext
		    IInputContext ctx = getWorkbenchPart()
		            .getAdapter(IInputContext.class);
		    // The input context is only checked for presence; if the workbench part adapts to
		    // none, no command is built.
		    if(ctx == null){ return null; }
		    
		    // The command is built for the first item only and uses the command context held by
		    // the base class.
		    return IIUtilities.createCMRenameCommand(items.get(0), super.getCommandContext());
		}
		return null;
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return null;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		// With both flags false, the action is hidden while disabled and is never shown in
		// projection mode.
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}
}
