/*
 * A view figure for a managed view part in which canvas and figure coordinates coincide, so both
 * transformations are NOP. Its hit tolerance comes from the view part.
 */
package com.velrevia.planagent.planeditor.figures;

import com.velrevia.lib.geometry.Transformation;
import com.velrevia.planagent.planview.view.PVManagedViewPart;

public class PFManagedViewFigure extends PFViewFigure {

	public PFManagedViewFigure(PVManagedViewPart managedViewPart) {
		super(managedViewPart);
		// Subclasses may override initialize to defer it until their own fields exist.
		initialize();
	}

	protected void initialize() {
		super.initialize();
	}
	
	

	public PVManagedViewPart getPVManagedViewPart() {
		return (PVManagedViewPart)getPVPlanViewPart();
	}
	
	
	/**
	 * Final, so no subclass can switch to local coordinates.
	 */
	protected final boolean useLocalCoordinates() {
		return false;
	}
	
	protected double getHitTestingToleranceInCanvasCoordinates() {
		return getPVManagedViewPart().getHitTestingToleranceInCanvasCoordinates();
	}
	
	@Override
	protected Transformation getTransformationCanvas2Draw2DFigure() {
		return Transformation.NOP;
	}
	
	@Override
	protected Transformation getTransformationDraw2DFigure2Canvas() {
		return Transformation.NOP;
	}
}
