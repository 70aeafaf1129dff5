// Stand-in for the maker's library interface com.velrevia.lib.graphics.devicedrivers.IDeviceDriver (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.devicedrivers;

import java.util.List;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * The output side of a Device. All coordinates and lengths are already in the driver's own units
 * (y grows downwards); colours passed in are never transparent.
 */
public interface IDeviceDriver {

	/**
	 * Fills the area enclosed by the outlines with the even-odd rule. alpha: 1..255.
	 */
	void fill(List<Points> outlines, Color color, int alpha);

	/**
	 * Strokes a line with flat caps and mitred joins. dashes: dash and gap lengths in driver
	 * units, or null for a continuous line.
	 */
	void stroke(Points points, boolean closed, double width, Color color, double[] dashes);

	/**
	 * One line of text starting at its baseline's left end, rotated by angle degrees (clockwise,
	 * as y grows downwards); size is the font's em size.
	 */
	void text(Point baselineStart, double angle, String text, TextStyle style, double size, Color color);

	/**
	 * Draws the source part of the bitmap scaled into target. The bitmap is null only on
	 * drivers that support null images.
	 */
	void image(IOffscreenBitmap bitmap, int srcX, int srcY, int srcW, int srcH, Rectangle target, int alpha);

	/**
	 * True if the driver needs no pixels for images (it only measures or tests).
	 */
	boolean supportsNullImage();

	/**
	 * Starts a named group; everything drawn until the matching endSubElement belongs to it.
	 * All three arguments may be null.
	 */
	void beginSubElement(String name, String typeID, String id);

	void endSubElement();

	void dispose();
}
