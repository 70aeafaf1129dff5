package com.velrevia.planagent.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanFileFactoryDescription;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.obashi.bid.access.readonly.IPMPlanElementOBASHIBIDAgentRO;
import com.velrevia.planagent.planmodel.obashi.bid.check.BIDValidityMatrix;
import com.velrevia.planagent.planmodel.obashi.bid.transactions.TACreateOBASHIBIDAgent;
import com.velrevia.planagent.planmodel.obashi.bid.transactions.TACreateOBASHIBIDEdge;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * OBASHI business and IT diagrams: agents and edges built through the diagram's transactions, saved and read back, and
 * which of them may touch.
 */
@RunWith(OsgiRunner.class)
public class OBASHIDiagramTest {

	@Test
	public void agentsAndAnEdgeAreSavedAndReloadedAndOnlyEdgeAndAgentMayTouch() throws Exception {
		Jobs.agentsAndEdge();
	}

	/** Only the bundle's class loader loads this (see PlanModelTest). */
	private static class Jobs {

		static void agentsAndEdge() throws Exception {
			File file = File.createTempFile("plan", ".fmc");
			file.deleteOnExit();
			for (PlanFileFactoryDescription description : PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions()) {
				if (description.getPlanTypeID().equals("obashi.bid")) {
					description.getPlanFileFactory().createPlan(file, "A diagram", null);
				}
			}
			PlanModelMgr mgr = new PlanModelMgr();
			PMPlan plan = mgr.load(file);
			IPMFigureRO agent = run(new TACreateOBASHIBIDAgent(plan, ActionParameters.DUMMY, new Rectangle(0, 0, 40, 20).toPoints(),
					new LineAppearance(), new FillAppearance())).getCreatedManagement().getFigureRO(0);
			IPMFigureRO otherAgent = run(new TACreateOBASHIBIDAgent(plan, ActionParameters.DUMMY, new Rectangle(0, 100, 40, 120).toPoints(),
					new LineAppearance(), new FillAppearance())).getCreatedManagement().getFigureRO(0);
			IPMFigureRO edge = run(new TACreateOBASHIBIDEdge(plan, ActionParameters.DUMMY, new Rectangle(15, 20, 25, 100).toPoints(),
					new LineAppearance(), new FillAppearance())).getCreatedEdge().getFigureRO(0);
			assertTrue(BIDValidityMatrix.isTouchValid(agent, edge) && BIDValidityMatrix.isTouchValid(edge, otherAgent));
			assertFalse(BIDValidityMatrix.isTouchValid(agent, otherAgent) || BIDValidityMatrix.isTouchValid(edge, edge));
			assertTrue(mgr.save(file));

			PMPlan reloaded = new PlanModelMgr().load(file);
			assertEquals(3, reloaded.getPlanElementCount());
			assertTrue(reloaded.getPlanElementRO(1) instanceof IPMPlanElementOBASHIBIDAgentRO);
			assertEquals("obashi.bid.edge", reloaded.getPlanElementRO(2).getType());
		}

		private static <T extends Transaction> T run(T transaction) {
			assertTrue(transaction.toString(), transaction.isValid());
			transaction.dodo();
			return transaction;
		}
	}
}
