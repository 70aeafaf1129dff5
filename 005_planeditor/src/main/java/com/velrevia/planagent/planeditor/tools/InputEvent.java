package com.velrevia.planagent.planeditor.tools;

/**
 * This is a common parent for all events pushed to the inputprocessors.
 */

public abstract class InputEvent {
}
