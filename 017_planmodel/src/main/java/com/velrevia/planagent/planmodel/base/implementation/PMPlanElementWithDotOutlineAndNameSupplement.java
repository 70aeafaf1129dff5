/*
 * Dot-outline plan element that shows its name in a text supplement attached to the outline figure
 * under the role "nameSupplement". The plan-based constructor creates that supplement, appends it
 * to the outline's supplements, seeds it with the outline's points and writes the name into it.
 * Lookups find the supplement by role each time instead of holding a reference. The resize router
 * keeps the name supplement glued to a line at a fixed size, and a set of overridable hooks
 * supplies name prefix, postfix, appearance and alignment defaults.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDotOutlineAndNameSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithDotOutlineAndNameSupplementRW;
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

public abstract class PMPlanElementWithDotOutlineAndNameSupplement extends PMPlanElementWithDotOutline implements IPMPlanElementWithDotOutlineAndNameSupplementRO, IPMPlanElementWithDotOutlineAndNameSupplementRW {
	/**
	 * Role string used both when adding the name supplement and when looking it up again.
	 */
	public static final String XML_ROLE_SUPPLEMENT_NAMESUPPLEMENT = "nameSupplement"; //$NON-NLS-1$

	@Deprecated
	protected PMPlanElementWithDotOutlineAndNameSupplement(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}

	@Deprecated
	protected PMPlanElementWithDotOutlineAndNameSupplement(PlanModelMgr planModelMgr, EOPlanElement eoPlanElement) {
		super(planModelMgr, eoPlanElement);
	}

	@Deprecated
	protected PMPlanElementWithDotOutlineAndNameSupplement(PlanModelMgr planModelMgr, PMPlan plan) {
		super(planModelMgr, plan);
		// setup is private, so a subclass's own setup cannot replace this call; each level's
		// constructor runs its own.
		setup();
	}

	@Deprecated
	private void setup() {
		PMFigure figure = (PMFigure) getOutlineFigure();
		
		PMGraphicalSupplementText identifier = new PMGraphicalSupplementText(getPlanModelMgr(), figure);
		identifier.setRole(XML_ROLE_SUPPLEMENT_NAMESUPPLEMENT);
		// Index equal to the current count appends the supplement after any existing ones.
		figure.addGraphicalSupplement(identifier, figure.getGraphicalSupplementCount());
		identifier.getPointList().populate(figure.getPointList().getPoints(), true);
		
		updateNameSupplement();
	}
	
	private void updateNameSupplement() {
		
		PMGraphicalSupplementText identifier = getNameSupplement();
		assert identifier != null : "identifier is null"; //$NON-NLS-1$
		String requiredText = getName();
		
		// The existing text is normalised before comparing, so text that matches the name after
		// trimming (" Pump " against "Pump") is left untouched.
		final String currentText = convertTextToName(identifier.getText());
		if(!currentText.equals(requiredText)) {
			identifier.setText(requiredText);
		}
	}
	
	/**
	 * Removes line breaks and control characters, then trims surrounding whitespace.
	 */
	private String convertTextToName(String text) {
		return StringUtil.removeLineBreaksAndControlCharacters(text).trim();
	}

	@Deprecated
	public void setupNameSupplement(Points points) {
		assert points != null : "points is null"; //$NON-NLS-1$
		// Exactly four points are expected; these asserts are skipped when assertions are
		// disabled.
		assert points.size() == 4 : "points.size() != 4"; //$NON-NLS-1$
		
		PMGraphicalSupplementText identifier = getNameSupplement();
		
		assert identifier != null : "identifier is null"; //$NON-NLS-1$
		
		identifier.getPointList().populate(points, true);
	} 
	
	public PMGraphicalSupplementText getNameSupplement() {
		PMGraphicalSupplementText supplement = null;
		
		IPMFigureRO outlineFigure = this.getOutlineFigure();
		// Null-safe: without an outline figure the result is null.
		if(outlineFigure != null){
			List textSupplements =  outlineFigure.getGraphicalSupplements(PMPlanElementWithDotOutlineAndNameSupplement.XML_ROLE_SUPPLEMENT_NAMESUPPLEMENT);
			
			// Only a single match counts; zero or several supplements with this role yield null.
			if(textSupplements.size()==1){
				supplement = (PMGraphicalSupplementText)textSupplements.get(0);
			}
		}
		return supplement;
	}

	public IPMGraphicalSupplementTextRO getNameSupplementRO() {
		return this.getNameSupplement();
	}

	public IPMGraphicalSupplementTextRW getNameSupplementRW() {
		return this.getNameSupplement();
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null : "ref to graphSuppl is null"; //$NON-NLS-1$
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW()) : "the graSuppl does not belong to this planelement";  //$NON-NLS-1$
		
		// Identity check; a matching name supplement gets a router that always fixes that same
		// supplement, and everything else goes to the parent's router.
		if(this.getNameSupplement()==graphSuppl) {
			 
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

	/**
	 * The prefix and postfix both default to empty strings; subclasses override them to decorate
	 * the name.
	 */
	public String getNamePrefix() {
		return ""; //$NON-NLS-1$
	}
	

	public String getNamePostfix() {
		return ""; //$NON-NLS-1$
	}

	public boolean isNameSupplementWithLineAndFillAppearance() {
		return false;
	}

	/**
	 * One shared static instance is returned on every call rather than a fresh Alignment.
	 */
	private final static Alignment DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT = new Alignment(2, 16);
	public Alignment getDefaultAlignmentForNameSupplement() {
		return DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT;
	}

	/**
	 * Overridable defaults: 8 vertically and -1 horizontally.
	 */
	public int getVerticalGiveWayAlignmentForNameSupplement() {
		return 8;
	}

	public int getHorizontalGiveWayAlignmentForNameSupplement() {
		return -1;
	}
}
