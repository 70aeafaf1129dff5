/*
 * Maps points from one draw2d figure's coordinate system to another's by going through absolute
 * coordinates. A point is first made absolute with the source figure, then made relative with the
 * destination figure. The two flags choose whether a side's points are in that figure's client
 * area, which adds one parent step on that side. Each public construction builds its inverse at
 * once with the roles swapped, and the two hold each other, so getInverse never allocates.
 * Equality means the same two figure objects and equal flags.
 */
package com.velrevia.planagent.planeditor.figures;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Transformation;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Translatable;

public class FigureTransformation extends Transformation {

	private final IFigure sourceReference;
	private final IFigure destinationReference;
	private final boolean sourceCoordinatesInClientArea;
	private final boolean destinationCoordinatesInClientArea;
	private final Transformation inverseTransformation;
	
	public FigureTransformation(final IFigure sourceReference, boolean sourceCoordinatesInClientArea, final IFigure destinationReference, boolean destinationCoordinatesInClientArea) {
		this.sourceReference = sourceReference;
		this.sourceCoordinatesInClientArea = sourceCoordinatesInClientArea;
		this.destinationReference = destinationReference;
		this.destinationCoordinatesInClientArea = destinationCoordinatesInClientArea;
		
		// The private constructor reads only the four fields assigned above, so those assignments
		// must stay before this call.
		this.inverseTransformation = new FigureTransformation(this);
	}
	
	private FigureTransformation(FigureTransformation inverse) {
		this.sourceReference = inverse.destinationReference;
		this.sourceCoordinatesInClientArea = inverse.destinationCoordinatesInClientArea;
		this.destinationReference = inverse.sourceReference;
		this.destinationCoordinatesInClientArea = inverse.sourceCoordinatesInClientArea;
		
		this.inverseTransformation = inverse;
	}
	
	/**
	 * Returns false even when source and destination are the same figure, so such a transformation
	 * is never treated as a no-op.
	 */
	public boolean isNOPTransformation() {
		return false;
	}
	
	public Transformation getInverse() {
		return this.inverseTransformation;
	}
	
	/**
	 * The copy gets its own fresh inverse, but it still compares equal to this one under
	 * isEqualTransformation.
	 */
	public Transformation getCopy() {
		return new FigureTransformation(this.sourceReference, this.sourceCoordinatesInClientArea, this.destinationReference, this.destinationCoordinatesInClientArea);
	}
	
	
	protected Point transform(final Point p) {
		// PrecisionPoint carries doubles, so fractional positions survive both translation steps.
		PrecisionPoint pointToTransform = new PrecisionPoint(p.x, p.y);
		translateToAbsolute(pointToTransform, sourceReference, sourceCoordinatesInClientArea);
		translateToRelative(pointToTransform, destinationReference, destinationCoordinatesInClientArea);
		return new Point(pointToTransform.preciseX, pointToTransform.preciseY);
	}

    /**
     * With the flag set, translateToParent first moves a client-area point into the coordinates
     * the figure's bounds use, which translateToAbsolute then maps upward.
     */
    private static void translateToAbsolute(Translatable t, IFigure referenceFigure, boolean coordinatesInClientArea) {
        if (coordinatesInClientArea) {
            referenceFigure.translateToParent(t);
        }
        referenceFigure.translateToAbsolute(t);
    }

    /**
     * Mirrors translateToAbsolute in reverse order, so the client-area step comes last here.
     */
    private static void translateToRelative(Translatable t, IFigure referenceFigure, boolean coordinatesInClientArea) {
        referenceFigure.translateToRelative(t);
        if (coordinatesInClientArea) {
            referenceFigure.translateFromParent(t);
        }
    }

	public boolean isEqualTransformation(Transformation other) {
		if (other == null) {
			return false;
		}
		if (other == this) {
			return true;
		}
		if (other instanceof FigureTransformation) {
			FigureTransformation o = (FigureTransformation)other;
			// Figures are compared by identity, not by equals.
			if (this.sourceReference != o.sourceReference) {
				return false;
			}
			if (this.destinationReference != o.destinationReference) {
				return false;
			}
			if (this.sourceCoordinatesInClientArea != o.sourceCoordinatesInClientArea) {
				return false;
			}
			if (this.destinationCoordinatesInClientArea != o.destinationCoordinatesInClientArea) {
				return false;
			}
			return true;
		}
		return false;
	}
}
