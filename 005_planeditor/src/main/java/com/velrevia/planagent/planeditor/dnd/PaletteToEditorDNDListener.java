/*
 * Turns a palette drag of plan templates into a GEF creation request that copies a template's
 * element structure into the plan shown in the viewer. createTargetRequest builds the request.
 * updateTargetRequest then runs on drag events: it forces the copy operation and refreshes the
 * drop position. Until the request holds a plan, it also reads the transferred contents and picks
 * the first template that the target plan can accept. The constructor touches both transfer
 * singletons so that they exist before any data is read.
 */
package com.velrevia.planagent.planeditor.dnd;

import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferAgent;
import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferContent;
import com.velrevia.lib.eclipse.transfer.TransferContentBackdoorStorage;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.commands.RQCreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.transactions.TACreatePlanElementStructureAsCopy;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Point;

public class PaletteToEditorDNDListener extends AbstractDNDListener {
	
	private final static ILogger logger = Logger.getLogger(PaletteToEditorDNDListener.class);

	public PaletteToEditorDNDListener(final EditPartViewer viewer) {
		super(viewer, MultipleObjectTransferAgent.getInstance());

		// make sure to add the supported types
		MultipleObjectTransferAgent.getInstance().getSupportedTypes();
		// The first getInstance call creates the template transfer singleton here rather than
		// during the first drop.
		PlanTemplateTransfer.getInstance().getSupportedTypes();
	}


	@Override
	protected void updateTargetRequest() {
		final RQCreatePlanElementStructureAsCopy request = (RQCreatePlanElementStructureAsCopy) getTargetRequest();
		
		// the copy operation is set before the data is read
		getCurrentEvent().detail = DND.DROP_COPY;

		
		// The position is refreshed on every call, while the plan is resolved only once per
		// request.
		request.setPosition(getScreenCoordinates());

		if(!request.hasPlan()){
			final Object data = getCurrentEvent().data;
			PMPlan plan;
			// SWT fills event.data only in the drop event. Before that, contents come first from
			// the backdoor storage keyed by this listener and then from decoding the native type.
			if (data == null) {
				plan = null;
				Collection contents = (Collection) TransferContentBackdoorStorage.getContent((MultipleObjectTransferAgent) getTransfer(), this);
				if(contents == null){
					// fall back to the native data
					contents = (Collection) ((MultipleObjectTransferAgent) getTransfer()).nativeToJava(getCurrentEvent().currentDataType);
				}
				if(contents == null){
					plan = null;
				} else {
					plan = getPlanFromContents(contents);
				}
				request.setNativeContent(contents);
			} else if (data instanceof Collection) {
				final Collection contents = (Collection) data;
				plan = getPlanFromContents(contents);
				request.setNativeContent(contents);
			} else {
				plan = null;
				logger.error("An object was received via D&D which is not a plan.");
			}
			request.setPlan(plan);
			
			if(logger.isDebugEnabled(74)){
				logger.debug(74, "DND - set plan, request = "+request+", plan = "+plan);
			}
		}
	}


	/**
	 * Walks the contents in order and returns the first template plan whose element types are all
	 * supported by the viewer's root plan model. It returns null if no template qualifies, the
	 * collection is empty, or the viewer has no plan model. Each element must be a
	 * MultipleObjectTransferContent or the cast throws.
	 */
	private PMPlan getPlanFromContents(final Collection contents) {
		PMPlan plan = null;
		final Iterator i = contents.iterator();
		while (plan == null && i.hasNext()) {
			final MultipleObjectTransferContent content = (MultipleObjectTransferContent) i.next();
			if (content.getTransferAgent() instanceof PlanTemplateTransfer) {
				final PMPlan sourcePlan = (PMPlan) content.getObjectToTransfer();
				
				Object viewerContents = getViewer().getContents();
				if (viewerContents != null) {
					final Object model = getViewer().getContents().getModel();
					if (model != null && model instanceof IPMPlanRW) {
						final IPMPlanRW targetPlan = (IPMPlanRW) model;
						if (TACreatePlanElementStructureAsCopy.areAllPlanElementTypesSupported(sourcePlan, targetPlan)) {
							plan = sourcePlan;
						}
					}
				}
			}
		}
		return plan;
	}


	/**
	 * Converts the event's display coordinates into coordinates relative to the drop target's
	 * control. For example, display point (500, 300) over a control whose origin lies at (100, 50)
	 * on the display gives (400, 250).
	 */
	private Point getScreenCoordinates() {
		final DropTargetEvent event = getCurrentEvent();
		Point point = new Point(event.x, event.y);
		final DropTarget target = (DropTarget) getCurrentEvent().widget;
		point = target.getControl().toControl(point);
		return point;
	}

	@Override
	protected Request createTargetRequest() {
		// The request starts empty; updateTargetRequest later fills in the position, plan and
		// native content.
		final Request returnRequest = new RQCreatePlanElementStructureAsCopy(IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_NEW_BY_PALETTE);

		if (logger.isDebugEnabled(74)){
			logger.debug(74, "DND - create request, request = "+returnRequest);
		}

		
		return returnRequest;
	}

}
