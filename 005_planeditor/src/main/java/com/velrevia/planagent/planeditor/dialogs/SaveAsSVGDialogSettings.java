/*
 * Holds the SVG export size, which the SVG dialog reads as millimetres, on top of the shared
 * save-as settings; setDimensions takes it from a Dimension and copyFrom copies it along with the
 * base state.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Dimension;

public class SaveAsSVGDialogSettings extends AbstractSaveAsDialogSettings {
	
	private double width;
	private double height;
		
	public SaveAsSVGDialogSettings(SaveAsSVGDialogSettings copyFrom) {
		copyFrom(copyFrom);
	}

	/**
	 * Width and height stay 0.0 until setDimensions or copyFrom sets them.
	 */
	public SaveAsSVGDialogSettings(){
		// Nothing to do here!
	}
	
	public void copyFrom(SaveAsSVGDialogSettings copyFrom) {
		super.copyFrom(copyFrom);
		height = copyFrom.height;
		width = copyFrom.width;
	}
	
	public void setDimensions(Dimension planDimension) {
		height = planDimension.height;
		width = planDimension.width;
	}
	
	// Gets
	public double getHeight() {
		return height;
	}
	public double getWidth() {
		return width;
	}
}
