/*
 * Editor-side contract that adds to the viewer contract a working mode, command execution under an
 * undo/redo name, per-element tooltips, selection of elements, marking of invalid elements,
 * decorator refresh, access to the editor part and a timestamp.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.planagent.controllinginterface.planagent.EXWriteAccessDeniedException;
import com.velrevia.planagent.controllinginterface.planviewer.IPlanViewerExtension;

import java.util.List;

import org.eclipse.ui.IEditorPart;

public interface IPlanEditorExtension extends IPlanViewerExtension {
	
	/**
	 * Mode values are 0, 1 and 3; 2 is not among them.
	 */
	public final static int WORKINGMODE_UNKNOWN = 0; 
	public final static int WORKINGMODE_EDITOR = 1; 
	public final static int WORKINGMODE_PROJECTOR = 3; 

	public int getWorkingMode();
	public int setWorkingMode(int newWorkingMode, boolean checkForConcurrentEditorsOnThePc) throws EXWriteAccessDeniedException;

	public void executeCommand(IPlanEditorControllerCommand command, String undoRedoName);


	public void setPlanElementTooltip(String planElementUID, String tooltipString);
	
	public void selectPlanElements(List<? extends ISelectionRequest> elementsToSelect);

	public void setInvalidPlanElements(List<? extends IInvalidPlanElement> planElements);
	
	public void updateDecorators();
	
	
	
	/**
	 * Gets the underlying editor part.
	 */
	public IEditorPart getEditorPart();
	
	public PlanAgentTimestamp getTimestamp();


}
