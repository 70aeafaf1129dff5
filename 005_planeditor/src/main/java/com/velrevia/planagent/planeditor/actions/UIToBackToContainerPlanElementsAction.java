/*
 * An action that moves the selected plan elements to the position just above their top-most
 * container that lies beneath them in the plan's element order. getCommand(List) maps the
 * selection to model elements. For each element it finds the highest index among containers below
 * the element and aims at the next index up. It wraps all elements in one CMReorderPlanElements
 * with a single target index. When no element needs to move, no command is built and
 * calculateEnabled() reports disabled.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.commands.CMReorderPlanElements;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;

import de.plans.lib.eclipse.ResourceLoader;

import java.util.Collection;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;

public class UIToBackToContainerPlanElementsAction extends AbstractUIPlanElementAction {
	public final static String ID = "de.plans.fmca.planagent.actions.uitobacktocontainerplanelementsaction";		//$NON-NLS-1$
	
	public UIToBackToContainerPlanElementsAction(IWorkbenchPart part) {
		super(part);
	}

	public UIToBackToContainerPlanElementsAction(ContextMenuContext context) {
		super(context);
	}

	
	@Override
	protected void init() {
		super.init();
		
		setText(Messages.getString("UIToBackToContainerPlanElementsAction.Send_back_to_container"));	//$NON-NLS-1$
		setToolTipText(Messages.getString("UIToBackToContainerPlanElementsAction.Sends_the_current_plan_element_back_to_it__s_top_most_container"));	//$NON-NLS-1$
		setId(ID);
		setImageDescriptor(ResourceLoader.getImageDescriptor("backToContainer.gif", FMCAPlanEditorPlugin.getDefault())); //$NON-NLS-1$
	}
	
	@Override
	protected boolean calculateEnabled() {

		// Unlike the other reorder actions, this one does not check for a workbench part first.
		Command cmd = getCommand();
		if (cmd == null) {
			return false;
		}

		return cmd.canExecute();
	}

	
	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null";
		List<PMPlanElement> planElements = IIUtilities.getRelatedPMPlanElements(items, null);
		
		// Starts at 0, so an element with no container beneath it targets index 1.
		int layerOfTopMostContainer = 0;
		// Stays null when no element needs moving; an empty selection also leaves it null.
		Integer targetLayer = null;
				
		for (final IPMPlanElementRO planElement : planElements) {
			final IPMPlanRO plan = planElement.getPlanRO();
			int planElementLayer = plan.getPlanElementIndex(planElement);
			
			final Collection<IPMPlanElementRO> allContainers = planElement.getAllContainersRO();
			for (final IPMPlanElementRO container : allContainers) {
				int containerLayer = plan.getPlanElementIndex(container);
				// Containers at or above the element's own index are ignored. For example, an
				// element at 7 with containers at 2, 4 and 9 yields 4.
				if(containerLayer < planElementLayer){
					layerOfTopMostContainer = Math.max(layerOfTopMostContainer, containerLayer);
				}
			}
			
			if(layerOfTopMostContainer >= 0){
				int newLayer = (layerOfTopMostContainer + 1);
				
				// With the container at 4, the new index is 5, which differs from 7, so 5 becomes
				// the target. An element already at 5 sets nothing.
				if (newLayer != planElementLayer){ 
					// Each element that needs moving overwrites the target, so the last such
					// element decides the index used for all of them.
					targetLayer = newLayer;
				}
			}

		}

		
		Command command = null;

		if(targetLayer != null){
			command = new CMReorderPlanElements(planElements, targetLayer.intValue(), super.getCommandContext());
		}
		
		return command;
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
		return false;
	}

	public String getPreferedMenuGroup() {
		return null;
	}	
}
