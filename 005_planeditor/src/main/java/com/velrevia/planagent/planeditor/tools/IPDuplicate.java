package com.velrevia.planagent.planeditor.tools;

import com.velrevia.planagent.planeditor.commands.RQDuplicate;
import com.velrevia.planagent.planeditor.edit.SelectionManager;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Cursor;

public class IPDuplicate extends AbstractInputProcessor{

	private final Request request;
	private final SelectionManager selectionManager;

	public IPDuplicate(GenericTool tool, SelectionManager selectionManager) {
		super(tool);
		
		this.selectionManager = selectionManager;
		this.request = new Request();
		request.setType("move children");
	}

	@Override
	protected Request getRequest() {
		return request;
	}
	
	public int handleEvent(InputEvent event) {
		if (event instanceof IEKeyDown) {
			IEKeyDown keyEvent = (IEKeyDown)event;
			// Ctrl+D
			if (keyEvent.getPressedKey().character == '\u0004') {
				handleDuplicate();
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}
		}
		
		return EVENT_NOT_CONSUMED;
	}
	
	private void handleDuplicate() {
		final List items = selectionManager.getSelectedItems(getTool().getCurrentViewer());
		if (items.isEmpty()) {
			/* if nothing is selected, we ignore the input */
			return;
		}
		
		IRequestUpdateCallback planPlacer = new IRequestUpdateCallback() {
			private final RQDuplicate req;
			{
				req = new RQDuplicate(items);
			}
			
			public Request updateRequest(Point position) {
				req.setPosition(position);
				return req;
			}
		};
		PlaceTool placer = new PlaceTool();
		placer.setPlanPlacer(planPlacer);
		getTool().setToolToSwitchTo(placer, true);
	}

	public void cancel() {
		/* not required */
	}

	public Cursor getCursor() {
		return null;
	}

}
