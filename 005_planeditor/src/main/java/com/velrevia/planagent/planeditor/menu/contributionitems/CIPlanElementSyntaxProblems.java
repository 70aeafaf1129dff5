/*
 * Builds one context menu entry per syntax problem of each selected plan element in the active
 * plan editor, then adds one separator if any entry exists. It reads the selection through a
 * ContextMenuContext built the same way as the one handed to external action providers. Each
 * UISyntaxProblemAction receives the problem, its element and that context.
 */
package com.velrevia.planagent.planeditor.menu.contributionitems;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.PlanEditorFacade;
import com.velrevia.planagent.planeditor.actions.UISyntaxProblemAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;

public class CIPlanElementSyntaxProblems extends CompoundContributionItem {

	@Override
	protected IContributionItem[] getContributionItems() {

		List<IContributionItem> items = new ArrayList<>();


		// create context menu context
		IEditorPart editor = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		// Nothing is added unless the active editor is a PlanEditorFacade. The context needs that
		// editor's viewer and the working mode of its PlanEditor extension.
		if (editor != null && editor instanceof PlanEditorFacade) {
			GraphicalViewer viewer = editor
					.getAdapter(GraphicalViewer.class);
			ContextMenuContext context = new ContextMenuContext(viewer,
					editor,
					((PlanEditor)((PlanEditorFacade)editor).getPlanAgentExtension()).getWorkingMode());

			ISelectionProvider selectionProvider = context.getSelectionProvider();
			ISelection selection = selectionProvider.getSelection();
			// An empty or non-structured selection yields an empty menu, and therefore no
			// separator.
			if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection)selection;
				Iterator<?> it = structuredSelection.iterator();
				while (it.hasNext()) {
					Object o = it.next();
					// Selected objects that are not PEPlanElement are skipped.
					if (o instanceof PEPlanElement) {
						PEPlanElement planElement = (PEPlanElement)o;
						Collection<ISyntaxProblem> problems = planElement.getSyntaxProblems();
						// A null or empty problem collection adds nothing. An element with two
						// problems adds two entries, in the collection's iteration order.
						if (problems != null && problems.size() > 0) {
							Iterator<ISyntaxProblem> iterator = problems.iterator();
							while (iterator.hasNext()) {
								ISyntaxProblem problem = iterator.next();
								items.add(new ActionContributionItem(new UISyntaxProblemAction(problem, planElement, context)));
							}
						}
					}
				}
			}
		}

		// The separator comes last and only when at least one entry was added, so elements without
		// problems leave no lone separator.
		if(!items.isEmpty()){
			items.add(new Separator(
					"com.velrevia.cockpit.menu.edit.syntaxproblems.separator")); //$NON-NLS-1$
		}

		return items.toArray(new IContributionItem[items.size()]);
	}
}
