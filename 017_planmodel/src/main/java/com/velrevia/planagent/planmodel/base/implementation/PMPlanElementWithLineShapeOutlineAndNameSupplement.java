/*
 * Gives a line-shape plan element a text supplement on its outline figure that shows the element's
 * name. When the element is built in a plan, setup appends the supplement, places it on the
 * figure's points and writes the name into it. Later calls find it again by its role string. Fixed
 * defaults for name prefix, postfix, appearance and alignment, plus a glue-on-line resize router
 * for the name supplement, complete the type.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineAndNameSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineAndNameSupplementRW;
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

public abstract class PMPlanElementWithLineShapeOutlineAndNameSupplement extends PMPlanElementWithLineShapeOutline implements IPMPlanElementWithLineShapeOutlineAndNameSupplementRO, IPMPlanElementWithLineShapeOutlineAndNameSupplementRW {
	/**
	 * Lookups match supplements on this string, so if it changes, existing supplements with the
	 * old role are no longer found.
	 */
	public final static String XML_ROLE_SUPPLEMENT_NAMESUPPLEMENT = "nameSupplement";

	
	@Deprecated
	protected PMPlanElementWithLineShapeOutlineAndNameSupplement(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}
	
	@Deprecated
	protected PMPlanElementWithLineShapeOutlineAndNameSupplement(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}
	
	@Deprecated
	protected PMPlanElementWithLineShapeOutlineAndNameSupplement(final PlanModelMgr planModelMgr, final PMPlan plan) {
		super(planModelMgr, plan);
		// Only the plan constructor creates the supplement; the other two constructors add none.
		this.setup();
	}

	@Deprecated
	private void setup() {
		final PMFigure figure = (PMFigure) this.getOutlineFigure();
		final PMGraphicalSupplementText identifier = new PMGraphicalSupplementText(this.getPlanModelMgr(), figure); 
		identifier.setRole(PMPlanElementWithLineShapeOutlineAndNameSupplement.XML_ROLE_SUPPLEMENT_NAMESUPPLEMENT);
		// An index equal to the current count appends the supplement, so existing supplements keep
		// their positions.
		figure.addGraphicalSupplement(identifier, figure.getGraphicalSupplementCount());
		identifier.getPointList().populate(figure.getPointList().getPoints(), true);
		
	    // Must follow the add above, or the lookup finds no supplement and the assertion fails.
	    this.updateNameSupplement();
	}
    

	private void updateNameSupplement() {
		final PMGraphicalSupplementText identifier = this.getNameSupplement();
		assert identifier != null : "identifier is null";
		
		// The stored text is cleaned before the comparison, so cosmetic differences do not trigger
		// a rewrite. For example, the text " Pump " trims to "Pump", matches the name "Pump" and
		// is left as it is. The name itself is written raw, with no prefix or postfix.
		if (!convertTextToName(identifier.getText()).equals(this.getName())) {
			identifier.setText(this.getName());
		}
	}

	private String convertTextToName(final String text) {
		return StringUtil.removeLineBreaksAndControlCharacters(text).trim();
	}

	@Deprecated
	public void setupNameSupplement(Points points) {
		assert points != null : "points is null";
		// Callers must pass exactly four points, which are handed to the supplement's point list.
		assert points.size() == 4 : "points.size() != 4";

		final PMGraphicalSupplementText identifier = this.getNameSupplement();
		assert identifier != null : "identifier is null";
		
		identifier.getPointList().populate(points, true);		
	}
  
	
  public PMGraphicalSupplementText getNameSupplement() {
	  PMGraphicalSupplementText supplement = null;		  
	  
	  IPMFigureRO outlineFigure = this.getOutlineFigure();
	  // A missing outline figure gives null here instead of failing.
	  if (outlineFigure != null) {
	  
		  List<? extends IPMGraphicalSupplementRO> textSupplements = outlineFigure.getGraphicalSupplements(PMPlanElementWithLineShapeOutlineAndNameSupplement.XML_ROLE_SUPPLEMENT_NAMESUPPLEMENT);
		  
		  // Only exactly one match counts; none or several give null.
		  if (textSupplements.size() == 1) {
			  supplement = (PMGraphicalSupplementText) textSupplements.get(0);
		  }
	  }
	  
	  return supplement;
  }  

  @Override
  public IPMGraphicalSupplementTextRO getNameSupplementRO() {
	  return this.getNameSupplement();
  }

  @Override
  public IPMGraphicalSupplementTextRW getNameSupplementRW() {
	  return this.getNameSupplement();
  }
    
  @Override
  public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
	assert graphSuppl != null : "ref to graphSuppl is null";
	assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW()) : "the graSuppl does not belong to this planelement";
	// Identity comparison, so only this exact supplement object gets the glue-on-line router; all
	// others go to the superclass.
	if(this.getNameSupplement() == graphSuppl){
		return new ResizeSupplementGlueOnLineAndKeepSizeRouter(){
			
			@Override
			protected IPMGraphicalSupplementRW findSupplementToFix(IPMFigureRW figure) {
				return graphSuppl;
			}
		};
	}
	return super.getResizeSupplementRouter(graphSuppl);
	
  }
  
	/**
	 * Both affixes default to empty strings, which subclasses can override.
	 */
	@Override
	public String getNamePostfix() {
		return "";
	}
  
	@Override
	public String getNamePrefix() {
		return "";
	}

	@Override
	public boolean isNameSupplementWithLineAndFillAppearance() {
		return false;
	}

	@Override
	public int getVerticalGiveWayAlignmentForNameSupplement() {
		return 8;
	}

	@Override
	public int getHorizontalGiveWayAlignmentForNameSupplement() {	
		return -1;
	}

	
	/**
	 * One instance is shared by every element of this type and returned on each call.
	 */
	private final static Alignment DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT = new Alignment(2, 16);

	@Override
	public Alignment getDefaultAlignmentForNameSupplement() {
		return DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT;
	}
}
