/*
 * Wraps a plan element for the plan agent and takes a snapshot of it at construction. The snapshot
 * holds the topology type, the comment flag, three rectangles passed through a scaling
 * transformation, and flat lists of text and request-flow infos gathered by walking the element's
 * figures and each figure's graphical supplements. The containment, reader/writer and
 * successor/predecessor lists start empty and are filled only through the three public report
 * methods. Each report method also updates the matching reverse list on the other wrapper. Getters
 * hand out the stored values and the live lists, so relations reported later are visible to
 * callers who already hold a list.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement;
import com.velrevia.planagent.controllinginterface.planagent.IPlanElementRequestFlowInfo;
import com.velrevia.planagent.controllinginterface.planagent.IPlanElementTextInfo;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IRequestFlow;
import com.velrevia.planagent.planmodel.access.readonly.IText;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StructuredPlanElementModelWrapper extends PlanElementModelWrapper implements IPlanAgentStructuredPlanElement {
	
	private final TopologyType topologyType;
	private final Rectangle outerBoundsInMM;
	private final Rectangle pointUnionInMM;
	private final Rectangle projectionAreaInMM;
	private final boolean isComment;
	private final Collection<? extends IPlanElementTextInfo> textInfos;
	private final Collection<? extends IPlanElementRequestFlowInfo> requestFlowInfos;
	
	/**
	 * Collects into a new ArrayList, so an element with no figures, no supplements or only blank
	 * texts yields an empty collection rather than null.
	 */
	private static final Collection<? extends IPlanElementTextInfo> getTextInfos(final IPMPlanElementRO planElement) {
		final Collection<IPlanElementTextInfo> textInfos = new ArrayList<IPlanElementTextInfo>();
		addTextInfos(planElement, textInfos);
		return textInfos;
	}
	
	/**
	 * Visits figures by index from 0 to getFigureCount()-1, so the result is ordered by figure,
	 * then by supplement within the figure, then by text within the supplement.
	 */
	private static final void addTextInfos(final IPMPlanElementRO planElement, final Collection<IPlanElementTextInfo> textInfos) {
		for (int i = 0; i < planElement.getFigureCount(); i++) {
			addTextInfos(planElement.getFigureRO(i), textInfos);
		}
	}
	
	private static final void addTextInfos(final IPMFigureRO figure, final Collection<IPlanElementTextInfo> textInfos) {
		for (int i = 0; i < figure.getGraphicalSupplementCount(); i++) {
			addTextInfos(figure.getGraphicalSupplementRO(i), textInfos);
		}
	}
	
	private static final void addTextInfos(final IPMGraphicalSupplementRO graphicalSupplement, final Collection<IPlanElementTextInfo> textInfos) {
		// The role label joins the figure role and the supplement role with a slash, so a figure
		// role "frame" and a supplement role "label" give "frame/label"; it is built once per
		// supplement and shared by all of that supplement's infos.
		final String role = graphicalSupplement.getFigureRO().getRole() + '/' + graphicalSupplement.getRole();
		final Collection<? extends IText> texts = graphicalSupplement.getTexts();
		for (IText text : texts) {
			final String textContent = text.getText();
			// Texts that are empty or whitespace only, such as "  ", are skipped; trim() throws a
			// NullPointerException if getText() returns null.
			if (textContent.trim().length() > 0) {
				// Content and line height are read now and captured in final locals, so the info
				// object keeps the construction-time values even if the text changes afterwards.
				final double height = text.getTextLineHeight();
				textInfos.add(new IPlanElementTextInfo() {
					@Override
					public String getRole() {
						return role;
					}
					
					@Override
					public String getText() {
						return textContent;
					}
					
					@Override
					public double getTextLineHeight() {
						return height;
					}
				});
			}
		}
	}

	/**
	 * Uses the same figure-then-supplement walk as the text infos, but every request flow is kept,
	 * with no filtering.
	 */
	private static final Collection<? extends IPlanElementRequestFlowInfo> getRequestFlowInfos(final IPMPlanElementRO planElement) {
		final Collection<IPlanElementRequestFlowInfo> requestFlowInfos = new ArrayList<IPlanElementRequestFlowInfo>();
		addRequestFlowInfos(planElement, requestFlowInfos);
		return requestFlowInfos;
	}
	
	private static final void addRequestFlowInfos(final IPMPlanElementRO planElement, final Collection<IPlanElementRequestFlowInfo> requestFlowInfos) {
		for (int i = 0; i < planElement.getFigureCount(); i++) {
			addRequestFlowInfos(planElement.getFigureRO(i), requestFlowInfos);
		}
	}
	
	private static final void addRequestFlowInfos(final IPMFigureRO figure, final Collection<IPlanElementRequestFlowInfo> requestFlowInfos) {
		for (int i = 0; i < figure.getGraphicalSupplementCount(); i++) {
			addRequestFlowInfos(figure.getGraphicalSupplementRO(i), requestFlowInfos);
		}
	}
	
	private static final void addRequestFlowInfos(final IPMGraphicalSupplementRO graphicalSupplement, final Collection<IPlanElementRequestFlowInfo> requestFlowInfos) {
		final String role = graphicalSupplement.getFigureRO().getRole() + '/' + graphicalSupplement.getRole();
		final Collection<? extends IRequestFlow> requestFlows = graphicalSupplement.getRequestFlows();
		for (IRequestFlow requestFlow : requestFlows) {
			// Only the direction reference is captured at construction; the info object does not
			// keep the request flow itself.
			final Direction direction = requestFlow.getDirection();
			requestFlowInfos.add(new IPlanElementRequestFlowInfo() {
				@Override
				public String getRole() {
					return role;
				}
				
				@Override
				public Direction getDirection() {
					return direction;
				}
			});
		}
	}
	

	/**
	 * The relation lists declared further down are already initialised when this body runs,
	 * because field initialisers execute right after super() returns.
	 */
	public StructuredPlanElementModelWrapper(final IPMPlanElementRO planElement) {
		super(planElement);
		
		this.topologyType = planElement.getToplogyType();
		
		// A scaling of 1.0 on both axes, so a rectangle 40 wide and 25 high keeps those numbers
		// after transform.
		final Transformation planUnits2MM = TransformationAffiliate.newTransformationScaling(new GeoVector(1.0, 1.0));
		
		// Outer bounds and point union are computed by the element once, here; the wrapper never
		// recomputes them, so later edits to the element are not reflected.
		this.outerBoundsInMM = planElement.calculateOuterBounds().transform(planUnits2MM);
		this.pointUnionInMM = planElement.calculatePointUnion().transform(planUnits2MM);
		
		this.projectionAreaInMM = planElement.getProjectionArea().transform(planUnits2MM);
		this.isComment = planElement.isComment();
		this.textInfos = getTextInfos(planElement);
		this.requestFlowInfos = getRequestFlowInfos(planElement);
	}

	/**
	 * Builds the same snapshot as the read-only constructor, starting from a read-write element.
	 */
	public StructuredPlanElementModelWrapper(final IPMPlanElementRW planElement) {
		super(planElement);
		
		this.topologyType = planElement.getToplogyType();

		final Transformation planUnits2MM = TransformationAffiliate.newTransformationScaling(new GeoVector(1.0, 1.0));
		
		this.outerBoundsInMM = planElement.calculateOuterBounds().transform(planUnits2MM);
		this.pointUnionInMM = planElement.calculatePointUnion().transform(planUnits2MM);
		
		this.projectionAreaInMM = planElement.getProjectionArea().transform(planUnits2MM);
		this.isComment = planElement.isComment();
		// The text and request-flow helpers accept only IPMPlanElementRO, so the element is cast;
		// a ClassCastException follows if the object does not implement that interface.
		this.textInfos = getTextInfos((IPMPlanElementRO) planElement);
		this.requestFlowInfos = getRequestFlowInfos((IPMPlanElementRO) planElement);
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getToplogyType()
	 */
	@Override
	public TopologyType getToplogyType() {
		return topologyType;
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getOuterBoundsInMM()
	 */
	@Override
	public Rectangle getOuterBoundsInMM() {
		return this.outerBoundsInMM;
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getPointUnionInMM()
	 */
	@Override
	public Rectangle getPointUnionInMM(){
		return this.pointUnionInMM;
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getProjectionAreaInMM()
	 */
	@Override
	public Rectangle getProjectionAreaInMM() {
		return this.projectionAreaInMM;
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#isComment()
	 */
	@Override
	public boolean isComment() {
		return this.isComment;
	}

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getTextInfos()
	 */
	@Override
	public Collection<? extends IPlanElementTextInfo> getTextInfos() {
		return this.textInfos;
	}

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getRequestFlowInfos()
	 */
	@Override
	public Collection<? extends IPlanElementRequestFlowInfo> getRequestFlowInfos() {
		return this.requestFlowInfos;
	}

	/**
	 * Relation lists in three mirrored pairs: containers/contained, writers/readers and
	 * predecessors/successors. They grow only through the report methods below and are never
	 * cleared.
	 */
	private final ArrayList<StructuredPlanElementModelWrapper> containers = new ArrayList<StructuredPlanElementModelWrapper>();
	private final ArrayList<StructuredPlanElementModelWrapper> contained = new ArrayList<StructuredPlanElementModelWrapper>();
	
	private final ArrayList<StructuredPlanElementModelWrapper> writers = new ArrayList<StructuredPlanElementModelWrapper>();
	private final ArrayList<StructuredPlanElementModelWrapper> readers = new ArrayList<StructuredPlanElementModelWrapper>();

	private final ArrayList<StructuredPlanElementModelWrapper> successors = new ArrayList<StructuredPlanElementModelWrapper>();
	private final ArrayList<StructuredPlanElementModelWrapper> predecessors = new ArrayList<StructuredPlanElementModelWrapper>();

	
	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getContainers()
	 */
	@Override
	public List<? extends IPlanAgentStructuredPlanElement> getContainers(){
		// Returns the internal list itself, not a copy.
		return this.containers;
	}
	

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getContainedPlanElements()
	 */
	@Override
	public List<? extends IPlanAgentStructuredPlanElement> getContainedPlanElements(){
		return this.contained;
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getPredecessors()
	 */
	@Override
	public List<? extends IPlanAgentStructuredPlanElement> getPredecessors(){
		return this.predecessors;
	}

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getSuccessors()
	 */
	@Override
	public List<? extends IPlanAgentStructuredPlanElement> getSuccessors() {
		return this.successors;
	}

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getReaders()
	 */
	@Override
	public List<? extends IPlanAgentStructuredPlanElement> getReaders(){
		return this.readers;
	}
	
	/* (non-Javadoc)
	 * @see com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement#getWriters()
	 */
	@Override
	public List<? extends IPlanAgentStructuredPlanElement> getWriters(){
		return this.writers;
	}
	

	/**
	 * Records that this wrapper contains containedElement and adds this wrapper to the other
	 * wrapper's containers. The contains() check skips a pair already reported, so a second report
	 * of the same pair changes neither list.
	 */
	public void reportContainedElement(StructuredPlanElementModelWrapper containedElement){
		if(!this.contained.contains(containedElement)){
			this.contained.add(containedElement);
			containedElement.reportContainer(this);
		}
	}
	
	/**
	 * Adds without its own duplicate check; the only shown caller invokes it after
	 * reportContainedElement's check has passed.
	 */
	private void reportContainer(StructuredPlanElementModelWrapper container){
		this.containers.add(container);
	}

	/**
	 * Follows the same pattern as reportContainedElement: this wrapper's readers gain
	 * readerWrapper and readerWrapper's writers gain this, once per distinct pair.
	 */
	public void reportReader(StructuredPlanElementModelWrapper readerWrapper){
		if(!this.readers.contains(readerWrapper)){
			this.readers.add(readerWrapper);
			readerWrapper.reportWriter(this);
		}
	}
	
	private void reportWriter(StructuredPlanElementModelWrapper writer){
		this.writers.add(writer);
	}

	/**
	 * Reporting B as successor of A gives A.successors=[B] and B.predecessors=[A]; repeating the
	 * call leaves both lists as they are.
	 */
	public void reportSuccessor(StructuredPlanElementModelWrapper successorWrapper){
		if(!this.successors.contains(successorWrapper)){
			this.successors.add(successorWrapper);
			successorWrapper.reportPredecessor(this);
		}
	}
	
	private void reportPredecessor(StructuredPlanElementModelWrapper predecessor){
		this.predecessors.add(predecessor);
	}
	
	
}
