/*
 * Adds geometry and relations to the named element that carries a UID. It gives three rectangles
 * in millimetres, the element's texts and request flows, each with the role of the part that shows
 * it, and lists of related elements. These lists cover containment in both directions,
 * predecessors and successors, and readers and writers.
 */
package com.velrevia.planagent.controllinginterface.planagent;

import com.velrevia.lib.geometry.Rectangle;

import java.util.Collection;
import java.util.List;

/**
 * A plan element with its geometry, texts and its relations to the other elements of the plan.
 */
public interface IPlanAgentStructuredPlanElement extends IPlanAgentPlanElement {

	TopologyType getToplogyType();

	Rectangle getOuterBoundsInMM();

	Rectangle getPointUnionInMM();

	Rectangle getProjectionAreaInMM();

	boolean isComment();

	Collection<? extends IPlanElementTextInfo> getTextInfos();

	Collection<? extends IPlanElementRequestFlowInfo> getRequestFlowInfos();

	/**
	 * Containers and contained elements are the two directions of the same nesting relation.
	 */
	List<? extends IPlanAgentStructuredPlanElement> getContainers();

	List<? extends IPlanAgentStructuredPlanElement> getContainedPlanElements();

	List<? extends IPlanAgentStructuredPlanElement> getPredecessors();

	List<? extends IPlanAgentStructuredPlanElement> getSuccessors();

	List<? extends IPlanAgentStructuredPlanElement> getReaders();

	List<? extends IPlanAgentStructuredPlanElement> getWriters();
}
