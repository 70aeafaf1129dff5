/*
 * Paints the editor background as a layered grid. The layer is opaque white with four sets of
 * lines at 0.2, 1, 2 and 20 times the base spacing, each in a darker reddish tone than the last.
 * setSpacing stores the base spacing, and paintGrid walks the four levels from finest to coarsest
 * through drawAllLinesModulo. A level is skipped when its line distance would be 2.1 pixels or
 * less. Each level starts at the first grid position inside the clip, which getNextGridGuide
 * computes relative to the origin.
 */
package com.velrevia.planagent.planeditor;

import com.velrevia.lib.eclipse.resources.ResourceDisposer;
import com.velrevia.lib.geometry.Geo;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PrecisionDimension;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.GridLayer;
import org.eclipse.swt.graphics.Color;

public class PlanEditorGridLayer extends GridLayer {

	private static final Color GRID_BG;
	private static final Color GRID_NORMAL;
	private static final Color GRID_STRONG;
	private static final Color GRID_VSTRONG;
	private static final Color GRID_VVSTRONG;
	static {
		GRID_BG = new Color(null, 255, 255, 255);
		ResourceDisposer.markResourceAsSingleton(GRID_BG);

		GRID_NORMAL = new Color(null, 255, 245, 245);
		ResourceDisposer.markResourceAsSingleton(GRID_NORMAL);

		GRID_STRONG = new Color(null, 250, 235, 235);
		ResourceDisposer.markResourceAsSingleton(GRID_STRONG);

		GRID_VSTRONG = new Color(null, 250, 220,220);
		ResourceDisposer.markResourceAsSingleton(GRID_VSTRONG);

		GRID_VVSTRONG = new Color(null, 250, 200, 200);
		ResourceDisposer.markResourceAsSingleton(GRID_VVSTRONG);
	}

	/**
	 * A level is drawn only when its spacing exceeds this; with distanceX 2.5 the 0.2 level (0.5
	 * px) is skipped while the 1 level (2.5 px) is drawn.
	 */
	private static final double MIN_GRID_DISTANCE_IN_PIXELS = 2.1;

	private static final int GRID_LINE_WIDTH = 1;


	private double distanceX = 2.5;
    private double distanceY = 2.5;
    private PrecisionPoint origin = new PrecisionPoint(1.25, 1.25);

    /**
     * Constructor.
     */
    public PlanEditorGridLayer() {
        setOpaque(true);
        setBackgroundColor(GRID_BG);

		setForegroundColor(GRID_NORMAL);

     	// Grid lines are anchored at (0,0) from here on, since every line position in paintGrid is
     	// measured from this origin.
     	origin = new PrecisionPoint();
    }

    /**
     * Sets the spacing for the grid.
     * @param spacingIn the dimensions representing the spacing
     */
	public void setSpacing(Dimension spacingIn) {

		final Dimension spacing;

		if (spacingIn != null) {
			spacing = spacingIn;
		}
		else {
			// use a default spacing when none is given
			spacing = new Dimension(12, 12);
		}

        // Only a PrecisionDimension changes distanceX and distanceY, the values paintGrid reads; a
        // plain Dimension updates GridLayer's gridX and gridY instead.
        if(spacing instanceof PrecisionDimension) {
            PrecisionDimension pSpacing = (PrecisionDimension)spacing;
            // A width that Geo.equals treats as 0 keeps the previous distance, so a zero component
            // never collapses the grid.
            distanceX = Geo.equals(pSpacing.preciseWidth, 0) ? distanceX : pSpacing.preciseWidth;
            distanceY = Geo.equals(pSpacing.preciseHeight, 0) ? distanceY : pSpacing.preciseHeight;
            repaint();
        } else if (!spacing.equals(gridX, gridY)) {
        	gridX = spacing.width == 0 ? gridX : spacing.width;
        	gridY = spacing.height == 0 ? gridY : spacing.height;
            repaint();
        }
    }

    protected void paintGrid(Graphics g) {
		// The clip bounds are copied from the Graphics clip so that only lines crossing the dirty
		// region are drawn.
		PrecisionRectangle clip = new PrecisionRectangle(g.getClip(Rectangle.SINGLETON));
		clip.updateInts();

		// Finest level first, so coarser and darker lines paint over finer ones where positions
		// coincide; a spacing of 12 gives levels of 2.4, 12, 24 and 240 pixels.
		drawAllLinesModulo(0.2, GRID_NORMAL, g, clip);
		drawAllLinesModulo(1, GRID_STRONG, g,clip);
		drawAllLinesModulo(2, GRID_VSTRONG, g,clip);
		drawAllLinesModulo(20, GRID_VVSTRONG, g,clip);
    }

	private void drawAllLinesModulo(final double modulo, final Color color, final Graphics g, final PrecisionRectangle clip) {
		// vertical lines
		final double distance = distanceX * modulo;
		if(distance > MIN_GRID_DISTANCE_IN_PIXELS) {
			// Starting one pixel before the clip and running one pixel past its far edge (plus a
			// tiny epsilon for rounding) keeps lines on the clip border from being lost.
			double startX = getNextGridGuide(origin.preciseX, distance, clip.preciseX - 1);
			for (double x =startX; x <= clip.preciseX + clip.preciseWidth + 1 + 1e-10; x += distance) {
				g.setForegroundColor(color);
				g.setLineWidth(GRID_LINE_WIDTH);
				// Line ends use floor and ceil of the clip, so each line covers the whole clipped
				// height.
				g.drawLine((int)Math.round(x), (int)Math.floor(clip.preciseY - 1e-10), (int)Math.round(x), (int)Math.ceil(clip.preciseY + clip.preciseHeight + 1e-10));
			}
		}

		// horizontal lines
		final double distanceY2 = distanceY * modulo;
		if(distanceY2 > MIN_GRID_DISTANCE_IN_PIXELS) {
			double startY = getNextGridGuide(origin.preciseY, distanceY2, clip.preciseY - 1);
			for (double y =startY; y <= clip.preciseY + clip.preciseHeight + 1e-10 + 1; y += distanceY2) {
				g.setForegroundColor(color);
				g.setLineWidth(GRID_LINE_WIDTH);
				g.drawLine((int)Math.floor(clip.preciseX - 1e-10), (int)Math.round(y), (int)Math.ceil(clip.preciseX + clip.preciseWidth + 1e-10), (int)Math.round(y));
			}
		}
	}

	/**
	 * Returns the first grid position at or after clipPoint; Java's % keeps the sign of the
	 * dividend, hence the two branches. With origin 0 and distance 2.5, clipPoint 6 gives rest 1
	 * and result 7.5, and clipPoint -6 gives rest -1 and result -5.
	 */
	private double getNextGridGuide(double gridOrigin, double gridDistance, double clipPoint) {
		double distanceToOrigin = clipPoint - gridOrigin;

		double rest = distanceToOrigin % gridDistance;
		double nextGuide;

		if(Geo.equals(rest, 0)) {
			nextGuide = clipPoint;
		} else if (rest > 0) {
			nextGuide = clipPoint - rest + gridDistance;
		} else {
			nextGuide = clipPoint - rest;
		}
		return nextGuide;
	}

}
