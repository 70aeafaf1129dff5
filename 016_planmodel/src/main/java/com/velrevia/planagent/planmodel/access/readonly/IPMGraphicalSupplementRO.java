/*
 * Plan object attached to a figure, with a role and a type. Its references to figures can be
 * reached by count, by index or by role, and it has collections of texts and request flows.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import java.util.Collection;
import java.util.List;

public interface IPMGraphicalSupplementRO extends IPMPlanObjectRO {

	IPMFigureRO getFigureRO();

	String getRole();

	int getReferenceCount();

	int getReferenceIndex(IPMReferenceGraphicalSupplementToFigureRO referenceRO);

	IPMReferenceGraphicalSupplementToFigureRO getReferenceRO(int index);

	List<? extends IPMReferenceGraphicalSupplementToFigureRO> getReferences(String role);

	String getType();

	Collection<? extends IText> getTexts();
	
	Collection<? extends IRequestFlow> getRequestFlows();

}
