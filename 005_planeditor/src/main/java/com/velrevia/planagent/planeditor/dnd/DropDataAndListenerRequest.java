/*
 * GEF request that the drop listeners use as their target request; the no-argument form uses ID as
 * its type.
 */
package com.velrevia.planagent.planeditor.dnd;

import org.eclipse.gef.Request;

 public class DropDataAndListenerRequest extends Request {

	/**
	 * Edit parts that match on this request type must compare against this exact string.
	 */
	public static final String ID = "$AC-1 Drop Data and Lisneter Request";
	
	public DropDataAndListenerRequest() {
		super(ID);
	}

	public DropDataAndListenerRequest(Object type) {
		super(type);
	}
}
