/*
 * Models an undoable action that creates a radio-button "active supplement" graphical supplement
 * and applies a given line and fill appearance to it. The supplement is built by the plan model
 * object factory in the constructor, and a factory failure makes the action invalid.
 * initializeState copies the appearance once the superclass state is set up. The same supplement
 * instance is what getChanges, getGraphicalSupplement and getPlanObject expose.
 */
package com.velrevia.planagent.planmodel.gui.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.actions.ACCreateGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.HashSet;
import java.util.Set;

public class ACCreateGUIRadioButtonActiveSupplement extends ACCreateGraphicalSupplement {

	/**
	 * Caller-supplied look for the supplement. It must be non-null and is compared by reference in
	 * isDupe.
	 */
	private final IGUIAppearanceWithLineAndFillAppearanceRO symbolAppearance;
	/**
	 * Filled in by the factory call below and left unset when that call throws.
	 */
	private IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW graphicalSupplement;
	
	

    /**
     * The superclass keeps the geometry, force, figure and role. This class adds only the
     * appearance and the factory-made supplement.
     */
    public ACCreateGUIRadioButtonActiveSupplement(
    		ActionContext actionContext,
    		Points points, 
    		int[] force, 
    		IPMFigureRW figure, 
    		String role, 
			IGUIAppearanceWithLineAndFillAppearanceRO symbolAppearance) {
        
        super(actionContext, points, force, figure, role);
        
        assert (symbolAppearance != null) : "symbolAppearance is null"; 
        this.symbolAppearance = symbolAppearance;

        try {
            // The factory key selects the radio-button active supplement, and the cast assumes the
            // factory returns that interface for it.
            this.graphicalSupplement = (IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW) getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW("gui.radiobutton.activesupplement");
        } 
        catch (EXPlanModelObjectFactoryException e) {
            // Instead of propagating the exception, the action is flagged invalid so that the
            // caller can detect it.
            setInvalid();
        }

    }

    
    
    
    /**
     * Superclass initialisation comes first, and the appearance is copied afterwards. This needs
     * the supplement created in the constructor.
     */
    protected void initializeState() {
    	super.initializeState();    
    	
    	this.graphicalSupplement.getAppearance().setAppearanceFrom(symbolAppearance);
    }
    
    
       
 
// __________________________________________________ getGraphicalSupplement
    public IPMGraphicalSupplementRW getGraphicalSupplement() {
        return this.graphicalSupplement;
    }

// __________________________________________________ isDupe
    public boolean isDupe(Action a) {
        
        boolean isDupe = false;
		// Dupes are restricted to this exact action type, so a matching check-box action does not
		// count.
		if (a instanceof ACCreateGUIRadioButtonActiveSupplement) {
		    ACCreateGUIRadioButtonActiveSupplement dupeA = (ACCreateGUIRadioButtonActiveSupplement)a;
			// Points, force and appearance are compared by reference, so two actions built from
			// equal but separate objects are not dupes.
			if (dupeA.getFigure() == this.getFigure() &&
				dupeA.getPoints() == this.getPoints() &&
				dupeA.getForce() == this.getForce() &&
				(dupeA.getRole() == null ? this.getRole() == null : dupeA.getRole().equals(this.getRole())) && 
				dupeA.symbolAppearance == this.symbolAppearance) {
		        isDupe = true;
		    }
		}
		return isDupe;
    }

// __________________________________________________ getChanges
    public Set<IModelChangeRW> getChanges() {
        // Reports a single change entry, for the one supplement this action creates.
        Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
        changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.graphicalSupplement, 1));
        return changes;
    }

// __________________________________________________ getPlanObject
    public IPMPlanObjectRW getPlanObject() {
        return this.graphicalSupplement;
    }

// __________________________________________________ toString
    public String toString() {
        // Note that "appearance" is appended directly before the value, with no separating text.
        return (new StringBuilder("ACCreateGUIRadioButtonActiveSupplement (graphical supplement: ").append(this.graphicalSupplement).append(", ").append("appearance").append(this.symbolAppearance).append(")")).toString();
    }
}
