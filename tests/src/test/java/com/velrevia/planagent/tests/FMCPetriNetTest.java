package com.velrevia.planagent.tests;

import static com.velrevia.planagent.tests.Plans.newFile;
import static com.velrevia.planagent.tests.Plans.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planeditor.edit.PlanEditPartFactory;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.cm.transactions.TAFlipLineMarkers;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNEdgeRO;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.transactions.TACreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * FMC Petri nets: transitions, places and edges dropped in from the palette's templates as the palette copies them,
 * the edge flipped as the editor's "Flip edge" does it, saved and read back.
 */
@RunWith(OsgiRunner.class)
public class FMCPetriNetTest {

	@Test
	public void anEdgeFromThePaletteJoinsATransitionAndAPlaceFlipsUndoesAndIsSavedAsAnEdge() throws Exception {
		File file = newFile("fmc.pn");
		PlanModelMgr mgr = new PlanModelMgr();
		PMPlan plan = mgr.load(file);
		// transition (0, 0)-(20, 10); place (5, 25)-(15, 35); the edge, (0, 0) down to (0, 15), from the one to the other
		IPMPlanElementRO transition = drop(plan, "templates/default/fmc.pn.transition.fmc", 0, 0);
		IPMPlanElementRO place = drop(plan, "templates/place.fmc", 5, 25);
		// The template edge runs (0, 0) to (0, 15); moved by (10, 10) it runs (10, 10) to (10,
		// 25). That is from the transition's bottom edge at y 10 to the place's top edge at y 25,
		// inside both shapes' x ranges.
		IPMPlanElementFMCPNEdgeRO edge = (IPMPlanElementFMCPNEdgeRO) drop(plan, "templates/edge.fmc", 10, 10);
		assertSame(transition, anchoredAt(edge, true));
		assertSame(place, anchoredAt(edge, false));

		// The editor makes the edge a part of its own, which "Flip edge" and the comment actions ask for.
		assertEquals("PEPlanElementFMCPNEdge", new PlanEditPartFactory(1, null, null, null, null).createEditPart(null, edge).getClass().getSimpleName());
		IPMFigureLineShapeRO line = edge.getEdgeRO();
		// Flipping puts the arrow at the start, and undo puts it back at the end.
		Transaction flip = run(new TAFlipLineMarkers(line, ActionParameters.DUMMY));
		assertSame(LineMarker.ARROW, line.getLineStartMarkerAppearanceRO().getLineMarkerStyle());
		flip.undo();
		assertSame(LineMarker.ARROW, line.getLineEndMarkerAppearanceRO().getLineMarkerStyle());

		PMPlan reloaded = Plans.reload(mgr, file);
		// Transition, place and edge are stored in drop order, so the edge is element 2.
		assertEquals("fmc.pn.edge", reloaded.getPlanElementRO(2).getType());
		IPMPlanElementFMCPNEdgeRO reloadedEdge = (IPMPlanElementFMCPNEdgeRO) reloaded.getPlanElementRO(2);
		assertEquals("fmc.pn.transition", anchoredAt(reloadedEdge, true).getType());
		assertEquals("fmc.pn.place", anchoredAt(reloadedEdge, false).getType());
	}

	/** The validity matrix lets an edge end on transitions and places only: an end on a competency stays loose. */
	@Test
	public void anEdgeEndOnACompetencyIsNotAnchored() throws Exception {
		PMPlan plan = new PlanModelMgr().load(newFile("fmc.pn"));
		drop(plan, "templates/default/fmc.pn.transition.fmc", 0, 0);
		// competency (0, 25)-(30, 35)
		drop(plan, "templates/default/fmc.pn.competency.fmc", 0, 25);
		// The same edge as above, now ending at (10, 25), which is on the competency's top edge.
		IPMPlanElementFMCPNEdgeRO edge = (IPMPlanElementFMCPNEdgeRO) drop(plan, "templates/edge.fmc", 10, 10);
		assertEquals("fmc.pn.transition", anchoredAt(edge, true).getType());
		// This uses end, not anchoredAt, since anchoredAt asserts an anchoring.
		assertNull(end(edge, false).getAnchoringRO());
	}

	/** The palette's template of the 010 bundle copied into the plan at (x, y), as a drop does; its first element. */
	private static IPMPlanElementRO drop(PMPlan plan, String template, double x, double y) throws Exception {
		PMPlan source;
		// Bundle.getEntry gives null for a path not in the bundle, so a wrong template path fails
		// here. The stream is closed once the template is loaded.
		try (InputStream in = Platform.getBundle("com.velrevia.planagent.planeditor.fmc.pn").getEntry(template).openStream()) {
			source = new PlanModelMgr().load(in);
		}
		// The copy is moved by (x, y) from where the template has it.
		return (IPMPlanElementRO) run(new TACreatePlanElementStructureAsCopy(source, new GeoVector(x, y), plan, ActionParameters.DUMMY))
				.getCreatedPlanElements().get(0);
	}

	private static IPMPointRO end(IPMPlanElementFMCPNEdgeRO edge, boolean start) {
		var points = edge.getEdgeRO().getPointListRO();
		return points.getPointRO(start ? 0 : points.getPointCount() - 1);
	}

	private static IPMPlanElementRO anchoredAt(IPMPlanElementFMCPNEdgeRO edge, boolean start) {
		// Asserting first turns a loose end into a test failure instead of a NullPointerException
		// on the next line.
		assertTrue(end(edge, start).getAnchoringRO() != null);
		return end(edge, start).getAnchoringRO().getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
	}
}
