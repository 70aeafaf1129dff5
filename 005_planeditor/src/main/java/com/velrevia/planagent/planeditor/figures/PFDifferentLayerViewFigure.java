/*
 * A view figure on a different layer from the plan figure. Its canvas coordinates are the plan
 * figure's client-area coordinates, mapped into this figure's client area through absolute
 * positions. The transformation pair is built after the superclass constructor has run, and only
 * then is initialization finished.
 */
package com.velrevia.planagent.planeditor.figures;

import com.velrevia.lib.eclipse.gef.graphics.devicedrivers.DeviceDriverDraw2DGraphicsFitter;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.planagent.planview.view.PVManagedViewPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public class PFDifferentLayerViewFigure extends  PFManagedViewFigure  
{

	IFigure planFigure;

	Transformation transformationPlanToThis;
	Transformation transformationThisToPlan;

	public PFDifferentLayerViewFigure(IFigure planFigure, PVManagedViewPart pvManagedViewPart)
	{
		super(pvManagedViewPart);
		this.planFigure = planFigure;
		initializeTransformations();
	}

	protected void initializeTransformations()
	{
		this.transformationPlanToThis = new FigureTransformation(planFigure, true, this, true);
		this.transformationThisToPlan = this.transformationPlanToThis.getInverse();

		// Runs the inherited initialize only now, because it sizes the border through
		// getTransformationCanvas2Draw2DFigure and needs the fields set above.
		super.initialize();
	}
	
	/**
	 * Intentionally empty; the superclass constructor calls it before planFigure is assigned, and
	 * initializeTransformations does the real work.
	 */
	protected void initialize() {
	}

	/**
	 * Uses the given layer as the destination instead of this, so the bounds can be computed
	 * before this figure is added to that layer.
	 */
	public Rectangle getOuterBoundsBeforeAddingToLayer(IFigure layer){
		com.velrevia.lib.geometry.Rectangle outerBounds = getOuterBoundsInCanvasCoordinates();
		if (outerBounds == null) {
			return null;
		}
		else {
			Transformation transformPlanToThis = new FigureTransformation(planFigure, true, layer, true);
			return DeviceDriverDraw2DGraphicsFitter.convertBoundsToDraw2D(outerBounds.transform(transformPlanToThis));
		}
	}
	
	@Override
	protected Transformation getTransformationCanvas2Draw2DFigure() {
		return this.transformationPlanToThis;
	}

	@Override
	protected Transformation getTransformationDraw2DFigure2Canvas() {
		return this.transformationThisToPlan;
	}
}
