/*
 * Point anchoring joined to IAnchoringPoint2Point, whose target point comes from getTargetPointRO.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Point;

public interface IPMAnchoringPointToPointRO extends IPMAnchoringPointRO, IAnchoringPoint2Point {

	IPMPointRO getTargetPointRO();

}
