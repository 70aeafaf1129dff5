/*
 * Writable view of a plan element with a line-shape outline, name, description and comment
 * supplements.
 */
package com.velrevia.planagent.planmodel.fmc.pn.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRW;

public interface IPMPlanElementFMCPNMessageRW extends
    IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRW,
    IPMPlanElementWithCommentSupplementRW {
  
  /**
   * Gives the line-shape figure behind this element in writable form, beside the outline access
   * from the supertypes.
   */
  public IPMFigureLineShapeRW getMessageRW();

}
