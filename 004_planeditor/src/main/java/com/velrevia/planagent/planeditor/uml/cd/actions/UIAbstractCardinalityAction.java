/*
 * Shared base for the relation cardinality actions. It enables an action only when exactly one
 * plan element is selected, and it resolves that element both to its relation edit part and to its
 * read-only relation model. Subclasses call this calculateEnabled first and then read the relation
 * through getSelectedRelation, relying on it being non-null once the base check has passed.
 */
package com.velrevia.planagent.planeditor.uml.cd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.cd.edit.PEPlanElementUMLCDRelation;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

import java.util.List;

public abstract class UIAbstractCardinalityAction extends AbstractUIPlanElementAction {

	public UIAbstractCardinalityAction(ContextMenuContext context) {
		super(context);
	}

	@Override
	protected boolean calculateEnabled() {
		// The relation is non-null only for a one-element selection, so in effect this is the
		// single-selection check.
		if (getSelectedRelation() != null) {
			return true;
		} 
		
		return false;
	}

	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement"; //$NON-NLS-1$
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementUMLCDRelationRO.class;
	}

	protected IPMPlanElementUMLCDRelationRO getSelectedRelation() {
		return getSelectedRelation(getSelectedPlanElements());
	}
	
	/**
	 * Takes the selection as a parameter so getCommand can resolve the items it was handed. Zero
	 * or several elements give null; with exactly one, the element is cast to the relation edit
	 * part and its model is returned.
	 */
	protected IPMPlanElementUMLCDRelationRO getSelectedRelation(List<PEPlanElement> selection) {
		IPMPlanElementUMLCDRelationRO agent;
		if (selection.size() == 1) {
			agent = (IPMPlanElementUMLCDRelationRO) ((PEPlanElementUMLCDRelation)selection.get(0)).getModel();
		} else {
			agent = null;
		}
		
		return agent;
	}
	
	/**
	 * Same single-selection rule, but returns the edit part itself, which subclasses use to fetch
	 * the default text area when they create a new cardinality.
	 */
	protected PEPlanElementUMLCDRelation getSelectedPERelation() {
		List<PEPlanElement> selection = getSelectedPlanElements();
		PEPlanElementUMLCDRelation planElement;
		
		if (selection.size() == 1) {
			planElement = (PEPlanElementUMLCDRelation) selection.get(0);
		} else {
			planElement = null;
		}
		
		return planElement;
	}

}
