/*
 * Inserts a copy of a plan structure into a target plan after snapping its translation to the
 * grid, and labels the command by how the elements were created. If the transaction is valid, the
 * created elements are converted and passed to the editor controller together with the UID
 * mappings, the native content and this command.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.framecom.FrameComUtilities;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.transactions.TACreatePlanElementStructureAsCopy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CMCreatePlanElementStructureAsCopy extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMCreatePlanElementStructureAsCopy.class);

	private final static String COMMAND_LABEL = Messages.getString("CMCreatePlanElementStructure.Creation_of_Plan_Element(s)"); //$NON-NLS-1$

	public CMCreatePlanElementStructureAsCopy(final IPMPlanRW planToInsert, GeoVector transl, final IPMPlanRW targetPlan,
			final List uidMappings, final Collection nativeContent, int creationMode,  ICommandContext commandContext) {
		super(commandContext);
		GeoVector translation = transl;
		
		if(logger.isTraceEnabled())	{
			logger.trace("CMCreatePlanElementStructureAsCopy(IPMPlanRO planToInsert = " + planToInsert + ", GeoVector translation = " + translation + ", IPMPlanRW targetPlan = " + targetPlan + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		assert planToInsert != null : "planToInsert is null"; //$NON-NLS-1$
		assert targetPlan != null : "targetPlan is null"; //$NON-NLS-1$
		assert translation != null : "translation is null"; //$NON-NLS-1$
		

		
		// Every edit figure of every element in the inserted plan contributes snap points, so the
		// whole structure snaps as one block.
		Collection<SnappablePoint> points = new ArrayList<SnappablePoint>();
		for (int i = 0; i < planToInsert.getPlanElementCount(); i++) {
			Collection figures = planToInsert.getPlanElementRW(i).getEditIPMFiguresRW();
			points.addAll(SnappablePoint.gatherPoints(figures));
		}
		// The snapped vector replaces the caller's translation before the transaction is built, so
		// the transaction stores only the snapped value.
		translation = commandContext.getGrid().snapObjectTranslation(points, translation);
		
		
		TACreatePlanElementStructureAsCopy transaction = new TACreatePlanElementStructureAsCopy(planToInsert, translation, targetPlan, getActionParameters());

		// label suffix by creation mode: 1 palette, 2 drawing, 3 clipboard, 4 duplicate
		String fromWhere = ""; //$NON-NLS-1$
		// Any other creation mode leaves the suffix empty, giving the bare label.
		switch (creationMode) {
			case IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_NEW_BY_PALETTE:
				fromWhere = Messages.getString("CMCreatePlanElementStructureAsCopy.from_Palette"); //$NON-NLS-1$
				break;

			case IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_NEW_BY_TOOL:
				fromWhere = Messages.getString("CMCreatePlanElementStructure.by_drawing"); //$NON-NLS-1$
				break;

			case IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_COPY_AND_PASTE:
				fromWhere = Messages.getString("CMCreatePlanElementStructureAsCopy.from_Clipboard"); //$NON-NLS-1$
				break;

			case IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_DUPLICATE:
				fromWhere = Messages.getString("CMCreatePlanElementStructureAsCopy.as_duplicate(s)"); //$NON-NLS-1$
				break;

			default:
				break;
		}
		super.construct(COMMAND_LABEL + fromWhere, transaction);

		// An invalid transaction skips the controller request, but the command still keeps its
		// label and transaction.
		if (transaction.isValid())
		{
			// The state is set to true only while the created elements are read and sent to the
			// controller, and the saved state is put back afterwards, so this step leaves the
			// transaction's state as it was.
			boolean stateSaved = transaction.getState();
			transaction.setState(true);

			List createdPlanElements = transaction.getCreatedPlanElements();
			List iPlanElements = FrameComUtilities.transformModelsToIPlanElements(createdPlanElements);

			getEditorController().createPlanElementsRequest(iPlanElements, uidMappings, nativeContent, this);

			transaction.setState(stateSaved);
		}

		if(logger.isTraceEnabled())	{
			logger.trace("CMCreatePlanElementStructureAsCopy(IPMPlanRO, GeoVector, IPMPlanRW) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Always allows undo, whatever the transaction reports.
	 */
	protected boolean canUndoNow() {
		return true;
	}

	/**
	 * Cast is valid because the constructor always passes a TACreatePlanElementStructureAsCopy to
	 * construct.
	 */
	protected TACreatePlanElementStructureAsCopy getCreateTransaction() {
		return (TACreatePlanElementStructureAsCopy) getTransaction();
	}

}
