/*
 * Line anchoring that also names a target line, combining the line anchoring view with
 * IAnchoringLine2Line.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringLine2Line;

public interface IPMAnchoringLineToLineRO extends IPMAnchoringLineRO, IAnchoringLine2Line {

	IPMLineRO getTargetLineRO();

}
