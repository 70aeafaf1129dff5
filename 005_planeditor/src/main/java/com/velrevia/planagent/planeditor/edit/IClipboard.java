/*
 * Copy, cut and paste of editor selections, plus a check for pastable content.
 */
package com.velrevia.planagent.planeditor.edit;

import java.util.List;

public interface IClipboard {

	void copy(List<PEPlanEditPart> selection);

	void cut(List selection);

	void paste();

	boolean containsPastableObjects();

}
