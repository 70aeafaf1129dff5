/*
 * Models an anchoring from a point, held by PMAnchoringPoint, to a target PMLine, keeping the
 * targetLine reference and the stored line uid in step. On load, the factory wraps the stored
 * element, and linkCrossLinks resolves the uid and adds this anchoring to the line's point-to-line
 * anchorings. In memory, the three-argument constructor sets the point, then the target line.
 * removeLinks and delete clear the point side through the superclass first, then the line side,
 * and isValid checks that both ends still refer to this object.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPoint;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringPointToLine;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.List;

public class PMAnchoringPointToLine
	extends PMAnchoringPoint
	implements IPMAnchoringPointToLineRO, IPMAnchoringPointToLineRW
{
	/**
	 * Factory for stored EOAnchoringPointToLine elements; create only wraps the element, and the
	 * line is resolved later by linkCrossLinks.
	 */
	static class AnchoringPointToLineFactory extends PMAnchoringPoint.AnchoringPointFactory {
		public PMPlanModelObject create(PlanModelMgr planModelMgr, EncodableObjectBase eo) {
			return new PMAnchoringPointToLine(planModelMgr, ((EOAnchoringPointToLine)eo));
		}

		public List getChildren(EncodableObjectBase eo) {
			return super.getChildren(eo);
		}
	}

	/**
	 * Registers the factory with the dispatcher so loading can create this type; it must run
	 * before these elements are loaded.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(
			EOAnchoringPointToLine.class,
			new AnchoringPointToLineFactory());
	}

	// *** Anchoring
	private PMLine targetLine = null;

	/*
	 * Element
	 */
	private final EOAnchoringPointToLine persistent;
	
	// *** Constructor and primitives ***
	protected PMAnchoringPointToLine(
		PlanModelMgr planModelMgr,
		EOAnchoringPointToLine eo) {

		// Keeps the loaded element, so the stored line uid is still there when linkCrossLinks
		// runs; targetLine stays null until then.
		super(planModelMgr);
		this.persistent = eo;
	}

	protected EOAnchoringPointToLine getPersistentAnchoringPointToLine() {
		return persistent;
	}
	/**
	 * The superclass keeps its point data in this same element.
	 */
	protected EOAnchoringPoint getPersistentAnchoringPoint() {
		return getPersistentAnchoringPointToLine();
	}
		
	/**
	 * Fresh element with no line uid; setTargetLine supplies the destination.
	 */
	protected PMAnchoringPointToLine(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		persistent = new EOAnchoringPointToLine();
	}
	
	/*--------------------------------------------------------------------* 
	 * linkToParent and linkCrossLinks
	 *--------------------------------------------------------------------*/
	protected void linkCrossLinks(
		PMPlanModelObject root,
		LoadPlanModelObjectList objectList)
		throws EXPlanModelObjectCrosslinkException {

		// Resolves the stored uid among the loaded objects and checks that it is a PMLine, using
		// "line" as the label.
		PMLine line =
			(PMLine) LoadPlanModelObjectLinker.getObjectByUIDAndCheckType(
				objectList,
				getPersistentAnchoringPointToLine().getLineUid(),
				PMLine.class,
				"line");
		// The line records this anchoring; the field is then assigned directly, since the uid is
		// already stored.
		line.linkCrossLinkToPointToLineAnchoring(this);
		targetLine = line;
	}
	
	/**
	 * Narrows the return type to a list of lines and appends the target line, which is null if
	 * none was linked or set.
	 */
	protected List<PMLine> getCrosslinked() {
		List<PMLine> crosslinked = super.getCrosslinked();
		crosslinked.add(targetLine);
		return crosslinked;
	}

	/*--------------------------------------------------------------------*
	 * getter/setter
	 *--------------------------------------------------------------------*/
	public PMLine getTargetLine() {
		return targetLine;
	}
	public IPMLineRO getTargetLineRO() {
		return getTargetLine();
	}
	public IPMLineRW getTargetLineRW() {
		return getTargetLine();
	}
	public void setTargetLine(PMLine line) {
		setTargetLine((Object)line);
	}
	public void setTargetLine(IPMLineRW line) {
		setTargetLine((Object)line);
	}
	/**
	 * Both overloads end here. Null clears the reference and the stored uid; otherwise the uid is
	 * copied from the line's persistent element, so a line stored under uid u3 gives u3 here. The
	 * line's own list of anchorings is not touched.
	 */
	private void setTargetLine(Object line) {
		assert line == null || line instanceof PMLine
			: "line is not instance of PMPoint";

		this.targetLine = (PMLine)line;
		if (line == null) {
			getPersistentAnchoringPointToLine().setLineUid(null);
		} else {
			getPersistentAnchoringPointToLine().setLineUid(targetLine.getPersistentLine().getUid());
		}
	}

	/*--------------------------------------------------------------------* 
	 * constructors
	 *--------------------------------------------------------------------*/
	protected PMAnchoringPointToLine(
			PlanModelMgr planModelMgr,
			PMPoint point,
			PMLine targetLine) {
			
		// Point first, then target line; unlike linkCrossLinks, this does not add the anchoring to
		// the line's list.
		super(planModelMgr);
		this.persistent = new EOAnchoringPointToLine();

		constructPMAnchoring(point);
		setTargetLine(targetLine);
	}

	/*--------------------------------------------------------------------* 
	 * parent override methods
	 *--------------------------------------------------------------------*/
	protected void removeLinks() {
		// The superclass clears the point; passing null here then clears both the line reference
		// and the stored uid.
		super.removeLinks();
		setTargetLine(null);
	}

	/*--------------------------------------------------------------------* 
	 * child override methods
	 *--------------------------------------------------------------------*/
	public void delete() {
		// Detaches from the point first, then from the target line.
		super.delete();
		if (getTargetLine() != null) {
			// Takes this anchoring out of the target line's point-to-line list before dropping our
			// own reference.
			getTargetLine().removePointToLineAnchoring(getTargetLine().getAnchoringIndex(this));
			setTargetLine(null);
		}
	}

	/*--------------------------------------------------------------------* 
	 * public/IPMAnchoring methods
	 *--------------------------------------------------------------------*/
	public IAnchoringDestination getAnchoringDestination() {
		return getAnchoringDestinationLine();
	}
	
	public IAnchoringDestinationLine getAnchoringDestinationLine() {
		return getTargetLine();
	}
	
	@Override
	public boolean isDesirable() {
		// Asks the anchoring decider of the point's plan; getPoint and its plan element must not
		// be null.
		return getPoint().getPlanElement().getPlan().getAnchoringDecider().isDesirableAnchoring(getAnchoringSource(), getAnchoringDestination());
	}

	/**
	 * True only when the point's anchoring is this exact object and the target line reports a
	 * non-negative index for it; if either reference is null, the result is false.
	 */
	public boolean isValid() {
		if (getPoint() == null || getPoint().getAnchoring() != this) {
			return false;
		} else if (getTargetLine() == null || getTargetLine().getAnchoringIndex(this) < 0) {
			return false;
		} else {
			return true;
		}
	}
}
