/*
 * Plan view part that adds nothing to PVPlanViewPart.
 */
package com.velrevia.planagent.planview.view;

public class PVPlanElement extends PVPlanViewPart {

}
