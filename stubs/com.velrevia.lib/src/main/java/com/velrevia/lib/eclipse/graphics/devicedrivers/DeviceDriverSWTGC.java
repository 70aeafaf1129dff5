// Stand-in for the maker's library class com.velrevia.lib.eclipse.graphics.devicedrivers.DeviceDriverSWTGC (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.graphics.devicedrivers;

import com.velrevia.lib.eclipse.graphics.SWTOffscreenBitmap;
import com.velrevia.lib.eclipse.graphics.SWTRenderer;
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

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.LineAttributes;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Transform;

/**
 * Draws on an SWT GC (of a control, an image or a printer) in its pixel units. The GC stays the
 * caller's: dispose frees only the fonts made here.
 */
public class DeviceDriverSWTGC implements IDeviceDriver {

	/** Fonts are made at this point size and scaled by the GC's transformation. */
	private static final int FONT_POINTS = 72;

	private final Device device;
	private final GC gc;
	private final Map<TextStyle, Font> fonts = new HashMap<TextStyle, Font>();

	/**
	 * @param device the device on which fonts and paths are made (that of the GC)
	 * @param antialias whether lines, areas and text are drawn anti-aliased
	 */
	public DeviceDriverSWTGC(final Device device, final GC gc, final boolean antialias) {
		this.device = device;
		this.gc = gc;
		gc.setAntialias(antialias ? SWT.ON : SWT.OFF);
		gc.setTextAntialias(antialias ? SWT.ON : SWT.OFF);
	}

	public void fill(final List<Points> outlines, final com.velrevia.lib.graphics.Color color, final int alpha) {
		final Path path = createPath(device, outlines, true);
		gc.setFillRule(SWT.FILL_EVEN_ODD);
		gc.setBackground(toSWT(color));
		gc.setAlpha(alpha);
		gc.fillPath(path);
		gc.setAlpha(255);
		path.dispose();
	}

	public void stroke(final Points points, final boolean closed, final double width, final com.velrevia.lib.graphics.Color color, final double[] dashes) {
		final Path path = createPath(device, Collections.singletonList(points), closed);
		gc.setLineAttributes(new LineAttributes((float) width, SWT.CAP_FLAT, SWT.JOIN_MITER, dashes == null ? SWT.LINE_SOLID : SWT.LINE_CUSTOM,
				toFloats(dashes), 0, 10));
		gc.setForeground(toSWT(color));
		gc.drawPath(path);
		path.dispose();
	}

	public void text(final Point baselineStart, final double angle, final String text, final TextStyle style, final double size, final com.velrevia.lib.graphics.Color color) {
		final Transform saved = new Transform(device);
		gc.getTransform(saved);
		final Transform transform = new Transform(device);
		gc.getTransform(transform);
		final float scale = fontScale(device, size);
		transform.translate((float) baselineStart.x, (float) baselineStart.y);
		transform.rotate((float) angle);
		transform.scale(scale, scale);
		gc.setTransform(transform);
		gc.setFont(getFont(style));
		gc.setForeground(toSWT(color));
		final int ascent = gc.getFontMetrics().getAscent() + gc.getFontMetrics().getLeading();
		gc.drawText(text, 0, -ascent, SWT.DRAW_TRANSPARENT);
		gc.setTransform(saved);
		transform.dispose();
		saved.dispose();
	}

	public void image(final IOffscreenBitmap bitmap, final int srcX, final int srcY, final int srcW, final int srcH, final Rectangle target, final int alpha) {
		if (srcW <= 0 || srcH <= 0) {
			return;
		}
		final boolean temporary = !(bitmap instanceof SWTOffscreenBitmap);
		final Image image = temporary ? new Image(device, SWTRenderer.toSWTImageData(bitmap.getImageData())) : ((SWTOffscreenBitmap) bitmap).getWrappedSWTImage();
		final Transform saved = new Transform(device);
		gc.getTransform(saved);
		final Transform transform = new Transform(device);
		gc.getTransform(transform);
		transform.translate((float) target.x(), (float) target.y());
		transform.scale((float) (target.w() / srcW), (float) (target.h() / srcH));
		gc.setTransform(transform);
		gc.setAlpha(alpha);
		gc.drawImage(image, srcX, srcY, srcW, srcH, 0, 0, srcW, srcH);
		gc.setAlpha(255);
		gc.setTransform(saved);
		transform.dispose();
		saved.dispose();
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

	private Font getFont(final TextStyle style) {
		Font font = fonts.get(style);
		if (font == null) {
			font = createFont(device, style);
			fonts.put(style, font);
		}
		return font;
	}

	/**
	 * A font of the style at a fixed size; text is drawn with it scaled by fontScale.
	 */
	public static Font createFont(final Device device, final TextStyle style) {
		return new Font(device, new FontData(style.getFontName(), FONT_POINTS, (style.isBold() ? SWT.BOLD : 0) | (style.isItalic() ? SWT.ITALIC : 0)));
	}

	/**
	 * The scaling that makes a font of createFont have the em size (in the device's pixels).
	 */
	public static float fontScale(final Device device, final double emSize) {
		return (float) (emSize / (FONT_POINTS * device.getDPI().y / 72.0));
	}

	public static Color toSWT(final com.velrevia.lib.graphics.Color color) {
		return new Color(color.r, color.g, color.b);
	}

	public static Path createPath(final Device device, final List<Points> outlines, final boolean closed) {
		final Path path = new Path(device);
		for (final Points outline : outlines) {
			appendTo(path, outline, closed);
		}
		return path;
	}

	private static void appendTo(final Path path, final Points points, final boolean closed) {
		for (int i = 0; i < points.size(); i++) {
			final Point p = points.get(i);
			if (i == 0) {
				path.moveTo((float) p.x, (float) p.y);
			} else {
				path.lineTo((float) p.x, (float) p.y);
			}
		}
		if (closed) {
			path.close();
		}
	}

	private static float[] toFloats(final double[] values) {
		if (values == null) {
			return null;
		}
		final float[] result = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = (float) values[i];
		}
		return result;
	}
}
