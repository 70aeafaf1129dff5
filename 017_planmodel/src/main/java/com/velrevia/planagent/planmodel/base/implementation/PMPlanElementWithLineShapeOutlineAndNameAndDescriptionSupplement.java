/*
 * Adds a second text supplement, holding the element's description, to the line-shape outline next
 * to the superclass's name supplement. When the element is built in a plan, the superclass
 * constructor creates the name supplement first, and setup here then appends the description
 * supplement and fills its text. Lookups find it again by its role string. The resize router
 * treats only this supplement specially and defers everything else to the superclass.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRW;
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

public abstract class PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement extends PMPlanElementWithLineShapeOutlineAndNameSupplement implements IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO, IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRW {
	/**
	 * Lookups match on this role string, so if it changes, supplements that carry the old role are
	 * no longer found.
	 */
	public final static String XML_ROLE_SUPPLEMENT_DESCRIPTIONSUPPLEMENT = "descriptionSupplement";

	
	@Deprecated
	protected PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}
	
	@Deprecated
	protected PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}
	
	@Deprecated
	protected PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement(final PlanModelMgr planModelMgr, final PMPlan plan) {
		// Only this constructor creates the supplement, and it runs after the superclass
		// constructor, so the name supplement is already in place.
		super(planModelMgr, plan);
		this.setup();
	}

	@Deprecated
	private void setup() {
		final PMFigure figure = (PMFigure) this.getOutlineFigure();
		final PMGraphicalSupplementText identifier = new PMGraphicalSupplementText(this.getPlanModelMgr(), figure); 
		identifier.setRole(PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement.XML_ROLE_SUPPLEMENT_DESCRIPTIONSUPPLEMENT);
		// Passing the current count as the index appends the supplement: with one supplement
		// present at index 0, this one goes to index 1.
		figure.addGraphicalSupplement(identifier, figure.getGraphicalSupplementCount());
		// The new supplement starts on the same points as its figure.
		identifier.getPointList().populate(figure.getPointList().getPoints(), true);
		
	    // Needs the add above, since the lookup must find exactly one supplement with this role.
	    this.updateNameSupplement();
	}
    

	private void updateNameSupplement() {
		final PMGraphicalSupplementText identifier = this.getDescriptionSupplement();
		assert identifier != null : "identifier is null";
		
		// Writes the description only when the stored text differs, comparing exact strings with
		// no cleaning.
		if (!identifier.getText().equals(this.getDescription())) {
			identifier.setText(this.getDescription());
		}
	}

	@Deprecated
	public void setupDescriptionSupplement(Points points) {
		assert points != null : "points is null";
		// Callers must pass exactly four points, which are handed to the supplement's point list.
		assert points.size() == 4 : "points.size() != 4";

		final PMGraphicalSupplementText identifier = this.getDescriptionSupplement();
		assert identifier != null : "identifier is null";
		
		identifier.getPointList().populate(points, true);		
	}
  
	
  public PMGraphicalSupplementText getDescriptionSupplement() {
	  PMGraphicalSupplementText supplement = null;		  
	  
	  // The outline figure is not checked for null here, so this lookup needs an outline to exist.
	  List<? extends IPMGraphicalSupplementRO> textSupplements = this.getOutlineFigure().getGraphicalSupplements(PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement.XML_ROLE_SUPPLEMENT_DESCRIPTIONSUPPLEMENT);
	  
	  // Zero matches and two or more matches both give null.
	  if (textSupplements.size() == 1) {
		  supplement = (PMGraphicalSupplementText) textSupplements.get(0);
	  }
	  
	  return supplement;
  }  

  @Override
  public IPMGraphicalSupplementTextRO getDescriptionSupplementRO() {
	  return this.getDescriptionSupplement();
  }

  @Override
  public IPMGraphicalSupplementTextRW getDescriptionSupplementRW() {
	  return this.getDescriptionSupplement();
  }
    
  @Override
  public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
	assert graphSuppl != null : "ref to graphSuppl is null";
	assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW()) : "the graSuppl does not belong to this planelement";
	// Compares by identity, so only this exact object gets the special router. The name supplement
	// falls through to the superclass, which handles it.
	if(this.getDescriptionSupplement() == graphSuppl){
		return new ResizeSupplementGlueOnLineAndKeepSizeRouter(){
			
			@Override
			protected IPMGraphicalSupplementRW findSupplementToFix(IPMFigureRW figure) {
				return graphSuppl;
			}
		};
	}
	return super.getResizeSupplementRouter(graphSuppl);
	
  }	    
}
