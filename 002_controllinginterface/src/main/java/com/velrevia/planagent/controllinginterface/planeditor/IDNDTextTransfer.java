/*
 * Source of the text offered in a text drag-and-drop.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

public interface IDNDTextTransfer {

	public abstract String getText();

}
