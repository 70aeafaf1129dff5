/*
 * Couples a loaded plan model with a name, a description, a checked flag and a map from plan
 * element UIDs to data elements. Renaming updates the stored name and, when a model exists, the
 * loaded plan model as well. getPlanStructure wraps each element of the loaded plan in index
 * order, so it needs a non-null loaded plan.
 */
package com.velrevia.planagent.planimporterexporter.plans;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;
import com.velrevia.planagent.planimporterexporter.DataElement;
import com.velrevia.planagent.planimporterexporter.IDataElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.StructuredPlanElementModelWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Plan extends DataElement {

	private final IPMPlanRO loadedPlan;
	private Map<String, IDataElement> planElementUID2dataElement;
	
	private boolean checked;

	


	public Plan(IPMPlanRO oPlan, String oName, String oDescription, Map<String, IDataElement> oPlanElementUID2dataElement, boolean bChecked) {
		super(oName, oDescription);
		
		// A null map argument leaves this new empty map in place, so lookups never meet a null
		// map. A non-null map is stored as given and shared with the caller.
		planElementUID2dataElement = new HashMap<String, IDataElement>();

		loadedPlan = oPlan;
		if(oPlanElementUID2dataElement != null) {
			planElementUID2dataElement = oPlanElementUID2dataElement;
		}

		checked = bChecked;
	}

	public void setChecked(boolean bChecked) {
		checked = bChecked;
	}

	public boolean isChecked() {
		return checked;
	}
	
	
	@Override
	public void setName(String oName) {
		super.setName(oName);
		
		// The cast succeeds only if the loaded plan is a PMPlan. With a null plan, the model
		// update is skipped and only the element's own name changes.
		PMPlan oPlan = (PMPlan)loadedPlan;		
		if(oPlan != null) {
			oPlan.setName(oName);
		}
	}

	
	public IPMPlanRO getLoadedPlan() {
		return loadedPlan;
	}
	
	public Collection<IPlanAgentPlanElement> getPlanStructure(){
		Collection<IPlanAgentPlanElement> oStructuredPlanElements = new ArrayList<IPlanAgentPlanElement>();
		
		for(int i = 0; i < loadedPlan.getPlanElementCount(); i++) {
			IPMPlanElementRO oElement = loadedPlan.getPlanElementRO(i);
			new StructuredPlanElementModelWrapper(oElement);
			oStructuredPlanElements.add(new StructuredPlanElementModelWrapper(oElement));
		}
		return oStructuredPlanElements;
	}
	
	
	public Map<String, IDataElement> getPlanElement2DataElement() {
		return planElementUID2dataElement;
	}
	
	/**
	 * Returns null for a UID that has no mapped data element.
	 */
	public IDataElement getDataElementForPlanElement(String oPlanElementUID) {
		return planElementUID2dataElement.get(oPlanElementUID);
	}
	
}
