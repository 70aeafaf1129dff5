package com.velrevia.planagent.planeditor.tools;

import org.eclipse.gef.Tool;

/**
 * A listener listening to a tool-change
 */
public interface IToolChangedListener {
    /**
     * Informs the receiver about a changed tool.
     */
    public void toolChanged(Tool tool);
}
