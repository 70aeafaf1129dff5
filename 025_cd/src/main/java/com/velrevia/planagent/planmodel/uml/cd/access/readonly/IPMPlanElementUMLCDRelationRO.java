/*
 * Read-only view of a class diagram relation drawn as a line shape that carries a comment, plus
 * its edge and two cardinality texts.
 */
package com.velrevia.planagent.planmodel.uml.cd.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;

public interface IPMPlanElementUMLCDRelationRO extends
        IPMPlanElementWithLineShapeOutlineRO, IPMPlanElementWithCommentSupplementRO {

    /**
     * Line-shape figure of the relation; the cardinality getters return the text supplements at
     * its start and end.
     */
    public IPMFigureLineShapeRO getEdgeRO();

    /**
     * @return the startCardinality
     */
    public IPMGraphicalSupplementTextRO getStartCardinalityRO();

    /**
     * @return the endCardinality
     */
    public IPMGraphicalSupplementTextRO getEndCardinalityRO();

}
