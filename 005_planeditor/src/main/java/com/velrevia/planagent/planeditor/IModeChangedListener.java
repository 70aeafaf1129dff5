package com.velrevia.planagent.planeditor;

/**
 * Told by the {@link PlanEditor} after each request to change its working mode.
 */
public interface IModeChangedListener {

	/**
	 * Per the type comment this is called after each request, so a listener may be told a mode
	 * that did not change.
	 */
	void modeChanged(int newMode);
}
