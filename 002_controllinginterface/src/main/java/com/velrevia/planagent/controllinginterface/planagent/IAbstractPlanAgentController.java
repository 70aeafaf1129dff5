package com.velrevia.planagent.controllinginterface.planagent;

import java.io.File;

/**
 * The controller side of a plan agent: grants access, supplies element names and hears of plan
 * changes.
 */
public interface IAbstractPlanAgentController {

	/**
	 * Throws when the controller refuses the requested mode, so the caller keeps its old mode.
	 */
	void setAccessingMode(int newMode) throws EXWriteAccessDeniedException;

	void setPlanTypeID(String planTypeID);

	/**
	 * Creating a plan in a file needs write access and is refused with the same exception.
	 */
	void createPlanRequest(File planFile) throws EXWriteAccessDeniedException;

	/**
	 * Returns null to keep the element's own name.
	 */
	INameAndDescriptionAndCommentAndAspectID getPlanElementName(IPlanAgentPlanElement planElement);

	void planStructureChanged();

	/**
	 * Reporting a file change may be refused like a write-mode request.
	 */
	void planFileChanged() throws EXWriteAccessDeniedException;

	void close();
}
