package com.velrevia.planagent.planeditor.tools;

import org.eclipse.swt.graphics.Cursor;

/**
 * Interface for all InputProcessors.
 * 
 * An InputProcessor adds a specific kind of event processing to the tool that owns it (its commandingTool).
 * Only the commandingTool calls its InputProcessors.
 */

public interface IInputProcessor {
	
	/**
	 * If the event was not consumed EVENT_NOT_CONSUMED will be returned.
	 * EVENT_CONSUMED_PROCESSING_COMPLETED should be returned as soon as the complete input process gets finished.
	 * EVENT_CONSUMED_PROCESSING_INCOMPLETE is returned while the input process is still running.
	 */
	public final static int EVENT_NOT_CONSUMED = 0;
	public final static int EVENT_CONSUMED_PROCESSING_COMPLETED = 1;
	/**
	 * Processors return these to tell the commanding tool whether the event was used and if the
	 * input process is still running.
	 */
	public final static int EVENT_CONSUMED_PROCESSING_INCOMPLETE = 2;
	
	/**
	 * Interrupts the current input process and cleans up its state, e.g. removes feedback.
	 * No commands should be executed here.
	 */
	public void cancel();
	
	/** 
	 * Returns the mouse cursor for the current input state, or null if the InputProcessor has none to offer.
	 */
	public abstract Cursor getCursor();
	
	/**
	 * Does the necessary operations on the elements that are currently associated with the IP based on the event.
	 * 
	 * @param event
	 * @return EVENT_NOT_CONSUMED, EVENT_CONSUMED_PROCESSING_COMPLETED or EVENT_CONSUMED_PROCESSING_INCOMPLETE
	 */
	public int handleEvent(InputEvent event);
}
