/*
 * Shows hover feedback for the level-1 plan element under the mouse. Every event first ends any
 * hover in progress. A hover event then hit-tests, climbs to the level-1 edit part and, if that
 * PEPlanElement accepts mouseHoverStart, keeps it until the next event or a cancel calls
 * mouseHoverStop.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.edit.Utilities;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Cursor;

public class IPMouseHover extends AbstractInputProcessor{

	/**
	 * Non-null only between an accepted mouseHoverStart and the matching mouseHoverStop in cancel.
	 */
	private PEPlanElement hooverdPlanElement = null; 
	
	public IPMouseHover(GenericTool tool) {
		super(tool);
	}

	@Override
	protected Request getRequest() {
		return null; // no request
	}

	public int handleEvent(InputEvent event) {
		if (doesUserWishToCancel(event)) {
			cancel();
			return EVENT_CONSUMED_PROCESSING_COMPLETED;
		}

		cancel();

		if(event instanceof IEMouseHover){
			IEMouseHover mouseHoverEvent = (IEMouseHover)event;

			Point p = mouseHoverEvent.getCurrentPosition();
			EditPart target = getHit(p, true);
			
			if (target != null && target instanceof PEPlanEditPart){
				EditPart ep = Utilities.getEditPartAtLevel(target,1);
				if (ep != null && ep instanceof PEPlanElement){
					PEPlanElement pe = (PEPlanElement)ep;
					// If mouseHoverStart returns false, nothing is stored and the event falls
					// through unconsumed.
					if (pe.mouseHoverStart(p)){
						hooverdPlanElement = pe;
						return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
					}
				}
			}
		}

		return EVENT_NOT_CONSUMED;
	}

	@Override
	public void cancel() {
		if(hooverdPlanElement != null){
			hooverdPlanElement.mouseHoverStop();
			hooverdPlanElement = null;
		}
	}

	@Override
	public Cursor getCursor() {
		return null;
	}

}
