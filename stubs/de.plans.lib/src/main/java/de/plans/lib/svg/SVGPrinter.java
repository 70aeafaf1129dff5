// Stand-in for the maker's library class de.plans.lib.svg.SVGPrinter (no registry serves it), written from its callers in this project.
package de.plans.lib.svg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriver;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.image.Java2DOffscreenBitmap;
import com.velrevia.lib.graphics.print.AbstractPrinter;
import com.velrevia.lib.graphics.print.EXEmptyResult;
import com.velrevia.lib.graphics.print.IPageDescription;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * Prints a page into an SVG document with millimetre units. Sub-elements become groups: the
 * element ID is the group's id, its type ID (or the class the class ID map gives for it) its
 * class, and its name its title. Images are PNGs, embedded or written beside the SVG file.
 */
public class SVGPrinter extends AbstractPrinter {

	private final boolean embedImages;
	private final Map<String, String> classIDMap;
	private final String styleSheetHref;
	private final String scriptHref;
	private StringBuilder body;
	private final List<byte[]> images = new ArrayList<byte[]>();

	/**
	 * classIDMap, styleSheetHref and scriptHref may be null; the hrefs are linked from the SVG
	 * document.
	 */
	public SVGPrinter(IPageDescription pageDescription, boolean embedImages, Map<String, String> classIDMap, String styleSheetHref, String scriptHref) {
		super(pageDescription);
		this.embedImages = embedImages;
		this.classIDMap = classIDMap;
		this.styleSheetHref = styleSheetHref;
		this.scriptHref = scriptHref;
	}

	protected void printPage(Rectangle totalDrawingArea, IPagePrinter pagePrinter) throws PrintingFailure {
		body = new StringBuilder();
		images.clear();
		pagePrinter.printPage(new Device(new SVGDriver(), Transformation.NOP));
	}

	/**
	 * Writes the last printed page to directory/fileName; images not embedded go to
	 * fileName-1.png, fileName-2.png, ... in the same directory.
	 */
	public void saveSVGDirectly(File directory, String fileName) throws EXEmptyResult {
		if (body == null) {
			throw new EXEmptyResult("no page printed", null);
		}
		try {
			String svg = body.toString();
			for (int i = 0; i < images.size(); i++) {
				String href;
				if (embedImages) {
					href = "data:image/png;base64," + Base64.getEncoder().encodeToString(images.get(i));
				} else {
					href = fileName + "-" + (i + 1) + ".png";
					OutputStream out = new FileOutputStream(new File(directory, href));
					try {
						out.write(images.get(i));
					} finally {
						out.close();
					}
				}
				svg = svg.replace("\u0000image" + i + "\u0000", escape(href));
			}
			Writer writer = new OutputStreamWriter(new FileOutputStream(new File(directory, fileName)), "UTF-8");
			try {
				writeDocument(writer, svg);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			throw new EXEmptyResult("cannot write " + fileName, e);
		}
	}

	private void writeDocument(Writer w, String content) throws IOException {
		Dimension d = pageDescription.getPageDimension();
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n");
		if (styleSheetHref != null) {
			w.write("<?xml-stylesheet type=\"text/css\" href=\"" + escape(styleSheetHref) + "\"?>\n");
		}
		w.write("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" version=\"1.1\" width=\"" + n(d.width) + "mm\" height=\"" + n(d.height)
				+ "mm\" viewBox=\"0 0 " + n(d.width) + " " + n(d.height) + "\">\n");
		if (scriptHref != null) {
			w.write("<script type=\"text/ecmascript\" xlink:href=\"" + escape(scriptHref) + "\"/>\n");
		}
		w.write(content);
		w.write("</svg>\n");
	}

	/**
	 * Drops the images kept for saving.
	 */
	public void disposeImages() {
		images.clear();
	}

	private static String n(double v) {
		String s = String.format(Locale.ROOT, "%.3f", v);
		s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
		return s.equals("-0") ? "0" : s;
	}

	private static String color(Color c) {
		return "rgb(" + c.r + "," + c.g + "," + c.b + ")";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String points(Points points) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < points.size(); i++) {
			b.append(i == 0 ? "" : " ").append(n(points.get(i).x)).append(',').append(n(points.get(i).y));
		}
		return b.toString();
	}

	private class SVGDriver implements IDeviceDriver {

		public void fill(List<Points> outlines, Color color, int alpha) {
			body.append("<path d=\"");
			for (Points outline : outlines) {
				body.append('M').append(points(outline).replace(' ', 'L')).append('Z');
			}
			body.append("\" fill=\"").append(color(color)).append('"');
			if (alpha < 255) {
				body.append(" fill-opacity=\"").append(n(alpha / 255.0)).append('"');
			}
			body.append(" fill-rule=\"evenodd\"/>\n");
		}

		public void stroke(Points points, boolean closed, double width, Color color, double[] dashes) {
			body.append(closed ? "<polygon" : "<polyline").append(" points=\"").append(points(points)).append("\" fill=\"none\" stroke=\"").append(color(color))
					.append("\" stroke-width=\"").append(n(width)).append("\" stroke-miterlimit=\"10\"");
			if (dashes != null) {
				body.append(" stroke-dasharray=\"");
				for (int i = 0; i < dashes.length; i++) {
					body.append(i == 0 ? "" : ",").append(n(dashes[i]));
				}
				body.append('"');
			}
			body.append("/>\n");
		}

		public void text(Point baselineStart, double angle, String text, TextStyle style, double size, Color color) {
			body.append("<text x=\"").append(n(baselineStart.x)).append("\" y=\"").append(n(baselineStart.y)).append("\" font-family=\"")
					.append(escape(style.getFontName())).append("\" font-size=\"").append(n(size)).append('"');
			if (style.isBold()) {
				body.append(" font-weight=\"bold\"");
			}
			if (style.isItalic()) {
				body.append(" font-style=\"italic\"");
			}
			if (angle != 0) {
				body.append(" transform=\"rotate(").append(n(angle)).append(' ').append(n(baselineStart.x)).append(' ').append(n(baselineStart.y)).append(")\"");
			}
			body.append(" fill=\"").append(color(color)).append("\" xml:space=\"preserve\">").append(escape(text)).append("</text>\n");
		}

		public void image(IOffscreenBitmap bitmap, int srcX, int srcY, int srcW, int srcH, Rectangle target, int alpha) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			try {
				java.awt.image.BufferedImage all = Java2DOffscreenBitmap.toBufferedImage(bitmap.getImageData());
				ImageCoDec.encode(new Java2DOffscreenBitmap(all.getSubimage(srcX, srcY, srcW, srcH)), png, ImageCoDec.PNG);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			body.append("<image x=\"").append(n(target.upperLeft.x)).append("\" y=\"").append(n(target.upperLeft.y)).append("\" width=\"").append(n(target.w()))
					.append("\" height=\"").append(n(target.h())).append("\" preserveAspectRatio=\"none\"");
			if (alpha < 255) {
				body.append(" opacity=\"").append(n(alpha / 255.0)).append('"');
			}
			body.append(" xlink:href=\"\u0000image").append(images.size()).append("\u0000\"/>\n");
			images.add(png.toByteArray());
		}

		public boolean supportsNullImage() {
			return false;
		}

		public void beginSubElement(String name, String typeID, String id) {
			body.append("<g");
			if (id != null) {
				body.append(" id=\"").append(escape(id)).append('"');
			}
			if (typeID != null) {
				String cssClass = classIDMap != null && classIDMap.containsKey(typeID) ? classIDMap.get(typeID) : typeID;
				body.append(" class=\"").append(escape(cssClass)).append('"');
			}
			body.append(">\n");
			if (name != null) {
				body.append("<title>").append(escape(name)).append("</title>\n");
			}
		}

		public void endSubElement() {
			body.append("</g>\n");
		}

		public void dispose() {
		}
	}
}
