/*
 * Transaction that applies appearance templates to plan objects. The plan it belongs to comes from
 * the first tuple in the first collection of the map. The action iterator then holds one
 * ACApplyAppearanceTpl per tuple, grouped by template in the map's key iteration order and ordered
 * within each group by its collection. An empty map, or an empty first collection, makes the
 * constructor fail, because getPlan calls next() without checking.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ACApplyAppearanceTpl;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class TAApplyTemplate extends Transaction {
	
	
	final private Map data; //Template->Collection of TemplateApplicationTuple
	
	/**
	 * Goes from the tuple's plan object to its plan element and then to its plan, casting the
	 * read-only plan to read-write.
	 */
	private static IPMPlanRW getPlan( Map data ) {
		final TemplateApplicationTuple tuple = (TemplateApplicationTuple)((Collection)data.values().iterator().next()).iterator().next();
		return (IPMPlanRW)tuple.getPlanObject().getPlanElementRO().getPlanRO();
	}
	
	
	public TAApplyTemplate( Map data, ActionParameters actionParameters ) {
	
		super(getPlan(data), actionParameters);
		assert data != null: "data is null";
		this.data = data;
	}


	
	public ActionIterator getActionIterator() {
		
		final PredeterminedActionIterator applyActions = new PredeterminedActionIterator();
		
		// Every action is built now, up front, unlike the lazily built steps of other transaction
		// types.
		final Iterator templateIterator = data.keySet().iterator();
		
		while (templateIterator.hasNext()) {
			
			final IAppearanceTpl template = (IAppearanceTpl)templateIterator.next();
			
			final Iterator tupleIterator = ((Collection)data.get(template)).iterator();
		
			while (tupleIterator.hasNext()) {
				final TemplateApplicationTuple tuple = (TemplateApplicationTuple)tupleIterator.next();
				// Each action pairs the tuple's plan object and appearance with the template of
				// the current map key.
				applyActions.addAction(new ACApplyAppearanceTpl( getActionContext(), tuple.getPlanObject(), tuple.getAppearance(), template));
			}	
		}
		
		
		return applyActions;
	}
}
