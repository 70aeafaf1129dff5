/*
 * Returns a graphical supplement edit part or throws the edit part factory exception.
 */
package com.velrevia.planagent.planeditor.edit;

public interface IGraphicalSupplementFactory {

	PEGraphicalSupplement create() throws EXPlanEditPartFactoryException;

}
