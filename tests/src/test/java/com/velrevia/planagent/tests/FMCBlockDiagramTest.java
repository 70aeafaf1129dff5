package com.velrevia.planagent.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanFileFactoryDescription;
import com.velrevia.planagent.planeditor.check.SyntaxChecker;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDAgentRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDChannelRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDModifyingStorageAccessRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDAgent;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDChannel;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDModifyingStorageAccess;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDStorage;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TADeleteFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TAMakeDuplexFMCBD;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TAMakeSimplexFMCBD;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TATurnFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * FMC block diagrams: agents, storages, channels and accesses built through the block diagram's transactions, saved and
 * read back, their editing rules and the editor's syntax check.
 */
@RunWith(OsgiRunner.class)
public class FMCBlockDiagramTest {

	@Test
	public void anAgentAndAStorageJoinedByAnAccessAreSavedAndReloaded() throws Exception {
		Jobs.agentStorageAccessRoundTrip();
	}

	@Test
	public void anAccessMadeDuplexAndBackSimplexChangesItsDirectionAndUndoesCleanly() throws Exception {
		Jobs.duplexSimplex();
	}

	@Test
	public void aRequestSymbolIsTurnedSavedDeletedAndUndone() throws Exception {
		Jobs.requestSymbol();
	}

	@Test
	public void theEditorsSyntaxCheckReportsAnAccessBetweenTwoStoragesOnly() throws Exception {
		Jobs.syntaxCheck();
	}

	/** Only the bundle's class loader loads this (see PlanModelTest). */
	private static class Jobs {

		static void agentStorageAccessRoundTrip() throws Exception {
			File file = newPlanFile();
			PlanModelMgr mgr = new PlanModelMgr();
			PMPlan plan = mgr.load(file);
			IPMPlanElementRO agent = agent(plan, 0);
			IPMPlanElementRO storage = storage(plan, 100);
			IPMPlanElementFMCBDModifyingStorageAccessRO access = access(plan, 40, 100);
			assertSame(agent, anchoredAt(access, true));
			assertSame(storage, anchoredAt(access, false));
			assertTrue(mgr.save(file));

			PMPlan reloaded = new PlanModelMgr().load(file);
			assertEquals(3, reloaded.getPlanElementCount());
			IPMPlanElementFMCBDModifyingStorageAccessRO reloadedAccess = (IPMPlanElementFMCBDModifyingStorageAccessRO) reloaded.getPlanElementRO(2);
			assertTrue(anchoredAt(reloadedAccess, true) instanceof IPMPlanElementFMCBDAgentRO);
			assertEquals("fmc.bd.storage", anchoredAt(reloadedAccess, false).getType());
		}

		static void duplexSimplex() throws Exception {
			PMPlan plan = new PlanModelMgr().load(newPlanFile());
			agent(plan, 0);
			storage(plan, 100);
			IPMFigureLineShapeRO edge = access(plan, 40, 100).getEdge1FigureRO();
			LineMarker before = edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle();
			Transaction duplex = run(new TAMakeDuplexFMCBD(edge, ActionParameters.DUMMY));
			assertEquals(2, direction(plan, edge));
			Transaction simplex = run(new TAMakeSimplexFMCBD(edge, ActionParameters.DUMMY));
			assertEquals(0, direction(plan, edge));
			assertSame(LineMarker.ARROW, edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle());
			simplex.undo();
			assertEquals(2, direction(plan, edge));
			duplex.undo();
			assertSame(before, edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle());
		}

		static void requestSymbol() throws Exception {
			File file = newPlanFile();
			PlanModelMgr mgr = new PlanModelMgr();
			PMPlan plan = mgr.load(file);
			TACreateFMCBDChannel createChannel = new TACreateFMCBDChannel(plan, ActionParameters.DUMMY, new Rectangle(0, 0, 40, 10).toPoints(),
					infinitelyRound(), new FillAppearance());
			IPMPlanElementFMCBDChannelRO channel = run(createChannel).getCreatedChannel();
			IPMPlanElementFMCBDChannelRW channelRW = (IPMPlanElementFMCBDChannelRW) channel;
			Points at = new Points();
			at.add(new Point(20, -2.5));
			run(new TACreateFMCBDRequestSymbol(channelRW, ActionParameters.DUMMY, at, new FMCBDRequestSymbolAppearance()));
			Object created = channel.getRequestSymbolRO();
			assertEquals(0.0, angle(channel), 0.0);

			Transaction turn = run(new TATurnFMCBDRequestSymbol(channelRW, ActionParameters.DUMMY));
			assertNotSame(created, channel.getRequestSymbolRO());
			assertEquals(180.0, angle(channel), 0.0);
			assertTrue(mgr.save(file));
			IPMPlanElementFMCBDChannelRO reloaded = (IPMPlanElementFMCBDChannelRO) new PlanModelMgr().load(file).getPlanElementRO(0);
			assertEquals(180.0, angle(reloaded), 0.0);

			Transaction delete = run(new TADeleteFMCBDRequestSymbol(List.of(channelRW), ActionParameters.DUMMY));
			assertNull(channel.getRequestSymbolRO());
			delete.undo();
			assertEquals(180.0, angle(channel), 0.0);
			turn.undo();
			assertSame(created, channel.getRequestSymbolRO());
		}

		static void syntaxCheck() throws Exception {
			PMPlan plan = new PlanModelMgr().load(newPlanFile());
			agent(plan, 0);
			IPMPlanElementRO storage = storage(plan, 100);
			access(plan, 40, 100);
			PEPlan editorPlan = new PEPlan(1, new EditMgr(null), null, null, null);
			editorPlan.setModel(plan);
			assertEquals(Set.of(), problems(editorPlan));

			IPMPlanElementRO otherStorage = storage(plan, 200);
			IPMPlanElementRO forbidden = access(plan, 140, 200);
			Set<ISyntaxProblem> problems = problems(editorPlan);
			assertEquals(1, problems.size());
			ISyntaxProblem problem = problems.iterator().next();
			assertSame(forbidden, problem.getPlanElement());
			assertEquals(Set.of(storage, otherStorage), Set.copyOf(problem.getOtherInvolvedElements()));
		}

		/** All the problems the editor's registered checkers report (005's SyntaxChecker, as EditMgr runs it). */
		private static Set<ISyntaxProblem> problems(PEPlan editorPlan) {
			return SyntaxChecker.getInstance().checkSyntax(editorPlan).keySet();
		}

		private static IPMPlanElementRO agent(PMPlan plan, double x) {
			return run(new TACreateFMCBDAgent(plan, ActionParameters.DUMMY, new Rectangle(x, 0, x + 40, 20).toPoints(), new LineAppearance(),
					new FillAppearance())).getCreatedAgent();
		}

		private static IPMPlanElementRO storage(PMPlan plan, double x) {
			LineAppearance line = new LineAppearance();
			line.setCornerRadius(5);
			return run(new TACreateFMCBDStorage(plan, ActionParameters.DUMMY, new Rectangle(x, 0, x + 40, 20).toPoints(), line,
					new FillAppearance())).getCreatedStorage();
		}

		private static IPMPlanElementFMCBDModifyingStorageAccessRO access(PMPlan plan, double fromX, double toX) {
			Points line = new Points();
			line.add(new Point(fromX, 10));
			line.add(new Point(toX, 10));
			LineMarkerAppearance arc = new LineMarkerAppearance();
			arc.setLineMarkerStyle(LineMarker.ROUNDED_ARC);
			return run(new TACreateFMCBDModifyingStorageAccess(plan, ActionParameters.DUMMY, line, new LineAppearance(), new LineMarkerAppearance(),
					arc, 10, 5)).getCreatedModifyingArc();
		}

		private static IPMPlanElementRO anchoredAt(IPMPlanElementFMCBDModifyingStorageAccessRO access, boolean start) {
			var points = access.getGeometryLineRO().getPointListRO();
			return points.getPointRO(start ? 0 : points.getPointCount() - 1).getAnchoringRO().getAnchoringDestination().getAnchoringFigure()
					.getPlanElementRO();
		}

		/** The direction the plan reads from the edge's markers for an access from an agent to a storage. */
		private static int direction(PMPlan plan, IPMFigureLineShapeRO edge) {
			return plan.analyzePlanElementRelation("fmc.bd.agent", "fmc.bd.storage", edge.getLineStartMarkerAppearanceRO(),
					edge.getLineEndMarkerAppearanceRO(), edge.getLineAppearanceRO()).getDirection();
		}

		private static double angle(IPMPlanElementFMCBDChannelRO channel) {
			return channel.getRequestSymbolRO().getRequestSymbolAppearanceRO().getDirection().getAngle();
		}

		private static LineAppearance infinitelyRound() {
			LineAppearance line = new LineAppearance();
			line.setCornerRadiusInfinity();
			return line;
		}

		private static File newPlanFile() throws Exception {
			File file = File.createTempFile("plan", ".fmc");
			file.deleteOnExit();
			for (PlanFileFactoryDescription description : PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions()) {
				if (description.getPlanTypeID().equals("fmc.bd")) {
					description.getPlanFileFactory().createPlan(file, "A block diagram", null);
				}
			}
			return file;
		}

		private static <T extends Transaction> T run(T transaction) {
			assertTrue(transaction.toString(), transaction.isValid());
			transaction.dodo();
			return transaction;
		}
	}
}
