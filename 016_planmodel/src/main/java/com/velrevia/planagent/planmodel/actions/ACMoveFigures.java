/*
 * Moves a list of figures by one vector; the superclass moves the figures, and this class also
 * moves every graphical supplement attached to them. The constructor flattens all supplements into
 * one list, and later per-index position lists stay aligned with that list. initializeState stores
 * source and target point arrays for each supplement, and setStateToPost and setStateToPre apply
 * one set or the other after the superclass. getChanges reports a model change for each
 * supplement's point list. getEntriesForCompressedReactionList reports both the figure movements
 * and a supplement modification. If asked, source anchorings of the figures are removed before the
 * move.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.anchoring.AnchoringAgent;
import com.velrevia.planagent.planmodel.reactions.FigureMovements;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ACMoveFigures extends ACMovePlanObject {

	/*
	 * constructor
	 */
	public ACMoveFigures (ActionContext actionContext, List figures, GeoVector distance, boolean removeSourceAnchorings){
		super (actionContext, figures, distance);
		// Each element must be a figure; without assertions enabled, a wrong element fails later
		// on the cast below with a ClassCastException.
		for (int i = 0 ; i < figures.size(); i++){
			assert (figures.get(i) instanceof IPMFigureRW) : "List element is not of type IPMPFigureRW";
		}

		// Collect the graphical supplements of all figures
		planObjectsGraphicalSupplements = new ArrayList<IPMGraphicalSupplementRW>();
		// Supplements are listed in figure order, then in index order within each figure; index i
		// here matches index i in both position lists.
		for (int i = 0 ; i < figures.size(); i++){
			IPMFigureRW figure = (IPMFigureRW) figures.get(i);
			for (int j = 0 ; j < figure.getGraphicalSupplementCount(); j++){
				planObjectsGraphicalSupplements.add(figure.getGraphicalSupplementRW (j));
			}
		}

		// Every supplement is a key with a null value; unlike ACMoveGraphicalSupplements, no
		// pre-state geometry is recorded for the supplement reaction.
		changes = New.hashMap(planObjectsGraphicalSupplements.size());
		for (IPMGraphicalSupplementRW supplement : planObjectsGraphicalSupplements) {
			changes.put (supplement, null);
		}

		this.removeSourceAnchorings = removeSourceAnchorings;
	}


	/*
	 * Action implementation
	 */

	public boolean isDupe (Action action) {
		boolean isDupe = false;
		if (action instanceof ACMoveFigures) {
			ACMoveFigures dupeAction = (ACMoveFigures) action;
			// The figure list and the distance are compared by reference, not by content.
			if (dupeAction.getFigures () == getFigures() &&
					dupeAction.getDistance() == getDistance()) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	public IPMSemanticalUnitRW getSemanticalUnit () {
		// Takes the plan of the first figure, so an empty figure list throws
		// IndexOutOfBoundsException.
		IPMFigureRW figure = (IPMFigureRW) getFigures().get (0);
		return figure.getPlanElementRW ().getPlanRW ();
	}

	public List getFigures() {
		return getPlanObjects();
	}

	protected void initializeState () {
		super.initializeState ();

		// Source and target positions are both computed here, before any position is written, so
		// each target comes from the untouched source.
		sourcePositionArrayGraphicalSupplementList = new ArrayList<>(planObjectsGraphicalSupplements.size());
		for (int i = 0; i < planObjectsGraphicalSupplements.size(); i++) {
			sourcePositionArrayGraphicalSupplementList.add (i, ActionTool.initializeSourcePositionsOfPlanObject (planObjectsGraphicalSupplements.get (i)));
		}

		targetPositionArrayGraphicalSupplementList = new ArrayList<>(planObjectsGraphicalSupplements.size());
		for (int i = 0; i < planObjectsGraphicalSupplements.size(); i++) {
			targetPositionArrayGraphicalSupplementList.add (i, ActionTool.calculateTargetPositionOfPlanObject (planObjectsGraphicalSupplements.get (i), getDistance ()));
		}

	}

	protected void setStateToPost () {
		super.setStateToPost ();
		for (int i = 0; i < planObjectsGraphicalSupplements.size(); i++) {
			// The raw lists hold Point arrays, so each element is cast back to Point[] before it
			// is written.
			ActionTool.setPositionOfPlanElement (planObjectsGraphicalSupplements.get(i), (Point[]) targetPositionArrayGraphicalSupplementList.get(i));
		}
	}

	protected void setStateToPre () {
		super.setStateToPre ();
		for (int i = 0; i < planObjectsGraphicalSupplements.size(); i++) {
			ActionTool.setPositionOfPlanElement (planObjectsGraphicalSupplements.get(i), (Point[]) sourcePositionArrayGraphicalSupplementList.get(i));
		}
	}


	public Set getChanges (){
		// This local set hides the field of the same name; each supplement adds one model change
		// built from its point list.
		Set changes = new HashSet (planObjectsGraphicalSupplements.size());
		for (int i = 0; i < planObjectsGraphicalSupplements.size(); i++) {
			IPMPlanObjectRW planObject = planObjectsGraphicalSupplements.get(i);
			changes.add (getIPlanModelObjectFactoryRW ().createModelChange (planObject.getPointListRW (), 2));
		}

		changes.addAll(super.getChanges());

		return changes;
	}


	public ActionIterator getPreActionIterator(){

		// Nothing is removed when the move is a no-op or the flag is off; in that case the shared
		// empty iterator is returned.
		if (!isNop() && removeSourceAnchorings) {
			AnchoringAgent anchoringAgent = getPlanModelMgr ().getAnchoringAgent ();
			Collection figures = getFigures();
			ActionIterator removeAnchoringActionIterator = anchoringAgent.removeAnchorings (figures, figures, getActionContext());
			return removeAnchoringActionIterator;
		}
		else {
			return ActionIterator.EMPTY_ACTION_ITERATOR;
		}

	}

	public Collection getEntriesForCompressedReactionList (){
		// collect the movements of all figures
		FigureMovements figureMovements = new FigureMovements();
		// Every figure is recorded with the same distance vector for the MoveFigures reaction.
		for (Object figureAsObject : getPlanObjects()) {
			IPMFigureRW figure = (IPMFigureRW) figureAsObject;
			figureMovements.addMovement (figure, getDistance ());
		}

		Collection reactions = new HashSet ();

		// reaction MoveFigures
		reactions.add (getActionContext().getActionTypeAgentManager ().getReactionMoveFiguresAgent ().getEntryForCompressedList (figureMovements, getActionContext()));

		// The map holds null values, so the supplement reaction gets only the set of supplements,
		// with no prior geometry.
		reactions.add (getActionContext().getActionTypeAgentManager ().getReactionModifySupplementAgent ().getEntryForCompressedList (changes, getActionContext()));

		return reactions;

	}

	public String toString () {
		return "ACMoveFigure ()";
	}

	/*
	 * member variables
	 */
	private final List<IPMGraphicalSupplementRW> planObjectsGraphicalSupplements;
	private List sourcePositionArrayGraphicalSupplementList;
	private List targetPositionArrayGraphicalSupplementList;

	private final boolean removeSourceAnchorings;

	private final Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changes;
}
