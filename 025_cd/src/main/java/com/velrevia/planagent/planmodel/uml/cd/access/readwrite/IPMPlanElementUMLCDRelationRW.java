/*
 * Writable relation view: a line-shape element with comment support that hands out writable access
 * to its edge and two cardinality texts.
 */
package com.velrevia.planagent.planmodel.uml.cd.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;

public interface IPMPlanElementUMLCDRelationRW extends
        IPMPlanElementWithLineShapeOutlineRW, IPMPlanElementWithCommentSupplementRW  {

    /**
     * Writable edge figure of the relation; the getters below return writable cardinality texts at
     * its start and end.
     */
    public IPMFigureLineShapeRW getEdgeRW();

    /**
     * @return the startCardinality
     */
    public IPMGraphicalSupplementTextRW getStartCardinalityRW();

    /**
     * @return the endCardinality
     */
    public IPMGraphicalSupplementTextRW getEndCardinalityRW();

}
