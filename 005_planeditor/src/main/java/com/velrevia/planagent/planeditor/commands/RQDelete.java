/*
 * Asks for a fixed list of items to be deleted, set only at construction.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import java.util.List;

public class RQDelete extends AbstractRequest {
	private static final ILogger logger = Logger.getLogger(RQDelete.class);
	
	private final List items;
	
	public static final String REQ_DELETE = "delete";
	
	public RQDelete(List items) {
		super(REQ_DELETE);
		if (logger.isDebugEnabled()) {
			logger.debug(64,
					"RQDelete(List items = " + items + ") - start");
		}
		
		// Null is rejected only with assertions enabled; the list is stored by reference, so
		// changes the caller makes to it afterward reach getItems.
		assert items != null : "items is null";
		this.items = items;
		if (logger.isDebugEnabled()) {
			logger.debug(64, "RQDelete() - end");
		}
		
	}
	
	public List getItems() {
		if (logger.isDebugEnabled()) {
			logger.debug(64, "getItems() - start");
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(64, "getItems() - end - return value = "
					+ items);
		}
		return items;
	}
	
}
