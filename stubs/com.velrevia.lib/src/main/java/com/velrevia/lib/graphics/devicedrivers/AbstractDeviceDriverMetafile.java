// Stand-in for the maker's library class com.velrevia.lib.graphics.devicedrivers.AbstractDeviceDriverMetafile (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.devicedrivers;

import java.awt.BasicStroke;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.IImageData;
import com.velrevia.lib.graphics.print.EXEmptyResult;
import com.velrevia.lib.graphics.print.PrintingFailure;

/**
 * Shared part of the Windows metafile drivers: a little-endian record buffer, the picture size,
 * dashed lines turned into filled outlines, and 24-bit DIBs for images.
 */
public abstract class AbstractDeviceDriverMetafile implements IDeviceDriverMetafile {

	protected ByteArrayOutputStream records;
	protected int recordCount;
	protected double widthInMM;
	protected double heightInMM;

	public void startImage(double widthInMM, double heightInMM) {
		this.widthInMM = widthInMM;
		this.heightInMM = heightInMM;
		records = new ByteArrayOutputStream();
		recordCount = 0;
		writeStartRecords();
	}

	protected abstract void writeStartRecords();

	protected abstract void writeFile(OutputStream out) throws IOException;

	protected abstract void strokeContinuous(Points points, boolean closed, double width, Color color);

	public void saveImageDirectly(OutputStream out) throws PrintingFailure, EXEmptyResult {
		if (records == null || widthInMM <= 0 || heightInMM <= 0) {
			throw new EXEmptyResult("nothing to save", null);
		}
		try {
			writeFile(out);
			out.flush();
		} catch (IOException e) {
			throw new PrintingFailure(e);
		}
	}

	public void stroke(Points points, boolean closed, double width, Color color, double[] dashes) {
		if (dashes == null) {
			strokeContinuous(points, closed, width, color);
			return;
		}
		Path2D.Double path = new Path2D.Double();
		for (int i = 0; i < points.size(); i++) {
			if (i == 0) {
				path.moveTo(points.get(i).x, points.get(i).y);
			} else {
				path.lineTo(points.get(i).x, points.get(i).y);
			}
		}
		if (closed) {
			path.closePath();
		}
		float[] pattern = new float[dashes.length];
		for (int i = 0; i < dashes.length; i++) {
			pattern[i] = (float) dashes[i];
		}
		Area area = new Area(new BasicStroke((float) width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, pattern, 0f).createStrokedShape(path));
		List<Points> outlines = new ArrayList<Points>();
		double[] c = new double[6];
		for (PathIterator it = area.getPathIterator(null, width / 20); !it.isDone(); it.next()) {
			int type = it.currentSegment(c);
			if (type == PathIterator.SEG_MOVETO) {
				outlines.add(new Points());
			}
			if (type != PathIterator.SEG_CLOSE) {
				outlines.get(outlines.size() - 1).add(new Point(c[0], c[1]));
			}
		}
		if (!outlines.isEmpty()) {
			fill(outlines, color, 255);
		}
	}

	public boolean supportsNullImage() {
		return false;
	}

	public void dispose() {
		records = null;
	}

	protected static int colorRef(Color color) {
		return color.r | (color.g << 8) | (color.b << 16);
	}

	/**
	 * BITMAPINFOHEADER plus bottom-up 24-bit rows of the source part, partly transparent pixels
	 * laid over white.
	 */
	protected static byte[] dib(IImageData data, int srcX, int srcY, int srcW, int srcH) {
		int stride = (srcW * 3 + 3) & ~3;
		ByteArrayOutputStream b = new ByteArrayOutputStream(40 + stride * srcH);
		int32(b, 40);
		int32(b, srcW);
		int32(b, srcH);
		int16(b, 1);
		int16(b, 24);
		int32(b, 0);
		int32(b, stride * srcH);
		int32(b, 2835);
		int32(b, 2835);
		int32(b, 0);
		int32(b, 0);
		for (int y = srcY + srcH - 1; y >= srcY; y--) {
			for (int x = srcX; x < srcX + srcW; x++) {
				int argb = data.getARGB(x, y);
				int a = argb >>> 24;
				for (int shift = 0; shift <= 16; shift += 8) {
					int v = (argb >> shift) & 0xFF;
					b.write((v * a + 255 * (255 - a)) / 255);
				}
			}
			for (int p = srcW * 3; p < stride; p++) {
				b.write(0);
			}
		}
		return b.toByteArray();
	}

	protected static void int16(ByteArrayOutputStream b, int v) {
		b.write(v & 0xFF);
		b.write((v >> 8) & 0xFF);
	}

	protected static void int32(ByteArrayOutputStream b, int v) {
		int16(b, v);
		int16(b, v >> 16);
	}

	public void beginSubElement(String name, String typeID, String id) {
		// metafiles have no groups
	}

	public void endSubElement() {
		// metafiles have no groups
	}
}
