/*
 * A tool whose single input processor draws a connection starting from a given handle, optionally
 * in simple mode, and which clears the cursor when deactivated.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.planagent.planeditor.handles.IHandle;

import java.util.List;

public class ConnectionDrawTool extends GenericTool {

	/**
	 * Assigned only in configureInputProcessors; the constructor dereferences it, so that method
	 * must have run before the constructor body.
	 */
	private IPDrawConnectionFromHandle ip;
	
	public ConnectionDrawTool(IHandle handle, boolean simple){
		ip.enterDrawConnectionState(handle);
		ip.setSimple(simple);
	}
	
	protected void configureInputProcessors(List<IInputProcessor> inputProcessors) {
		ip = new IPDrawConnectionFromHandle(this);
		inputProcessors.add(ip);
	}
	
	public void deactivate() {
		super.deactivate();
		// Clears whatever cursor the processor set while drawing.
		setCursor(null);
	}
}
