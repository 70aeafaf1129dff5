/*
 * Checks the editor's export and print paths on a small FMC block diagram and the exporter agent,
 * then inspects what comes out. plan() and ordersPlanFile() build the plan, with orders() adding
 * the named storage. view() and pageSize() build and size the view as the preview dialogs do, and
 * print() sends it to a PNG, SVG, metafile or PDF printer. The tests then read pixels, XML,
 * metafile records or the PDF content stream back. exporter() starts the agent on a saved plan
 * file; each test that uses the agent exports through it before closing it.
 */
package com.velrevia.planagent.tests;

import static com.velrevia.planagent.tests.Plans.info;
import static com.velrevia.planagent.tests.Plans.newFile;
import static com.velrevia.planagent.tests.Plans.run;
import static com.velrevia.planagent.tests.Plans.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.w3c.dom.Document;

import com.velrevia.lib.eclipse.graphics.SWTRenderer;
import com.velrevia.lib.eclipse.graphics.print.ISWTPrinterRequiringDispose;
import com.velrevia.lib.eclipse.graphics.print.SWTPrinterWithImagePrintFallback;
import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverEMF;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverWMF;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.plugin.DefaultRendererExtensionPoint;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.ImagePrinter;
import com.velrevia.lib.graphics.print.ImagePrinterPageDescription;
import com.velrevia.lib.graphics.print.PageDescription;
import com.velrevia.lib.graphics.print.VariablePageSizePrinter;
import com.velrevia.planagent.controllinginterface.lib.projections.CounterProjection;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgentController;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planexporter.IPlanExporter;
import com.velrevia.planagent.controllinginterface.planexporter.IPlanExporterExtension;
import com.velrevia.planagent.controllinginterface.planexporter.PlanExporterFactoryInput;
import com.velrevia.planagent.controllinginterface.planexporter.PlanExporterInputExtension;
import com.velrevia.planagent.controllinginterface.planimporter.IPlanImporterExporter;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planeditor.dialogs.AbstractPreviewDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.PrintDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsEMFDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsPNGDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsSVGDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsWMFDialogSettings;
import com.velrevia.planagent.planeditor.standalone.StandalonePlanInfo;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.base.transactions.TACreateNameSupplement;
import com.velrevia.planagent.planmodel.base.transactions.TASetPlanElementNameSupplement;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.transactions.TACreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planview.frameview.FrameViewConfig;
import com.velrevia.planagent.planview.print.PageInfo;
import com.velrevia.planagent.planview.print.PrintProcessor;
import com.velrevia.planagent.planview.view.PVView;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;
import de.plans.lib.svg.SVGPrinter;

/**
 * The editor's export and print jobs below their dialogs (view of the plan, page setup, printer, file), and the
 * plan exporter agent, on an FMC block diagram holding one storage "Orders" at (10, 20)-(60, 50); a BPMN plan through the
 * exporter, which like the importer/exporter takes that plan type.
 */
@RunWith(OsgiRunner.class)
public class PlanExportTest {

	@Test
	public void pngShowsTheStorageWhereItIsDrawn() throws Exception {
		// Makes sure an SWT display exists for this thread before the current thread's default
		// renderer is checked and used.
		Display.getDefault();
		assertTrue(DefaultRendererExtensionPoint.getInstance().getDefaultRendererManager().getDefaultRendererOfCurrentThread() instanceof SWTRenderer);
		IEditorContent content = plan(true);
		SaveAsPNGDialogSettings settings = new SaveAsPNGDialogSettings();
		PVView view = view(content, settings);
		// The pixel size comes from the page size: the view's bounds grown by the page margin,
		// converted at the settings' resolution.
		settings.setDimensionsForResolution(pageSize(view, settings));
		Rectangle bounds = view.calculateBounds();
		double pixelsPerMM = settings.getHorizontalDPI() / 25.4;
		// Probes the middle of the storage's top edge (x 35 between 10 and 60, y 20), measured
		// from the view's origin plus a further 5 mm. For example, with bounds.x() 8 at 96 dpi
		// (3.78 px/mm): (35 - 8 + 5) * 3.78 = 120.9, so x is 120.
		int x = (int) ((35 - bounds.x() + 5) * pixelsPerMM), y = (int) ((20 - bounds.y() + 5) * pixelsPerMM);

		BufferedImage image = png(content, view, settings);
		assertEquals(settings.getWidthPxl(), image.getWidth());
		assertTrue(inked(image, x, y));
		// With an opaque background, the corner pixel outside the drawing is opaque white.
		assertEquals(0xFFFFFFFF, image.getRGB(3, 3));

		settings.setBackgroundTransparent(true);
		image = png(content, view, settings);
		assertTrue(inked(image, x, y));
		// With a transparent background, the same corner pixel has alpha 0, while the storage
		// stays opaque.
		assertEquals(0, image.getRGB(3, 3) >>> 24);
	}

	/** SaveAsPNGDialog.saveAs: an image printer of the settings' pixel size, the first page saved as PNG. */
	private static BufferedImage png(IEditorContent content, PVView view, SaveAsPNGDialogSettings settings) throws Exception {
		double dpi = settings.getHorizontalDPI();
		// Turns the pixel count back into millimetres, so the printer makes exactly the settings'
		// image size. For example, 945 px at 96 dpi gives 25.4 * 945 / 96 = 250 mm.
		ImagePrinter printer = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInMM(25.4 * settings.getWidthPxl() / dpi,
				25.4 * settings.getHeightPxl() / dpi, new Insets(0), dpi, dpi, settings.isBackgroundTransparent() ? Color.TRANSPARENT : Color.WHITE));
		print(printer, view, settings, content);
		File file = File.createTempFile("plan", ".png");
		// The image is written to a temporary PNG file and read back with ImageIO after the
		// printer's images are disposed.
		printer.saveImageDirectly(file, ImageCoDec.PNG);
		printer.disposeImages();
		return ImageIO.read(file);
	}

	@Test
	public void svgHoldsTheStorageAsAShapeOfItsGroup() throws Exception {
		XPath xpath = XPathFactory.newInstance().newXPath();
		Document svg = svg(plan(true));
		// An XPath boolean evaluated as a string yields "true" or "false". This one needs an svg
		// root and a polygon inside the storage's group.
		assertEquals("true", xpath.evaluate("/svg and //g[@class='fmc.bd.storage']//polygon", svg));
		// The group's first text node must carry the name supplement set by orders().
		assertEquals("Orders", xpath.evaluate("//g[@class='fmc.bd.storage']//text", svg));
		// an empty plan: the frame with its legend alone
		svg = svg(plan(false));
		// Without the storage, text still appears in the frame's legend.
		assertEquals("true", xpath.evaluate("not(//g[@class='fmc.bd.storage']) and //text", svg));
		// The SVG's width is written in millimetres.
		assertTrue(xpath.evaluate("/svg/@width", svg).matches("[0-9.]+mm"));
	}

	/** SaveAsSVGDialog.saveAs: an SVG printer of the view's size, saved beside a temporary file. */
	private static Document svg(IEditorContent content) throws Exception {
		SaveAsSVGDialogSettings settings = new SaveAsSVGDialogSettings();
		PVView view = view(content, settings);
		// The dimensions must be set before the printer is built, since the printer takes its page
		// size from them.
		settings.setDimensions(pageSize(view, settings));
		SVGPrinter printer = new SVGPrinter(PageDescription.createPrintInfoInMM(settings.getWidth(), settings.getHeight(),
				settings.getPageSetup().getMargin()), false, content.getPlanInfo().getDefaultElementRoles(), null, null);
		print(printer, view, settings, content);
		File file = File.createTempFile("plan", ".svg");
		// The printer writes the SVG into the temp file's directory under the temp file's name, so
		// it replaces that empty file.
		printer.saveSVGDirectly(file.getParentFile(), file.getName());
		printer.disposeImages();
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	@Test
	public void metafilesHaveTheirHeaderAndTheStoragesRecords() throws Exception {
		IEditorContent content = plan(true);
		DeviceDriverEMF emfDriver = new DeviceDriverEMF();
		// Units per millimetre are read from the driver here, because metafile() disposes of the
		// driver.
		double emfUnitsPerMM = emfDriver.getUnitsPerMM();
		ByteBuffer emf = metafile(content, emfDriver, new SaveAsEMFDialogSettings());
		// The buffer is little-endian, so getInt reads the header fields as stored. The first
		// record's type is 1.
		assertEquals(1, emf.getInt(0));
		assertEquals(0x464D4520, emf.getInt(40));
		// The header's size field at offset 48 must equal the number of bytes the driver wrote.
		assertEquals(emf.capacity(), emf.getInt(48));
		boolean outline = false;
		int at = 0;
		// Walks the records by adding each one's size field (at + 4) to the offset, and stops at
		// the first record of type 14.
		for (; emf.getInt(at) != 14; at += emf.getInt(at + 4)) {
			// EMR_POLYGON: type, size, bounds, count, points
			outline |= emf.getInt(at) == 3 && isStorageOutline(emf, at + 28, emf.getInt(at + 24), 4, emfUnitsPerMM);
		}
		assertTrue(outline);
		// The walk must end exactly 20 bytes before the end of the data, so the type-14 record is
		// 20 bytes long and comes last.
		assertEquals(emf.capacity(), at + 20);
		// EMF text is stored as UTF-16LE, so the name is searched for in that encoding.
		assertTrue(new String(emf.array(), StandardCharsets.UTF_16LE).contains("Orders"));

		DeviceDriverWMF wmfDriver = new DeviceDriverWMF();
		ByteBuffer wmf = metafile(content, wmfDriver, new SaveAsWMFDialogSettings());
		assertEquals(0x9AC6CDD7, wmf.getInt(0));
		assertEquals(9, wmf.getShort(24));
		// The int at offset 28 counts the data after the first 22 bytes in 2-byte words.
		assertEquals(wmf.capacity() - 22, 2 * wmf.getInt(28));
		outline = false;
		// Records begin at offset 40. Each one's size, held at its start, is counted in 2-byte
		// words, and its function code sits at at + 4. The walk stops at function 0.
		for (at = 40; wmf.getShort(at + 4) != 0; at += 2 * wmf.getInt(at)) {
			// META_POLYGON: size, function, count, points
			outline |= wmf.getShort(at + 4) == 0x0324 && isStorageOutline(wmf, at + 8, wmf.getShort(at + 6), 2, wmf.getShort(14) / 25.4);
		}
		assertTrue(outline);
		// The function-0 record must be the last one and 6 bytes long.
		assertEquals(wmf.capacity(), at + 6);
		// WMF text is single-byte, so ISO-8859-1 keeps each byte as one character.
		assertTrue(new String(wmf.array(), StandardCharsets.ISO_8859_1).contains("Orders"));
	}

	/** Whether the points (32 or 16 bit pairs) span the storage's 50 x 30 mm. */
	private static boolean isStorageOutline(ByteBuffer buffer, int at, int count, int bytes, double unitsPerMM) {
		java.awt.Rectangle span = null;
		for (int i = 0; i < count; i++) {
			// With 4-byte coordinates each point takes 8 bytes; with 2-byte coordinates it takes
			// 4.
			int x = bytes == 4 ? buffer.getInt(at + 8 * i) : buffer.getShort(at + 4 * i);
			int y = bytes == 4 ? buffer.getInt(at + 8 * i + 4) : buffer.getShort(at + 4 * i + 2);
			// The span grows as the union of zero-size rectangles, one per point, which gives the
			// points' bounding box in device units.
			span = span == null ? new java.awt.Rectangle(x, y, 0, 0) : span.union(new java.awt.Rectangle(x, y, 0, 0));
		}
		// Both sides must match the storage's size within 0.1 mm. For example, at 100 units/mm the
		// span must be 5000 by 3000 units.
		return Math.abs(span.width / unitsPerMM - 50) < 0.1 && Math.abs(span.height / unitsPerMM - 30) < 0.1;
	}

	@Test
	public void exporterAgentPrintsItsPlanFileRotated() throws Exception {
		File file = ordersPlanFile();
		IPlanExporterExtension exporter = exporter(file, "fmc.bd");
		// With the information frame hidden, the view size is about the storage's 50 x 30 mm,
		// within 2 mm.
		exporter.hideInformation();
		Rectangle size = exporter.getViewSize();
		assertEquals(50, size.w(), 2);
		assertEquals(30, size.h(), 2);
		// A 90 degree rotation swaps the view's width and height.
		exporter.setRotation(90);
		size = exporter.getViewSize();
		assertEquals(30, size.w(), 2);
		assertEquals(50, size.h(), 2);

		// The rotated export must still write the storage's polygon with a points attribute.
		assertTrue(XPathFactory.newInstance().newXPath().evaluate("//g[@class='fmc.bd.storage']//polygon/@points", export(exporter, file)).length() > 0);
	}

	/** The exporter agent on the plan file, created as a controller creates it once the agent's availability for the plan type is checked. */
	private static IPlanExporterExtension exporter(File file, String planTypeID) throws Exception {
		// A dynamic proxy of the controller interface whose handler returns null for every call.
		IAbstractPlanAgentController controller = (IAbstractPlanAgentController) Proxy.newProxyInstance(PlanExportTest.class.getClassLoader(),
				new Class<?>[] { IAbstractPlanAgentController.class }, (proxy, method, args) -> null);
		// The agent type's description is looked up for the plan type, with an availability check.
		// Its factory then creates the agent on the file and its plan info, and the exporter
		// extension is taken from that agent.
		return (IPlanExporterExtension) PlanAgentExtensionMgr.getDefault()
				.getPlanAgentTypeDescriptionAndCheckAvailability(IPlanExporter.PLAN_AGENT_TYPE_ID, planTypeID).getPlanAgentFactory()
				.createPlanAgent(new PlanExporterFactoryInput(), new PlanAgentInput(null, planTypeID, file, info(file), controller),
					new PlanExporterInputExtension(null), null)
				.getPlanAgentExtension();
	}

	/** The exporter's view printed to an SVG file beside the plan file, which it then closes. */
	private static Document export(IPlanExporterExtension exporter, File file) throws Exception {
		Rectangle size = exporter.getViewSize();
		// The page is 10 mm larger than the view each way, with 5 mm insets on each side. For
		// example, a 50 x 30 view gets a 60 x 40 page.
		SVGPrinter printer = new SVGPrinter(PageDescription.createPrintInfoInMM(size.w() + 10, size.h() + 10, new Insets(5)), true, null, null, null);
		exporter.export(printer, AbstractPreviewDialogSettings.createDefaultPrintingHints(new Insets(5)));
		// The SVG is saved next to the plan file, under the plan file's name plus ".svg". The
		// parse below reads that same path.
		printer.saveSVGDirectly(file.getParentFile(), file.getName() + ".svg");
		exporter.close();
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file.getPath() + ".svg"));
	}

	/** The view the preview dialogs print (SaveAs…Dialog: frame with legends when information is included). */
	private static PVView view(IEditorContent content, AbstractPreviewDialogSettings settings) {
		// The frame is built only when information is to be included; otherwise no frame is
		// passed.
		FrameViewConfig frame = settings.isIncludeInformation() ? FrameViewConfig.createFrame(settings.getInnerMargins(), 10, 1) : null;
		// Highlights are drawn at the business level when included, and left out with null
		// otherwise.
		return new ViewCreator().createPVView(content, null, settings.isIncludeComments(), settings.isIncludeHighlights() ? HighlightLevel.BUSINESS : null,
				settings.isIncludeProjections(), frame);
	}

	/** The page the save-as dialogs size their output to: the view's bounds grown by the page margin. */
	private static Dimension pageSize(PVView view, AbstractPreviewDialogSettings settings) {
		// For example, a 50 x 30 view with 10 mm margins on every side gives a 70 x 50 page.
		return view.getOuterBoundsWithoutChildren().expand(settings.getPageSetup().getMargin()).getDimension();
	}

	private static void print(IPrinter printer, PVView view, AbstractPreviewDialogSettings settings, IEditorContent content) throws Exception {
		// The page setup is copied from the settings, and the plan's name is handed to the print
		// processor.
		new PrintProcessor().print(printer, view, new PageSetup(settings.getPageSetup()), content.getPlanInfo().getPlanName());
	}

	/** SaveAsMetafileDialog.saveAs: a variable page size printer on the driver, saved to a stream. */
	private static ByteBuffer metafile(IEditorContent content, IDeviceDriverMetafile driver, SaveAsMetafileDialogSettings settings) throws Exception {
		PVView view = view(content, settings);
		Dimension page = pageSize(view, settings);
		VariablePageSizePrinter printer = new VariablePageSizePrinter(driver, PageDescription.createPrintInfoInMM(page.width, page.height,
				settings.getPageSetup().getMargin()));
		print(printer, view, settings, content);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The metafile is saved only after printing has finished. The printer is disposed before
		// its driver.
		driver.saveImageDirectly(out);
		printer.dispose();
		driver.dispose();
		// Metafile fields are little-endian, so the wrapped buffer is set to that order for the
		// reads in the test.
		return ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static boolean inked(BufferedImage image, int x, int y) {
		// Searches a 7 x 7 pixel window around the probe, clamped to the image, so a point a pixel
		// or two off still finds the line.
		for (int i = Math.max(0, x - 3); i <= Math.min(image.getWidth() - 1, x + 3); i++) {
			for (int j = Math.max(0, y - 3); j <= Math.min(image.getHeight() - 1, y + 3); j++) {
				// Only fully opaque pixels that are not white count as ink; transparent background
				// pixels do not.
				if (image.getRGB(i, j) >>> 24 == 0xFF && (image.getRGB(i, j) & 0xFFFFFF) != 0xFFFFFF) {
					return true;
				}
			}
		}
		return false;
	}

	private static IEditorContent plan(boolean withStorage) throws Exception {
		// Each call loads a fresh FMC BD file, so the tests do not share a plan.
		File file = newFile("fmc.bd");
		PMPlan plan = new PlanModelMgr().load(file);
		if (withStorage) {
			orders(plan);
		}
		StandalonePlanInfo info = info(file);
		// The content hands out the same plan and info objects on every call.
		return new IEditorContent() {
			public StandalonePlanInfo getPlanInfo() {
				return info;
			}

			public PMPlan getPlanModel() {
				return plan;
			}
		};
	}


	/** The storage "Orders" at (10, 20)-(60, 50); its UID. */
	/** A saved FMC BD plan file holding the storage "Orders". */
	private static File ordersPlanFile() throws Exception {
		// The exporter agent loads the plan from disk, so the storage is saved into the file
		// before the file is returned.
		File file = newFile("fmc.bd");
		PlanModelMgr mgr = new PlanModelMgr();
		orders(mgr.load(file));
		assertTrue(mgr.save(file));
		return file;
	}

	private static String orders(PMPlan plan) {
		// The rectangle is given by its two corners, (10, 20) and (60, 50), making a 50 x 30 mm
		// storage.
		var storage = storage(plan, new Rectangle(10, 20, 60, 50)).getCreatedStorage();
		// The name supplement must exist before the name is set on it below. It covers the
		// storage's own rectangle.
		run(new TACreateNameSupplement(storage, ActionParameters.DUMMY, new TextAppearance(), new Rectangle(10, 20, 60, 50).toPoints()));
		run(new TASetPlanElementNameSupplement(storage, ActionParameters.DUMMY, "Orders"));
		// The UID lets a projection request target the storage.
		return storage.getUid();
	}

	@Test
	public void printedPageIsLaidOutAsItsPreviewAndPageSetupSay() throws Exception {
		Display display = Display.getDefault();
		IEditorContent content = plan(true);
		File pdf = File.createTempFile("plan", ".pdf");
		PrinterData data = new PrinterData();
		data.printToFile = true;
		// The print job goes to a file, which is read back as PDF below.
		data.fileName = pdf.getPath();
		IPrinter printer = SWTPrinterWithImagePrintFallback.createSWTPrinter(data);
		// The page size and the printable drawing area are both taken from the printer; the
		// preview's insets below are derived from them.
		Rectangle page = printer.getPageSize(), area = printer.getDrawingArea();
		// PrintDialog: fit to one page, the frame with the title block expanded to the page
		PrintDialogSettings settings = new PrintDialogSettings(data, new Insets(10));
		PVView view = new ViewCreator().createPVView(content, null, true, null, true, FrameViewConfig.createFrameWithFixedSizeExpandedToPageBorders(1, 1,
				settings.getInnerMargins(), 10, new PageInfo(printer, settings.getPageSetup().getMargin(), false)));
		// the frame, made for the fitted plan, is scaled back with it: it holds the storage (10, 20)-(60, 50) closely
		Rectangle framed = view.calculateBounds();
		// For example, the storage is 50 mm wide, so the frame stays under 100 mm wide while
		// containing (10, 20)-(60, 50).
		assertTrue(framed.toString(), framed.isInside(new Rectangle(10, 20, 60, 50)) && framed.w() < 2 * 50);
		new PrintProcessor().print(printer, view, new PageSetup(settings.getPageSetup()), "plan");
		((ISWTPrinterRequiringDispose) printer).dispose();
		// Waits up to 10 seconds for the PDF file to gain content. It dispatches display events
		// and sleeps 10 ms whenever none are pending.
		for (long end = System.currentTimeMillis() + 10000; pdf.length() == 0 && System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
		Rectangle2D printed = drawnBoundsInMM(pdf);

		// the preview's printer, on the printer's page with its margins, without the border of the printable area
		ImagePrinter preview = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInMM(page.w(), page.h(),
				new Insets(area.y(), page.h() - area.lowerRight.y, area.x(), page.w() - area.lowerRight.x), 72, 72, Color.WHITE));
		new PrintProcessor().print(preview, view, new PageSetup(settings.getPageSetup()), "plan");
		File png = File.createTempFile("plan", ".png");
		preview.saveImageDirectly(png, ImageCoDec.PNG);
		BufferedImage image = ImageIO.read(png);
		Rectangle2D inked = null;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (image.getRGB(x, y) != 0xFFFFFFFF) {
					// Each preview pixel at 72 dpi covers 25.4 / 72, about 0.353 mm, so its box is
					// placed at its millimetre position.
					Rectangle2D pixel = new Rectangle2D.Double(x * 25.4 / 72, y * 25.4 / 72, 25.4 / 72, 25.4 / 72);
					inked = inked == null ? pixel : inked.createUnion(pixel);
				}
			}
		}
		// The preview's inked box and the PDF's drawn box must agree within 1 mm on every side.
		assertEquals(inked.getMinX(), printed.getMinX(), 1);
		assertEquals(inked.getMaxX(), printed.getMaxX(), 1);
		assertEquals(inked.getMinY(), printed.getMinY(), 1);
		assertEquals(inked.getMaxY(), printed.getMaxY(), 1);
		// the frame, scaled with the plan, expanded to the margins on all sides
		Insets margin = settings.getPageSetup().getMargin();
		// The frame fills the page up to its margins, so the drawn box starts and ends at the
		// margin lines.
		assertEquals(margin.leftInset, printed.getMinX(), 1);
		assertEquals(margin.upperInset, printed.getMinY(), 1);
		assertEquals(page.w() - margin.rightInset, printed.getMaxX(), 1);
		assertEquals(page.h() - margin.lowerInset, printed.getMaxY(), 1);
	}

	/** The bounds of the lines and areas of the PDF's page (its content stream: q, Q, cm, m, l, c, re), in mm. */
	private static Rectangle2D drawnBoundsInMM(File pdf) throws Exception {
		byte[] bytes = Files.readAllBytes(pdf.toPath());
		String text = new String(bytes, StandardCharsets.ISO_8859_1);
		// The object number of the page's content stream comes from the first /Contents reference.
		Matcher contents = Pattern.compile("/Contents (\\d+) 0 R").matcher(text);
		assertTrue(contents.find());
		// Lazily matches that object's header up to its "stream" keyword and line end, where the
		// compressed data starts.
		Matcher stream = Pattern.compile("\\b" + contents.group(1) + " 0 obj.*?stream\r?\n", Pattern.DOTALL).matcher(text);
		assertTrue(stream.find());
		Inflater inflater = new Inflater();
		inflater.setInput(bytes, stream.end(), bytes.length - stream.end());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[65536];
		// The data is inflated from the stream's start. Inflation ends with the deflate data, so
		// the bytes after it are never read.
		while (!inflater.finished()) {
			out.write(buffer, 0, inflater.inflate(buffer));
		}
		Deque<AffineTransform> saved = new ArrayDeque<>();
		// Maps PDF points to millimetres with y flipped from the page top: y_mm = (height - y) *
		// 25.4 / 72. For example, on an 842 pt page, y 800 becomes 42 * 0.353, about 14.8 mm.
		AffineTransform ctm = AffineTransform.getScaleInstance(25.4 / 72, -25.4 / 72);
		ctm.translate(0, -mediaBoxHeight(text));
		List<Double> operands = new ArrayList<>();
		Rectangle2D bounds = null;
		// Numbers collect as operands until an operator token. Operators other than those handled
		// just clear them.
		for (String token : out.toString(StandardCharsets.ISO_8859_1).split("\\s+")) {
			if (token.matches("-?[0-9.]+")) {
				operands.add(Double.parseDouble(token));
				continue;
			}
			double[] o = operands.stream().mapToDouble(Double::doubleValue).toArray();
			if (token.equals("q")) {
				// q saves a copy of the current matrix, and Q restores it, so nested states unwind
				// in order.
				saved.push(new AffineTransform(ctm));
			} else if (token.equals("Q")) {
				ctm = saved.pop();
			} else if (token.equals("cm")) {
				// The six cm operands, a b c d e f, fill AffineTransform's flat-matrix constructor
				// in the same order.
				ctm.concatenate(new AffineTransform(o));
			} else if (token.matches("[mlc]|re")) {
				// re gives x, y, width and height; these become two opposite corners. For c, the
				// control points also count toward the bounds.
				double[] points = token.equals("re") ? new double[] { o[0], o[1], o[0] + o[2], o[1] + o[3] } : o;
				// Transforms the operand pairs in place, one point per pair.
				ctm.transform(points, 0, points, 0, points.length / 2);
				for (int i = 0; i < points.length; i += 2) {
					Rectangle2D point = new Rectangle2D.Double(points[i], points[i + 1], 0, 0);
					bounds = bounds == null ? point : bounds.createUnion(point);
				}
			}
			operands.clear();
		}
		return bounds;
	}

	/** The height of the PDF's page in points. */
	private static double mediaBoxHeight(String pdf) {
		// Takes the fourth number of the first MediaBox, its upper y, as the page height.
		Matcher box = Pattern.compile("/MediaBox \\[ *[0-9.]+ +[0-9.]+ +[0-9.]+ +([0-9.]+) *\\]").matcher(pdf);
		assertTrue(box.find());
		return Double.parseDouble(box.group(1));
	}

	@Test
	public void counterWithoutColourIsDrawnInItsDefaultRed() throws Exception {
		File file = newFile("fmc.bd");
		PlanModelMgr mgr = new PlanModelMgr();
		// The storage's UID targets the counter projection below.
		String orders = orders(mgr.load(file));
		assertTrue(mgr.save(file));
		IPlanExporterExtension exporter = exporter(file, "fmc.bd");
		CounterProjection counter = new CounterProjection(3);
		exporter.project(List.of(new IProjectionRequest() {
			public String getPlanElementUID() {
				return orders;
			}

			public IProjection getProjection() {
				return counter;
			}
		}));
		exporter.hideInformation();
		Rectangle size = exporter.getViewSize();
		// The image is 10 mm larger than the view with 5 mm insets, at 100 dpi.
		ImagePrinter printer = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInMM(size.w() + 10, size.h() + 10, new Insets(5), 100, 100, Color.WHITE));
		exporter.export(printer, AbstractPreviewDialogSettings.createDefaultPrintingHints(new Insets(5)));
		File png = File.createTempFile("plan", ".png");
		printer.saveImageDirectly(png, ImageCoDec.PNG);
		BufferedImage image = ImageIO.read(png);
		int red = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// Counts only pixels of exactly 0xCC0000. More than 20 must be found.
				red += (image.getRGB(x, y) & 0xFFFFFF) == 0xCC0000 ? 1 : 0;
			}
		}
		assertTrue(red > 20);
		exporter.close();
	}

	@Test
	public void aBPMNPlanIsAvailableToTheImporterExporterAndTheExporterWhichExportsIt() throws Exception {
		// The call is made for its availability check; its result is not used.
		PlanAgentExtensionMgr.getDefault().getPlanAgentTypeDescriptionAndCheckAvailability(IPlanImporterExporter.PLAN_AGENT_TYPE_ID, "bpmn.bpd");
		File file = newFile("bpmn.bpd");
		PlanModelMgr mgr = new PlanModelMgr();
		PMPlan plan = mgr.load(file);
		// A one-element plan parsed from inline XML, a 40 x 30 activity outline at the origin, is
		// copied into the loaded plan with a zero offset.
		run(new TACreatePlanElementStructureAsCopy(new PlanModelMgr().load(new ByteArrayInputStream(("<plan xmlns=\"http://plans.de/fmca/plan\" "
				+ "type=\"bpmn.bpd\"><planelement type=\"bpmn.bpd.activity\"><figure.plane role=\"outline\"><pointlist><point x=\"0.0\" y=\"0.0\"/>"
				+ "<line/><point x=\"40.0\" y=\"0.0\"/><line/><point x=\"40.0\" y=\"30.0\"/><line/><point x=\"0.0\" y=\"30.0\"/><line/></pointlist>"
				+ "</figure.plane></planelement></plan>").getBytes(StandardCharsets.UTF_8))), GeoVector.NULL, plan, ActionParameters.DUMMY));
		assertTrue(mgr.save(file));
		IPlanExporterExtension exporter = exporter(file, "bpmn.bpd");
		exporter.hideInformation();
		// The activity's group must hold at least one drawn child.
		assertEquals("true", XPathFactory.newInstance().newXPath().evaluate("boolean(//g[@class='bpmn.bpd.activity']/*)", export(exporter, file)));
	}

	/** A controller's page setup for the exporter agent: fit to the width, both page counts left automatic (0). */
	@Test
	public void exporterAgentFitsItsPlanToTheWidthWithAutomaticPageCounts() throws Exception {
		IPlanExporterExtension exporter = exporter(ordersPlanFile(), "fmc.bd");
		exporter.hideInformation();
		// A 100 x 100 mm page at 100 dpi, about 394 px square, with 5 mm insets.
		ImagePrinter printer = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInMM(100, 100, new Insets(5), 100, 100, Color.WHITE));
		// Both page counts are 0, which the page setup leaves automatic.
		exporter.export(printer, new PageSetup(0, 0, new Alignment(2, 16), 1, true, false, new Insets(5)));
		File png = File.createTempFile("plan", ".png");
		printer.saveImageDirectly(png, ImageCoDec.PNG);
		BufferedImage image = ImageIO.read(png);
		// the storage's sides, its 50 mm scaled to the 90 mm between the margins, halfway down the page
		int middle = (int) (50 * 100 / 25.4);
		// The storage's left and right sides should fall on the margins: 5 mm is 19 px and 95 mm
		// is 374 px.
		assertTrue(inked(image, (int) (5 * 100 / 25.4), middle));
		assertTrue(inked(image, (int) (95 * 100 / 25.4), middle));
		exporter.close();
	}
}
