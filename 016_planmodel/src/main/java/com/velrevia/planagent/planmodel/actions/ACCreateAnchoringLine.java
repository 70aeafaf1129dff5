/*
 * Base for actions that attach a newly made line anchoring to a given source line. Subclasses
 * supply the anchoring through getAnchoringLine, and this class links it to the line on
 * initialize. On do the line's back-reference is set, and on undo it is cleared.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

public abstract class ACCreateAnchoringLine extends ACCreateAnchoring {
	
	private final IPMLineRW line;
	
	public ACCreateAnchoringLine(ActionContext context, IPMLineRW line) {
		super(context);
		
		assert (line != null) : "ref to line is null";
		
		this.line = line;
	}
	
	/*
	 * implementation of Action
	 */


	protected void initializeState() {
		getAnchoringLine().setLine(line);
	};

	protected void setStateToPost() {
		// Checked only with assertions enabled; the line holds a single anchoring reference, so it
		// is expected to be empty here.
		assert(line.getAnchoringRW() == null) : "line is already related to an anchoring";
		line.setAnchoring(this.getAnchoringLine());
	};

	
	protected void setStateToPre() {
		line.setAnchoring(null);
	}
	
	
	public boolean isNop() {
		return false;
	}
	
	public IPMLineRW getLine() {
		return line;
	}
	
	public abstract IPMAnchoringLineRW getAnchoringLine();
}
