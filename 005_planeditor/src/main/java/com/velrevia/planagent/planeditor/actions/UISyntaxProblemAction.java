/*
 * Context-menu entry for one syntax problem on a plan element. The constructor takes the label and
 * tooltip from the problem's short and full descriptions and picks an icon by category. run asks
 * the plan's view manager for the action that handles this problem and runs it. The entry is
 * always enabled, builds no command, and stays visible in projection mode.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import de.plans.lib.eclipse.ResourceLoader;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IAction;

public class UISyntaxProblemAction extends AbstractUIPlanElementAction {

	public final static String ID = "de.plans.fmca.planagent.actions.uisyntaxerroraction";	//$NON-NLS-1$

	/**
	 * These fields are set once in the constructor, so each instance stands for one problem on one
	 * element.
	 */
	private final ISyntaxProblem syntaxProblem;
	private final PEPlanElement planElement;
	private final ContextMenuContext context;


	public UISyntaxProblemAction(ISyntaxProblem problem, PEPlanElement element, ContextMenuContext context) {
		super(context);
		syntaxProblem = problem;
		planElement = element;
		this.context = context;
		
		setText(syntaxProblem.getShortDescription());
		setToolTipText(syntaxProblem.getDescription());
		setId(UISyntaxProblemAction.ID);
		update();
		// problem categories: 2 = error, 1 = warning, 0 = info
		if(problem.getProblemCategory() == 2){
			// A category other than 2, 1 or 0 leaves the action without an icon.
			setImageDescriptor(ResourceLoader.getImageDescriptor("syntaxerror.gif", FMCAPlanEditorPlugin.getDefault()));
		}
		else if(problem.getProblemCategory() == 1){
			setImageDescriptor(ResourceLoader.getImageDescriptor("syntaxwarning.gif", FMCAPlanEditorPlugin.getDefault()));
		}
		else if(problem.getProblemCategory() == 0){
			setImageDescriptor(ResourceLoader.getImageDescriptor("syntaxinfo.gif", FMCAPlanEditorPlugin.getDefault()));
		}
	}

	@Override
	protected void init() {
		super.init();
		
		setId(UISyntaxProblemAction.ID);
	}

	@Override
	protected boolean calculateEnabled() {
		return true;
	}
	
	/**
	 * @see IAction#run()
	 */
	@Override
	public void run() {
		// With a null element run does nothing. Otherwise the view manager of the element's plan
		// supplies the handling action, given the plan, the problem and the menu context.
		if(planElement != null){
			IAction action = planElement.getPEPlan().getViewMgr().getActionForSyntaxProblem(planElement.getPEPlan(), syntaxProblem, context);
			action.run();
		}
	}
	
	@Override
	protected Command getCommand(List<PEPlanElement> list) {
		// No command is built; the work is done in the overridden run instead.
		return null;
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
		// Unlike the rename action, this entry stays visible in projection mode.
		return true;
	}

	public String getPreferedMenuGroup() {
		return null;
	}
}
