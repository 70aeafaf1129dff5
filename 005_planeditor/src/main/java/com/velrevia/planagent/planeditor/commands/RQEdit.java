/*
 * Asks for a list of items to be opened or edited, with the mode given at construction.
 */
package com.velrevia.planagent.planeditor.commands;

import java.util.List;

public class RQEdit extends AbstractRequest {
	/**
	 * The constructor does not check the mode against these values, so any int is stored.
	 */
	public static final int MODE_OPEN = 1;
	public static final int MODE_EDIT = 2;
	
	private final List items;
	private final int mode;
	
	public static final String REQ_EDIT = "edit";
	
	public RQEdit(List items, int mode) {
		super(REQ_EDIT);
		assert items != null : "items is null";
		this.items = items;
		this.mode = mode;
	}
	
	public List getItems() {
		return items;
	}
	
	public int getMode() {
		return mode;
	}
	
}
