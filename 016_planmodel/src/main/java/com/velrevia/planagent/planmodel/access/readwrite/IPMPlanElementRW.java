/*
 * Writable plan element: the unit that owns figures, sits in a plan and is linked to other
 * elements through containment in both directions. The figures and each side of containment are
 * indexed lists, handled through count, index lookup, get, add at index and remove at index.
 * Beyond structure, it carries identity and text properties, a highlight per level, a decorator
 * and rectangle queries. It also provides a resize router per supplement and a factory for a
 * set-comment action.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.nesting.INestable;
import com.velrevia.planagent.planmodel.nonpermanent.PMDecorator;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;

import java.util.Collection;
import java.util.List;

public interface IPMPlanElementRW extends IPMPlanElementRO, IPMViewableRW, IPMSemanticalUnitRW, IAnchoringSourceContributor, IAnchoringDestinationContributor, INestable {

	
	
	public IPMPlanRW getPlanRW();

	public void setPlan(IPMPlanRW planRW);

	
	
	/* Figures */
	
	
	public int getFigureCount();

	public int getFigureIndex(IPMFigureRW figureRW);

	public IPMFigureRW getFigureRW(int index);

	/** 
	 * 
	 * @param role
	 * @return List of the figures matching the given role.
	 */
	public List<IPMFigureRW> getFiguresRW(String role);
	
	public void addFigure(IPMFigureRW figureRW, int index);

	public void removeFigure(int index);
	
	public TopologyType getToplogyType();

	public String getAspectID();
	public void setAspectID(String aspectID);
	
	

	
	/* Containment */
	
	public int getContainmentAsContainerCount();

	/**
	 * Containments in which this element is the container; the element's role as the contained
	 * party is tracked in the separate list below.
	 */
	public int getContainmentAsContainerIndex(IPMContainmentRW containmentRW);

	public IPMContainmentRW getContainmentAsContainerRW(int index);

	public void addContainmentsAsContainer(IPMContainmentRW containmentRW, int index);

	public void removeContainmentsAsContainer(int index);
	

	
	
	
	public int getContainmentAsContainedCount();

	public int getContainmentAsContainedIndex(IPMContainmentRW containmentRW);

	public IPMContainmentRW getContainmentAsContainedRW(int index);

	public void addContainmentsAsContained(IPMContainmentRW containmentRW, int index);

	public void removeContainmentsAsContained(int index);

	/**
	 * Writable counterparts of getAllContainers and getAllContained on the read-only plan, asked
	 * of a single element instead of a collection.
	 */
	public Collection<IPMPlanElementRW> getAllContainersRW();
	public Collection<IPMPlanElementRW> getAllContainedRW();
	
	
	
	
	/* VARIOUS PROPERTIES */
	public PMHighlight getHighlight(HighlightLevel level);

	public PMDecorator getDecorator();

	public String getUid();
	
	public String getType();

	public String getName();
	public void setName(String name);

	public String getDescription();
	public void setDescription(String description);
	
	/**
	 * Three rectangle queries: the projection area, the outer bounds and the union of the points.
	 */
	public Rectangle getProjectionArea();
	public Rectangle calculateOuterBounds();
	public Rectangle calculatePointUnion();

	public boolean isComment();

	
	
	
	/**
	 * Returns a resize router chosen for the given graphical supplement.
	 */
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphicalSupplementRW);
	
	public Collection<? extends IPMFigureRW> getEditIPMFiguresRW();
	
	/**
	 * A highlight is set and read per level, while the decorator is a single value for the
	 * element.
	 */
	public void setHighlight(HighlightLevel level, PMHighlight highlight);
	public void setDecorator(PMDecorator decorator);
	
	
	
	public boolean isBendableRW(IPMFigureRW figureRW);

	
	
	
	
	
	
	/**
	 * Returns an Action built from the comment and the context; the signature by itself does not
	 * apply the change.
	 */
	public Action createSetCommentAction(String comment, ActionContext context);
}
