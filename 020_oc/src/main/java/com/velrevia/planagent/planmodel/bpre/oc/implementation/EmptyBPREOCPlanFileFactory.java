/*
 * Supplies the bpre.oc plan type ID to the base factory for empty plan files.
 */
package com.velrevia.planagent.planmodel.bpre.oc.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyBPREOCPlanFileFactory extends EmptyPlanFileFactory {
    @Override
    protected String getPlanTypeID() {
        return "bpre.oc";
    }
}
