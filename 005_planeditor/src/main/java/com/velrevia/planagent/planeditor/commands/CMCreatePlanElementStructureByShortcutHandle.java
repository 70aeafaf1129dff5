/*
 * Creates a plan structure in a target plan from a shortcut handle, optionally snapping the extra
 * distance to the destination rather than the translation itself. The transaction then moves the
 * given elements, and if it is valid the created elements are announced to the editor controller
 * with this command.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.framecom.FrameComUtilities;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.transactions.TACreatePlanElementStructureByShortcutHandle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CMCreatePlanElementStructureByShortcutHandle extends TransactionCommand {
	
	private static final ILogger logger = Logger.getLogger(CMCreatePlanElementStructureByShortcutHandle.class);

	private final static String COMMAND_LABEL = Messages.getString("CMCreatePlanElementStructure.Creation_of_Plan_Element(s)"); //$NON-NLS-1$

	public CMCreatePlanElementStructureByShortcutHandle(
			final IPMPlanRW planToInsert, GeoVector transl, final IPMPlanRW targetPlan,
			final List uidMappings, final Collection nativeContent, 
			ICommandContext commandContext,
			GeoVector distanceToDestinationInTargetPlan,
			List<IPMPlanElementRO> peToMove, boolean snap) {
		
		super(commandContext);
		
		GeoVector translation = transl;

		if(logger.isTraceEnabled())	{
			logger.trace("CMCreatePlanElementStructure(IPMPlanRO planToInsert = " + planToInsert + ", GeoVector translation = " + translation + ", IPMPlanRW targetPlan = " + targetPlan + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		assert planToInsert != null : "planToInsert is null"; //$NON-NLS-1$
		assert targetPlan != null : "targetPlan is null"; //$NON-NLS-1$
		assert translation != null : "translation is null"; //$NON-NLS-1$

		GeoVector newDistanceToDestinationInTargetPlan;
		// With snapping on, the full move, translation plus distance, is snapped using the figures
		// of the elements to move, and the translation is then taken back out of the result. For
		// example, with translation (10,0) and distance (3,4), the unsnapped total is (13,4); if
		// the grid snaps that to (15,5), the stored distance becomes (5,5).
		if(snap) {
			GeoVector completeTranslationUnsnapped = GeoVector.add(translation, distanceToDestinationInTargetPlan);
			Collection<SnappablePoint> points = new ArrayList<SnappablePoint>();
			for (int i = 0; i < peToMove.size(); i++) {
				Collection figures = peToMove.get(i).getEditIPMFiguresRO();
				points.addAll(SnappablePoint.gatherPoints(figures));
			}
			
			GeoVector completeTranslationSnapped = commandContext.getGrid().snapObjectTranslation(points, completeTranslationUnsnapped);
			// Adding the translation turned by 180 degrees subtracts it, leaving only the snapped
			// distance; the translation passed to the transaction stays unsnapped.
			GeoVector distanceToDestinationInTargetPlanSnapped = GeoVector.add(completeTranslationSnapped, translation.turn180());
			
			newDistanceToDestinationInTargetPlan = distanceToDestinationInTargetPlanSnapped;
		}else {
			newDistanceToDestinationInTargetPlan = distanceToDestinationInTargetPlan;
		}

		TACreatePlanElementStructureByShortcutHandle transaction = new TACreatePlanElementStructureByShortcutHandle(planToInsert, translation, targetPlan, 
				getActionParameters(), 
				newDistanceToDestinationInTargetPlan,
				peToMove);



		// Always labelled as created by drawing, whatever the source.
		String fromWhere = Messages.getString("CMCreatePlanElementStructure.by_drawing"); //$NON-NLS-1$
		
		
		super.construct(COMMAND_LABEL + fromWhere, transaction);

		if (transaction.isValid())
		{
			// The state is set to true only while the created elements are read and sent to the
			// controller, and the saved value is restored afterwards.
			boolean stateSaved = transaction.getState();
			transaction.setState(true);

			List createdPlanElements = transaction.getCreatedPlanElements();
			List iPlanElements = FrameComUtilities.transformModelsToIPlanElements(createdPlanElements);

			getEditorController().createPlanElementsRequest(iPlanElements, uidMappings, nativeContent, this);

			transaction.setState(stateSaved);
		}

		if(logger.isTraceEnabled())	{
			logger.trace("CMCreatePlanElementStructure(IPMPlanRO, GeoVector, IPMPlanRW) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Always allows undo, whatever the transaction reports.
	 */
	protected boolean canUndoNow() {
		return true;
	}
}
