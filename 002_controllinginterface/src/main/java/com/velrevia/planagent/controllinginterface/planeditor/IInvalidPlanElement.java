/*
 * Names an invalid element by plan UID and element UID, with an associated action.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import org.eclipse.jface.action.IAction;

public interface IInvalidPlanElement {

	String getPlanUID();
	String getPlanElementUID();

	IAction getAction();
}
