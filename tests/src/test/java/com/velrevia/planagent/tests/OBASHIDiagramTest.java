/*
 * Builds OBASHI business and IT diagram content in two ways and checks what each produces. One way
 * creates two agents and an edge through the model's transactions, checks which figure pairs the
 * validity matrix lets touch, and counts the elements after saving and reloading. The other copies
 * an empty plan into the workspace and opens it in the plan editor. Two palette templates are
 * dropped there, and the first edge's end point is moved onto the second's start through the
 * editor's command stack, so the move runs as a user edit would. The test then expects the moved
 * end to be anchored on the second element.
 */
package com.velrevia.planagent.tests;

import static com.velrevia.planagent.tests.Plans.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IEditorPart;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.PlanEditorFacade;
import com.velrevia.planagent.planeditor.commands.CMMovePoint;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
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
		// The touch checks take figures, so each creation's first figure is taken from the
		// management or edge it created.
		IPMFigureRO agent = run(new TACreateOBASHIBIDAgent(plan, ActionParameters.DUMMY, new Rectangle(0, 0, 40, 20).toPoints(),
				new LineAppearance(), new FillAppearance())).getCreatedManagement().getFigureRO(0);
		IPMFigureRO otherAgent = run(new TACreateOBASHIBIDAgent(plan, ActionParameters.DUMMY, new Rectangle(0, 100, 40, 120).toPoints(),
				new LineAppearance(), new FillAppearance())).getCreatedManagement().getFigureRO(0);
		IPMFigureRO edge = run(new TACreateOBASHIBIDEdge(plan, ActionParameters.DUMMY, new Rectangle(15, 20, 25, 100).toPoints(),
				new LineAppearance(), new FillAppearance())).getCreatedEdge().getFigureRO(0);
		// The two true cases pair the edge with an agent on either side of it.
		assertTrue(BIDValidityMatrix.isTouchValid(agent, edge) && BIDValidityMatrix.isTouchValid(edge, otherAgent));
		assertFalse(BIDValidityMatrix.isTouchValid(agent, otherAgent) || BIDValidityMatrix.isTouchValid(edge, edge));

		PMPlan reloaded = Plans.reload(mgr, file);
		// The indices below expect reload to keep creation order: index 1 is the second agent,
		// index 2 the edge.
		assertEquals(3, reloaded.getPlanElementCount());
		assertTrue(reloaded.getPlanElementRO(1) instanceof IPMPlanElementOBASHIBIDAgentRO);
		assertEquals("obashi.bid.edge", reloaded.getPlanElementRO(2).getType());
	}

	/**
	 * In the plan editor, a palette edge and a palette corner edge: the end of the edge, moved onto the start of the
	 * corner, anchors on it, so the two join.
	 */
	@Test
	public void anEdgesEndMovedOntoAnotherEdgesStartAnchorsOnIt() throws Throwable {
		IFile file = Plans.project().getFile("bid.fmc");
		// A fresh plan is copied with file I/O straight into the project's location on disk.
		Files.copy(Plans.newFile("obashi.bid").toPath(), file.getLocation().toFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The refresh makes the workspace see the copied bytes; without it the IFile would be out
		// of sync when the editor opens it.
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		Plans.inWorkbench(page -> {
			IEditorPart editor = Plans.openEditor(page, file);
			// The plan edit part supplies the command context that CMMovePoint needs.
			PEPlanEditPart planPart = (PEPlanEditPart) editor.getAdapter(GraphicalViewer.class).getContents();
			// Commands go through the editor's own command stack, the same path a drag in the
			// editor takes.
			CommandStack commands = ((PlanEditorFacade) editor).getCommandStack();
			Plans.drop(editor, "com.velrevia.planagent.planeditor.obashi.bid", "templates/default/obashi.bid.edge.obashi", 200, 100);
			Plans.drop(editor, "com.velrevia.planagent.planeditor.obashi.bid", "templates/edge_ro.obashi", 400, 100);
			PMPlan plan = editor.getAdapter(PMPlan.class);
			// The test expects the dropped elements in drop order: element 0 is the first edge
			// dropped and element 1 the corner edge.
			IPMPointListRO edge = plan.getPlanElementRO(0).getFigureRO(0).getPointListRO();
			IPMPointRO end = edge.getPointRO(edge.getPointCount() - 1);
			IPMPointRO start = plan.getPlanElementRO(1).getFigureRO(0).getPointListRO().getPointRO(0);
			// The vector is built from the end's position and the start's, the displacement that
			// carries the end onto the start.
			commands.execute(new CMMovePoint(new GeoVector(end.getPosition(), start.getPosition()), end, planPart.getCommandContext()));
			assertNotNull(end.getAnchoringRO());
			assertSame(plan.getPlanElementRO(1), end.getAnchoringRO().getAnchoringDestination().getAnchoringFigure().getPlanElementRO());
		});
	}
}
