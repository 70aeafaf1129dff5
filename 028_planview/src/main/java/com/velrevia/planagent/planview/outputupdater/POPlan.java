/*
 * Updater for a whole plan: it shows the plan with a PVPlanElement view and keeps the empty
 * refresh of POPlanEditPart.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.planview.view.PVPlanElement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POPlan extends POPlanEditPart {

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVPlanElement());
		
		return getPVPlanViewPart();
	}

}
