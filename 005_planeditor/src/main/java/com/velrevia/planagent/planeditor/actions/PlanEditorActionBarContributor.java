/*
 * Supplies the plan editor's retargetable actions, global action keys and toolbar. buildActions
 * and declareGlobalActionKeys register actions by id, and contributeToToolBar reads undo and redo
 * back from that registry, adds its own tools, then lets each extension contributor from
 * PlanEditorExtensionMgr add more. Items created here are recorded in a list that dispose
 * releases, after which every extension contributor is asked to release its own contributions.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContributor;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.PlanEditorExtensionMgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.Disposable;
import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.DeleteRetargetAction;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

public class PlanEditorActionBarContributor  extends ActionBarContributor {
	
	/**
	 * Holds only IContributionItem or IAction objects, as dispose expects. Undo and redo are not
	 * listed, since they come from the registry filled in buildActions.
	 */
	Collection<Object> contributionItemsAndActionsToDispose = new ArrayList<Object>();
	
	/**
	 * @see org.eclipse.gef.ui.actions.ActionBarContributor#buildActions()
	 */
	protected void buildActions() {
		// Registered first so that contributeToToolBar can fetch them with getAction by their
		// ActionFactory ids.
		addRetargetAction(new UndoRetargetAction());
		addRetargetAction(new RedoRetargetAction());
		
		addRetargetAction(new RetargetToFrontPlanElementsAction());
		addRetargetAction(new RetargetToBackPlanElementsAction());
		addRetargetAction(new RetargetToBackToContainerPlanElementsAction());
		
		// One retarget action per direction, each taking its id from
		// UIAlignPlanElementsAction.getID. UIAlignPlanElements fetches the same ids from this
		// registry for its drop-down, so its six lookups depend on these registrations.
		addRetargetAction(new RetargetAlignPlanElementsAction(PositionConstants.LEFT));
		addRetargetAction(new RetargetAlignPlanElementsAction(PositionConstants.CENTER));
		addRetargetAction(new RetargetAlignPlanElementsAction(PositionConstants.RIGHT));
		addRetargetAction(new RetargetAlignPlanElementsAction(PositionConstants.TOP));
		addRetargetAction(new RetargetAlignPlanElementsAction(PositionConstants.MIDDLE));
		addRetargetAction(new RetargetAlignPlanElementsAction(PositionConstants.BOTTOM));
		
		addRetargetAction(new DeleteRetargetAction());
	}
	
	
	
	/**
	 * @see org.eclipse.gef.ui.actions.ActionBarContributor#declareGlobalActionKeys()
	 */
	protected void declareGlobalActionKeys() {
		// Lets the active editor's handlers bind to the workbench print, cut, copy, paste,
		// select-all and delete actions.
		addGlobalActionKey(ActionFactory.PRINT.getId());
		addGlobalActionKey(ActionFactory.CUT.getId());
		addGlobalActionKey(ActionFactory.COPY.getId());
		addGlobalActionKey(ActionFactory.PASTE.getId());
		addGlobalActionKey(ActionFactory.SELECT_ALL.getId());
		addGlobalActionKey(ActionFactory.DELETE.getId());
	}
	
	/**
	 * @see org.eclipse.gef.ui.actions.ActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
	 */
	public void contributeToToolBar(final IToolBarManager tbm) {
		
		// Toolbar order follows add order: default tool, zoom tool, zoom combo, bending and
		// syntax-check switches, undo and redo, the align button, then extension items, with
		// separators between the groups.
		final IAction defaultTool = new UIDefaultToolAction(getPage());
		contributionItemsAndActionsToDispose.add(defaultTool);
		tbm.add(defaultTool);
		
		final IAction actionZoomTool = new UIZoomToolAction(getPage());
		contributionItemsAndActionsToDispose.add(actionZoomTool);
		tbm.add(actionZoomTool);
		
		final IContributionItem cif = new ZoomComboContributionItem(getPage());
		contributionItemsAndActionsToDispose.add(cif);
		tbm.add(cif);
		
		IContributionItem separator1 = new Separator();
		contributionItemsAndActionsToDispose.add(separator1);
		tbm.add(separator1);
		
		IAction bendingSwitcher = new UIBendingSwitcherToolbarAction(getPage());
		contributionItemsAndActionsToDispose.add(bendingSwitcher);
		tbm.add(bendingSwitcher);
		
		IAction syntaxCheckSwitcher = new UISyntaxCheckSwitcherToolbarAction(getPage());
		contributionItemsAndActionsToDispose.add(syntaxCheckSwitcher);
		tbm.add(syntaxCheckSwitcher);
		
		IContributionItem separator2 = new Separator();
		contributionItemsAndActionsToDispose.add(separator2);
		tbm.add(separator2);
		
		tbm.add(getAction(ActionFactory.UNDO.getId()));
		tbm.add(getAction(ActionFactory.REDO.getId()));
		
		IContributionItem separator3 = new Separator();
		contributionItemsAndActionsToDispose.add(separator3);
		tbm.add(separator3);
		
		// Reads its six alignment actions from this contributor's registry, so it relies on
		// buildActions having registered them.
		Action alignButton = new UIAlignPlanElements(getPage(), getActionRegistry());
		tbm.add(alignButton);
		contributionItemsAndActionsToDispose.add(alignButton);
		
		addExtendedActionBarContributions(tbm);
	}
	
	
	
	private void addExtendedActionBarContributions(final IToolBarManager tbm) {
		// Contributors receive this contributor along with the toolbar and page, which pairs their
		// contributions with the later disposeContributions(this) call.
		final List<IContributor> contributors = PlanEditorExtensionMgr.getDefault().getActionbarContributionDescriptions();
		for (final IContributor contributor : contributors) {
			contributor.contribute(tbm, getPage(), this);
		}
	}
	
	
	
	/** Dispose of the contribution item */
	@Override
	public void dispose() {
		// The superclass is disposed first, then the locally created items, then the extension
		// contributors.
		super.dispose();
		
		for(final Object contributionItemOrActionToDispose : contributionItemsAndActionsToDispose) {
			if(contributionItemOrActionToDispose instanceof IContributionItem) {
				IContributionItem ci = (IContributionItem)contributionItemOrActionToDispose;
				ci.dispose();
			} else if(contributionItemOrActionToDispose instanceof IAction) {
				// An action is released only when it implements GEF's Disposable. Other actions
				// get no call.
				if(contributionItemOrActionToDispose instanceof Disposable) {
					Disposable da = (Disposable)contributionItemOrActionToDispose;
					da.dispose();
				} 
			} else {
				assert false; // all entries in the collection must either be ContributionItems or Actions
			}
		}
		
		// Fetches the contributor list again rather than keeping the one used when contributing.
		final List<IContributor> contributors = PlanEditorExtensionMgr.getDefault().getActionbarContributionDescriptions();
		for (final IContributor contributor : contributors) {
			contributor.disposeContributions(this);
		}
	}
}
