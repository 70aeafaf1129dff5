/*
 * Checks the plan model's load, change, save and reload cycle against plans that come from the
 * registered file factories, bundle templates or XML written in the test. Most tests create an FMC
 * block diagram storage with Plans.storage, run transactions through Plans.run (which asserts
 * isValid before dodo), then inspect the model directly or the XML that the private saved helper
 * writes. Calling load again on the same PlanModelMgr gives it the new plan, so a later saved(mgr)
 * writes that plan. The helpers need the OSGi runtime because plan types, factories and template
 * bundles are found through the platform.
 */
package com.velrevia.planagent.tests;

import static com.velrevia.planagent.tests.Plans.newFile;
import static com.velrevia.planagent.tests.Plans.run;
import static com.velrevia.planagent.tests.Plans.storage;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDStorage;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planmodel.transactions.TAApplyTemplate;
import com.velrevia.planagent.planmodel.transactions.TACreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planmodel.transactions.TAMoveLine;
import com.velrevia.planagent.planmodel.transactions.TAMovePlanElementStructure;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * The plan model's round trip: a new plan file is loaded, changed through transactions, saved and read back.
 */
@RunWith(OsgiRunner.class)
public class PlanModelTest {

	/**
	 * The storage's first point starts at (10, 20), and a move by (30, 15) should put it at (40,
	 * 35) in the saved file.
	 */
	@Test
	public void aMovedStorageIsSavedAtItsNewPlaceAndUndoRestoresIt() throws Exception {
		File file = newFile("fmc.bd");
		PlanModelMgr mgr = new PlanModelMgr();
		IPMPlanElementRO storage = storage(mgr.load(file), new Rectangle(10, 20, 60, 50)).getCreatedStorage();
		Transaction move = run(new TAMovePlanElementStructure(List.of(storage), new GeoVector(30, 15), ActionParameters.DUMMY));

		// Saving and then loading with a fresh manager makes the assertions check what was
		// persisted, not the objects still in memory.
		PMPlan reloaded = Plans.reload(mgr, file);
		assertEquals(1, reloaded.getPlanElementCount());
		assertEquals("fmc.bd.storage", reloaded.getPlanElement(0).getType());
		assertEquals("(40.0, 35.0)", firstPoint(reloaded.getPlanElement(0)));

		// Undo acts on the original in-memory storage, so it is checked through storage and not
		// through the reloaded copy.
		move.undo();
		assertEquals("(10.0, 20.0)", firstPoint(storage));
	}

	@Test
	public void undoAndRedoOfACreateTakeTheElementOutOfThePlanAndBack() throws Exception {
		PlanModelMgr mgr = new PlanModelMgr();
		PMPlan plan = mgr.load(newFile("fmc.bd"));
		TACreateFMCBDStorage create = storage(plan, new Rectangle(10, 20, 60, 50));
		create.undo();
		assertEquals(0, plan.getPlanElementCount());
		// After undo the saved XML has no planelement tag at all, so the element is gone from the
		// file as well as from the count.
		assertFalse(saved(mgr).contains("planelement"));
		create.dodo();
		// assertSame checks that redo puts back the very object the create made, not an equal
		// copy.
		assertSame(create.getCreatedStorage(), plan.getPlanElementRO(0));
		assertTrue(saved(mgr).contains("fmc.bd.storage"));
	}

	@Test
	public void elementsOfTypesThePlanDoesNotSupportAreNotCopiedIn() throws Exception {
		PMPlan source = new PlanModelMgr().load(newFile("fmc.bd"));
		storage(source, new Rectangle(10, 20, 60, 50));
		PMPlan petriNet = new PlanModelMgr().create("fmc.pn");
		// The source holds an fmc.bd.storage, which a plan of type fmc.pn does not accept, so the
		// copy transaction must report itself invalid and leave the target empty.
		assertFalse(new TACreatePlanElementStructureAsCopy(source, GeoVector.NULL, petriNet, ActionParameters.DUMMY).isValid());
		assertEquals(0, petriNet.getPlanElementCount());
		PMPlan blockDiagram = new PlanModelMgr().create("fmc.bd");
		run(new TACreatePlanElementStructureAsCopy(source, GeoVector.NULL, blockDiagram, ActionParameters.DUMMY));
		assertEquals("fmc.bd.storage", blockDiagram.getPlanElement(0).getType());
	}

	@Test
	public void malformedPlansEndInThePlanCreationException() {
		// The four inputs are truncated XML, an unknown child element, an unknown plan type and an
		// unknown plan element type, and each must raise EXPlanCreationException rather than some
		// other exception.
		for (String xml : new String[] { "<plan type=\"fmc.bd\"><planelement", "<plan type=\"fmc.bd\"><nosuch/></plan>",
				"<plan type=\"nosuch\"/>", "<plan type=\"fmc.bd\"><planelement type=\"fmc.bd.nosuch\"/></plan>" }) {
			assertThrows(xml, EXPlanCreationException.class, () -> new PlanModelMgr().load(new ByteArrayInputStream(xml.getBytes(UTF_8))));
		}
		// A missing file must raise the same exception as malformed content.
		assertThrows(EXPlanCreationException.class, () -> new PlanModelMgr().load(new File("no/such/plan.fmc")));
	}

	@Test
	public void unknownAttributesSurviveALoadAndSave() throws Exception {
		PlanModelMgr mgr = new PlanModelMgr();
		storage(mgr.load(newFile("fmc.bd")), new Rectangle(10, 20, 60, 50));
		// Attributes this program does not know are spliced into the saved XML so that the test
		// can check they are carried through a load and written out again.
		String xml = saved(mgr).replace("<planelement ", "<planelement future=\"kept\" ").replace("<figure.plane ",
				"<figure.plane line.glow=\"on\" ");
		mgr.load(new ByteArrayInputStream(xml.getBytes(UTF_8)));
		String again = saved(mgr);
		assertTrue(again, again.contains("future=\"kept\"") && again.contains("line.glow=\"on\""));
	}

	/** A line style name this program does not know is drawn as the default style and written back as it was read. */
	@Test
	public void anUnknownLineStyleNameIsDrawnAsTheDefaultAndSavedAsRead() throws Exception {
		// The bounds of the storage with its default line style are kept to compare against the
		// same storage once it names an unknown style.
		PlanModelMgr mgr = new PlanModelMgr();
		Rectangle bounds = storage(mgr.load(newFile("fmc.bd")), new Rectangle(10, 20, 60, 50)).getCreatedStorage().calculateOuterBounds();
		String xml = saved(mgr).replace("<figure.plane ", "<figure.plane line.stylename=\"wavy\" ");
		PMPlan plan = mgr.load(new ByteArrayInputStream(xml.getBytes(UTF_8)));
		assertEquals(bounds.toString(), plan.getPlanElementRO(0).calculateOuterBounds().toString());
		String again = saved(mgr);
		assertTrue(again, again.contains("line.stylename=\"wavy\""));
	}

	/** An EPC event whose outline lists its left tip first is fitted to its geometry box when that is widened. */
	@Test
	public void anEventWhoseOutlineStartsAtItsLeftTipFollowsItsWidenedGeometry() throws Exception {
		String xml;
		// The event is taken from the EPC editor bundle's default template, so this test depends
		// on that bundle being installed.
		try (InputStream in = Platform.getBundle("com.velrevia.planagent.planeditor.bpre.epc").getEntry("templates/default/bpre.epc.event.bpre").openStream()) {
			xml = new String(in.readAllBytes(), UTF_8);
		}
		String leftTip = "\t\t\t\t<point x=\"0.0\" y=\"5.0\"/>\n\t\t\t\t<line/>\n";
		// The left tip point and the line after it are cut from their place and put first in the
		// outline's point list, which gives the point order this test is about.
		xml = xml.replace(leftTip, "").replace("<figure.plane role=\"event\">\n\t\t\t<pointlist>\n", "<figure.plane role=\"event\">\n\t\t\t<pointlist>\n" + leftTip);
		IPMPlanElementRO event = new PlanModelMgr().load(new ByteArrayInputStream(xml.getBytes(UTF_8))).getPlanElementRO(0);
		assertEquals("(0.0, 5.0)", firstPoint(event));

		// the geometry box's right side, (25, 0)-(25, 10), moved 10 to the right
		run(new TAMoveLine(event.getFigureRO(1).getPointListRO().getLineRO(1), ActionParameters.DUMMY, new GeoVector(10, 0)));
		// After the 10-unit move the right tip should be at x = 35, that is the box side's 25 plus
		// 10, with both neighbouring corners moved from their earlier x to 30 and the left points
		// left where they were.
		assertEquals("[(0.0, 5.0), (5.0, 0.0), (30.0, 0.0), (35.0, 5.0), (30.0, 10.0), (5.0, 10.0)]",
				event.getFigureRO(0).getPointListRO().getPoints().toString());
	}

	/** A fill colour applied to a Petri net place's token, as the editor's fill colour button applies it, and undone. */
	@Test
	public void undoingAFillColourOnAPetriNetTokenRestoresItsFill() throws Exception {
		// The token is the first graphical supplement of the first figure of the template's first
		// element.
		PMPlan plan = new PlanModelMgr().load(Platform.getBundle("com.velrevia.planagent.planeditor.fmc.pn").getEntry("templates/markedplace.fmc").openStream());
		IPMGraphicalSupplementMarkerRW token = (IPMGraphicalSupplementMarkerRW) plan.getPlanElementRO(0).getFigureRO(0).getGraphicalSupplementRO(0);
		// The fill colour is compared through toString here and below.
		String before = token.getMarkerAppearance().getLineMarkerFillColor().toString();
		LineMarkerAppearanceTpl red = new LineMarkerAppearanceTpl();
		red.setLineMarkerFillColor(new FillColor(255, 0, 0));
		// The template maps to pairs of target and current appearance, which is the input the undo
		// needs to restore the old fill.
		Transaction apply = run(new TAApplyTemplate(Map.of(red, List.of(new TemplateApplicationTuple(token, token.getMarkerAppearance()))), ActionParameters.DUMMY));
		assertEquals(new FillColor(255, 0, 0).toString(), token.getMarkerAppearance().getLineMarkerFillColor().toString());

		apply.undo();
		assertEquals(before, token.getMarkerAppearance().getLineMarkerFillColor().toString());
	}

	/** A sequence diagram object whose box corner sits on another object's life line keeps to it when that object moves. */
	@Test
	public void anObjectWhoseCornerSitsOnAMovedLifeLineFollowsIt() throws Exception {
		// The X0, X1, XM, Y0, Y1, ANCHORING and UID placeholders are swapped for numbers and
		// markup to build two objects from one template.
		String object = """
				<planelement type="uml.sd.object">
				<figure.plane role="outline"><pointlist>
				<point x="X0" y="Y0">ANCHORING</point><line force="horizontal"/><point x="X1" y="Y0"/><line force="vertical"/>
				<point x="X1" y="Y1"/><line force="horizontal"/><point x="X0" y="Y1"/><line force="vertical"/>
				</pointlist></figure.plane>
				<figure.lineshape UID role="lifeline"><pointlist>
				<point x="XM" y="Y1"/><line force="vertical"/><point x="XM" y="100.0"/>
				</pointlist></figure.lineshape>
				</planelement>
				""";
		// The first object spans (0, 0) to (20, 10) and has a life line at x = 10 with uid
		// "lifeline". The second spans (10, 40) to (30, 50), and its first corner is anchored to
		// that life line. Moving the first object by 5 puts its life line at x = 15, so the
		// expected corner is (15, 40).
		String xml = "<plan xmlns=\"http://plans.de/fmca/plan\" type=\"uml.sd\" name=\"\">"
				+ object.replace("X0", "0.0").replace("X1", "20.0").replace("XM", "10.0").replace("Y0", "0.0").replace("Y1", "10.0")
						.replace("ANCHORING", "").replace("UID", "uid=\"lifeline\"")
				+ object.replace("X0", "10.0").replace("X1", "30.0").replace("XM", "20.0").replace("Y0", "40.0").replace("Y1", "50.0")
						.replace("ANCHORING", "<anchoring.point.figure figureuid=\"lifeline\"/>").replace("UID", "")
				+ "</plan>";
		PMPlan plan = new PlanModelMgr().load(new ByteArrayInputStream(xml.getBytes(UTF_8)));
		run(new TAMovePlanElementStructure(List.of(plan.getPlanElementRO(0)), new GeoVector(5, 0), ActionParameters.DUMMY));
		assertEquals("(15.0, 40.0)", firstPoint(plan.getPlanElementRO(1)));
	}

	/**
	 * Writes the manager's current plan to a UTF-8 string, and fails the test if save returns
	 * false.
	 */
	private static String saved(PlanModelMgr mgr) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(mgr.save(out));
		return out.toString(UTF_8);
	}

	/**
	 * Gives the first point of the element's first figure as text in the form "(40.0, 35.0)", and
	 * throws if the element has no figure or no points.
	 */
	private static String firstPoint(IPMPlanElementRO planElement) {
		return planElement.getFigureRO(0).getPointListRO().getPoints().get(0).toString();
	}
}
