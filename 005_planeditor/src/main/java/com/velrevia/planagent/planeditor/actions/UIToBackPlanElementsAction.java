/*
 * An action that moves the selected plan elements to the back of the plan's element order. init()
 * sets the label, tooltip, id and back.gif icon. calculateEnabled() builds a command through the
 * inherited getCommand(). It reports enabled only when that command exists and can execute.
 * getCommand(List) maps editor parts to model elements through IIUtilities and wraps them in a
 * CMReorderPlanElements with the BACK target.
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

public class UIToBackPlanElementsAction extends AbstractUIPlanElementAction {

	public final static String ID = "de.plans.fmca.planagent.actions.uitobackplanelementsaction";		//$NON-NLS-1$
	
	public UIToBackPlanElementsAction(IWorkbenchPart part) {
		super(part);
	}

	public UIToBackPlanElementsAction(IPartService part) {
		// The part service must really be an IWorkbenchPage, or the cast throws
		// ClassCastException. The editor that is active at construction time is used.
		super(((IWorkbenchPage)part).getActiveEditor());
	}	
	
	public UIToBackPlanElementsAction(ContextMenuContext context) {
		super(context);
	}
	
	
	@Override
	protected void init() {
		super.init();
		
		setText(Messages.getString("UIToBackPlanElementsAction.Send_to_Back"));	//$NON-NLS-1$
		setToolTipText(Messages.getString("UIToBackPlanElementsAction.Sends_the_current_selection_to_the_back"));	//$NON-NLS-1$
		setId(ID);
		setImageDescriptor(ResourceLoader.getImageDescriptor("back.gif", FMCAPlanEditorPlugin.getDefault())); //$NON-NLS-1$
	}
	
	@Override
	protected boolean calculateEnabled() {
		// Without a workbench part the action is disabled and no command is built.
		if (getWorkbenchPart() != null) {
			Command cmd = getCommand();
			if (cmd == null) {
				return false;
			}

			// Whether the reorder is possible is left to the command itself.
			return cmd.canExecute();
		}
		return false;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		
		// The assertion is checked only when assertions are enabled; otherwise null items go
		// straight to IIUtilities.
		assert items != null : "items is null";
		
		List<PMPlanElement> planElements = IIUtilities.getRelatedPMPlanElements(items, null);

		// An empty mapping yields no command, which calculateEnabled() turns into disabled.
		if(planElements.isEmpty()){
			return null;
		}
		
		return new CMReorderPlanElements(planElements, CMReorderPlanElements.BACK , getCommandContext());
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
		// Hidden in projection mode, and, through isVisibleIfDisabled(), hidden whenever disabled.
		return false;
	}

	public String getPreferedMenuGroup() {
		return null;
	}	
}
