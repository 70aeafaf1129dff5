/*
 * Keeps contained plan elements sized to their container when the container's plane outline is
 * reshaped. Subclasses name the container and contained element types, and the reaction fires only
 * when the changed figure is the outline of a container-type element. It walks that container's
 * containments. For each contained element of the contained type whose four-point outline belongs
 * to exactly one container of the container type, it asks
 * ResizeSupplementFittingStraightLineRouter to append resize actions to one shared
 * PredeterminedActionIterator.
 */
package com.velrevia.planagent.planmodel.base.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineRW;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public abstract class RAResizeContainedPlanElementWithOutline implements IRAChangeGeometryFigure {

	/**
	 * The container type is tested against the changed element and against every container of each
	 * contained element.
	 */
	protected abstract Class<? extends IPMPlanElementWithPlaneOutlineRW> getContainerType();
	protected abstract Class<? extends IPMPlanElementWithPlaneOutlineRW> getContainedType();
	
	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext context) {
		PredeterminedActionIterator actionIterator = null;
		
		IPMPlanElementRW changedPlanElement = figure.getPlanElementRW();
		
		if (figure instanceof IPMFigurePlaneRW) {
			Class<? extends IPMPlanElementWithPlaneOutlineRW> containerType = getContainerType();
			if (containerType.isInstance(changedPlanElement)) {
				IPMPlanElementWithPlaneOutlineRW changedPlanElementWithOutline = (IPMPlanElementWithPlaneOutlineRW) changedPlanElement;
				IPMFigurePlaneRW outlineFigurePlaneRW = changedPlanElementWithOutline.getOutlineFigurePlaneRW();
				// Other figures of the same element are ignored; only a change to the outline
				// itself drives the resize.
				if (figure == outlineFigurePlaneRW) {
					Class<? extends IPMPlanElementWithPlaneOutlineRW> containedType = getContainedType();
					for(int i = 0; i < changedPlanElementWithOutline.getContainmentAsContainerCount(); i++) {
						IPMContainmentRW containmentOfContainer = changedPlanElementWithOutline.getContainmentAsContainerRW(i);
						IPMPlanElementRW containedPlanElement = containmentOfContainer.getContainedPlanElementRW(); 
						if (containedType.isInstance(containedPlanElement)) {
							IPMPlanElementWithPlaneOutlineRW containedPlanElementWithOutline = (IPMPlanElementWithPlaneOutlineRW) containedPlanElement; 
							IPMFigurePlaneRW containedOutline = containedPlanElementWithOutline.getOutlineFigurePlaneRW();
							if (containedOutline != null) {
								IPMPointListRW containedPointList = containedOutline.getPointListRW();
								// Only four-point outlines are resized; contained elements with
								// any other point count are left untouched.
								if (containedPointList.getPointCount() == 4) {

									// An element held by two or more containers of the container
									// type (a count of 2, for example) is skipped. Only an element
									// with a single such container follows this container's
									// resize.
									int nrOfContainersOfContainerType = 0;  
									for(int j = 0; j < containedPlanElementWithOutline.getContainmentAsContainedCount(); j++) {
										IPMContainmentRW containmentOfContained = containedPlanElementWithOutline.getContainmentAsContainedRW(j);
										IPMPlanElementRW containerPlanElement = containmentOfContained.getContainingPlanElementRW();
										if (containerType.isInstance(containerPlanElement)) {
											nrOfContainersOfContainerType++;
										}
									}
									
									if (nrOfContainersOfContainerType == 1) {
										// The iterator is created on the first qualifying element
										// and then reused, so the actions for all contained
										// elements land in one iterator.
										if (actionIterator == null) {
											actionIterator = new PredeterminedActionIterator();
										}
										
										// The router gets the container outline, its geometry
										// before the change and the contained outline, and adds
										// its actions to actionIterator.
										ResizeSupplementFittingStraightLineRouter.resizePlanObjectFittingStraightLines((IPMFigureRW)outlineFigurePlaneRW, containedOutline, oldGeometry, context, actionIterator);
									}
								}
							}
						}
					}
				}
			}
		}
		// The router may add nothing, so an empty iterator is turned into null, the same result as
		// when no element qualified.
		if (actionIterator != null && actionIterator.isEmpty()) {
			actionIterator = null;
		}
		return actionIterator;
	}
}
