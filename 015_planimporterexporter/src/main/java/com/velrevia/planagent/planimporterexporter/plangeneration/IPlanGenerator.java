/*
 * Declares how graph data turns into plans. generatePlans maps a whole Graphs tree to a Plans
 * tree, and generatePlanDirectory and generatePlan handle a single directory or graph.
 * generatePlanElement and generateEdge add content to a given plan. Every method except
 * generateEdge can fail with EXSetupPlanException.
 */
package com.velrevia.planagent.planimporterexporter.plangeneration;

import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.planimporterexporter.graphs.Graph;
import com.velrevia.planagent.planimporterexporter.graphs.GraphDirectory;
import com.velrevia.planagent.planimporterexporter.graphs.Graphs;
import com.velrevia.planagent.planimporterexporter.graphs.Node;
import com.velrevia.planagent.planimporterexporter.plans.Plan;
import com.velrevia.planagent.planimporterexporter.plans.PlanDirectory;
import com.velrevia.planagent.planimporterexporter.plans.Plans;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;

public interface IPlanGenerator {
	public Plans generatePlans(Graphs oGraphs) throws EXSetupPlanException;
	
	public PlanDirectory generatePlanDirectory(GraphDirectory oGraphDirectory) throws EXSetupPlanException;
	public Plan generatePlan(Graph oGraph)throws EXSetupPlanException;	
	public IPMPlanElementRO generatePlanElement(Node ooNode, IPMPlanRO oPlan)throws EXSetupPlanException;
	public void generateEdge(IPMPlanRO oPlan);

}
