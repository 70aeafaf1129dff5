/*
 * A factory for plain text supplements that returns a new PEGraphicalSupplementText on each call.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

public class PEGraphicalSupplementTextFactory implements IGraphicalSupplementFactory {

	public PEGraphicalSupplement create() {
		return new PEGraphicalSupplementText();
	}

}
