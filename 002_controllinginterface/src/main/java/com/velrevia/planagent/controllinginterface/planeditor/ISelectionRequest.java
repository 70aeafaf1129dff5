/*
 * Names one element by UID for selection through selectPlanElements.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

public interface ISelectionRequest {

	String getPlanElementUID();
}
