/*
 * Holds shared editor constants: the hit-test tolerance, margin sizes for the projector and edit
 * modes, three colours, an SWT copy of the bright colour, and the grid origin.
 */
package com.velrevia.planagent.planeditor;

import com.velrevia.lib.eclipse.resources.ResourceDisposer;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.graphics.Color;

public class PlanEditorConstants {

	// Hit testing sensibility in pixel.
	public static final int HITTESTING_TOLERANCE = 3;

	public static final int DEFAULT_MARGINBORDERSIZE_IN_PIXEL_PROJECTION_MODE = 20;
	public static final int DEFAULT_MARGINBORDERSIZE_IN_PIXEL_EDIT_MODE = 500;

	public static final Color COLOR_VELREVIA_BLUE = new Color(0, 36, 78);
	public static final Color COLOR_VELREVIA_GOLD = new Color(198, 190, 123);
	public static final Color COLOR_VELREVIA_GOLD_BRIGHT = new Color(250, 246, 209);

	/**
	 * Created with a null device, which SWT resolves to the default display; the static block
	 * below then marks it as a singleton for ResourceDisposer.
	 */
	public static final org.eclipse.swt.graphics.Color SWT_COLOR_VELREVIA_GOLD_BRIGHT = new org.eclipse.swt.graphics.Color(null,
			PlanEditorConstants.COLOR_VELREVIA_GOLD_BRIGHT.r, PlanEditorConstants.COLOR_VELREVIA_GOLD_BRIGHT.g,
			PlanEditorConstants.COLOR_VELREVIA_GOLD_BRIGHT.b);
	static {
		ResourceDisposer.markResourceAsSingleton(PlanEditorConstants.SWT_COLOR_VELREVIA_GOLD_BRIGHT);
	}

	public static final Point DEFAULT_GRID_ORIGIN = Point.ORIGIN;
}
