/*
 * Extends the dot-outline-with-name element with a second text supplement, the description,
 * attached to the outline figure. The plan-based constructor runs the parent's setup first, which
 * adds the name supplement, then its own setup, which appends the description supplement after it.
 * The description supplement is found by role each time it is needed. The resize router is
 * overridden so that this supplement keeps its size while glued to a line, and any other
 * supplement falls back to the parent's routing.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementGlueOnLineAndKeepSizeRouter;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;

import java.util.List;

public abstract class PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement extends PMPlanElementWithDotOutlineAndNameSupplement implements IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRW {
	/**
	 * Role string that marks the description supplement among the outline figure's graphical
	 * supplements.
	 */
	public static final String XML_ROLE_SUPPLEMENT_DESCRIPTIONSUPPLEMENT = "descriptionSupplement"; //$NON-NLS-1$
	
	@Deprecated
	protected PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}

	@Deprecated	
	protected PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement(PlanModelMgr planModelMgr, EOPlanElement eoPlanElement) {
		super(planModelMgr, eoPlanElement);
	}
	
	@Deprecated
	protected PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement(PlanModelMgr planModelMgr, PMPlan plan) {
		super(planModelMgr, plan);
		// Runs after super(...), whose own private setup has already added the name supplement, so
		// the description supplement lands after it.
		this.setup();
	}
	
	@Deprecated
	private void setup() {
		
		// Assumes the outline figure already exists and is a PMFigure.
		PMFigure figure = (PMFigure)this.getOutlineFigure();

		PMGraphicalSupplementText identifier = new PMGraphicalSupplementText(this.getPlanModelMgr(), figure);
		identifier.setRole(PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement.XML_ROLE_SUPPLEMENT_DESCRIPTIONSUPPLEMENT);
		// Passing the current supplement count as the index appends the new supplement at the end.
		figure.addGraphicalSupplement(identifier, figure.getGraphicalSupplementCount());
		// The supplement starts with the outline figure's points.
		identifier.getPointList().populate(figure.getPointList().getPoints(), true);
		
		this.updateNameSupplement();
	}
	
	/**
	 * Despite its name, writes the element's description, not its name, and only when the text
	 * differs.
	 */
	private void updateNameSupplement() {
		
		PMGraphicalSupplementText identifier = this.getDescriptionSupplement();
		assert identifier != null : "identifier is null"; //$NON-NLS-1$
		String requiredText = this.getDescription();
		
		final String currentText = identifier.getText();
		if(!currentText.equals(requiredText)) {
			identifier.setText(requiredText);
		}
	}
	
	@Deprecated
	public void setupDescriptionSupplement(Points points) {
		assert points != null : "points is null"; //$NON-NLS-1$
		// The asserts are checked only when assertions are enabled; otherwise a null or a
		// non-4-point list goes straight to populate.
		assert points.size() == 4 : "points.size() != 4"; //$NON-NLS-1$
		
		PMGraphicalSupplementText identifier = this.getDescriptionSupplement();
		
		assert identifier != null : "identifier is null"; //$NON-NLS-1$
		
		identifier.getPointList().populate(points, true);
	} 
	
	public PMGraphicalSupplementText getDescriptionSupplement() {
		PMGraphicalSupplementText supplement = null;
		
		List<? extends IPMGraphicalSupplementRO> textSupplements =  this.getOutlineFigure().getGraphicalSupplements(PMPlanElementWithDotOutlineAndNameAndDescriptionSupplement.XML_ROLE_SUPPLEMENT_DESCRIPTIONSUPPLEMENT);
		
		// Returns null for zero matches and also for two or more, so a duplicated role makes the
		// supplement unreachable.
		if(textSupplements.size()==1){
			supplement = (PMGraphicalSupplementText)textSupplements.get(0);
		}
	
		return supplement;
	}

	public IPMGraphicalSupplementTextRO getDescriptionSupplementRO() {
		return this.getDescriptionSupplement();
	}

	
	public IPMGraphicalSupplementTextRW getDescriptionSupplementRW() {
		return this.getDescriptionSupplement();
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null : "ref to graphSuppl is null"; //$NON-NLS-1$
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW()) : "the graSuppl does not belong to this planelement";  //$NON-NLS-1$
		
		// Compares by identity against the supplement currently found by role.
		if(this.getDescriptionSupplement()==graphSuppl){
			 
			// The anonymous router ignores its figure argument and always fixes this description
			// supplement.
			return new ResizeSupplementGlueOnLineAndKeepSizeRouter() {
				
				@Override
				protected IPMGraphicalSupplementRW findSupplementToFix(IPMFigureRW figure){
					return graphSuppl;
				}
			};
		
		} else {
			return super.getResizeSupplementRouter(graphSuppl);	
		}
		
	}
}
