/*
 * Models an anchoring from the line returned by getLine to a second target line, keeping the
 * in-memory targetLine reference and the line uid stored in the persistent element in step. When a
 * plan is loaded, the registered factory wraps the stored element, and linkCrossLinks later
 * resolves the stored uid to a PMLine and registers this anchoring with it. When built in memory,
 * the three-argument constructor sets the source side through constructPMAnchoring and the target
 * through setTargetLine. removeLinks and delete let the superclass undo the source side first,
 * then clear the target side, and isValid checks that both ends still refer back to this object.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringLineToLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringLine;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringLineToLine;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.List;

public class PMAnchoringLineToLine
	extends PMAnchoringLine
	implements IPMAnchoringLineToLineRO, IPMAnchoringLineToLineRW
{
	/**
	 * Factory the dispatcher uses for stored EOAnchoringLineToLine elements; create only wraps the
	 * element, so the target line stays unresolved until linkCrossLinks runs.
	 */
	static class AnchoringLineToLineFactory extends PMAnchoringLine.AnchoringLineFactory {
		public PMPlanModelObject create(PlanModelMgr planModelMgr, EncodableObjectBase eo) {
			return new PMAnchoringLineToLine(planModelMgr, ((EOAnchoringLineToLine)eo));
		}

		/**
		 * Delegates unchanged, so this subclass adds no children beyond those the line-anchoring
		 * factory reports.
		 */
		public List getChildren(EncodableObjectBase eo) {
			return super.getChildren(eo);
		}
	}

	/**
	 * Maps the persistent class to its factory so the dispatcher can build this type while
	 * loading; it has to run before such elements are loaded.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(
			EOAnchoringLineToLine.class,
			new AnchoringLineToLineFactory());
	}

	// *** Anchoring
	private PMLine targetLine = null;

	/*
	 * Element
	 */
	private final EOAnchoringLineToLine persistent;
	
	// *** Constructor and primitives ***
	protected PMAnchoringLineToLine(
		PlanModelMgr planModelMgr,
		EOAnchoringLineToLine eo) {

		// Loading constructor: it keeps the given element instead of creating one, so the line uid
		// read from storage is still there when linkCrossLinks needs it.
		super(planModelMgr);
		this.persistent = eo;
	}

	protected EOAnchoringLineToLine getPersistentAnchoringLineToLine() {
		return persistent;
	}
	/**
	 * Hands the same element to the superclass, so the source and target sides are stored in one
	 * persistent object.
	 */
	protected EOAnchoringLine getPersistentAnchoringLine() {
		return getPersistentAnchoringLineToLine();
	}
		
	/**
	 * Starts with an empty element and no target; the line uid stays unset until setTargetLine is
	 * called.
	 */
	protected PMAnchoringLineToLine(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		persistent = new EOAnchoringLineToLine();
	}
	
	/*--------------------------------------------------------------------* 
	 * linkToParent and linkCrossLinks
	 *--------------------------------------------------------------------*/
	protected void linkCrossLinks(
		PMPlanModelObject root,
		LoadPlanModelObjectList objectList)
		throws EXPlanModelObjectCrosslinkException {

		// Looks up the stored line uid in the list of loaded objects and checks that it is a
		// PMLine; the string "line" is the label passed to the lookup.
		PMLine line =
			(PMLine) LoadPlanModelObjectLinker.getObjectByUIDAndCheckType(
				objectList,
				getPersistentAnchoringLineToLine().getLineUid(),
				PMLine.class,
				"line");
		// The target line records this anchoring, and the field is then assigned directly rather
		// than through setTargetLine, because the uid is already stored and does not need to be
		// written back.
		line.linkCrossLinkToLineToLineAnchoring(this);
		targetLine = line;
	}
	
	protected List<? extends Object> getCrosslinked() {
		// Extends the superclass list with the target line; the entry is null if no target has
		// been linked or set.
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
	 * Both public overloads end here, and the assert runs only when assertions are enabled. A null
	 * argument clears the reference and the stored uid; otherwise the uid is copied from the
	 * target's persistent line, so a target whose persistent uid is u7 stores u7. Only this side
	 * is updated, and the target line is not told about the anchoring.
	 */
	private void setTargetLine(Object line) {
		assert line == null || line instanceof PMLine
			: "line is not instance of PMPoint";

		this.targetLine = (PMLine)line;
		if (line == null) {
			getPersistentAnchoringLineToLine().setLineUid(null);
		} else {
			getPersistentAnchoringLineToLine().setLineUid(targetLine.getPersistentLine().getUid());
		}
	}

	/*--------------------------------------------------------------------* 
	 * constructors
	 *--------------------------------------------------------------------*/
	protected PMAnchoringLineToLine(
			PlanModelMgr planModelMgr,
			PMLine line,
			PMLine targetLine) {
			
		// Source first, then target; unlike linkCrossLinks, setTargetLine does not register this
		// anchoring in the target line's list.
		super(planModelMgr);
		this.persistent = new EOAnchoringLineToLine();

		constructPMAnchoring(line);
		setTargetLine(targetLine);
	}

	/*--------------------------------------------------------------------* 
	 * parent override methods
	 *--------------------------------------------------------------------*/
	protected void removeLinks() {
		// The superclass clears the source side; passing null then also clears the stored line
		// uid.
		super.removeLinks();
		setTargetLine(null);
	}

	/*--------------------------------------------------------------------* 
	 * child override methods
	 *--------------------------------------------------------------------*/
	public void delete() {
		// Detaches from the source line first, then from the target line.
		super.delete();
		if (getTargetLine() != null) {
			// Takes this anchoring out of the target line's line-to-line list before dropping our
			// own reference, so neither side keeps a stale link.
			getTargetLine().removeLineToLineAnchoring(getTargetLine().getLineToLineAnchoringIndex((IPMAnchoringLineToLineRO)this));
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
		// Asks the anchoring decider of the plan reached through source line, plan element and
		// plan, so getLine must not be null here.
		return getLine().getPlanElement().getPlan().getAnchoringDecider().isDesirableAnchoring(getAnchoringSource(), getAnchoringDestination());
	}

	/**
	 * Valid only when both directions hold: the source line's anchoring is this exact object, and
	 * the target line finds it in its line-to-line list (index >= 0); after delete both references
	 * are null, so this returns false.
	 */
	public boolean isValid() {
		if (getLine() == null || getLine().getAnchoring() != this) {
			return false;
		} else if (getTargetLine() == null || getTargetLine().getLineToLineAnchoringIndex((IPMAnchoringLineToLineRO)this) < 0) {
			return false;
		} else {
			return true;
		}
	}
}
