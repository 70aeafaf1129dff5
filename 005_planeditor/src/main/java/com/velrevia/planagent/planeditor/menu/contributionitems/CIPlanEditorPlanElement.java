/*
 * Builds the plan-element context menu from every externally registered context menu action
 * provider, but only while the active editor is a PlanEditorFacade. For each provider it builds a
 * ContextMenuContext from the editor's graphical viewer, the editor and the working mode of its
 * PlanEditor extension, and asks the provider for entries. IAction results are wrapped in
 * ActionContributionItem, IContributionItem results pass through unchanged, and the collected list
 * becomes the menu.
 */
package com.velrevia.planagent.planeditor.menu.contributionitems;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.PlanEditorExtensionMgr;
import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.PlanEditorFacade;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;

public class CIPlanEditorPlanElement extends CompoundContributionItem {

	@Override
	protected IContributionItem[] getContributionItems() {

		final List<IContextMenuActionProvider> externalActionProviders = PlanEditorExtensionMgr
				.getDefault().getContextMenuActionProviders();
		List<IContributionItem> items = new ArrayList<>();

		for (int j = 0; j < externalActionProviders.size(); j++) {
			IContextMenuActionProvider externalProvider = externalActionProviders
					.get(j);

			// create context menu context
			IEditorPart editor = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			// The editor is looked up again for each provider. With no providers, or with an
			// active editor that is not a PlanEditorFacade, the menu gets no items. The cast
			// requires getPlanAgentExtension to return a PlanEditor.
			if (editor != null && editor instanceof PlanEditorFacade) {
				GraphicalViewer viewer = editor
						.getAdapter(GraphicalViewer.class);
				ContextMenuContext context = new ContextMenuContext(viewer,
						editor,
						((PlanEditor)((PlanEditorFacade)editor).getPlanAgentExtension()).getWorkingMode());

				// get actions from provider
				List<?> actions = externalProvider.getActions(context);
				// Entries of any other type are dropped without notice.
				for (Object action : actions) {
					if (action instanceof IAction) {
						items.add(new ActionContributionItem((IAction)action));
					} else if (action instanceof IContributionItem) {
						items.add((IContributionItem)action);
					}
				}

				// Each provider with at least one entry gets its own trailing separator, so two
				// providers that both yield entries give two separators with the same id.
				if(!actions.isEmpty()){
					items.add(new Separator(
							"com.velrevia.cockpit.menu.edit.planelement.separator")); //$NON-NLS-1$
				}
			}
		}

		return items.toArray(new IContributionItem[items.size()]);
	}
}
