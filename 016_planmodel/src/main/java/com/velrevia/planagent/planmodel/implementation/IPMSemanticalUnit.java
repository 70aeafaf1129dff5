package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMSemanticalUnitRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

/**
 * A semantical unit that offers both read-only and read-write access.
 */
public interface IPMSemanticalUnit extends IPMSemanticalUnitRO, IPMSemanticalUnitRW {

    /** 
     * Returns a reference to the plan that owns this model element.
     */
    PMPlan getPlan();

}
