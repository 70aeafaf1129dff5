/*
 * Groups contributed items under a caller-chosen key so that all of them can be disposed together
 * by disposeContributions.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContributor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;

public abstract class AbstractBarContributor implements IContributor {

	/**
	 * Key to items in registration order; registering the same item twice stores it twice.
	 */
	private final Map<Object, Collection<Object>> contributionMap = new HashMap<>();

	protected void registerContribution(final Object contribution, final Object key) {
		Collection<Object> contributions = contributionMap.get(key);
		if(contributions == null) {
			contributions = new ArrayList<>();
			contributionMap.put(key, contributions);
		}
		contributions.add(contribution);
	}

	@Override
	public void disposeContributions(final Object key) {
		// The key is removed before disposal, so a second call with the same key does nothing.
		final Collection<Object> contributions = contributionMap.remove(key);
		if(contributions != null) {
			for (final Object item : contributions) {
				if(item instanceof IContributionItem){
					((IContributionItem) item).dispose();
				} else if (item instanceof IAction){
					// Actions that are not AbstractUIAppearanceButton are dropped from the map
					// without any disposal call.
					if(item instanceof AbstractUIAppearanceButton){
						((AbstractUIAppearanceButton)item).disposeUIAppearanceButton();
					}
				} else {
					// Any other item type fails here when assertions are enabled and is otherwise
					// ignored.
					assert false;
				}
			}

		}
	}

}
