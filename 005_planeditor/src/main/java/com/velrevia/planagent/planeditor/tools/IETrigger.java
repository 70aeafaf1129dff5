/*
 * Input event subclass that adds no fields or behaviour of its own.
 */
package com.velrevia.planagent.planeditor.tools;

public class IETrigger extends InputEvent {
}
