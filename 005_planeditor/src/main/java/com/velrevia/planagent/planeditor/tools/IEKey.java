/*
 * Common base type for key press and release events; it adds no members of its own.
 */
package com.velrevia.planagent.planeditor.tools;

public abstract class IEKey extends InputEvent {

}
