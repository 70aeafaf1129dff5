package com.velrevia.planagent.planeditor.tools;

/**
 * An Editpart can implement this interface to signal
 * that it wants a single selectable child to skip
 * the next selection and select it's parent
 * immediately.
 */
public interface ISingleChildEP {
    /**
     * @return true if the single selectable child
     * should not get selected directly
     */
    public boolean skipChildInSelection();
}
