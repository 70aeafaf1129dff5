/*
 * Receives the controller command linked to a request made through the controller extension.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

public interface IPlanEditorCommand {
	
	public void setMgrCommand(IPlanEditorControllerCommand mgrCommand);

}
