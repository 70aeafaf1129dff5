// Test of the stand-in SVG printer, written from its callers in this project.
package de.plans.lib.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.device.IDeviceRunnable;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.PageDescription;
import com.velrevia.lib.graphics.print.PrintingFailure;

public class SVGPrinterTest {

	@Test
	public void savedSvgHoldsTheDrawnRectangleInMillimetres() throws Exception {
		final Rectangle rect = new Rectangle(10, 10, 30, 20);
		SVGPrinter printer = new SVGPrinter(PageDescription.createPrintInfoInMM(100, 50, new Insets(0, 0, 0, 0)), false,
				Collections.singletonMap("fmc.bd.agent", "agent"), null, null);
		printer.performJob("test", new IPrinter.IPrintingJobProcessor() {
			public void processPrintingJob(IPrinter.IPrintingJob job) throws PrintingFailure {
				job.drawPage(rect, new IPrinter.IPagePrinter() {
					public void printPage(final Device page) {
						page.subElement("Agent <1>", "fmc.bd.agent", "e1", null, new IDeviceRunnable<RuntimeException>() {
							public void run() {
								page.polygon(rect.toCorners(), new FillColor(Color.RED), FillStyle.SOLID, 1.0, Color.BLACK, LineStyle.DASH);
							}
						});
					}
				});
			}
		});
		File dir = new File(System.getProperty("java.io.tmpdir"));
		File file = new File(dir, "svgprintertest.svg");
		file.deleteOnExit();
		printer.saveSVGDirectly(dir, file.getName());
		printer.disposeImages();

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		Element svg = doc.getDocumentElement();
		assertEquals("svg", svg.getTagName());
		assertEquals("100mm", svg.getAttribute("width"));
		assertEquals("0 0 100 50", svg.getAttribute("viewBox"));

		Element group = (Element) svg.getElementsByTagName("g").item(0);
		assertEquals("e1", group.getAttribute("id"));
		assertEquals("agent", group.getAttribute("class"));
		assertEquals("Agent <1>", group.getElementsByTagName("title").item(0).getTextContent());

		Element path = (Element) group.getElementsByTagName("path").item(0);
		assertEquals("rgb(255,0,0)", path.getAttribute("fill"));
		double[] b = bounds(path.getAttribute("d").replaceAll("[MLZ]", " ").trim().split("[ ,]+"));
		assertEquals(10, b[0], 1e-9);
		assertEquals(10, b[1], 1e-9);
		assertEquals(30, b[2], 1e-9);
		assertEquals(20, b[3], 1e-9);

		Element outline = (Element) group.getElementsByTagName("polygon").item(0);
		assertEquals("1", outline.getAttribute("stroke-width"));
		assertEquals("6,3", outline.getAttribute("stroke-dasharray"));
		b = bounds(outline.getAttribute("points").split("[ ,]+"));
		assertEquals(10, b[0], 1e-9);
		assertEquals(30, b[2], 1e-9);
		assertTrue(b[3] == 20);
	}

	private static double[] bounds(String[] numbers) {
		double[] b = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int i = 0; i + 1 < numbers.length; i += 2) {
			double x = Double.parseDouble(numbers[i]);
			double y = Double.parseDouble(numbers[i + 1]);
			b[0] = Math.min(b[0], x);
			b[1] = Math.min(b[1], y);
			b[2] = Math.max(b[2], x);
			b[3] = Math.max(b[3], y);
		}
		return b;
	}
}
