/*
 * Each test loads a fresh block diagram plan from a new file through a PlanModelMgr, builds
 * elements by handing creation transactions to Plans.run, and asserts on the read-only objects
 * those transactions return. The private helpers share fixed geometry: agent places a 40 by 20
 * rectangle with its left edge at x and its top at y = 0, and access draws a horizontal line at y
 * = 10, the middle height of those shapes. An access from 40 to 100 therefore runs from the right
 * edge of an agent at 0 to the left edge of a storage spanning 100..140. Tests that save keep the
 * manager and compare the plan Plans.reload returns. Tests of undo keep each Transaction that run
 * hands back and undo them in reverse order.
 */
package com.velrevia.planagent.tests;

import static com.velrevia.planagent.tests.Plans.newFile;
import static com.velrevia.planagent.tests.Plans.run;
import static com.velrevia.planagent.tests.Plans.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.controllinginterface.planagent.NameAndDescriptionAndCommentAndAspectID;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.check.SyntaxChecker;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.base.transactions.TACreateDescriptionSupplement;
import com.velrevia.planagent.planmodel.base.transactions.TACreateNameSupplement;
import com.velrevia.planagent.planmodel.base.transactions.TASetPlanElementDescriptionSupplement;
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
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TADeleteFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TAMakeDuplexFMCBD;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TAMakeSimplexFMCBD;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TATurnFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.transactions.TADelete2Points;
import com.velrevia.planagent.planmodel.transactions.TAMoveLine;
import com.velrevia.planagent.planmodel.transactions.TASetPlanElementNamesAndDescriptions;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * FMC block diagrams: agents, storages, channels and accesses built through the block diagram's transactions, saved and
 * read back, their editing rules and the editor's syntax check.
 */
@RunWith(OsgiRunner.class)
public class FMCBlockDiagramTest {

	/**
	 * The access from x = 40 to x = 100 meets the agent's right edge (0..40) and the storage's
	 * left edge (100..140), so its first point must be anchored to the agent and its last point to
	 * the storage.
	 */
	@Test
	public void anAgentAndAStorageJoinedByAnAccessAreSavedAndReloaded() throws Exception {
		File file = newFile("fmc.bd");
		PlanModelMgr mgr = new PlanModelMgr();
		PMPlan plan = mgr.load(file);
		IPMPlanElementRO agent = agent(plan, 0);
		IPMPlanElementRO storage = storage(plan, new Rectangle(100, 0, 140, 20)).getCreatedStorage();
		IPMPlanElementFMCBDModifyingStorageAccessRO access = access(plan, 40, 100);
		assertSame(agent, anchoredAt(access, true));
		assertSame(storage, anchoredAt(access, false));

		// After reloading, the elements are new objects, so identity cannot be compared. The
		// access is expected at index 2 because it was created third, and its ends are checked by
		// interface and by type id instead.
		PMPlan reloaded = Plans.reload(mgr, file);
		assertEquals(3, reloaded.getPlanElementCount());
		IPMPlanElementFMCBDModifyingStorageAccessRO reloadedAccess = (IPMPlanElementFMCBDModifyingStorageAccessRO) reloaded.getPlanElementRO(2);
		assertTrue(anchoredAt(reloadedAccess, true) instanceof IPMPlanElementFMCBDAgentRO);
		assertEquals("fmc.bd.storage", anchoredAt(reloadedAccess, false).getType());
	}

	@Test
	public void anAccessMadeDuplexAndBackSimplexChangesItsDirectionAndUndoesCleanly() throws Exception {
		PMPlan plan = new PlanModelMgr().load(newFile("fmc.bd"));
		agent(plan, 0);
		storage(plan, new Rectangle(100, 0, 140, 20));
		IPMFigureLineShapeRO edge = access(plan, 40, 100).getEdge1FigureRO();
		// The original end marker style is read before any change, so the final undo can be
		// compared with it.
		LineMarker before = edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle();
		Transaction duplex = run(new TAMakeDuplexFMCBD(edge, ActionParameters.DUMMY));
		// direction asks the plan to analyse an agent-to-storage relation from the edge's current
		// markers; duplex must give 2, and simplex must give 0 with an ARROW end marker.
		assertEquals(2, direction(plan, edge));
		Transaction simplex = run(new TAMakeSimplexFMCBD(edge, ActionParameters.DUMMY));
		assertEquals(0, direction(plan, edge));
		assertSame(LineMarker.ARROW, edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle());
		// Undo runs in reverse order: undoing simplex brings back the duplex direction, and only
		// undoing duplex restores the original end marker.
		simplex.undo();
		assertEquals(2, direction(plan, edge));
		duplex.undo();
		assertSame(before, edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle());
	}

	@Test
	public void aRequestSymbolIsTurnedSavedDeletedAndUndone() throws Exception {
		File file = newFile("fmc.bd");
		PlanModelMgr mgr = new PlanModelMgr();
		PMPlan plan = mgr.load(file);
		LineAppearance round = new LineAppearance();
		round.setCornerRadiusInfinity();
		IPMPlanElementFMCBDChannelRO channel = run(new TACreateFMCBDChannel(plan, ActionParameters.DUMMY, new Rectangle(0, 0, 40, 10).toPoints(),
				round, new FillAppearance())).getCreatedChannel();
		IPMPlanElementFMCBDChannelRW channelRW = (IPMPlanElementFMCBDChannelRW) channel;
		Points at = new Points();
		// The symbol sits at x = 20, the middle of the 40-wide channel, and 2.5 above its top edge
		// at y = 0.
		at.add(new Point(20, -2.5));
		run(new TACreateFMCBDRequestSymbol(channelRW, ActionParameters.DUMMY, at, new FMCBDRequestSymbolAppearance()));
		Object created = channel.getRequestSymbolRO();
		assertEquals(0.0, angle(channel), 0.0);

		// Turning replaces the request symbol object instead of changing it in place, so the first
		// reference is kept to check that undo brings back that very object. The angle goes from 0
		// to 180.
		Transaction turn = run(new TATurnFMCBDRequestSymbol(channelRW, ActionParameters.DUMMY));
		assertNotSame(created, channel.getRequestSymbolRO());
		assertEquals(180.0, angle(channel), 0.0);
		// The channel is the only element, so it is index 0 in the reloaded plan, and its saved
		// symbol must keep the 180 angle.
		IPMPlanElementFMCBDChannelRO reloaded = (IPMPlanElementFMCBDChannelRO) Plans.reload(mgr, file).getPlanElementRO(0);
		assertEquals(180.0, angle(reloaded), 0.0);

		// Deleting takes a list of channels. Undoing the delete restores a symbol still at 180,
		// and only undoing the turn restores the original object.
		Transaction delete = run(new TADeleteFMCBDRequestSymbol(List.of(channelRW), ActionParameters.DUMMY));
		assertNull(channel.getRequestSymbolRO());
		delete.undo();
		assertEquals(180.0, angle(channel), 0.0);
		turn.undo();
		assertSame(created, channel.getRequestSymbolRO());
	}

	@Test
	public void theEditorsSyntaxCheckReportsAnAccessBetweenTwoStoragesOnly() throws Exception {
		PMPlan plan = new PlanModelMgr().load(newFile("fmc.bd"));
		agent(plan, 0);
		IPMPlanElementRO storage = storage(plan, new Rectangle(100, 0, 140, 20)).getCreatedStorage();
		access(plan, 40, 100);
		// Wrapping the model in a PEPlan in editor working mode lets the SyntaxChecker run over
		// it. The EditMgr gets null and the other collaborators are null, which is enough for the
		// check here.
		PEPlan editorPlan = new PEPlan(IPlanEditorExtension.WORKINGMODE_EDITOR, new EditMgr(null), null, null, null);
		editorPlan.setModel(plan);
		assertEquals(Set.of(), problems(editorPlan));

		// A second storage at 200..240 and an access from 140, the first storage's right edge, to
		// 200, its left edge, join two storages. Exactly one problem must name that access and
		// list both storages as the other involved elements.
		IPMPlanElementRO otherStorage = storage(plan, new Rectangle(200, 0, 240, 20)).getCreatedStorage();
		IPMPlanElementRO forbidden = access(plan, 140, 200);
		Set<ISyntaxProblem> problems = problems(editorPlan);
		assertEquals(1, problems.size());
		ISyntaxProblem problem = problems.iterator().next();
		assertSame(forbidden, problem.getPlanElement());
		// Set.copyOf makes the comparison ignore the order of the involved elements.
		assertEquals(Set.of(storage, otherStorage), Set.copyOf(problem.getOtherInvolvedElements()));
	}

	/**
	 * "Delete Point" on a corner of an agent, as the editor does it on a forced corner, would leave the outline two points:
	 * the deletion is invalid, also when asked again, and the agent keeps its corners.
	 */
	@Test
	public void aCornerDeletionThatWouldLeaveTooFewPointsStaysInvalidWhenAskedAgain() throws Exception {
		PMPlan plan = new PlanModelMgr().load(newFile("fmc.bd"));
		IPMPointListRO outline = agent(plan, 0).getFigureRO(0).getPointListRO();
		// The transaction is only constructed and never passed to run; isValid on its own is what
		// is tested.
		Transaction delete = new TADelete2Points(outline.getPointRO(1), ActionParameters.DUMMY);
		assertFalse(delete.isValid());
		assertFalse(delete.isValid());
		assertEquals(4, outline.getPointCount());
	}

	/** Setting the description supplement to the agent's name, not its description, sets the description too. */
	@Test
	public void aDescriptionSupplementSetToTheNameSetsTheDescription() throws Exception {
		PMPlan plan = new PlanModelMgr().load(newFile("fmc.bd"));
		IPMPlanElementFMCBDAgentRO agent = (IPMPlanElementFMCBDAgentRO) agent(plan, 0);
		run(new TASetPlanElementNamesAndDescriptions(Map.<IPMPlanElementRO, NameAndDescriptionAndCommentAndAspectID> of(agent,
				new NameAndDescriptionAndCommentAndAspectID("A", "B", null, null)), ActionParameters.DUMMY));
		// A description supplement must exist before its text can be set. It is placed at 0..40 by
		// 25..35, below the agent at 0..20.
		run(new TACreateDescriptionSupplement(agent, ActionParameters.DUMMY, new TextAppearance(), new Rectangle(0, 25, 40, 35).toPoints()));
		run(new TASetPlanElementDescriptionSupplement(agent, ActionParameters.DUMMY, "A"));
		assertEquals("A", agent.getDescription());
	}

	/** The name fitted to a U-shaped agent follows the top of the left arm, the first of the two outline lines on its top. */
	@Test
	public void theNameOfAUShapedAgentFollowsTheFirstOfTwoOutlineLinesOnItsTop() throws Exception {
		PMPlan plan = new PlanModelMgr().load(newFile("fmc.bd"));
		Points u = new Points();
		for (double[] p : new double[][] { { 0, 0 }, { 30, 0 }, { 30, 20 }, { 70, 20 }, { 70, 0 }, { 100, 0 }, { 100, 60 }, { 0, 60 } }) {
			u.add(new Point(p[0], p[1]));
		}
		IPMPlanElementFMCBDAgentRO agent = run(new TACreateFMCBDAgent(plan, ActionParameters.DUMMY, u, new LineAppearance(), new FillAppearance()))
				.getCreatedAgent();
		run(new TACreateNameSupplement(agent, ActionParameters.DUMMY, new TextAppearance(), new Rectangle(0, 0, 100, 60).toPoints()));
		run(new TAMoveLine(agent.getFigureRO(0).getPointListRO().getLineRO(0), ActionParameters.DUMMY, new GeoVector(0, -10)));
		assertEquals(new Rectangle(0, -10, 100, 60).toString(), agent.getNameSupplementRO().getPointListRO().getPoints().getBounds().toString());
	}

	/** All the problems the editor's registered checkers report (005's SyntaxChecker, as EditMgr runs it). */
	private static Set<ISyntaxProblem> problems(PEPlan editorPlan) {
		// checkSyntax returns a map keyed by problem, and only its keys are used.
		return SyntaxChecker.getInstance().checkSyntax(editorPlan).keySet();
	}

	private static IPMPlanElementRO agent(PMPlan plan, double x) {
		return run(new TACreateFMCBDAgent(plan, ActionParameters.DUMMY, new Rectangle(x, 0, x + 40, 20).toPoints(), new LineAppearance(),
				new FillAppearance())).getCreatedAgent();
	}

	/**
	 * Builds a two-point horizontal access at y = 10 from fromX to toX. The second of the two
	 * marker appearances uses ROUNDED_ARC.
	 */
	private static IPMPlanElementFMCBDModifyingStorageAccessRO access(PMPlan plan, double fromX, double toX) {
		Points line = new Points();
		line.add(new Point(fromX, 10));
		line.add(new Point(toX, 10));
		LineMarkerAppearance arc = new LineMarkerAppearance();
		arc.setLineMarkerStyle(LineMarker.ROUNDED_ARC);
		return run(new TACreateFMCBDModifyingStorageAccess(plan, ActionParameters.DUMMY, line, new LineAppearance(), new LineMarkerAppearance(),
				arc, 10, 5)).getCreatedModifyingArc();
	}

	/**
	 * Follows the anchoring of the first point (start) or the last point to the anchored figure
	 * and returns that figure's plan element. Each step is dereferenced directly, so the chosen
	 * end must be anchored.
	 */
	private static IPMPlanElementRO anchoredAt(IPMPlanElementFMCBDModifyingStorageAccessRO access, boolean start) {
		var points = access.getGeometryLineRO().getPointListRO();
		return points.getPointRO(start ? 0 : points.getPointCount() - 1).getAnchoringRO().getAnchoringDestination().getAnchoringFigure()
				.getPlanElementRO();
	}

	/** The direction the plan reads from the edge's markers for an access from an agent to a storage. */
	private static int direction(PMPlan plan, IPMFigureLineShapeRO edge) {
		// The relation is analysed for the type ids agent and storage from the edge's start
		// marker, end marker and line appearance, not from the elements the edge actually joins.
		return plan.analyzePlanElementRelation("fmc.bd.agent", "fmc.bd.storage", edge.getLineStartMarkerAppearanceRO(),
				edge.getLineEndMarkerAppearanceRO(), edge.getLineAppearanceRO()).getDirection();
	}

	private static double angle(IPMPlanElementFMCBDChannelRO channel) {
		// Throws a NullPointerException when the channel has no request symbol, for example after
		// TADeleteFMCBDRequestSymbol. The tests compare the result with 0 and 180.
		return channel.getRequestSymbolRO().getRequestSymbolAppearanceRO().getDirection().getAngle();
	}
}
