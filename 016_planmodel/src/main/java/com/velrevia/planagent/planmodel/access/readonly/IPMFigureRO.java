/*
 * View of a figure inside a plan element. Its graphical supplements, the references from
 * supplements and its point-to-figure anchorings are each reached by count, by index lookup and by
 * index access. Supplements and references can also be filtered by role. It adds its own role, a
 * line appearance and a highlightable flag, and it can be an anchoring destination figure.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

import java.util.List;

public interface IPMFigureRO
		extends IPMPlanObjectRO, IAnchoringDestinationFigure {

	String getRole();

	int getGraphicalSupplementCount();

	int getGraphicalSupplementIndex(IPMGraphicalSupplementRO graphicalSupplementRO);

	IPMGraphicalSupplementRO getGraphicalSupplementRO(int index);

	List<? extends IPMGraphicalSupplementRO> getGraphicalSupplements(String role);

	int getReferenceCount();

	int getReferenceIndex(IPMReferenceGraphicalSupplementToFigureRO referenceRO);

	IPMReferenceGraphicalSupplementToFigureRO getReferenceRO(int index);

	List<? extends IPMReferenceGraphicalSupplementToFigureRO> getReferences(String role);

	int getAnchoringCount();

	int getAnchoringIndex(IPMAnchoringPointToFigureRO anchoringRO);

	IPMAnchoringPointToFigureRO getAnchoringRO(int index);

	ILineAppearanceRO getLineAppearanceRO();

	boolean isHighlightable();

}
