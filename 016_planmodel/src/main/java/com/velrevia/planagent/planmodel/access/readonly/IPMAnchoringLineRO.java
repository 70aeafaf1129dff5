/*
 * An anchoring joined to IAnchoringLine, whose line comes from getLineRO.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringLine;

public interface IPMAnchoringLineRO extends IPMAnchoringRO, IAnchoringLine {

	IPMLineRO getLineRO();

}
