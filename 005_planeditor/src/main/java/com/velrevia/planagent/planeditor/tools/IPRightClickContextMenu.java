/*
 * Consumes a button-3 click once the tool state reports no mouse button held, ending processing
 * with no request or command; every other event passes through unconsumed.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Cursor;

public class IPRightClickContextMenu extends AbstractInputProcessor{
		
	/**
	 * Holds the same tool as the base class, but handleEvent reads state through getTool()
	 * instead.
	 */
	GenericTool tool = null;
	
	public IPRightClickContextMenu(GenericTool tool) {
		super(tool);
		this.tool = tool;
	}
	
	@Override
	protected Request getRequest() {
		return null; // no request
	}

	@Override
	public int handleEvent(InputEvent event) {
		if(event instanceof IEMouseButtonClicked){
			IEMouseButtonClicked emb = (IEMouseButtonClicked)event;
			IInputState state = getTool().getState();
			if(emb.getButton()==3 && !state.isAnyMouseButtonBown()){
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}
		}
		return EVENT_NOT_CONSUMED;
	}

	@Override
	public void cancel() {
	}

	@Override
	public Cursor getCursor() {
		return null;
	}

}
