/*
 * An action that brings the selected plan elements to the front of the plan's element order.
 * init() sets the label, tooltip, id and front.gif icon. calculateEnabled() builds a command
 * through the inherited getCommand() and reports enabled only if that command exists and can
 * execute. getCommand(List) maps editor parts to model elements via IIUtilities and wraps them in
 * a CMReorderPlanElements with the FRONT target. The constructor taking an IPartService casts it
 * to IWorkbenchPage and uses the editor active at that moment.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.commands.CMReorderPlanElements;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;

import de.plans.lib.eclipse.ResourceLoader;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class UIToFrontPlanElementsAction extends AbstractUIPlanElementAction {

	public final static String ID = "de.plans.fmca.planagent.actions.uitofrontplanelementsaction";		//$NON-NLS-1$
	
	public UIToFrontPlanElementsAction(IWorkbenchPart part) {
		super(part);
	}
	
	public UIToFrontPlanElementsAction(IPartService part) {
		// Throws ClassCastException if the part service is not an IWorkbenchPage.
		super(((IWorkbenchPage)part).getActiveEditor());
	}
	

	public UIToFrontPlanElementsAction(ContextMenuContext context) {
		super(context);
	}
	

	@Override
	protected void init() {
		super.init();
		
		setText(Messages.getString("UIToFrontPlanElementsAction.Bring_to_Front"));	//$NON-NLS-1$
		setToolTipText(Messages.getString("UIToFrontPlanElementsAction.Brings_the_current_selection_to_the_front"));	//$NON-NLS-1$
		setId(ID);
		setImageDescriptor(ResourceLoader.getImageDescriptor("front.gif", FMCAPlanEditorPlugin.getDefault())); //$NON-NLS-1$
	}
	
	@Override
	protected boolean calculateEnabled() {
		
		// Without a workbench part the action is disabled and no command is built.
		if (getWorkbenchPart() != null) {
			Command cmd = getCommand();
			if (cmd == null) {
				return false;
			}

			return cmd.canExecute();
		}
		return false;
	}


	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		// There is no null check here, unlike the back action; items go straight to IIUtilities.
		List<PMPlanElement> planElements = IIUtilities.getRelatedPMPlanElements(items, null);
		
		// No matching model elements means no command, so the action is disabled.
		if(planElements.isEmpty()){
			return null;
		}
		
		// a target layer far above any existing one moves the elements to the top
		return new CMReorderPlanElements(planElements, CMReorderPlanElements.FRONT, super.getCommandContext());
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return null;
	}
	
	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		// Hidden in projection mode, and hidden whenever disabled.
		return false;
	}

	public String getPreferedMenuGroup() {
		return null;
	}	
}
