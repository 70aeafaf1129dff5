/*
 * An abstract draw2d figure that draws a plan view part whose geometry lives in canvas
 * coordinates. Subclasses supply a pair of transformations between canvas and figure coordinates,
 * plus the hit tolerance. Bounds and painting go canvas to figure, and hit points go figure to
 * canvas. Subclasses must call initialize once their transformations are ready. Errors in sizing,
 * hit testing and painting are logged and become null, false or no drawing. An
 * EXDontKnowHowToFixException is logged only on its first occurrence for each method.
 */
package com.velrevia.planagent.planeditor.figures;

import com.velrevia.lib.eclipse.gef.graphics.devicedrivers.DeviceDriverDraw2DGraphics;
import com.velrevia.lib.eclipse.gef.graphics.devicedrivers.DeviceDriverDraw2DGraphicsFitter;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.planagent.planeditor.handles.EXDontKnowHowToFixException;
import com.velrevia.planagent.planeditor.pagebooks.overview.PATCHED_ScaledGraphics;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

import de.plans.lib.util.Logger;

import java.util.Iterator;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Container figure for plan view part
 */
public abstract class PFViewFigure extends Figure {
	private static final Logger logger;
	static {
		logger = Logger.getLogger(PFViewFigure.class);
	}

	private final PVPlanViewPart pvPlanViewPart;

	public PFViewFigure(PVPlanViewPart pvPlanViewPart) {
		this.pvPlanViewPart = pvPlanViewPart;
	}

	protected void initialize() {
		// The negative margin turns into negative insets, so the crop in containsPoint grows the
		// bounds by the tolerance. For example, a tolerance of 3 at zoom 2 gives MarginBorder(-6),
		// which widens each side by 6.
		setBorder(new MarginBorder(-getHitTestingToleranceInDraw2DFigureCoordinates()));
		setLayoutManager(new PlanFigureLayoutManager());
	}

	public PVPlanViewPart getPVPlanViewPart() {
		return this.pvPlanViewPart;
	}

	/**
	 * When set, the figure reports no hits at all.
	 */
	private boolean containsPointReturnsFalse = false;

	public void setContainsPointReturnsFalse(boolean b) {
		this.containsPointReturnsFalse = b;
	}

	public boolean containsPointReturnsFalse() {
		return this.containsPointReturnsFalse;
	}


	/**
	 * Static, so the first such exception from any instance is logged and every later one is
	 * silent.
	 */
	private static boolean exDontKnowHowToFix1Reported = false;
	
	public Dimension getPreferredSize(int wHint, int hHint) {
		try {
			Rectangle boundsDraw2D = getOuterBoundsInDraw2DFigureCoordinates();
			// Only the size of the mapped bounds is used; its location is dropped.
			return new Dimension(boundsDraw2D.width, boundsDraw2D.height);
		}catch(final EXDontKnowHowToFixException e) {
			if (!exDontKnowHowToFix1Reported) {
				logger.error("Exeption while PFViewFigure.getPreferredSize()", e);
				exDontKnowHowToFix1Reported  = true;
			}
			return null;
	}catch(final Exception e) {
			logger.error("Exeption while PFViewFigure.getPreferredSize()", e);
			return null;
		}
	}

	public Rectangle getOuterBoundsInDraw2DFigureCoordinates(){
		return transformCanvas2Draw2DFigure(getOuterBoundsInCanvasCoordinates());
	}

	public com.velrevia.lib.geometry.Rectangle getOuterBoundsInFigureCoordinates() {
		com.velrevia.lib.geometry.Rectangle outerBounds = getOuterBoundsInCanvasCoordinates();
		if (outerBounds == null) {	
			return null;
		}
		else {
			return outerBounds.transform(getTransformationCanvas2Draw2DFigure());
		}
	}
	
	/**
	 * Recurses through the children, which must all be PFViewFigure for the cast to succeed. When
	 * the view part has no bounds of its own, the first child's bounds start the union.
	 */
	protected com.velrevia.lib.geometry.Rectangle getOuterBoundsInCanvasCoordinates() {
		com.velrevia.lib.geometry.Rectangle thisBounds = getPVPlanViewPart().getOuterBoundsWithoutChildren();
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			PFViewFigure child = (PFViewFigure) i.next();
			com.velrevia.lib.geometry.Rectangle childBounds = child.getOuterBoundsInCanvasCoordinates();
			if (thisBounds == null) {
				thisBounds = childBounds;
			} else {
				thisBounds = thisBounds.union(childBounds);
			}
		}
		return thisBounds;
	}

	private static boolean exDontKnowHowToFix2Reported = false;

	public boolean containsPoint(int x, int y) {
		try {
			if (this.containsPointReturnsFalse) {
				return false;
			} else {
				// Works on a copy so cropping does not change the figure's own bounds.
				Rectangle boundsCopy = getBounds().getCopy();
				
				if (this.getBorder() != null) {
					Insets insets = getBorder().getInsets(this);
					boundsCopy.crop(insets);
				}
	
				if (boundsCopy.contains(x, y)) {
					// Both corners of the one-pixel cell at (x, y) are mapped to canvas and
					// tested, so a hit anywhere near that pixel counts from either side.
					Point ptTopLeftView = transformDraw2DFigure2Canvas(x, y);
					Point ptBottomRigthView = transformDraw2DFigure2Canvas(x + 1, y + 1);
					double tolerance = getHitTestingToleranceInCanvasCoordinates();
					
					if (getPVPlanViewPart().isInside(ptTopLeftView, tolerance)) {
						return true;
					} else if (getPVPlanViewPart().isInside(ptBottomRigthView, tolerance)) {
						return true;
					} else {
						// If the view part rejects both corners, any descendant figure under the
						// point still counts as a hit.
						IFigure target = findDescendantAtExcluding(x, y, IdentitySearch.INSTANCE);
						if (target != null) {
							return true;
						}
						return false;
					}
				} else {
					return false;
				}	
			}
		}catch(final EXDontKnowHowToFixException e) {
			if (!exDontKnowHowToFix2Reported) {
				logger.error("Exeption while PFViewFigure.contains()", e);
				exDontKnowHowToFix2Reported  = true;
			}
			return false;
	}catch(final Exception e) {
			logger.error("Exeption while PFViewFigure.contains()", e);
			return false;
		}
	}

	/**
	 * Tree search that accepts every figure and prunes none.
	 */
	static class IdentitySearch implements TreeSearch {
		/**
		 * A single shared instance; the search holds no state.
		 */
		static final TreeSearch INSTANCE = new IdentitySearch();

		@Override
		public boolean accept(IFigure f) {
			return true;
		}

		@Override
		public boolean prune(IFigure f) {
			return false;
		}
	}

	boolean  flip = true;
	
	private static boolean exDontKnowHowToFix3Reported = false;

	/**
	 * Draws the plan view part on a device that maps canvas coordinates to this figure's coordinates.
	 */
	protected void paintFigure(final Graphics subgraphics) {
		try {
			// Scaled graphics are unwrapped, and the zoom and fractional offset are composed into
			// the device transformation so drawing goes straight to the wrapped graphics.
			if (subgraphics instanceof PATCHED_ScaledGraphics)
			{
				final PATCHED_ScaledGraphics scaledGraphics = (PATCHED_ScaledGraphics) subgraphics;
				final Graphics targetGraphics = scaledGraphics.graphics;
				final double zoom = scaledGraphics.zoom;
				final GeoVector translationAfterZoom = new GeoVector(scaledGraphics.fractionalX, scaledGraphics.fractionalY);
				
				
				// The state is pushed before the driver draws and popped after it is disposed, so
				// the driver's changes do not outlast this paint.
				targetGraphics.pushState();
				final DeviceDriverDraw2DGraphics driver = new DeviceDriverDraw2DGraphics(targetGraphics);
				
				Transformation targetTrafo = getTransformationCanvas2Draw2DFigure();
				targetTrafo = targetTrafo.transform(TransformationAffiliate.newTransformationScaling(zoom));
				targetTrafo = targetTrafo.transform(TransformationAffiliate.newTransformationTranslation(translationAfterZoom));
				final Device device = new Device(driver, targetTrafo);
				
				getPVPlanViewPart().drawFigure(device);
				driver.dispose();
				targetGraphics.popState();		
				
			} else {
				// Other graphics are drawn on directly with the plain canvas-to-figure mapping.
				final DeviceDriverDraw2DGraphics driver = new DeviceDriverDraw2DGraphics(subgraphics);
				
				final Device device = new Device(driver, getTransformationCanvas2Draw2DFigure());
				
				getPVPlanViewPart().drawFigure(device);
				driver.dispose();
			}
		}catch(final EXDontKnowHowToFixException e) {
			if (!exDontKnowHowToFix3Reported) {
				logger.error("Exeption while PFViewFigure.paint()", e);
				exDontKnowHowToFix3Reported  = true;
			}
		}catch(final Exception e) {
			logger.error("Exeption while PFViewFigure.paint()", e);
		}
	}
	
	protected abstract double getHitTestingToleranceInCanvasCoordinates();
	
	/**
	 * This and the next method must be inverses, since hits are mapped back to canvas while bounds
	 * and painting go forward.
	 */
	protected abstract Transformation getTransformationCanvas2Draw2DFigure();
	
	protected abstract Transformation getTransformationDraw2DFigure2Canvas();

	/**
	 * Maps the point (t, t) and the origin and averages the x and y of their difference. For example,
	 * with a zoom of 2, a tolerance of 3 becomes 6. Any translation in the mapping cancels out.
	 */
	private int getHitTestingToleranceInDraw2DFigureCoordinates() {
		double toleranceInCanvasCoordinates = getHitTestingToleranceInCanvasCoordinates();
		Point p0 = new Point(toleranceInCanvasCoordinates, toleranceInCanvasCoordinates);
		Point p1 = p0.transform(getTransformationCanvas2Draw2DFigure());
		Point origin = new Point(0.0, 0.0).transform(getTransformationCanvas2Draw2DFigure());
		
		// Rounded to an int because MarginBorder takes whole units.
		return (int) Math.round(((p1.x - origin.x) + (p1.y - origin.y)) / 2.0);
	}
	
	private Rectangle transformCanvas2Draw2DFigure(com.velrevia.lib.geometry.Rectangle rectangleInCanvas) {
		// A view with no bounds yields null rather than an empty rectangle.
		if (rectangleInCanvas == null) {
			return null;
		}
		
		com.velrevia.lib.geometry.Rectangle rectangleInDraw2D = rectangleInCanvas.transform(getTransformationCanvas2Draw2DFigure());
		
		return DeviceDriverDraw2DGraphicsFitter.convertBoundsToDraw2D(rectangleInDraw2D);
	}
	
	private com.velrevia.lib.geometry.Point transformDraw2DFigure2Canvas(int x, int y) {
		// The int pixel position becomes a double canvas point.
		return (new Point(x, y)).transform(getTransformationDraw2DFigure2Canvas());
	}
}
