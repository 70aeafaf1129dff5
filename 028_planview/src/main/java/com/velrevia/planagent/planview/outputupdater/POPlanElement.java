/*
 * Updater for plan elements: it creates a PVPlanElement view and inherits the empty refresh, so
 * refreshing a plan element changes nothing on its view.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.planview.view.PVPlanElement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POPlanElement extends POPlanEditPart {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVPlanElement());
		
		return getPVPlanElement();
	}

	private PVPlanViewPart getPVPlanElement() {
		return super.getPVPlanViewPart();
	}
}
