/*
 * Asks for a list of items to be cut, with a deletion mode; both are fixed at construction.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import java.util.List;

public class RQCut extends AbstractRequest {
	private static final ILogger logger = Logger.getLogger(RQCut.class);
	
	private final List items;
	
	public static final String REQ_CUT = "cut";
	
	/**
	 * Stored as given; its values are not checked or interpreted here.
	 */
	private final int deletionMode;
	
	public RQCut(List items, int deletionMode) {
		super(REQ_CUT);
		if (logger.isDebugEnabled()) {
			logger.debug(64,
					"RQCut(List items = " + items + ") - start");
		}
		
		// The list is kept by reference, not copied, so changes the caller makes to it later are
		// seen through getItems.
		assert items != null : "items is null";
		this.items = items;
		this.deletionMode = deletionMode;
		if (logger.isDebugEnabled()) {
			logger.debug(64, "RQCut() - end");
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
	
	public int getDeletionMode() {
		return deletionMode;
	}
	
}
