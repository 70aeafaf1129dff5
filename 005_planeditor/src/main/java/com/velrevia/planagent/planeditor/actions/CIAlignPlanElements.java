/*
 * Fills a menu with the six align actions each time the compound item is shown. It looks them up
 * in the given registry by the IDs for codes 1, 2 and 4, then 8, 16 and 32, with a separator
 * between the two groups of three.
 */
package com.velrevia.planagent.planeditor.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.CompoundContributionItem;

public class CIAlignPlanElements extends CompoundContributionItem {
	/**
	 * Actions are looked up here rather than created, so the registry must already hold the align
	 * actions, as ActionMgr.createActions registers them.
	 */
	private final ActionRegistry actionRegistry;

	public CIAlignPlanElements(final ActionRegistry actionRegistry) {
		this.actionRegistry = actionRegistry;
	}

	/**
	 * Called on every fill, so each call builds fresh contribution items around the registered
	 * actions.
	 */
	@Override
	protected IContributionItem[] getContributionItems() {
		final List<IContributionItem> items = new ArrayList<IContributionItem>();

		items.add(createActionContributionItem(UIAlignPlanElementsAction.getID(1)));
		items.add(createActionContributionItem(UIAlignPlanElementsAction.getID(2)));
		items.add(createActionContributionItem(UIAlignPlanElementsAction.getID(4)));

		items.add(new Separator());

		items.add(createActionContributionItem(UIAlignPlanElementsAction.getID(8)));
		items.add(createActionContributionItem(UIAlignPlanElementsAction.getID(16)));
		items.add(createActionContributionItem(UIAlignPlanElementsAction.getID(32)));

		final IContributionItem[] itemsArray = items.toArray(new IContributionItem[items.size()]);
		return itemsArray;
	}

	private ActionContributionItem createActionContributionItem(final String actionID) {
		final IAction action = getAction(actionID);
		return new ActionContributionItem(action);
	}

	private IAction getAction(final String actionID) {
		return actionRegistry.getAction(actionID);
	}
}
