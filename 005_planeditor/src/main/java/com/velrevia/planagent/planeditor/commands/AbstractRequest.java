/*
 * Common base for this editor's GEF requests, keyed by a type string.
 */
package com.velrevia.planagent.planeditor.commands;

import org.eclipse.gef.Request;

public abstract class AbstractRequest extends Request {

	public AbstractRequest(final String type) {
		super(type);
	}
}
