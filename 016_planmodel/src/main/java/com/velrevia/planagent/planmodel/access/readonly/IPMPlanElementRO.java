/*
 * View of one plan element in a plan. It gives its figures by index or by role, and its
 * containment links as container and as contained, plus the sets from getAllContainersRO and
 * getAllContainedRO. Highlights are held per HighlightLevel in a sorted map, next to an optional
 * decorator and counts of incoming and outgoing edges. It has a UID, type, name and description,
 * and its geometry comes from a projection area and two calculated rectangles.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.nesting.INestable;
import com.velrevia.planagent.planmodel.nonpermanent.PMDecorator;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;

public interface IPMPlanElementRO
		extends IPMViewableRO, INestable {

	public static final String LEGEND_XML_TYPE = "fmc.cm.legend";

	IPMPlanRO getPlanRO();

	int getFigureCount();

	int getFigureIndex(IPMFigureRO figureRO);

	IPMFigureRO getFigureRO(int index);

	List<IPMFigureRO> getFiguresRO(String role);

	TopologyType getToplogyType();

	String getAspectID();

	int getContainmentAsContainerCount();

	int getContainmentAsContainerIndex(IPMContainmentRO container);

	IPMContainmentRO getContainmentAsContainerRO(int index);

	int getContainmentAsContainedCount();

	int getContainmentAsContainedIndex(IPMContainmentRO contained);

	IPMContainmentRO getContainmentAsContainedRO(int index);

	Set<IPMPlanElementRO> getAllContainersRO();

	Set<IPMPlanElementRO> getAllContainedRO();

	SortedMap<HighlightLevel, PMHighlight> getHighlights();

	PMHighlight getHighlight(HighlightLevel level);

	PMDecorator getDecorator();

	int getNumberOfIncomingEdges();

	int getNumberOfOutgoingEdges();

	boolean isIncomingEdge(IPMFigureRO startFigure);

	boolean isOutgoingEdge(IPMFigureRO endFigure);

	IAnchoringSource getRootSource(IPMPointRO ipmPointRO);

	String getUid();

	String getType();

	String getName();

	String getDescription();

	Rectangle getProjectionArea();

	Rectangle calculateOuterBounds();

	Rectangle calculatePointUnion();

	public abstract boolean isComment();

	public abstract Collection<? extends IPMFigureRO> getEditIPMFiguresRO();

	/**
	 * Unlike the getters around it, this method and setDecorator change the element through this
	 * interface, so any holder of the view can alter how it is highlighted and decorated.
	 */
	public abstract void setHighlight(HighlightLevel level, PMHighlight highlight);

	public abstract void setDecorator(PMDecorator decorator);

	public abstract boolean isBendableRO(IPMFigureRO figure);

	public abstract Collection<? extends IPMFigureLineShapeRO> getLineShapeFiguresRO();
	
	public abstract TransformationAffiliate getOptionalTransformationForThisPlanElementAndItsChildren();

}
