/*
 * Edit part for a comment plan element; PEPlanElementWithOutline supplies all of its behaviour.
 */
package com.velrevia.planagent.planeditor.base.edit;

public class PEPlanElementFMCComment extends PEPlanElementWithOutline {

}
