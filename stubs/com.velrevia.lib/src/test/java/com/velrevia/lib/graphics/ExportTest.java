// Test of the stand-in graphics library (device, drivers, printers), written from its callers in this project.
package com.velrevia.lib.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverEMF;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverGetBounds;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverHitTest;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverWMF;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.ImagePrinter;
import com.velrevia.lib.graphics.print.ImagePrinterPageDescription;
import com.velrevia.lib.graphics.print.PageDescription;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.lib.graphics.print.VariablePageSizePrinter;

public class ExportTest {

	private static final Rectangle RECT = new Rectangle(10, 10, 30, 20);

	/** Prints one page with a red rectangle from (10,10) to (30,20) mm. */
	private static void printRectangle(IPrinter printer) throws PrintingFailure {
		printer.performJob("test", new IPrinter.IPrintingJobProcessor() {
			public void processPrintingJob(IPrinter.IPrintingJob job) throws PrintingFailure {
				job.drawPage(RECT, new IPrinter.IPagePrinter() {
					public void printPage(Device page) {
						page.polygon(RECT.toCorners(), new FillColor(Color.RED), FillStyle.SOLID);
					}
				});
			}
		});
	}

	@Test
	public void boundsAndHitTestFollowTheDrawing() {
		DeviceDriverGetBounds bounds = new DeviceDriverGetBounds();
		new Device(bounds, Transformation.NOP).polygon(RECT.toCorners(), 2.0, Color.BLACK, LineStyle.SOLID);
		Rectangle r = bounds.getBounds();
		assertEquals(9, r.upperLeft.x, 1e-9);
		assertEquals(9, r.upperLeft.y, 1e-9);
		assertEquals(31, r.lowerRight.x, 1e-9);
		assertEquals(21, r.lowerRight.y, 1e-9);

		DeviceDriverHitTest onLine = new DeviceDriverHitTest(null, new Point(10.5, 15), 0.1);
		DeviceDriverHitTest inside = new DeviceDriverHitTest(null, new Point(20, 15), 0.1);
		new Device(onLine, Transformation.NOP).polygon(RECT.toCorners(), 2.0, Color.BLACK, LineStyle.SOLID);
		new Device(inside, Transformation.NOP).polygon(RECT.toCorners(), 2.0, Color.BLACK, LineStyle.SOLID);
		assertTrue(onLine.isPointHit());
		assertFalse("an outline does not cover its inside", inside.isPointHit());

		DeviceDriverHitTest filled = new DeviceDriverHitTest(null, new Point(20, 15), 0.1);
		new Device(filled, Transformation.NOP).polygon(RECT.toCorners(), FillColor.BLACK, FillStyle.SOLID);
		assertTrue(filled.isPointHit());

		// A single point stroked is a dot as wide as the line (the comment dots are drawn so).
		Corners dot = new Corners();
		dot.add(new Corner(new Point(50, 50), 0.0));
		DeviceDriverHitTest onDot = new DeviceDriverHitTest(null, new Point(51, 50), 0.1);
		new Device(onDot, Transformation.NOP).polyline(dot, 4.0, Color.BLACK, LineStyle.SOLID);
		assertTrue(onDot.isPointHit());

		DeviceDriverGetBounds empty = new DeviceDriverGetBounds(null);
		assertEquals(null, empty.getBounds());
	}

	@Test
	public void pngHoldsTheDrawnPixels() throws Exception {
		// 25.4 dpi: one pixel per millimetre
		ImagePrinter printer = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInPixels(40, 30, 0, 25.4, 25.4, Color.WHITE));
		printRectangle(printer);
		File file = File.createTempFile("export", ".png");
		file.deleteOnExit();
		printer.saveImageDirectly(file, ImageCoDec.PNG);
		printer.disposeImages();
		BufferedImage image = ImageIO.read(file);
		assertEquals(40, image.getWidth());
		assertEquals(30, image.getHeight());
		assertEquals(0xFFFF0000, image.getRGB(20, 15));
		assertEquals(0xFFFF0000, image.getRGB(11, 11));
		assertEquals(0xFFFFFFFF, image.getRGB(8, 15));
		assertEquals(0xFFFFFFFF, image.getRGB(32, 15));
		assertEquals(0xFFFFFFFF, image.getRGB(20, 22));
	}

	/** The first record of that type, positioned after its 8-byte header. */
	private static ByteBuffer findRecord(ByteBuffer b, int start, int type, boolean wmf) {
		int pos = start;
		while (pos < b.limit()) {
			int size = wmf ? b.getInt(pos) * 2 : b.getInt(pos + 4);
			int t = wmf ? b.getShort(pos + 4) & 0xFFFF : b.getInt(pos);
			if (t == type) {
				ByteBuffer r = b.duplicate().order(ByteOrder.LITTLE_ENDIAN);
				r.position(pos + (wmf ? 6 : 8));
				return r;
			}
			assertTrue("record size", size > 0);
			pos += size;
		}
		return null;
	}

	private static ByteBuffer printMetafile(IDeviceDriverMetafile driver) throws Exception {
		VariablePageSizePrinter printer = new VariablePageSizePrinter(driver, PageDescription.createPrintInfoInMM(100, 50, new Insets(0, 0, 0, 0)));
		printRectangle(printer);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		driver.saveImageDirectly(out);
		printer.dispose();
		driver.dispose();
		return ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
	}

	@Test
	public void emfHoldsTheRectangleInHundredthsOfMillimetres() throws Exception {
		ByteBuffer b = printMetafile(new DeviceDriverEMF());
		assertEquals(1, b.getInt(0));
		assertEquals(0x464D4520, b.getInt(40));
		assertEquals(b.limit(), b.getInt(48));
		assertEquals(10000, b.getInt(32)); // frame right: 100 mm
		assertEquals(5000, b.getInt(36));
		ByteBuffer r = findRecord(b, 0, 8, false);
		assertNotNull(r);
		r.position(r.position() + 16);
		assertEquals(1, r.getInt());
		assertEquals(4, r.getInt());
		assertEquals(4, r.getInt());
		assertCorners(r, 100, 1000, 3000, 1000, 2000);
		assertEquals(14, b.getInt(b.limit() - 20));
	}

	@Test
	public void wmfHoldsTheRectangleInItsUnits() throws Exception {
		ByteBuffer b = printMetafile(new DeviceDriverWMF());
		assertEquals(0x9AC6CDD7, b.getInt(0));
		assertEquals(1440, b.getShort(14));
		assertEquals(Math.round(100 * 1440 / 25.4), b.getShort(10));
		assertEquals(b.limit() - 22, 2 * b.getInt(22 + 6));
		ByteBuffer r = findRecord(b, 22 + 18, 0x0538, true);
		assertNotNull(r);
		assertEquals(1, r.getShort());
		assertEquals(4, r.getShort());
		assertCorners(r, 1, (int) Math.round(10 * 1440 / 25.4), (int) Math.round(30 * 1440 / 25.4), (int) Math.round(10 * 1440 / 25.4), (int) Math.round(20 * 1440 / 25.4));
	}

	/** Four points (ints if scale is 100, else shorts) span exactly the given rectangle. */
	private static void assertCorners(ByteBuffer r, int scale, int x1, int x2, int y1, int y2) {
		int minX = Integer.MAX_VALUE, minY = minX, maxX = Integer.MIN_VALUE, maxY = maxX;
		for (int i = 0; i < 4; i++) {
			int x = scale == 100 ? r.getInt() : r.getShort();
			int y = scale == 100 ? r.getInt() : r.getShort();
			assertTrue((x == x1 || x == x2) && (y == y1 || y == y2));
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
			minY = Math.min(minY, y);
			maxY = Math.max(maxY, y);
		}
		assertEquals(x1, minX);
		assertEquals(x2, maxX);
		assertEquals(y1, minY);
		assertEquals(y2, maxY);
	}

	@Test
	public void textIsMeasuredAndWrapped() {
		Device device = new Device(new DeviceDriverGetBounds(), Transformation.NOP);
		com.velrevia.lib.graphics.text.TextStyle style = new com.velrevia.lib.graphics.text.TextStyle("SansSerif");
		double one = device.getTextLength("word", style, 5);
		assertEquals(2 * one, device.getTextLength("word", style, 10), 1e-6);
		assertEquals(1, Device.calculateNumberOfTextLines("word word word", style, 5, 100 * one));
		assertEquals(3, Device.calculateNumberOfTextLines("word word word", style, 5, 1.5 * one));
		double width = device.getTextLength("word word word word", style, 5, 2);
		assertEquals(2, Device.calculateNumberOfTextLines("word word word word", style, 5, width));
		assertTrue(Device.calculateNumberOfTextLines("word word word word", style, 5, width * 0.95) > 2);
	}
}
