/*
 * Plan agent extension for a plan viewer. It creates plan elements from supplied plan data with a
 * translation and scale, removes them by UID, highlights them per highlight level and draws
 * projections attached to plan elements. The has-methods report whether highlight or projection
 * requests exist, and getPlan returns the plan untyped.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentExtension;

import java.util.Collection;
import java.util.List;

public interface IPlanViewerExtension extends IPlanAgentExtension{
	
	public void removePlanElements(Collection<String> planElementUIDs);
	public void createPlanElements(IPlanDataProvider planDataProvider, GeoVector translate, double scale);
	public void highlightPlanElements(HighlightLevel highlightLevel, Collection<? extends IHighlightRequest> highlightRequests);
	public boolean hasHighlightRequest(HighlightLevel level);
	
	public void project(List<? extends IProjectionRequest> projections);
	public boolean hasProjectionRequest();
	public Object getPlan();
}
