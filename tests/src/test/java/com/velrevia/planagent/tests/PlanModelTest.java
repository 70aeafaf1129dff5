package com.velrevia.planagent.tests;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanFileFactoryDescription;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDStorage;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planmodel.transactions.TACreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planmodel.transactions.TAMovePlanElementStructure;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * The plan model's round trip: a new plan file is loaded, changed through transactions, saved and read back.
 */
@RunWith(OsgiRunner.class)
public class PlanModelTest {

	@Test
	public void aMovedStorageIsSavedAtItsNewPlaceAndUndoRestoresIt() throws Exception {
		Jobs.moveRoundTrip();
	}

	@Test
	public void undoAndRedoOfACreateTakeTheElementOutOfThePlanAndBack() throws Exception {
		Jobs.undoRedoCreate();
	}

	@Test
	public void elementsOfTypesThePlanDoesNotSupportAreNotCopiedIn() throws Exception {
		Jobs.copyOnlySupportedTypes();
	}

	@Test
	public void malformedPlansEndInThePlanCreationException() throws Exception {
		Jobs.malformedPlans();
	}

	@Test
	public void unknownAttributesSurviveALoadAndSave() throws Exception {
		Jobs.unknownAttributes();
	}

	/**
	 * The bodies: JUnitCore first loads and verifies this class outside the framework, where the parts' types are missing,
	 * so they stay in a nested class that only the bundle's class loader loads.
	 */
	private static class Jobs {

		static void moveRoundTrip() throws Exception {
			File file = newPlanFile("fmc.bd");
			PlanModelMgr mgr = new PlanModelMgr();
			PMPlan plan = mgr.load(file);
			IPMPlanElementRO storage = createStorage(plan).getCreatedStorage();
			Transaction move = new TAMovePlanElementStructure(List.of(storage), new GeoVector(30, 15), ActionParameters.DUMMY);
			run(move);
			assertTrue(mgr.save(file));

			PMPlan reloaded = new PlanModelMgr().load(file);
			assertEquals(1, reloaded.getPlanElementCount());
			assertEquals("fmc.bd.storage", reloaded.getPlanElement(0).getType());
			assertEquals("(40.0, 35.0)", firstPoint(reloaded.getPlanElement(0)));

			move.undo();
			assertEquals("(10.0, 20.0)", firstPoint(storage));
		}

		static void undoRedoCreate() throws Exception {
			PlanModelMgr mgr = new PlanModelMgr();
			PMPlan plan = mgr.load(newPlanFile("fmc.bd"));
			TACreateFMCBDStorage create = createStorage(plan);
			create.undo();
			assertEquals(0, plan.getPlanElementCount());
			assertFalse(saved(mgr).contains("planelement"));
			create.dodo();
			assertSame(create.getCreatedStorage(), plan.getPlanElementRO(0));
			assertTrue(saved(mgr).contains("fmc.bd.storage"));
		}

		static void copyOnlySupportedTypes() throws Exception {
			PMPlan source = new PlanModelMgr().load(newPlanFile("fmc.bd"));
			createStorage(source);
			PMPlan petriNet = new PlanModelMgr().create("fmc.pn");
			assertFalse(new TACreatePlanElementStructureAsCopy(source, GeoVector.NULL, petriNet, ActionParameters.DUMMY).isValid());
			assertEquals(0, petriNet.getPlanElementCount());
			PMPlan blockDiagram = new PlanModelMgr().create("fmc.bd");
			run(new TACreatePlanElementStructureAsCopy(source, GeoVector.NULL, blockDiagram, ActionParameters.DUMMY));
			assertEquals("fmc.bd.storage", blockDiagram.getPlanElement(0).getType());
		}

		static void malformedPlans() {
			for (String xml : new String[] { "<plan type=\"fmc.bd\"><planelement", "<plan type=\"fmc.bd\"><nosuch/></plan>",
					"<plan type=\"nosuch\"/>", "<plan type=\"fmc.bd\"><planelement type=\"fmc.bd.nosuch\"/></plan>" }) {
				assertThrows(xml, EXPlanCreationException.class, () -> new PlanModelMgr().load(new ByteArrayInputStream(xml.getBytes(UTF_8))));
			}
			assertThrows(EXPlanCreationException.class, () -> new PlanModelMgr().load(new File("no/such/plan.fmc")));
		}

		static void unknownAttributes() throws Exception {
			PlanModelMgr mgr = new PlanModelMgr();
			createStorage(mgr.load(newPlanFile("fmc.bd")));
			String xml = saved(mgr).replace("<planelement ", "<planelement future=\"kept\" ").replace("<figure.plane ",
					"<figure.plane line.glow=\"on\" ");
			mgr.load(new ByteArrayInputStream(xml.getBytes(UTF_8)));
			String again = saved(mgr);
			assertTrue(again, again.contains("future=\"kept\"") && again.contains("line.glow=\"on\""));
		}

		private static String saved(PlanModelMgr mgr) throws Exception {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			assertTrue(mgr.save(out));
			return out.toString(UTF_8);
		}

		private static File newPlanFile(String planTypeID) throws Exception {
			File file = File.createTempFile("plan", ".fmc");
			file.deleteOnExit();
			for (PlanFileFactoryDescription description : PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions()) {
				if (description.getPlanTypeID().equals(planTypeID)) {
					description.getPlanFileFactory().createPlan(file, "A plan", null);
				}
			}
			return file;
		}

		private static TACreateFMCBDStorage createStorage(PMPlan plan) {
			Points outline = new Points();
			outline.add(new Point(10, 20));
			outline.add(new Point(60, 20));
			outline.add(new Point(60, 50));
			outline.add(new Point(10, 50));
			LineAppearance line = new LineAppearance();
			line.setCornerRadius(5);
			TACreateFMCBDStorage create = new TACreateFMCBDStorage(plan, ActionParameters.DUMMY, outline, line, new FillAppearance());
			run(create);
			return create;
		}

		private static void run(Transaction transaction) {
			assertTrue(transaction.toString(), transaction.isValid());
			transaction.dodo();
		}

		private static String firstPoint(IPMPlanElementRO planElement) {
			return planElement.getFigureRO(0).getPointListRO().getPoints().get(0).toString();
		}
	}
}
