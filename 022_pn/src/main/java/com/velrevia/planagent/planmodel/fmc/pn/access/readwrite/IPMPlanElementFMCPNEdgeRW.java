/*
 * Writable view of a plan element drawn as a line shape with a comment supplement.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineRW;

public interface IPMPlanElementFMCPNEdgeRW extends
    IPMPlanElementWithLineShapeOutlineRW,
    IPMPlanElementWithCommentSupplementRW {
  
  /**
   * Gives this element's line-shape figure in writable form.
   */
  public IPMFigureLineShapeRW getEdgeRW();

}
