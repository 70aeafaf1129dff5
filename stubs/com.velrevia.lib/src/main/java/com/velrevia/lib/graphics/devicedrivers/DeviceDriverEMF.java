// Stand-in for the maker's library class com.velrevia.lib.graphics.devicedrivers.DeviceDriverEMF (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.devicedrivers;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * Records an Enhanced Metafile (EMF). Logical units are 0.01 mm, mapped onto a 96 dpi reference
 * device.
 */
public class DeviceDriverEMF extends AbstractDeviceDriverMetafile {

	private static final double UNITS_PER_MM = 100;
	private static final double PIXELS_PER_MM = 96 / 25.4;
	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

	private static final int EMR_HEADER = 1;
	private static final int EMR_POLYGON = 3;
	private static final int EMR_POLYLINE = 4;
	private static final int EMR_POLYPOLYGON = 8;
	private static final int EMR_SETWINDOWEXTEX = 9;
	private static final int EMR_SETVIEWPORTEXTEX = 11;
	private static final int EMR_EOF = 14;
	private static final int EMR_SETMAPMODE = 17;
	private static final int EMR_SETBKMODE = 18;
	private static final int EMR_SETPOLYFILLMODE = 19;
	private static final int EMR_SETTEXTALIGN = 22;
	private static final int EMR_SETTEXTCOLOR = 24;
	private static final int EMR_SELECTOBJECT = 37;
	private static final int EMR_CREATEBRUSHINDIRECT = 39;
	private static final int EMR_DELETEOBJECT = 40;
	private static final int EMR_STRETCHDIBITS = 81;
	private static final int EMR_EXTCREATEFONTINDIRECTW = 82;
	private static final int EMR_EXTTEXTOUTW = 84;
	private static final int EMR_EXTCREATEPEN = 95;

	private static final int NULL_BRUSH = 0x80000005;
	private static final int BLACK_PEN = 0x80000007;
	private static final int NULL_PEN = 0x80000008;
	private static final int DEVICE_DEFAULT_FONT = 0x8000000E;
	private static final int WHITE_BRUSH = 0x80000000;

	public double getUnitsPerMM() {
		return UNITS_PER_MM;
	}

	private ByteArrayOutputStream record(int type) {
		ByteArrayOutputStream r = new ByteArrayOutputStream();
		int32(r, type);
		int32(r, 0);
		return r;
	}

	private void write(ByteArrayOutputStream r) {
		byte[] bytes = r.toByteArray();
		int size = bytes.length;
		bytes[4] = (byte) size;
		bytes[5] = (byte) (size >> 8);
		bytes[6] = (byte) (size >> 16);
		bytes[7] = (byte) (size >> 24);
		records.write(bytes, 0, size);
		recordCount++;
	}

	private void simple(int type, int... values) {
		ByteArrayOutputStream r = record(type);
		for (int v : values) {
			int32(r, v);
		}
		write(r);
	}

	private static int u(double v) {
		return (int) Math.round(v);
	}

	protected void writeStartRecords() {
		simple(EMR_SETMAPMODE, 8);
		simple(EMR_SETWINDOWEXTEX, u(widthInMM * UNITS_PER_MM), u(heightInMM * UNITS_PER_MM));
		simple(EMR_SETVIEWPORTEXTEX, u(widthInMM * PIXELS_PER_MM), u(heightInMM * PIXELS_PER_MM));
		simple(EMR_SETBKMODE, 1);
		simple(EMR_SETPOLYFILLMODE, 1);
		simple(EMR_SETTEXTALIGN, 24);
	}

	/**
	 * Record bounds in reference device pixels.
	 */
	private void bounds(ByteArrayOutputStream r, List<Points> outlines) {
		double minX = Double.POSITIVE_INFINITY, minY = minX, maxX = Double.NEGATIVE_INFINITY, maxY = maxX;
		for (Points points : outlines) {
			for (int i = 0; i < points.size(); i++) {
				minX = Math.min(minX, points.get(i).x);
				minY = Math.min(minY, points.get(i).y);
				maxX = Math.max(maxX, points.get(i).x);
				maxY = Math.max(maxY, points.get(i).y);
			}
		}
		double f = PIXELS_PER_MM / UNITS_PER_MM;
		int32(r, (int) Math.floor(minX * f));
		int32(r, (int) Math.floor(minY * f));
		int32(r, (int) Math.ceil(maxX * f));
		int32(r, (int) Math.ceil(maxY * f));
	}

	private void points(ByteArrayOutputStream r, Points points) {
		for (int i = 0; i < points.size(); i++) {
			int32(r, u(points.get(i).x));
			int32(r, u(points.get(i).y));
		}
	}

	public void fill(List<Points> outlines, Color color, int alpha) {
		simple(EMR_CREATEBRUSHINDIRECT, 2, 0, colorRef(color), 0);
		simple(EMR_SELECTOBJECT, 2);
		simple(EMR_SELECTOBJECT, NULL_PEN);
		ByteArrayOutputStream r = record(EMR_POLYPOLYGON);
		bounds(r, outlines);
		int total = 0;
		for (Points points : outlines) {
			total += points.size();
		}
		int32(r, outlines.size());
		int32(r, total);
		for (Points points : outlines) {
			int32(r, points.size());
		}
		for (Points points : outlines) {
			points(r, points);
		}
		write(r);
		simple(EMR_SELECTOBJECT, WHITE_BRUSH);
		simple(EMR_DELETEOBJECT, 2);
	}

	protected void strokeContinuous(Points points, boolean closed, double width, Color color) {
		// geometric pen, flat caps, mitred joins, solid
		simple(EMR_EXTCREATEPEN, 1, 0, 0, 0, 0, 0x10000 | 0x200 | 0x2000, Math.max(1, u(width)), 0, colorRef(color), 0, 0);
		simple(EMR_SELECTOBJECT, 1);
		simple(EMR_SELECTOBJECT, NULL_BRUSH);
		ByteArrayOutputStream r = record(closed ? EMR_POLYGON : EMR_POLYLINE);
		bounds(r, java.util.Collections.singletonList(points));
		int32(r, points.size());
		points(r, points);
		write(r);
		simple(EMR_SELECTOBJECT, BLACK_PEN);
		simple(EMR_DELETEOBJECT, 1);
	}

	public void text(Point baselineStart, double angle, String text, TextStyle style, double size, Color color) {
		ByteArrayOutputStream font = record(EMR_EXTCREATEFONTINDIRECTW);
		int32(font, 3);
		int32(font, -u(size));
		int32(font, 0);
		int32(font, u(-angle * 10));
		int32(font, u(-angle * 10));
		int32(font, style.isBold() ? 700 : 400);
		font.write(style.isItalic() ? 1 : 0);
		font.write(0);
		font.write(0);
		font.write(1);
		font.write(0);
		font.write(0);
		font.write(4);
		font.write(0);
		String face = style.getFontName();
		for (int i = 0; i < 32; i++) {
			int16(font, i < Math.min(31, face.length()) ? face.charAt(i) : 0);
		}
		write(font);
		simple(EMR_SELECTOBJECT, 3);
		simple(EMR_SETTEXTCOLOR, colorRef(color));

		Font awtFont = DeviceDriverGetBounds.font(style, size);
		double[] box = DeviceDriverGetBounds.textBox(baselineStart, angle, text, style, size);
		Points corners = new Points(4);
		for (int i = 0; i < 8; i += 2) {
			corners.add(new Point(box[i], box[i + 1]));
		}
		int n = text.length();
		int stringBytes = (2 * n + 3) & ~3;
		ByteArrayOutputStream r = record(EMR_EXTTEXTOUTW);
		bounds(r, java.util.Collections.singletonList(corners));
		int32(r, 1);
		int32(r, 0);
		int32(r, 0);
		int32(r, u(baselineStart.x));
		int32(r, u(baselineStart.y));
		int32(r, n);
		int32(r, 76);
		int32(r, 0);
		int32(r, 0);
		int32(r, 0);
		int32(r, -1);
		int32(r, -1);
		int32(r, 76 + stringBytes);
		for (int i = 0; i < stringBytes / 2; i++) {
			int16(r, i < n ? text.charAt(i) : 0);
		}
		double position = 0;
		int placed = 0;
		for (int i = 0; i < n; i++) {
			position += awtFont.getStringBounds(text, i, i + 1, FRC).getWidth();
			int32(r, u(position) - placed);
			placed = u(position);
		}
		write(r);
		simple(EMR_SELECTOBJECT, DEVICE_DEFAULT_FONT);
		simple(EMR_DELETEOBJECT, 3);
	}

	public void image(IOffscreenBitmap bitmap, int srcX, int srcY, int srcW, int srcH, Rectangle target, int alpha) {
		byte[] dib = dib(bitmap.getImageData(), srcX, srcY, srcW, srcH);
		Points corners = new Points(2);
		corners.add(target.upperLeft);
		corners.add(target.lowerRight);
		ByteArrayOutputStream r = record(EMR_STRETCHDIBITS);
		bounds(r, java.util.Collections.singletonList(corners));
		int32(r, u(target.upperLeft.x));
		int32(r, u(target.upperLeft.y));
		int32(r, 0);
		int32(r, 0);
		int32(r, srcW);
		int32(r, srcH);
		int32(r, 80);
		int32(r, 40);
		int32(r, 120);
		int32(r, dib.length - 40);
		int32(r, 0);
		int32(r, 0x00CC0020);
		int32(r, u(target.w()));
		int32(r, u(target.h()));
		r.write(dib, 0, dib.length);
		write(r);
	}

	protected void writeFile(OutputStream out) throws IOException {
		ByteArrayOutputStream eof = new ByteArrayOutputStream();
		int32(eof, EMR_EOF);
		int32(eof, 20);
		int32(eof, 0);
		int32(eof, 16);
		int32(eof, 20);
		int headerSize = 108;
		ByteArrayOutputStream h = new ByteArrayOutputStream();
		int32(h, EMR_HEADER);
		int32(h, headerSize);
		int32(h, 0);
		int32(h, 0);
		int32(h, u(widthInMM * PIXELS_PER_MM) - 1);
		int32(h, u(heightInMM * PIXELS_PER_MM) - 1);
		int32(h, 0);
		int32(h, 0);
		int32(h, u(widthInMM * 100));
		int32(h, u(heightInMM * 100));
		int32(h, 0x464D4520);
		int32(h, 0x10000);
		int32(h, headerSize + records.size() + 20);
		int32(h, recordCount + 2);
		int16(h, 4);
		int16(h, 0);
		int32(h, 0);
		int32(h, 0);
		int32(h, 0);
		int32(h, u(1000 * PIXELS_PER_MM));
		int32(h, u(1000 * PIXELS_PER_MM));
		int32(h, 1000);
		int32(h, 1000);
		int32(h, 0);
		int32(h, 0);
		int32(h, 0);
		int32(h, 1000000);
		int32(h, 1000000);
		h.writeTo(out);
		records.writeTo(out);
		eof.writeTo(out);
	}
}
