/*
 * Supplies menu text, tooltip and command label for an element's create-shadow and remove-shadow
 * actions.
 */
package com.velrevia.planagent.planeditor.base.edit;

public interface IPEPlanElementWithOptionalShadow {
	
	String getCreateShadowActionText();
	String getCreateShadowActionTooltipText();
	String getCreateShadowCommandText();

	String getRemoveShadowActionText();
	String getRemoveShadowActionTooltipText();
	String getRemoveShadowCommandText();

}
