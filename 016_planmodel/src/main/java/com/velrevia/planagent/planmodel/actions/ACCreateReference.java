/*
 * Creates a reference that links a graphical supplement to a figure, with an optional role.
 * initializeState checks that the figure does not already refer to the supplement, builds the
 * reference object and records the end of each side's reference list. setStateToPost inserts the
 * reference into both the figure and the supplement at those positions. setStateToPre removes it
 * from both, after asserting it is still where it was put. getChanges reports the one reference
 * object, and no compressed reactions are produced.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMReferenceGraphicalSupplementToFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ACCreateReference extends Action {

	private final IPMGraphicalSupplementRW graphicalSupplement;
	private final IPMFigureRW figure;
	private final String role;
	private IPMReferenceGraphicalSupplementToFigureRW referenceGraphicalSupplementToFigure;
	private int indexFigure, indexGraSuppl;
	
	public ACCreateReference(ActionContext actionContext, IPMFigureRW figure, IPMGraphicalSupplementRW graphicalSupplement, String role) {
		super(actionContext);
		assert figure != null : "ref to figure is null";
		assert graphicalSupplement != null : "ref to graphicalSupplement is null";
		this.figure = figure;
		this.graphicalSupplement = graphicalSupplement;
		this.role = role;
	}

	protected void initializeState() {
		assert !checkForReference(figure, graphicalSupplement): "reference already exists";
		referenceGraphicalSupplementToFigure = getIPlanModelObjectFactoryRW().createPMReferenceGraphicalSupplementToFigureRW();
		referenceGraphicalSupplementToFigure.setFigure(figure);
		// The counts taken here are the append positions: a figure with 3 references gets the new
		// one at index 3, independently of the supplement's own count, which is read separately
		// below.
		indexFigure = figure.getReferenceCount();
		referenceGraphicalSupplementToFigure.setGraphicalSupplement(graphicalSupplement);
		indexGraSuppl = graphicalSupplement.getReferenceCount();
		referenceGraphicalSupplementToFigure.setRole(role);
	}

	protected void setStateToPost() {
		figure.addReference(referenceGraphicalSupplementToFigure, indexFigure);
		graphicalSupplement.addReference(referenceGraphicalSupplementToFigure, indexGraSuppl);
	}

	protected void setStateToPre() {
		// Removal by recorded index assumes that any references added later on either side were
		// undone first; the assertions catch a shifted position when enabled.
		assert (figure.getReferenceIndex(referenceGraphicalSupplementToFigure) == indexFigure) : "reference is not at the expected index";
		figure.removeReference(indexFigure);
		assert (graphicalSupplement.getReferenceIndex(referenceGraphicalSupplementToFigure) == indexGraSuppl) : "refrence is not at the expected index";
		graphicalSupplement.removeReference(indexGraSuppl);
	}

	public boolean isDupe(Action a) {
		boolean isDupe = false;
		if (a instanceof ACCreateReference) {
			ACCreateReference dupeA = (ACCreateReference) a;
			// The role is ignored: two actions for the same figure and supplement are dupes even
			// with different roles, in line with the one-reference-per-pair check in
			// initializeState.
			if ((dupeA.getFigure() == this.getFigure())
			    && (dupeA.getGraphicalSupplement() == this
			            .getGraphicalSupplement())) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	public boolean isNop() {
		return false;
	}

	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}
	
	public Set getChanges() {
		Set changes = new HashSet(1);
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(referenceGraphicalSupplementToFigure, 1));
		return changes;
	}
		
	public Collection getEntriesForCompressedReactionList() {
		// no compressed reactions for references
		return Collections.EMPTY_LIST;
	}
	
	public IPMSemanticalUnitRW getSemanticalUnit(){
		// Reports the figure's plan element as the semantical unit, not the supplement's.
		return figure.getPlanElementRW();
	}
	
	public IPMFigureRW getFigure() {
		return figure;
	}

	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return graphicalSupplement;
	}

	public IPMReferenceGraphicalSupplementToFigureRW getReferenceGraphicalSupplementToFigure(){
		return referenceGraphicalSupplementToFigure;
	}

	public String toString() {
		return "ACCreateReference (figure " + figure + ", graphical supplement " + graphicalSupplement + ", role" + role + ")";
	}
	
	private boolean checkForReference(IPMFigureRW fig, IPMGraphicalSupplementRW supplement){
		// Scans only the figure's side, and a match must be the same supplement object rather than
		// an equal one.
		for(int i = 0; i < fig.getReferenceCount(); i++){
			if(fig.getReferenceRW(i).getGraphicalSupplementRW() == supplement)
				return true;
		}
		return false;
	}
}
