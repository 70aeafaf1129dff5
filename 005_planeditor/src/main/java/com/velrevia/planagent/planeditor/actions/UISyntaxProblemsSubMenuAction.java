/*
 * A context-menu action that never runs anything. It stays disabled, builds no command, and only
 * carries an icon and a plan element. interested() accepts a context only when exactly one plan
 * element is selected and that element has at least one syntax problem, and it stores that
 * element. init() also stores the first selected element, then picks the error, warning or info
 * icon from the workbench shared images according to the highest problem category. Both methods
 * write the same planElement field, and getPlanElement() returns whichever value was stored last.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.ISharedImages;

public class UISyntaxProblemsSubMenuAction extends AbstractUIPlanElementAction {

	public final static String ID = "de.plans.fmca.planagent.actions.uisyntaxerrorsaction";		//$NON-NLS-1$
	
	public final static String PROBLEMS = Messages.getString("UISyntaxProblemsSubMenuAction.Problems");	//$NON-NLS-1$
	

	/**
	 * Null until init() or interested() finds a selected element.
	 */
	private PEPlanElement planElement;
	
	public UISyntaxProblemsSubMenuAction(ContextMenuContext context) {
		super(context);
		setId(ID);
		update();
	}
	
	@Override
	protected boolean calculateEnabled() {
		// Never enabled, so choosing the entry executes nothing.
		return false;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) { 
		return null; // does not create a command
	}

	@Override
	protected void init() {
		super.init();

		setId(ID);
		
		ISharedImages sharedImages = getWorkbenchPart().getSite().getWorkbenchWindow().getWorkbench().getSharedImages();
		
		// Starting at 0 means an empty selection, or an element without problems, gets the info
		// icon. For categories 1, 0 and 2 the maximum is 2, which gives the error icon. A category
		// above 2 matches no branch, so the image stays unchanged.
		int highestCategory = 0;
		// The size check keeps get(0) from failing on an empty selection; only the first selected
		// element is inspected.
		if(super.getSelectedPlanElements().size() > 0){
			planElement = super.getSelectedPlanElements().get(0);
			
			for (final ISyntaxProblem problem : planElement.getSyntaxProblems()) {
				highestCategory = Math.max(highestCategory, problem.getProblemCategory());
			}
		}

		// 2 = error, 1 = warning, 0 = info
		if (highestCategory == 2) {
			setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_OBJS_ERROR_TSK));
		} else if (highestCategory == 1) {
			setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_OBJS_WARN_TSK));
		} else if (highestCategory == 0) {
			setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_OBJS_INFO_TSK));
		}
	
	}


	@Override
	public boolean interested(ContextMenuContext context) {

		boolean toReturn = false;
		
		// Requiring exactly one element means multi-selections never show this entry.
		if (super.getSelectedPlanElements() != null && super.getSelectedPlanElements().size() == 1){
			planElement = super.getSelectedPlanElements().get(0);
			
			// A null problem list and an empty one both leave the result false.
			if(planElement.getSyntaxProblems() != null && planElement.getSyntaxProblems().size() > 0){
				toReturn = true;
			}
		}
		
		return toReturn;
	}
	
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return null;
	}
	
	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	public String getPreferedMenuGroup() {
		return null;
	}	


	@Override
	protected boolean isVisibleInProjectionMode() {
		// Unlike the reorder actions in this package, this entry stays visible in projection mode.
		return true;
	}

	/**
	 * May return null if neither init() nor interested() has seen a selection.
	 */
	public PEPlanElement getPlanElement() {
		return planElement;
	}
}
