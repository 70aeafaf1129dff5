/*
 * Returns a plan element edit part or throws the edit part factory exception.
 */
package com.velrevia.planagent.planeditor.edit;

public interface IPlanElementFactory {

	PEPlanElement create() throws EXPlanEditPartFactoryException;

}
