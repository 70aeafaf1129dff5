/*
 * Adds six appearance actions to a contribution manager, in this order: line colour, line width,
 * line style, line start marker, line end marker and fill colour. Each action is built for the
 * given workbench page and registered under the given key through the inherited
 * registerContribution.
 */
package com.velrevia.planagent.planeditor.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.ui.IWorkbenchPage;

public class BCColors extends AbstractBarContributor {

	/**
	 * The order of the add calls sets the order in which the items appear in the manager.
	 */
	@Override
	public void contribute(final IContributionManager contributionMgr, final IWorkbenchPage page, final Object key) {

		// line color

		Action action = new com.velrevia.planagent.planeditor.actions.UILineColor(page);
		contributionMgr.add(action);
		registerContribution(action, key);

		// line width

		action = new UILineWidth(page);
		contributionMgr.add(action);
		registerContribution(action, key);

		// line style

		action = new UILineStyle(page);
		contributionMgr.add(action);
		registerContribution(action, key);

		// line start marker

		action = new UILineStartMarker(page);
		contributionMgr.add(action);
		registerContribution(action, key);

		// line end marker

		action = new UILineEndMarker(page);
		contributionMgr.add(action);
		registerContribution(action, key);

		// fill color

		action = new UIFillColor(page);
		contributionMgr.add(action);
		registerContribution(action, key);
	}
}
