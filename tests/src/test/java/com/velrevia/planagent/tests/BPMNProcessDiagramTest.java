/*
 * Tests the BPMN process diagram plan type from model to drawing. Each test fills a plan by
 * copying a template plan in through TACreatePlanElementStructureAsCopy. It then runs symbol,
 * variant and marking transactions through Plans.run and checks the model directly, after undo,
 * after save and reload, in the edit parts and in the drawn view. The helper element finds a plan
 * element by type, and bounds gives the corners of that element's first figure, which every symbol
 * and marking transaction here is given. The helper picture prints a plan to a PNG and turns its
 * pixels into a string, so two drawings can be compared for equality. Bundle entries are read
 * through Platform, which is why the class runs under OsgiRunner.
 */
package com.velrevia.planagent.tests;

import static com.velrevia.planagent.tests.Plans.run;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.print.ImagePrinter;
import com.velrevia.lib.graphics.print.ImagePrinterPageDescription;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planeditor.edit.PlanEditPartFactory;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW.ActivityVariant;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW.EventVariant;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityMarkingSymbolsBarAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTypeSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TAChangeBPMNBPDActivityVariant;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TAChangeBPMNBPDEventVariant;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDActivityUserSymbolSupplement;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventAbortSymbolSupplement;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventMessageSymbolSupplement;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventTerminationSymbolSupplement;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDLogicalOperatorSymbolAND;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDLogicalOperatorSymbolXOR;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TADeleteBPMNBPDEventTypeSymbolSupplement;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TADeleteBPMNBPDGatewayTypeSymbolSupplement;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TASetBPMNBPDActivityMarkingSymbolsBarSupplement;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.transactions.TACreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planview.print.PrintProcessor;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;

/**
 * The BPMN process diagram: a plan from the registered file factory, its elements dropped in as the palette does
 * (a template plan copied in), their symbols and variants set through the transactions the editor runs.
 */
@RunWith(OsgiRunner.class)
public class BPMNProcessDiagramTest {

	/**
	 * Every transaction in these tests gets this one shared parameter object.
	 */
	private final ActionParameters params = ActionParameters.DUMMY;

	@Test
	public void aPlanWithActivityEventGatewayAndDataObjectIsSavedReloadedAndShown() throws Exception {
		File file = Plans.newFile("bpmn.bpd");
		PlanModelMgr mgr = new PlanModelMgr();
		// The plan is loaded from the file so that Plans.reload can later read that same file back
		// through the same manager.
		PMPlan plan = mgr.load(file);
		// A null offset keeps the template's coordinates: the activity at 0..40 by 0..30, the
		// event at 60..80 by 0..20, the gateway at 100..120 by 0..20 and the data object at
		// 140..160 by 0..25.
		run(new TACreatePlanElementStructureAsCopy(template(), GeoVector.NULL, plan, params));
		IPMPlanElementBPMNBPDActivityRW activity = element(plan, "bpmn.bpd.activity");
		// bounds(activity) gives the corners of the activity's outline, (0,0) to (40,30), and the
		// type symbol is created in that area.
		run(new TACreateBPMNBPDActivityUserSymbolSupplement(activity, params, bounds(activity), new BPMNBPDActivityTypeSymbolAppearance()));
		run(new TACreateBPMNBPDEventMessageSymbolSupplement(element(plan, "bpmn.bpd.event"), params, bounds(element(plan, "bpmn.bpd.event"))));
		run(new TACreateBPMNBPDLogicalOperatorSymbolXOR(element(plan, "bpmn.bpd.gateway"), params, bounds(element(plan, "bpmn.bpd.gateway")),
				new BPMNBPDLogicalOperatorSymbolAppearance()));
		// With set true, the Loop marking is switched on; marking only builds the transaction, and
		// run executes it.
		run(marking(activity, EnumSet.of(ActivityMarkingSymbolType.Loop), true));

		PMPlan reloaded = Plans.reload(mgr, file);
		assertEquals("bpmn.bpd", reloaded.getType());
		// The asserted count of four means the three symbols and the marking bar do not add plan
		// elements, so only the template's four elements are counted.
		assertEquals(4, reloaded.getPlanElementCount());
		IPMPlanElementBPMNBPDActivityRW loadedActivity = element(reloaded, "bpmn.bpd.activity");
		assertEquals("bpmn.bpd.activityusersymbol", loadedActivity.getActivityTypeSymbolRO().getType());
		assertEquals(EnumSet.of(ActivityMarkingSymbolType.Loop), loadedActivity.getActivityMarkingSymbolsBarRO().getActiveMarkingSymbols());
		assertEquals("bpmn.bpd.eventmessagesymbol", this.<IPMPlanElementBPMNBPDEventRW> element(reloaded, "bpmn.bpd.event").getEventTypeSymbolRO().getType());
		assertEquals("bpmn.bpd.xorsymbol", this.<IPMPlanElementBPMNBPDGatewayRW> element(reloaded, "bpmn.bpd.gateway").getLogicalOperatorSymbolRO().getType());
		// element throws an AssertionError when no element has the type, so this call on its own
		// checks that the data object survived the reload.
		element(reloaded, "bpmn.bpd.dataobject");

		// The view draws every element and symbol through the output updaters registered for their types.
		Rectangle shown = new ViewCreator().createPVView(reloaded, null, null, true, null, false, true).calculateBounds();
		// The union of the template boxes reaches 160 in x and 30 in y, which gives the 160 by 30
		// frame; the bounds are the assertion message so a failure shows the actual extent.
		assertTrue(shown.toString(), shown.isInside(new Rectangle(0, 0, 160, 30)));
	}

	@Test
	public void aTypeSymbolIsReplacedNotAddedAndDeletingOrUndoingRestoresTheRightOne() throws Exception {
		PMPlan plan = planWithElements();
		IPMPlanElementBPMNBPDEventRW event = element(plan, "bpmn.bpd.event");
		run(new TACreateBPMNBPDEventMessageSymbolSupplement(event, params, bounds(event)));
		Transaction abort = run(new TACreateBPMNBPDEventAbortSymbolSupplement(event, params, bounds(event)));
		// Only one supplement is left in the event-type-symbol role, so the abort symbol replaced
		// the message symbol instead of being added beside it.
		assertEquals(1, event.getFigureForEventTypeSymbol().getGraphicalSupplements(event.getEventTypeSymbolRole()).size());
		assertEquals("bpmn.bpd.eventabortsymbol", event.getEventTypeSymbolRO().getType());
		Transaction delete = run(new TADeleteBPMNBPDEventTypeSymbolSupplement(List.of(event), params));
		assertNull(event.getEventTypeSymbolRO());
		// Undos run in reverse order. Undoing the delete brings back the abort symbol, and only
		// then can undoing the abort creation restore the message symbol it replaced.
		delete.undo();
		abort.undo();
		assertEquals("bpmn.bpd.eventmessagesymbol", event.getEventTypeSymbolRO().getType());

		IPMPlanElementBPMNBPDGatewayRW gateway = element(plan, "bpmn.bpd.gateway");
		run(new TACreateBPMNBPDLogicalOperatorSymbolAND(gateway, params, bounds(gateway), new BPMNBPDLogicalOperatorSymbolAppearance()));
		// The gateway's logical-operator symbol follows the same pattern: delete it, then undo the
		// delete and get the AND symbol back.
		Transaction deleteGatewaySymbol = run(new TADeleteBPMNBPDGatewayTypeSymbolSupplement(List.of(gateway), params));
		assertNull(gateway.getLogicalOperatorSymbolRO());
		deleteGatewaySymbol.undo();
		assertEquals("bpmn.bpd.andsymbol", gateway.getLogicalOperatorSymbolRO().getType());
	}

	@Test
	public void anEventVariantChangeFillsEmptiesKeepsOrDropsItsTypeSymbolAndUndoesIt() throws Exception {
		PMPlan plan = planWithElements();
		IPMPlanElementBPMNBPDEventRW event = element(plan, "bpmn.bpd.event");
		run(new TACreateBPMNBPDEventMessageSymbolSupplement(event, params, bounds(event)));
		// The message symbol is kept so the next assertion can check identity, not just type.
		IPMGraphicalSupplementRO hollow = event.getEventTypeSymbolRO();
		run(new TAChangeBPMNBPDEventVariant(event, EventVariant.StartNonCanceling, params));
		// Moving to another start variant keeps the very same supplement object; it is not
		// rebuilt.
		assertSame(hollow, event.getEventTypeSymbolRO());

		Transaction throwing = run(new TAChangeBPMNBPDEventVariant(event, EventVariant.IntermediateThrowing, params));
		// A throwing event is told from a catching one only by its filled symbol.
		assertEquals(EventVariant.IntermediateThrowing, event.getEventVariant());
		// After the change to IntermediateThrowing, the symbol's fill is black; after the undo it
		// must no longer be black.
		assertEquals(FillColor.BLACK, fill(event));
		throwing.undo();
		assertEquals(EventVariant.StartNonCanceling, event.getEventVariant());
		assertNotEquals(FillColor.BLACK, fill(event));

		// The event is made an End event first, because the termination symbol is created only
		// after that.
		run(new TAChangeBPMNBPDEventVariant(event, EventVariant.End, params));
		run(new TACreateBPMNBPDEventTerminationSymbolSupplement(event, params, bounds(event)));
		Transaction start = run(new TAChangeBPMNBPDEventVariant(event, EventVariant.Start, params));
		// Changing from End to Start leaves the event with no type symbol.
		assertNull(event.getEventTypeSymbolRO());
		// The undo restores both the End variant and the termination symbol that the change
		// dropped.
		start.undo();
		assertEquals(EventVariant.End, event.getEventVariant());
		assertEquals("bpmn.bpd.eventterminationsymbol", event.getEventTypeSymbolRO().getType());
	}

	@Test
	public void activityVariantAndMarkingsChangeAsAskedAndUndo() throws Exception {
		IPMPlanElementBPMNBPDActivityRW activity = element(planWithElements(), "bpmn.bpd.activity");
		Transaction call = run(new TAChangeBPMNBPDActivityVariant(activity, ActivityVariant.CallActivity, params));
		assertEquals(ActivityVariant.CallActivity, activity.getActivityVariant());
		call.undo();
		// The undo returns the variant to Task, which is the variant the copied template activity
		// starts with.
		assertEquals(ActivityVariant.Task, activity.getActivityVariant());

		run(marking(activity, EnumSet.of(ActivityMarkingSymbolType.Loop), true));
		// Setting a second marking adds to the first rather than replacing it, so Loop and
		// Parallel are both active.
		run(marking(activity, EnumSet.of(ActivityMarkingSymbolType.Parallel), true));
		assertEquals(EnumSet.of(ActivityMarkingSymbolType.Loop, ActivityMarkingSymbolType.Parallel),
				activity.getActivityMarkingSymbolsBarRO().getActiveMarkingSymbols());
		// Unsetting every marking type removes the whole bar, so the getter returns null rather
		// than an empty bar.
		Transaction unset = run(marking(activity, EnumSet.allOf(ActivityMarkingSymbolType.class), false));
		assertNull(activity.getActivityMarkingSymbolsBarRO());
		unset.undo();
		// The undo brings the bar back with its two markings, Loop and Parallel.
		assertEquals(2, activity.getActivityMarkingSymbolsBarRO().getActiveMarkingSymbols().size());
	}

	@Test
	public void theEditorMakesAPartForEveryElementAndTheSymbolOfAGatewayTemplate() throws Exception {
		PMPlan fork;
		// The fork template is read from the editor bundle's templates folder, so this test covers
		// a plan shipped with the editor.
		try (InputStream in = Platform.getBundle("com.velrevia.planagent.planeditor.bpmn.bpd").getEntry("templates/fork_v.bpmn").openStream()) {
			fork = new PlanModelMgr().load(in);
		}
		// The editor's viewer asks this factory for the part of each model object it shows; making a part needs
		// none of the editor's contexts (nor a display), so they are left out here.
		PlanEditPartFactory parts = new PlanEditPartFactory(1, null, null, null, null);
		for (int i = 0; i < fork.getPlanElementCount(); i++) {
			// The element's type is the assertion message, so a failure names the type that got no
			// part.
			assertNotNull(fork.getPlanElement(i).getType(), parts.createEditPart(null, fork.getPlanElement(i)));
		}
		// A graphical supplement, here the gateway's logical-operator symbol, must get a part of
		// its own, not only the plan elements.
		assertNotNull(parts.createEditPart(null, this.<IPMPlanElementBPMNBPDGatewayRW> element(fork, "bpmn.bpd.gateway").getLogicalOperatorSymbolRO()));
	}

	/** A palette template: an activity, an event with its centre dot, a gateway's diamond in its box and a data object. */
	private static PMPlan template() throws Exception {
		// The event's centre dot at (70,10) is the middle of its 60..80 by 0..20 box. The
		// gateway's diamond joins the midpoints of its 100..120 by 0..20 box's sides: (110,0),
		// (120,10), (110,20) and (100,10).
		String xml = "<plan xmlns=\"http://plans.de/fmca/plan\" type=\"bpmn.bpd\" name=\"template\">"
				+ "<planelement type=\"bpmn.bpd.activity\">" + plane("outline", 0, 0, 40, 30) + "</planelement>"
				+ "<planelement type=\"bpmn.bpd.event\">" + plane("outline", 60, 0, 80, 20)
				+ "<figure.dot role=\"centerdot\"><pointlist><point x=\"70.0\" y=\"10.0\"/></pointlist></figure.dot></planelement>"
				+ "<planelement type=\"bpmn.bpd.gateway\">" + plane("geometryFigure", 100, 0, 120, 20)
				+ "<figure.plane role=\"gateway\"><pointlist><point x=\"110.0\" y=\"0.0\"/><line/><point x=\"120.0\" y=\"10.0\"/><line/>"
				+ "<point x=\"110.0\" y=\"20.0\"/><line/><point x=\"100.0\" y=\"10.0\"/><line/></pointlist></figure.plane></planelement>"
				+ "<planelement type=\"bpmn.bpd.dataobject\">" + plane("outline", 140, 0, 160, 25) + "</planelement></plan>";
		// The template is loaded from memory, so it has no file of its own.
		return new PlanModelMgr().load(new ByteArrayInputStream(xml.getBytes(UTF_8)));
	}

	/**
	 * Builds a closed rectangle from four corners taken clockwise: (x1,y1), (x2,y1), (x2,y2),
	 * (x1,y2). The lines between them are forced horizontal, vertical, horizontal, vertical.
	 * Numbers are written with Java's double formatting, so plane("outline", 0, 0, 40, 30) yields
	 * points such as x="0.0" y="0.0" and x="40.0" y="30.0".
	 */
	private static String plane(String role, double x1, double y1, double x2, double y2) {
		return "<figure.plane role=\"" + role + "\"><pointlist><point x=\"" + x1 + "\" y=\"" + y1 + "\"/><line force=\"horizontal\"/><point x=\""
				+ x2 + "\" y=\"" + y1 + "\"/><line force=\"vertical\"/><point x=\"" + x2 + "\" y=\"" + y2
				+ "\"/><line force=\"horizontal\"/><point x=\"" + x1 + "\" y=\"" + y2 + "\"/><line force=\"vertical\"/></pointlist></figure.plane>";
	}

	private PMPlan planWithElements() throws Exception {
		// The plan is created in memory by type and has no file; the tests that use it never
		// reload.
		PMPlan plan = new PlanModelMgr().create("bpmn.bpd");
		run(new TACreatePlanElementStructureAsCopy(template(), GeoVector.NULL, plan, params));
		return plan;
	}

	/**
	 * Returns the first element of the type in index order. The cast to T is unchecked, so a wrong
	 * T fails only where the caller uses the result, with a ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	private <T> T element(PMPlan plan, String type) {
		for (int i = 0; i < plan.getPlanElementCount(); i++) {
			if (plan.getPlanElement(i).getType().equals(type)) {
				return (T) plan.getPlanElementRW(i);
			}
		}
		throw new AssertionError("no " + type);
	}

	private static Points bounds(IPMPlanElementRO planElement) {
		// Takes the bounding rectangle of the element's first figure's points and returns it as
		// corner points; for the template activity this is (0,0) to (40,30).
		return planElement.getFigureRO(0).getPointListRO().getPoints().getBounds().toPoints();
	}

	private static FillColor fill(IPMPlanElementBPMNBPDEventRW event) {
		// The cast to the implementation class is needed to reach the symbol's appearance. If the
		// event has no type symbol, the cast passes null through and the next call throws a
		// NullPointerException.
		return ((PMGraphicalSupplementBPMNBPDEventTypeSymbol) event.getEventTypeSymbolRO()).getSymbolAppearance().getFillAppearanceRO().getFillColor();
	}

	private Transaction marking(IPMPlanElementBPMNBPDActivityRW activity, EnumSet<ActivityMarkingSymbolType> markings, boolean set) {
		// Each call gets a fresh bar appearance. Set true turns the given markings on and false
		// turns them off, as the activity test shows.
		return new TASetBPMNBPDActivityMarkingSymbolsBarSupplement(activity, params, bounds(activity), new BPMNBPDActivityMarkingSymbolsBarAppearance(),
				markings, set);
	}

	@Test
	public void eachGatewayTemplateIsDrawnWithItsOwnMarkerAndAChangedTypeIsDrawnAsTheNewOne() throws Exception {
		// A set of pixel strings: identical drawings collapse into one entry.
		Set<String> pictures = new HashSet<>();
		for (String template : List.of("xorgateway", "andgateway", "orgateway", "gateway_complex", "gateway_event", "gateway_exclusiveevent",
				"gateway_parallelevent", "default/bpmn.bpd.gateway")) {
			pictures.add(picture(gatewayTemplate(template)));
		}
		// The marker lies on the gateway's box, which is drawn neither as a square nor over the diamond.
		assertEquals(8, pictures.size());

		PMPlan gateway = gatewayTemplate("xorgateway");
		run(new TACreateBPMNBPDLogicalOperatorSymbolAND(element(gateway, "bpmn.bpd.gateway"), params, bounds(element(gateway, "bpmn.bpd.gateway")),
				new BPMNBPDLogicalOperatorSymbolAppearance()));
		// After the xor template gets the AND symbol, it must draw pixel for pixel like the and
		// template.
		assertEquals(picture(gatewayTemplate("andgateway")), picture(gateway));
	}

	private static PMPlan gatewayTemplate(String name) throws Exception {
		// The name is a path under templates/, so "default/bpmn.bpd.gateway" reads
		// templates/default/bpmn.bpd.gateway.bpmn.
		try (InputStream in = Platform.getBundle("com.velrevia.planagent.planeditor.bpmn.bpd").getEntry("templates/" + name + ".bpmn").openStream()) {
			return new PlanModelMgr().load(in);
		}
	}

	/** The plan as its view draws it for a PNG export, fitted to a 10 mm square page, as pixels. */
	private static String picture(PMPlan plan) throws Exception {
		// Display.getDefault creates the SWT default display if there is none yet, so one exists
		// before the view is printed.
		Display.getDefault();
		ImagePrinter printer = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInMM(10, 10, new Insets(0), 300, 300, Color.WHITE));
		new PrintProcessor().print(printer, new ViewCreator().createPVView(plan, null, null, true, null, false, true),
				new PageSetup(1, 1, new Alignment(2, 16), 1, true, true, new Insets(1)), "gateway");
		File file = File.createTempFile("gateway", ".png");
		file.deleteOnExit();
		// The image goes through a temporary PNG file, and the file is read back with ImageIO so
		// the pixels can be compared as decoded.
		printer.saveImageDirectly(file, ImageCoDec.PNG);
		printer.disposeImages();
		BufferedImage image = ImageIO.read(file);
		// getRGB reads every pixel row by row into one array, so equal strings mean the same
		// pixels in the same order.
		return Arrays.toString(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
	}
}
