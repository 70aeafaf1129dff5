// Stand-in for the maker's library class com.velrevia.lib.graphics.devicedrivers.DeviceDriverWMF (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.devicedrivers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * Records a placeable Windows Metafile (WMF). Coordinates are 16-bit, so the units per inch are
 * chosen to let the picture fit: at most 1440 (twips).
 */
public class DeviceDriverWMF extends AbstractDeviceDriverMetafile {

	private static final int META_SETBKMODE = 0x0102;
	private static final int META_SETMAPMODE = 0x0103;
	private static final int META_SETPOLYFILLMODE = 0x0106;
	private static final int META_SETTEXTALIGN = 0x012E;
	private static final int META_SELECTOBJECT = 0x012D;
	private static final int META_DELETEOBJECT = 0x01F0;
	private static final int META_SETWINDOWORG = 0x020B;
	private static final int META_SETWINDOWEXT = 0x020C;
	private static final int META_SETTEXTCOLOR = 0x0209;
	private static final int META_CREATEPENINDIRECT = 0x02FA;
	private static final int META_CREATEFONTINDIRECT = 0x02FB;
	private static final int META_CREATEBRUSHINDIRECT = 0x02FC;
	private static final int META_POLYGON = 0x0324;
	private static final int META_POLYLINE = 0x0325;
	private static final int META_TEXTOUT = 0x0521;
	private static final int META_POLYPOLYGON = 0x0538;
	private static final int META_STRETCHDIB = 0x0F43;

	private int unitsPerInch = 1440;
	private int maxRecordWords;

	public void startImage(double widthInMM, double heightInMM) {
		unitsPerInch = (int) Math.min(1440, Math.floor(32000 * 25.4 / Math.max(1, Math.max(widthInMM, heightInMM))));
		maxRecordWords = 0;
		super.startImage(widthInMM, heightInMM);
	}

	public double getUnitsPerMM() {
		return unitsPerInch / 25.4;
	}

	private ByteArrayOutputStream record(int function) {
		ByteArrayOutputStream r = new ByteArrayOutputStream();
		int32(r, 0);
		int16(r, function);
		return r;
	}

	private void write(ByteArrayOutputStream r) {
		if (r.size() % 2 == 1) {
			r.write(0);
		}
		byte[] bytes = r.toByteArray();
		int words = bytes.length / 2;
		bytes[0] = (byte) words;
		bytes[1] = (byte) (words >> 8);
		bytes[2] = (byte) (words >> 16);
		bytes[3] = (byte) (words >> 24);
		records.write(bytes, 0, bytes.length);
		recordCount++;
		maxRecordWords = Math.max(maxRecordWords, words);
	}

	private void simple(int function, int... shorts) {
		ByteArrayOutputStream r = record(function);
		for (int v : shorts) {
			int16(r, v);
		}
		write(r);
	}

	private static int s(double v) {
		return (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
	}

	private int width() {
		return s(widthInMM * getUnitsPerMM());
	}

	private int height() {
		return s(heightInMM * getUnitsPerMM());
	}

	protected void writeStartRecords() {
		simple(META_SETMAPMODE, 8);
		simple(META_SETWINDOWORG, 0, 0);
		simple(META_SETWINDOWEXT, height(), width());
		simple(META_SETBKMODE, 1);
		simple(META_SETPOLYFILLMODE, 1);
		simple(META_SETTEXTALIGN, 24);
	}

	private void points(ByteArrayOutputStream r, Points points) {
		for (int i = 0; i < points.size(); i++) {
			int16(r, s(points.get(i).x));
			int16(r, s(points.get(i).y));
		}
	}

	/**
	 * Creates pen (object 0) and brush (object 1) and selects them.
	 */
	private void selectPenAndBrush(int penStyle, int penWidth, Color penColor, int brushStyle, Color brushColor) {
		ByteArrayOutputStream pen = record(META_CREATEPENINDIRECT);
		int16(pen, penStyle);
		int16(pen, penWidth);
		int16(pen, 0);
		int32(pen, penColor == null ? 0 : colorRef(penColor));
		write(pen);
		ByteArrayOutputStream brush = record(META_CREATEBRUSHINDIRECT);
		int16(brush, brushStyle);
		int32(brush, brushColor == null ? 0 : colorRef(brushColor));
		int16(brush, 0);
		write(brush);
		simple(META_SELECTOBJECT, 0);
		simple(META_SELECTOBJECT, 1);
	}

	private void deletePenAndBrush() {
		simple(META_DELETEOBJECT, 0);
		simple(META_DELETEOBJECT, 1);
	}

	public void fill(List<Points> outlines, Color color, int alpha) {
		selectPenAndBrush(5, 0, null, 0, color);
		ByteArrayOutputStream r = record(META_POLYPOLYGON);
		int16(r, outlines.size());
		for (Points points : outlines) {
			int16(r, points.size());
		}
		for (Points points : outlines) {
			points(r, points);
		}
		write(r);
		deletePenAndBrush();
	}

	protected void strokeContinuous(Points points, boolean closed, double width, Color color) {
		// solid, flat caps, mitred joins; hollow brush
		selectPenAndBrush(0x0200 | 0x2000, Math.max(1, s(width)), color, 1, null);
		ByteArrayOutputStream r = record(closed ? META_POLYGON : META_POLYLINE);
		int16(r, points.size());
		points(r, points);
		write(r);
		deletePenAndBrush();
	}

	public void text(Point baselineStart, double angle, String text, TextStyle style, double size, Color color) {
		ByteArrayOutputStream font = record(META_CREATEFONTINDIRECT);
		int16(font, -s(size));
		int16(font, 0);
		int16(font, s(-angle * 10));
		int16(font, s(-angle * 10));
		int16(font, style.isBold() ? 700 : 400);
		font.write(style.isItalic() ? 1 : 0);
		font.write(0);
		font.write(0);
		font.write(1);
		font.write(0);
		font.write(0);
		font.write(4);
		font.write(0);
		byte[] face = style.getFontName().getBytes(Charset.forName("windows-1252"));
		for (int i = 0; i < 32; i++) {
			font.write(i < Math.min(31, face.length) ? face[i] : 0);
		}
		write(font);
		simple(META_SELECTOBJECT, 0);
		ByteArrayOutputStream textColor = record(META_SETTEXTCOLOR);
		int32(textColor, colorRef(color));
		write(textColor);
		byte[] bytes = text.getBytes(Charset.forName("windows-1252"));
		ByteArrayOutputStream r = record(META_TEXTOUT);
		int16(r, bytes.length);
		r.write(bytes, 0, bytes.length);
		if (bytes.length % 2 == 1) {
			r.write(0);
		}
		int16(r, s(baselineStart.y));
		int16(r, s(baselineStart.x));
		write(r);
		simple(META_DELETEOBJECT, 0);
	}

	public void image(IOffscreenBitmap bitmap, int srcX, int srcY, int srcW, int srcH, Rectangle target, int alpha) {
		byte[] dib = dib(bitmap.getImageData(), srcX, srcY, srcW, srcH);
		ByteArrayOutputStream r = record(META_STRETCHDIB);
		int32(r, 0x00CC0020);
		int16(r, 0);
		int16(r, srcH);
		int16(r, srcW);
		int16(r, 0);
		int16(r, 0);
		int16(r, s(target.h()));
		int16(r, s(target.w()));
		int16(r, s(target.upperLeft.y));
		int16(r, s(target.upperLeft.x));
		r.write(dib, 0, dib.length);
		write(r);
	}

	protected void writeFile(OutputStream out) throws IOException {
		ByteArrayOutputStream placeable = new ByteArrayOutputStream();
		int32(placeable, 0x9AC6CDD7);
		int16(placeable, 0);
		int16(placeable, 0);
		int16(placeable, 0);
		int16(placeable, width());
		int16(placeable, height());
		int16(placeable, unitsPerInch);
		int32(placeable, 0);
		byte[] p = placeable.toByteArray();
		int checksum = 0;
		for (int i = 0; i < 20; i += 2) {
			checksum ^= (p[i] & 0xFF) | ((p[i + 1] & 0xFF) << 8);
		}
		int16(placeable, checksum);
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		int16(header, 1);
		int16(header, 9);
		int16(header, 0x0300);
		int32(header, 9 + records.size() / 2 + 3);
		int16(header, 2);
		int32(header, Math.max(maxRecordWords, 3));
		int16(header, 0);
		placeable.writeTo(out);
		header.writeTo(out);
		records.writeTo(out);
		ByteArrayOutputStream eof = new ByteArrayOutputStream();
		int32(eof, 3);
		int16(eof, 0);
		eof.writeTo(out);
	}
}
