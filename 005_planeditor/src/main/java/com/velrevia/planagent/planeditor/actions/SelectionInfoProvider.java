/*
 * Records which alignment actions are enabled. The set is computed on the first getSelectedStates
 * call and then cached, so later enablement changes show up only through a new instance.
 */
package com.velrevia.planagent.planeditor.actions;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.IAction;

class SelectionInfoProvider {
	private final java.util.List<IAction>		alignmentActions;
	private Set<Object>							selectedStates;
	
	
	public SelectionInfoProvider(List<IAction> alignmentActions) {
		this.alignmentActions = alignmentActions;
	}
	
	/**
	 * A null action list gives an empty immutable set. Otherwise the set holds the enabled actions
	 * themselves and is sized at twice the list length.
	 */
	public Set<Object> getSelectedStates() {
		if(selectedStates==null) {
			if(alignmentActions!=null) {
				selectedStates=new HashSet<Object>(alignmentActions.size()*2);
				for(final IAction ba : alignmentActions) {
					if(ba.isEnabled()) {
						selectedStates.add(ba);
					}					
				}					
			} else {
				selectedStates=Collections.emptySet();
			}			
		}
		
		return selectedStates;
	}
}
