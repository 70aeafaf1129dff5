/*
 * Source of the file strings offered in a file drag-and-drop.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

public interface IDNDFileTransfer {

	public abstract String[] getFiles();

}
