/*
 * Creates an anchoring from a point to a figure and registers it on both sides. initializeState
 * makes the anchoring through the factory and links it to the point and the figure. Do sets the
 * point's anchoring and appends to the figure's anchoring list. Undo clears the point's anchoring
 * and removes the figure's last entry, so it expects this anchoring still to be last, which holds
 * when actions are undone in reverse order.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.HashSet;
import java.util.Set;

public class ACCreateAnchoringPointToFigure extends ACCreateAnchoringPoint {
	
	private final IPMFigureRW figure;
	
	private IPMAnchoringPointToFigureRW anchoringPointToFigure;
	
	
	public ACCreateAnchoringPointToFigure(ActionContext actionContext, IPMPointRW point, IPMFigureRW figure) {
		super(actionContext, point);
		assert (figure != null) : "ref to figure is null";
		this.figure = figure;
	}
	

	
	
	

	
	/*
	 * implementation of ACCreateAnchoringPoint
	 */
	protected void initializeState() {
		// Must run before super.initializeState, since the base reads the anchoring through
		// getAnchoringPoint.
		anchoringPointToFigure = getIPlanModelObjectFactoryRW().createPMAnchoringPointToFigureRW();
		super.initializeState();
		anchoringPointToFigure.setFigure(figure);
	}
	
	protected void setStateToPost() {
		super.setStateToPost();
		
		figure.addAnchoring(this.anchoringPointToFigure, figure.getAnchoringCount());
	}
	
	protected void setStateToPre() {
		super.setStateToPre();
		
		assert(figure.getAnchoringIndex(this.anchoringPointToFigure) == figure.getAnchoringCount()-1) : "anchoring is not at the expected index";
		figure.removeAnchoring(figure.getAnchoringCount()-1);
	}
	
	public boolean isDupe(Action action) {
		boolean isDupe = false;
		if (action instanceof ACCreateAnchoringPointToFigure) {
			final ACCreateAnchoringPointToFigure dupe = (ACCreateAnchoringPointToFigure) action;
			// The same point and the same figure, compared by reference, mark a duplicate.
			if (dupe.getPoint() == this.getPoint() && dupe.getFigure() == getFigure()) {
				isDupe = true;
			}
		}
		return isDupe; 
	}
	
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The plan comes from the point's plan element; the assertion, active only with assertions
		// enabled, checks that the figure shares it.
		assert(this.getPoint().getPlanElementRW().getPlanRW() == figure.getPlanElementRW().getPlanRW()) : "the plan should be unique";
		return this.getPoint().getPlanElementRW().getPlanRW();
	}
	
	public Set getChanges() {
		final Set changes = new HashSet(1);
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(anchoringPointToFigure, 1));
		return changes;
	}
	
	
	public IPMFigureRW getFigure() {
		return figure;
	}

	public IPMAnchoringPointRW getAnchoringPoint() {
		return anchoringPointToFigure;
	}
	
	public String toString() {
		String text = "ACCreateAnchoringPointToFigure ()";
		IPMPointRW point;
		
		if (figure != null) {
			text += ", Figure: " + figure;
		}
		point = getPoint();
		if (point != null) {
			text += ", Point: " + point;
		}
		// Lists the point of every anchoring currently on the figure; for example, two anchorings
		// give "anchorings to figure: , p1, p2", where p1 and p2 are the points' own strings.
		if (figure != null) {
			text += ", anchorings to figure: ";
			for (int index = 0; index < figure.getAnchoringCount(); index++) {
				final IPMPointRW anchoringPoint = figure.getAnchoringRW(index).getPointRW();
				text += ", " + anchoringPoint;
			}
		}
		
		return text;
	}
}
