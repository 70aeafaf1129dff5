package com.velrevia.planagent.planeditor.handles;

import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planview.view.IViewPartMgr;

import java.util.List;

/**
 * Implementers of this interface are able to create handle figures for their {@link PEPlanEditPart}s.
 */
public interface IHandleFigureConstructionKit {

	/**
	 * Supplies handle figures for the given {@link PEPlanEditPart}
	 *
	 * @param editPart the edit part
	 * @param handleView the view to contain the handles in.
	 * @return the list of handle figures
	 */
	List createHandleFigures( PEPlanEditPart editPart, IViewPartMgr handleView);	
}
