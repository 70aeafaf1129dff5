/*
 * View of an anchor that reaches its line, plan element and plan object. It lists the
 * point-to-anchor anchorings on it by count and index, gives a relative position, an offset and an
 * absolute point, and can be an anchoring destination point.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;

public interface IPMAnchorRO extends IPMPlanModelObjectRO, IAnchoringDestinationPoint {

	IPMLineRO getLineRO();

	int getAnchoringCount();

	int getAnchoringIndex(IPMAnchoringPointToAnchorRO anchoring);

	IPMAnchoringPointToAnchorRO getAnchoringRO(int index);

	IPMPlanElementRO getPlanElementRO();

	IPMPlanObjectRO getPlanObjectRO();

	double getRelativePosition();

	GeoVector getOffset();

	Point getAbsolutePosition();
}
