// Stand-in for the maker's library class com.velrevia.lib.eclipse.gef.graphics.devicedrivers.DeviceDriverDraw2DGraphics (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.gef.graphics.devicedrivers;

import com.velrevia.lib.eclipse.graphics.SWTOffscreenBitmap;
import com.velrevia.lib.eclipse.graphics.SWTRenderer;
import com.velrevia.lib.eclipse.graphics.devicedrivers.DeviceDriverSWTGC;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriver;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.text.TextStyle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.widgets.Display;

/**
 * Draws on a draw2d Graphics (a figure's paint) in its units, anti-aliased. Each drawing call
 * leaves the graphics' state as it found it; dispose frees the fonts made here.
 */
public class DeviceDriverDraw2DGraphics implements IDeviceDriver {

	private final Graphics graphics;
	private final Display display = Display.getCurrent();
	private final Map<TextStyle, Font> fonts = new HashMap<TextStyle, Font>();

	public DeviceDriverDraw2DGraphics(final Graphics graphics) {
		this.graphics = graphics;
	}

	public void fill(final List<Points> outlines, final com.velrevia.lib.graphics.Color color, final int alpha) {
		final Path path = DeviceDriverSWTGC.createPath(display, outlines, true);
		graphics.pushState();
		graphics.setAntialias(SWT.ON);
		graphics.setFillRule(SWT.FILL_EVEN_ODD);
		graphics.setBackgroundColor(DeviceDriverSWTGC.toSWT(color));
		graphics.setAlpha(alpha);
		graphics.fillPath(path);
		graphics.popState();
		path.dispose();
	}

	/**
	 * draw2d takes whole line widths and dash lengths; they are rounded (width 0 is the thinnest
	 * line).
	 */
	public void stroke(final Points points, final boolean closed, final double width, final com.velrevia.lib.graphics.Color color, final double[] dashes) {
		final Path path = DeviceDriverSWTGC.createPath(display, Collections.singletonList(points), closed);
		graphics.pushState();
		graphics.setAntialias(SWT.ON);
		graphics.setLineWidth((int) Math.round(width));
		graphics.setLineCap(SWT.CAP_FLAT);
		graphics.setLineJoin(SWT.JOIN_MITER);
		if (dashes != null) {
			final int[] dash = new int[dashes.length];
			for (int i = 0; i < dashes.length; i++) {
				dash[i] = Math.max(1, (int) Math.round(dashes[i]));
			}
			graphics.setLineDash(dash);
		} else {
			graphics.setLineStyle(SWT.LINE_SOLID);
		}
		graphics.setForegroundColor(DeviceDriverSWTGC.toSWT(color));
		graphics.drawPath(path);
		graphics.popState();
		path.dispose();
	}

	public void text(final Point baselineStart, final double angle, final String text, final TextStyle style, final double size, final com.velrevia.lib.graphics.Color color) {
		Font font = fonts.get(style);
		if (font == null) {
			font = DeviceDriverSWTGC.createFont(display, style);
			fonts.put(style, font);
		}
		final float scale = DeviceDriverSWTGC.fontScale(display, size);
		graphics.pushState();
		graphics.setTextAntialias(SWT.ON);
		graphics.translate((float) baselineStart.x, (float) baselineStart.y);
		graphics.rotate((float) angle);
		graphics.scale(scale, scale);
		graphics.setFont(font);
		graphics.setForegroundColor(DeviceDriverSWTGC.toSWT(color));
		graphics.drawText(text, 0, -(graphics.getFontMetrics().getAscent() + graphics.getFontMetrics().getLeading()));
		graphics.popState();
	}

	public void image(final IOffscreenBitmap bitmap, final int srcX, final int srcY, final int srcW, final int srcH, final Rectangle target, final int alpha) {
		if (srcW <= 0 || srcH <= 0) {
			return;
		}
		final boolean temporary = !(bitmap instanceof SWTOffscreenBitmap);
		final Image image = temporary ? new Image(display, SWTRenderer.toSWTImageData(bitmap.getImageData())) : ((SWTOffscreenBitmap) bitmap).getWrappedSWTImage();
		final org.eclipse.draw2d.geometry.Rectangle to = DeviceDriverDraw2DGraphicsFitter.convertBoundsToDraw2D(target);
		graphics.pushState();
		graphics.setAlpha(alpha);
		graphics.drawImage(image, srcX, srcY, srcW, srcH, to.x, to.y, to.width, to.height);
		graphics.popState();
		if (temporary) {
			image.dispose();
		}
	}

	public boolean supportsNullImage() {
		return false;
	}

	public void beginSubElement(final String name, final String typeID, final String id) {
		// pixels carry no grouping
	}

	public void endSubElement() {
		// pixels carry no grouping
	}

	public void dispose() {
		for (final Font font : fonts.values()) {
			font.dispose();
		}
		fonts.clear();
	}
}
