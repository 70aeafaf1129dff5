/*
 * A request that carries only the type string its caller chooses.
 */
package com.velrevia.planagent.planeditor.commands;

public class RQSelectionByClickHandle extends AbstractRequest {

	public RQSelectionByClickHandle(String type) {
		super(type);
	}
}
