package com.velrevia.planagent.planeditor;

import com.velrevia.planagent.planmodel.actions.ActionParameters;

/**
 * Told by {@link ActionParameterStorage} whenever a shared action parameter changes.
 */
public interface IActionParameterListener {

	/**
	 * Receives a parameter set built after the change, already reflecting the new value.
	 */
	void actionParameterChanged(ActionParameters actionParameters);
}
