/*
 * Returns the graphical supplement that the inherited router should reposition when a figure
 * changes. For an FMC PN edge or an FMC PN message, that is the element's comment, cast to the
 * writable supplement type. A figure of any other plan element yields null.
 */
package com.velrevia.planagent.planmodel.fmc.pn.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementGlueOnLineAndKeepSizeRouter;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNEdgeRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNMessageRO;

public class RAFixFMCPNEdgeComment extends ResizeSupplementGlueOnLineAndKeepSizeRouter {


	@Override
	protected IPMGraphicalSupplementRW findSupplementToFix(final IPMFigureRW figure) {
		// The edge test runs first, so an element that is both an edge and a message gets its edge
		// comment.
		if(!(figure.getPlanElementRW() instanceof IPMPlanElementFMCPNEdgeRO)) {
			if(!(figure.getPlanElementRW() instanceof IPMPlanElementFMCPNMessageRO)) {
				return null;
			} else {
				return (IPMGraphicalSupplementRW) ((IPMPlanElementFMCPNMessageRO) figure.getPlanElementRW()).getCommentRO();
			}	
		} else {
			return (IPMGraphicalSupplementRW) ((IPMPlanElementFMCPNEdgeRO) figure.getPlanElementRW()).getCommentRO();
		}
	}

}
