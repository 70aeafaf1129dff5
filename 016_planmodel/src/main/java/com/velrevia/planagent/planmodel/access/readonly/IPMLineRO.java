/*
 * View of a line with a point list and first and second points. Anchors, point-to-line anchorings
 * and line-to-line anchorings are each reached by count, by index lookup and by index access. The
 * line can be an anchoring source and an anchoring destination, has its own line anchoring,
 * belongs to a plan element and a plan object, and carries an integer force.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceLine;

public interface IPMLineRO
		extends IPMPlanModelObjectRO, IAnchoringSourceLine, IAnchoringDestinationLine {

	IPMPointListRO getPointListRO();

	IPMPointRO getPoint1stRO();
	
	IPMPointRO getPoint2ndRO();

	int getAnchorCount();

	int getAnchorIndex(IPMAnchorRO anchorRO);

	IPMAnchorRO getAnchorRO(int index);

	IPMAnchoringLineRO getAnchoringRO();
	
	int getPointToLineAnchoringCount();

	int getPointToLineAnchoringIndex(IPMAnchoringPointToLineRO anchoringPointToLineRO);

	IPMAnchoringPointToLineRO getPointToLineAnchoringRO(int index);
	
	int getLineToLineAnchoringCount();

	int getLineToLineAnchoringIndex(IPMAnchoringLineToLineRO anchoringLineToLineRO);

	IPMAnchoringLineToLineRO getLineToLineAnchoringRO(int index);

	IPMPlanElementRO getPlanElementRO();

	IPMPlanObjectRO getPlanObjectRO();

	int getForce();
}
