/*
 * Point anchoring joined to IAnchoringPoint2Point, whose anchor comes from getAnchorRO.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Point;

public interface IPMAnchoringPointToAnchorRO extends IPMAnchoringPointRO, IAnchoringPoint2Point {

	IPMAnchorRO getAnchorRO();

}
