package com.velrevia.planagent.planeditor.tools;

/**
 * A listener listening to a tools state-change
 */
public interface IToolStateChangedListener {
    /**
     * Informs the receiver about a changed state.
     */
	public void toolStateChanged(IInputProcessor tool);
}
