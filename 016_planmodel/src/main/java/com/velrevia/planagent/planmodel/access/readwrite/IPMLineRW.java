/*
 * Writable line between a first and a second point of a point list, acting as anchoring source and
 * destination. It holds its endpoints, the anchors placed on it and one line anchoring of its own.
 * It also keeps two indexed lists of anchorings that target it: point-to-line and line-to-line.
 * Each list has a count, index lookup, get, add at index and remove at index.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceLine;

public interface IPMLineRW extends IPMPlanModelObjectRW, IAnchoringSourceLine, IAnchoringDestinationLine, IAnchoringSourceContributor, IAnchoringDestinationContributor {

	/**
	 * Codes used by setForce and getForce. They start at 1, so 0 is not one of them.
	 */
	public final static int FORCE_NONE = 1;
	public final static int FORCE_H = 2;
	public final static int FORCE_V = 3;
	
	
	public IPMPointListRW getPointListRW();

	public void setPointList(IPMPointListRW pointListRW);

	public IPMPointRW getPoint1stRW();

	public void setPoint1st(IPMPointRW pointRW);

	public IPMPointRW getPoint2ndRW();

	public void setPoint2nd(IPMPointRW pointRW);

	public int getAnchorCount();

	public int getAnchorIndex(IPMAnchorRW anchorRW);

	public IPMAnchorRW getAnchorRW(int index);

	public void addAnchor(IPMAnchorRW anchorRW, int index);

	public void removeAnchor(int index);

	/**
	 * The line's own anchoring is a single value that is set directly, not kept in an indexed
	 * list.
	 */
	public IPMAnchoringLineRW getAnchoringRW();
	
	
	public void setAnchoring(IPMAnchoringLineRW anchoringRW);
	
	
	public int getPointToLineAnchoringCount();
	public int getPointToLineAnchoringIndex(IPMAnchoringPointToLineRW anchoringRW);
	public IPMAnchoringPointToLineRW getPointToLineAnchoringRW(int index);

	public void addPointToLineAnchoring(IPMAnchoringPointToLineRW anchoringRW, int index);
	public void removePointToLineAnchoring(int index);
	
	
	public int getLineToLineAnchoringCount();
	public int getLineToLineAnchoringIndex(IPMAnchoringLineToLineRW anchoringRW);
	public IPMAnchoringLineToLineRW getLineToLineAnchoringRW(int index);

	public void addLineToLineAnchoring(IPMAnchoringLineToLineRW anchoringRW, int index);
	public void removeLineToLineAnchoring(int index);

	public IPMPlanElementRW getPlanElementRW();

	public IPMPlanObjectRW getPlanObjectRW();

	
	
	public int getForce();
	public void setForce(int force);
	

}
