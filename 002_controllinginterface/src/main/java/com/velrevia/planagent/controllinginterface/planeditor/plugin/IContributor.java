/*
 * Adds contributions to a manager for a page and request, and disposes them per request.
 */
package com.velrevia.planagent.controllinginterface.planeditor.plugin;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.ui.IWorkbenchPage;

public interface IContributor {
	void contribute(IContributionManager actionBars, IWorkbenchPage page,
			Object request);

	void disposeContributions(Object request);
}
