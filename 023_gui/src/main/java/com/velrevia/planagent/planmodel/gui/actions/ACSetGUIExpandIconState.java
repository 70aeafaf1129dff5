/*
 * Models an undoable action that sets an expand icon's expanded flag. The icon's current state is
 * read at construction and kept as the undo value. setStateToPost writes the requested state and
 * setStateToPre writes the saved one back. The action reports one model change and one compressed
 * reaction entry for the icon. It needs no preceding actions.
 */
package com.velrevia.planagent.planmodel.gui.actions;

import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIExpandIconGraphicRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ACSetGUIExpandIconState extends Action {
    
    // this object is changed by this action
    IPMGraphicalSupplementGUIExpandIconGraphicRW expandIcon;

    /**
     * Target state, applied by setStateToPost. For example, a collapsed icon built with
     * expanded=true gives new=true and old=false.
     */
    private boolean newExpandedState = false;
    /**
     * Snapshot of the icon's state taken in the constructor, not at execution time. Undo restores
     * this snapshot even if the icon changed in between.
     */
    private boolean oldExpandedState = false;
    
    
    public ACSetGUIExpandIconState(
    		ActionContext actionContext,
    		IPMGraphicalSupplementGUIExpandIconGraphicRW expandIcon,
    		boolean expanded) {
        super(actionContext);
        
        assert (expandIcon != null) : "expandIcon is null";
        this.expandIcon = expandIcon;
        this.newExpandedState = expanded;
        // Reading the state here fixes the undo value and the nop test at the moment the action is
        // built.
        this.oldExpandedState = expandIcon.isExpanded();
    }

    
    // __________________________________________________ isDupe
    public boolean isDupe(Action a) {
        
        boolean isDupe = false;
		if (a instanceof ACSetGUIExpandIconState) {
		    ACSetGUIExpandIconState dupeA = (ACSetGUIExpandIconState)a;
			// Only the target state and the icon identity count. Two actions with different
			// captured old states are still dupes.
			if (dupeA.newExpandedState == this.newExpandedState &&
				dupeA.expandIcon == this.expandIcon) {
		        isDupe = true;
		    }
		}
		return isDupe;
    }

// __________________________________________________ getChanges
    public Set<IModelChangeRW> getChanges() {
        Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
        // One change entry for the icon. The numeric argument is passed through to the factory as
        // is.
        changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.expandIcon, 2));
        return changes;
    }

// __________________________________________________ toString
    public String toString() {
        return (new StringBuilder("ACSetGUIExpandIconState (graphical supplement: ")).append(this.expandIcon).append(", ").append("new expanded state").append(this.newExpandedState).append(")").toString();
    }
    
    
    
// __________________________________________________ isNop
    public boolean isNop() {
        // When the requested state equals the captured one, executing would change nothing. For
        // example, old=true and new=true gives true here.
        if (this.oldExpandedState == this.newExpandedState) {
            return true;
        }
        return false;
    }

// __________________________________________________ getPreActionIterator
    public ActionIterator getPreActionIterator() {
        // Setting the flag depends on no other action running first.
        return ActionIterator.EMPTY_ACTION_ITERATOR;
    }
    

	// __________________________________________________ setStateToPre
	protected void setStateToPre() {
	    this.expandIcon.setExpanded(this.oldExpandedState);
	}

	// __________________________________________________ setStateToPost
	protected void setStateToPost() {
	    this.expandIcon.setExpanded(this.newExpandedState);
	}
	
	// __________________________________________________ getEntriesForCompressedReactionList
	public Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList() {
	    // The map holds the icon as its only key with a null position list, and is handed to the
	    // modify-supplement reaction agent to build the single entry.
	    Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements = New.hashMap(1);
	    changedSupplements.put(this.expandIcon, null);
	    
	    return Collections.singleton(getActionContext().getActionTypeAgentManager().getReactionModifySupplementAgent().getEntryForCompressedList(
	            changedSupplements,
	            getActionContext()));
	}
	
	/**
	 * Resolves the semantical unit through the icon's plan element.
	 */
	public IPMSemanticalUnitRW getSemanticalUnit() {
		return expandIcon.getPlanElementRW().getISemanticalUnitRW();
	}
	
}
