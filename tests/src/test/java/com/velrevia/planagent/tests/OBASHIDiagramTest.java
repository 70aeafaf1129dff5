package com.velrevia.planagent.tests;

import static com.velrevia.planagent.tests.Plans.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.Rectangle;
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

/**
 * OBASHI business and IT diagrams: agents and edges built through the diagram's transactions, saved and read back, and
 * which of them may touch.
 */
@RunWith(OsgiRunner.class)
public class OBASHIDiagramTest {

	@Test
	public void agentsAndAnEdgeAreSavedAndReloadedAndOnlyEdgeAndAgentMayTouch() throws Exception {
		File file = Plans.newFile("obashi.bid");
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

		PMPlan reloaded = Plans.reload(mgr, file);
		assertEquals(3, reloaded.getPlanElementCount());
		assertTrue(reloaded.getPlanElementRO(1) instanceof IPMPlanElementOBASHIBIDAgentRO);
		assertEquals("obashi.bid.edge", reloaded.getPlanElementRO(2).getType());
	}
}
