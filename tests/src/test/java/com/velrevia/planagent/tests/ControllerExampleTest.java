/*
 * Drives the plan editor and plan importer/exporter agents through controllers built as dynamic
 * proxies, then checks what the agents draw, keep or report back. One helper writes an FMC BD plan
 * with a single storage and opens it in projector mode. Another builds an importer/exporter whose
 * controller records every call as its name plus its arguments. The drawing checks render the
 * viewer's root figure into an image. They then compare pixels inside one area against an earlier
 * image, or count the pixels of one exact RGB value. Projection and highlight requests are both
 * single proxies that answer the element UID, the projection and the hint they were built with.
 */
package com.velrevia.planagent.tests;

import static com.velrevia.planagent.tests.Plans.inWorkbench;
import static com.velrevia.planagent.tests.Plans.info;
import static com.velrevia.planagent.tests.Plans.newFile;
import static com.velrevia.planagent.tests.Plans.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.planagent.controllinginterface.lib.projections.BubbleContainerProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.CounterProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.DimensionedProgressBarProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.ProgressBarProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.TextArrayProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.TextLabelProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.TextProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.WarningSignProjection;
import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgentController;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditor;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorFactoryInput;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorInputExtension;
import com.velrevia.planagent.controllinginterface.planimporter.IPlanImporterExporter;
import com.velrevia.planagent.controllinginterface.planimporter.IPlanImporterExporterExtension;
import com.velrevia.planagent.controllinginterface.planimporter.PlanImporterExporterFactoryInput;
import com.velrevia.planagent.controllinginterface.planimporter.PlanImporterExporterInputExtension;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.planeditor.edit.PEProjection;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planview.view.HighlightHint;

import de.plans.lib.util.gui.IProgressDisplay;

/**
 * The agents as a controlling program drives them (example/): the plan editor agent draws a projection of each
 * registered type and a business highlight on an FMC block diagram's storage; the plan importer/exporter agent tells
 * its controller the type of the plan it imports and asks it to create that plan.
 */
@RunWith(OsgiRunner.class)
public class ControllerExampleTest {


	/** An FMC BD plan with one storage, opened by the plan editor agent as projector for a controller that answers nothing. */
	private static IPlanAgent projectorOnAStorage(IWorkbenchPage activePage) throws Exception {
		File file = newFile("fmc.bd");
		PlanModelMgr mgr = new PlanModelMgr();
		storage(mgr.load(file), new com.velrevia.lib.geometry.Rectangle(10, 20, 60, 50));
		// The plan is written to disk before the agent is created because the agent is handed the
		// file, not mgr's in-memory plan.
		assertTrue(mgr.save(file));
		// Methods returning int get 0 and methods returning boolean get false, because a proxy
		// handler that returns null for a primitive return type throws NullPointerException; every
		// other method gets null.
		Object controller = Proxy.newProxyInstance(ControllerExampleTest.class.getClassLoader(),
				new Class<?>[] { IAbstractPlanAgentController.class, IPlanEditorControllerExtension.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
		// The editor is created through the factory registered under the plan editor type ID, with
		// a missing-image descriptor and the projector init mode; the same proxy serves as both
		// the abstract controller and the editor controller extension.
		return PlanAgentExtensionMgr.getDefault().getPlanAgentTypeDescriptionForType(IPlanEditor.PLAN_AGENT_TYPE_ID).getPlanAgentFactory()
				.createPlanAgent(new PlanEditorFactoryInput(activePage,
						ImageDescriptor.getMissingImageDescriptor()), new PlanAgentInput(null, null, file, info(file), (IAbstractPlanAgentController) controller),
						new PlanEditorInputExtension((IPlanEditorControllerExtension) controller, PlanEditorInputExtension.INITMODE_PROJECTOR),
						IProgressDisplay.DUMMY);
	}

	/** The plan importer/exporter agent for the plan file, with a controller that notes what it is told in told. */
	private static IPlanImporterExporterExtension importerExporter(File file, List<String> told) throws Exception {
		// Each call is recorded as its name and Arrays.toString of its arguments, for example
		// "setPlanTypeID [fmc.bd]". Null is the only answer, so a controller method with a
		// primitive return type would throw NullPointerException here.
		IAbstractPlanAgentController controller = (IAbstractPlanAgentController) Proxy.newProxyInstance(ControllerExampleTest.class.getClassLoader(),
				new Class<?>[] { IAbstractPlanAgentController.class }, (proxy, method, args) -> {
					told.add(method.getName() + " " + Arrays.toString(args));
					return null;
				});
		// The created agent's extension is cast to the importer/exporter extension, the type on
		// which the tests call importPlan and getPlanFile.
		return (IPlanImporterExporterExtension) PlanAgentExtensionMgr.getDefault()
				.getPlanAgentTypeDescriptionAndCheckAvailability(IPlanImporterExporter.PLAN_AGENT_TYPE_ID, "fmc.bd").getPlanAgentFactory()
				.createPlanAgent(new PlanImporterExporterFactoryInput(1), new PlanAgentInput(null, null, null, info(file), controller),
						new PlanImporterExporterInputExtension(null), IProgressDisplay.DUMMY)
				.getPlanAgentExtension();
	}
	/**
	 * Packed as 0xRRGGBB, the layout count builds from each pixel, and the same colour as the
	 * highlight's Color(255, 0, 255).
	 */
	private static final int MAGENTA = 0xFF00FF;

	@Test
	public void thePlanEditorAgentDrawsProjectionsAndAHighlight() throws Throwable {
		inWorkbench(activePage -> {
			IPlanAgent agent = projectorOnAStorage(activePage);
			IPlanEditorExtension editor = (IPlanEditorExtension) agent.getPlanAgentExtension();
			GraphicalViewer viewer = editor.getEditorPart().getAdapter(GraphicalViewer.class);
			// The first element of the plan structure is the storage written by
			// projectorOnAStorage, so every request below targets it.
			String uid = agent.getAbstractPlanAgent().getPlanStructure().get(0).getPlanElementUID();
			// Baseline taken before any projection; differs compares each later image against it.
			ImageData plain = drawn(viewer);

			// each type alone, so that no other projection draws over its place
			List<String> drawnTypes = new ArrayList<>();
			ImageData projected = null;
			// Each project call passes a list holding only the current projection. As the last
			// test shows, a projection left out of the list is removed, so the earlier types do
			// not linger.
			for (IProjection projection : oneOfEachType()) {
				editor.project(List.of((IProjectionRequest) request(uid, projection, null)));
				projected = drawn(viewer);
				for (Object part : viewer.getContents().getChildren()) {
					if (part instanceof PEProjection) {
						// The bounds are copied because translateToAbsolute changes the rectangle
						// it is given in place and would otherwise move the figure's own bounds.
						Rectangle bounds = ((GraphicalEditPart) part).getFigure().getBounds().getCopy();
						((GraphicalEditPart) part).getFigure().translateToAbsolute(bounds);
						// One entry is added per PEProjection child, so a round with zero or two
						// such parts would change the list's length and fail the assertion below.
						drawnTypes.add(differs(plain, projected, bounds) ? projection.getProjectionTypeID() : "not drawn");
					}
				}
			}
			// The expected order is the order of oneOfEachType, with exactly one drawn entry per
			// projection.
			assertEquals(Arrays.asList("textLabel", "text", "progressBar", "counter", "bubbleContainer", "warningSign", "textArray",
					"dimensionedProgressBar"), drawnTypes);

			// No magenta exists before highlighting, so any magenta counted afterwards comes from
			// the highlight alone.
			assertEquals(0, count(projected, MAGENTA));
			editor.highlightPlanElements(HighlightLevel.BUSINESS, List.of((IHighlightRequest) request(uid, null, new HighlightHint(new Color(255, 0, 255), 1, 1))));
			// More than 100 magenta pixels are required, so a stray pixel or a thin outline does
			// not pass as a filled highlight.
			assertTrue("the highlight's fill is drawn", count(drawn(viewer), MAGENTA) > 100);
		});
	}

	@Test
	public void importPlanTellsTheControllerThePlansType() throws Exception {
		File file = newFile("fmc.bd");
		List<String> told = new ArrayList<>();
		IPlanImporterExporterExtension importerExporter = importerExporter(file, told);
		importerExporter.importPlan(file, IProgressDisplay.DUMMY);
		// The controller must be told the plan type first and only then be asked to create the
		// plan for the imported file.
		assertEquals(Arrays.asList("setPlanTypeID [fmc.bd]", "createPlanRequest [" + file + "]"), told);
		assertEquals(file, importerExporter.getPlanFile());
	}

	/** As the example asks for them: one projection of each type that the controlling interface registers. */
	private static IProjection[] oneOfEachType() {
		// This style and alignment are shared by the text, text array and dimensioned progress bar
		// projections.
		TextStyle style = new TextStyle("Arial");
		Alignment left = new Alignment(Alignment.LEFT, Alignment.MIDDLE);
		return new IProjection[] { new TextLabelProjection("label"), new TextProjection("text", Color.BLUE, 60, style, 9, left), new ProgressBarProjection(40),
				new CounterProjection(3, Color.RED), new BubbleContainerProjection(new TextLabelProjection("bubble")), new WarningSignProjection(),
				new TextArrayProjection(new String[] { "a", "b" }, Color.BLUE, 40, TextArrayProjection.MODE_WIDTH_IS_MINIMUM_WITDH, style, 9, left),
				new DimensionedProgressBarProjection(40, 10, 8, 4, Color.BLACK, 100, Color.BLACK, Color.BLACK, style, "100", new FillColor(Color.GREEN), null, null,
						null, 70, new FillColor(Color.WHITE), null, null, null, 30, Color.BLACK, Color.BLACK, style, "70") };
	}

	/**
	 * One proxy implements both request interfaces, so the same helper serves project and
	 * highlightPlanElements. hashCode and equals are answered by identity because the default null
	 * would make hashCode throw on unboxing. Identity also lets a request passed again in a later
	 * project call count as the same request.
	 */
	private static Object request(String uid, IProjection projection, IHighlightHint hint) {
		return Proxy.newProxyInstance(ControllerExampleTest.class.getClassLoader(), new Class<?>[] { IProjectionRequest.class, IHighlightRequest.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getPlanElementUID" -> uid;
				case "getProjection" -> projection;
				case "getHighlightHint" -> hint;
				case "hashCode" -> System.identityHashCode(proxy);
				case "equals" -> proxy == args[0];
				default -> null;
				});
	}

	/** The viewer's figures as they paint themselves, after the editor has had its pending events. */
	private static ImageData drawn(GraphicalViewer viewer) {
		// Pending events are drained until readAndDispatch reports none left, so the editor's
		// queued updates are applied before painting.
		while (Display.getCurrent().readAndDispatch()) {
		}
		org.eclipse.swt.graphics.Point size = viewer.getControl().getSize();
		// The image has the size of the viewer's control, so coordinates in it match the absolute
		// figure bounds used by differs.
		Image image = new Image(Display.getCurrent(), size.x, size.y);
		GC gc = new GC(image);
		SWTGraphics graphics = new SWTGraphics(gc);
		((GraphicalEditPart) viewer.getRootEditPart()).getFigure().paint(graphics);
		// Graphics and GC are released before reading; ImageData is a copy independent of the
		// Image, so the image can be disposed right after.
		graphics.dispose();
		gc.dispose();
		ImageData data = image.getImageData();
		image.dispose();
		return data;
	}

	/**
	 * The area is clamped to image a's size and b is read at the same coordinates. With area x =
	 * -5 and width 20, x runs from 0 up to 15 exclusive. An empty area, or one lying outside the
	 * image, yields false.
	 */
	private static boolean differs(ImageData a, ImageData b, Rectangle area) {
		for (int x = Math.max(0, area.x); x < Math.min(a.width, area.right()); x++) {
			for (int y = Math.max(0, area.y); y < Math.min(a.height, area.bottom()); y++) {
				if (a.getPixel(x, y) != b.getPixel(x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	private static int count(ImageData data, int rgb) {
		int count = 0;
		for (int x = 0; x < data.width; x++) {
			for (int y = 0; y < data.height; y++) {
				// Each pixel is mapped through the palette to RGB, so the check works for both
				// indexed and direct palettes. Color(255, 0, 255) packs to 255 << 16 | 0 << 8 |
				// 255 = 0xFF00FF.
				org.eclipse.swt.graphics.RGB pixel = data.palette.getRGB(data.getPixel(x, y));
				count += (pixel.red << 16 | pixel.green << 8 | pixel.blue) == rgb ? 1 : 0;
			}
		}
		return count;
	}


	/** An import of a file that is missing or no plan fails, and the agent keeps the plan and file it had, unregistered anew. */
	@Test
	public void importPlanOfAFileThatCannotBeLoadedKeepsTheEarlierPlanAndFile() throws Exception {
		File file = newFile("fmc.bd");
		List<String> told = new ArrayList<>();
		IPlanImporterExporterExtension importerExporter = importerExporter(file, told);
		// A successful import first sets the plan and file that the failing imports must keep.
		// told is then cleared, so only calls made by those failing imports would remain.
		importerExporter.importPlan(file, IProgressDisplay.DUMMY);
		told.clear();
		File noPlan = File.createTempFile("noplan", ".fmc");
		noPlan.deleteOnExit();
		Files.writeString(noPlan.toPath(), "no plan");
		// There are two unloadable cases: a name beside the plan file that does not exist, and a
		// temporary file holding plain text.
		for (File notLoadable : List.of(new File(file.getParentFile(), "missing-" + file.getName()), noPlan)) {
			try {
				importerExporter.importPlan(notLoadable, IProgressDisplay.DUMMY);
				// Reached only if importPlan returned normally; the file's name is used as the
				// failure message.
				fail(notLoadable.getName());
			} catch (EXSetupPlanException expected) {
			}
			assertEquals(file, importerExporter.getPlanFile());
		}
		// An empty list shows that a failed import sends nothing to the controller.
		assertEquals(List.of(), told);
	}

	/** Of two projections on one element, the one the controller no longer asks for goes and the other stays. */
	@Test
	public void theProjectionNoLongerAskedForGoesAndTheOtherOnTheSameElementStays() throws Throwable {
		inWorkbench(activePage -> {
			IPlanAgent agent = projectorOnAStorage(activePage);
			IPlanEditorExtension editor = (IPlanEditorExtension) agent.getPlanAgentExtension();
			String uid = agent.getAbstractPlanAgent().getPlanStructure().get(0).getPlanElementUID();
			// The same two request objects are reused across calls, so identity equality lets the
			// editor match them from one call to the next.
			IProjectionRequest counter = (IProjectionRequest) request(uid, new CounterProjection(3, Color.RED), null);
			IProjectionRequest warning = (IProjectionRequest) request(uid, new WarningSignProjection(), null);
			editor.project(List.of(counter));
			editor.project(List.of(counter, warning));
			// The third call repeats the first, so warning is the only projection dropped.
			editor.project(List.of(counter));
			assertEquals(List.of("counter"), ((IPMPlanRO) editor.getPlan()).getProjections().stream()
					.map(projection -> projection.getProjectionRequest().getProjection().getProjectionTypeID()).toList());
		});
	}

}
