/*
 * Point anchoring joined to IAnchoringPoint2Line, whose target line comes from getTargetLineRO.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Line;

public interface IPMAnchoringPointToLineRO extends IPMAnchoringPointRO, IAnchoringPoint2Line {

	IPMLineRO getTargetLineRO();

}
