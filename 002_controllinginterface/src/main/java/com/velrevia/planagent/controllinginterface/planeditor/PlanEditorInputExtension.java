/*
 * Plan agent input extension adding an init mode that tells whether an existing plan opens as
 * editor or as projector.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInputExtension;

public class PlanEditorInputExtension extends PlanAgentInputExtension {

	public static final int INITMODE_EDITOR_EXISTING = 2;		//open an existing plan as editor
	public static final int INITMODE_PROJECTOR = 3;			//open an existing plan as projector

	/**
	 * The default is always replaced by the constructor argument, which is not checked against the
	 * two constants.
	 */
	private int initMode = INITMODE_EDITOR_EXISTING;

	public PlanEditorInputExtension(IPlanEditorControllerExtension planEditorController, int initMode) {
		super(planEditorController);
		this.initMode = initMode;
	}

	public int getInitMode() {
		return this.initMode;
	}

}
