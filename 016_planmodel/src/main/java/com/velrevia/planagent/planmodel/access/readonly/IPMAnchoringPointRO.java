/*
 * An anchoring joined to IAnchoringPoint, whose point comes from getPointRO.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint;

public interface IPMAnchoringPointRO extends IPMAnchoringRO, IAnchoringPoint {

	IPMPointRO getPointRO();

}
