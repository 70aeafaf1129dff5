/*
 * Models an anchoring whose source is a line: it holds the anchored PMLine and returns that line
 * as the anchoring source. The line is set when the object is constructed, replaced by the parent
 * during loading through linkToParent, and cleared by removeLinks or delete. delete also clears
 * the line's own reference to its anchoring. Its semantic unit is the plan of the line's plan
 * element, so that lookup needs an attached line.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceLine;
import com.velrevia.planagent.planmodel.persistent.EOAnchoring;
import com.velrevia.planagent.planmodel.persistent.EOAnchoringLine;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.List;

public abstract class PMAnchoringLine extends PMAnchoring implements IPMAnchoringLineRO, IPMAnchoringLineRW {
	
	abstract static class AnchoringLineFactory extends AnchoringFactory {
		@Override
		public List getChildren(final EncodableObjectBase eo) {
			return super.getChildren(eo);
		}
	}
		
	private PMLine line = null;

	protected abstract EOAnchoringLine getPersistentAnchoringLine();
	
	@Override
	protected EOAnchoring getPersistentAnchoring() {
		return getPersistentAnchoringLine();
	}
	
	/*
	 * Constructors
	 */
	protected PMAnchoringLine(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// A newly built anchoring starts with its own fresh line; loading or constructPMAnchoring
		// replaces it.
		this.line = new PMLine(planModelMgr);
	}
	
	@Override
	protected void linkToParent(PMPlanModelObject parent) {
		// The loading parent must be a line; other types throw ClassCastException.
		this.line = (PMLine)parent;
	}

	/*
	 * special methods for this class
	 */
	public PMLine getLine() {
		return this.line;
	}
	
	public IPMLineRO getLineRO() {
		return this.getLine();
	}
	
	public IPMLineRW getLineRW() {
		return this.getLine();
	}

	public void setLine(PMLine line) {
		setLine((Object) line);
	}
	
	public void setLine(IPMLineRW line) {
		setLine((Object) line);
	}
	
	private void setLine(Object line)  {
		// Both overloads end here, and null detaches the line.
		assert line == null  || line instanceof PMLine : "line is not instance of PMLine";
		this.line = (PMLine) line;
	}
	
	/*
	 * Generic methods
	 */
	
	protected void constructPMAnchoring(PMLine newLine) {
		setLine(newLine);
	}
	
	protected void removeLinks() {
		setLine(null);
	}

	public void delete(){
		// A second call finds no line and does nothing. Otherwise the line drops its anchoring
		// first, and only then is the link back to the line cleared.
		if (getLine() != null) {
			getLine().setAnchoring(null);
			setLine(null);
		}
	}

	public IPMSemanticalUnit getSemanticalUnit() {
		// Requires an attached line; after delete or removeLinks this throws NullPointerException.
		return this.getLine().getPlanElement().getPlan();
	}
	
	public IAnchoringSource getAnchoringSource(){
		return this.getAnchoringSourceLine();
	}
	public IAnchoringSourceLine getAnchoringSourceLine(){
		return this.getLine();
	}
}
