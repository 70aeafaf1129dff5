/*
 * Holds the line and fill appearance for GUI supplements and supports copying from any appearance
 * that exposes both parts. Both constructors start from defaults: a fresh line appearance and a
 * solid black fill. The copy constructor then overwrites those defaults from the source. The
 * setters wrap each argument in a new LineAppearance or FillAppearance instead of storing the
 * given reference. getAppearanceAsCopy builds a new instance through the copy constructor.
 */
package com.velrevia.planagent.planmodel.gui.appearance;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;

public class GUILineAndFillSupplementAppearance implements IGUIAppearanceWithLineAndFillAppearanceRW {
    
    // line appearance
    protected ILineAppearanceRO lineAppearance = new LineAppearance();

    // fill appearance
    protected IFillAppearanceRO fillAppearance = new FillAppearance();
    
     

	// __________________________________________________ GUILineAndFillSupplementAppearance
	public GUILineAndFillSupplementAppearance() {
        setDefaultFillAppearance();
    }
    
	// __________________________________________________ GUILineAndFillSupplementAppearance
    public GUILineAndFillSupplementAppearance(IGUIAppearanceWithLineAndFillAppearanceRO source) {
        assert (source!=null)  : "source object is NULL";
        setDefaultFillAppearance();
		
        // If the source has this interface, both parts are overwritten. Otherwise the defaults
        // remain.
        setAppearanceFrom(source);
    }
    
    
	// __________________________________________________ setAppearanceFrom
    public void setAppearanceFrom(IAppearanceRO appearance) {
		// Appearances without line and fill parts are ignored silently, so the current values stay
		// unchanged.
		if (!(appearance instanceof IGUIAppearanceWithLineAndFillAppearanceRO)) {
			return;
		}
		
		IGUIAppearanceWithLineAndFillAppearanceRO symbolAppearance = (IGUIAppearanceWithLineAndFillAppearanceRO)appearance;
		
    	this.setLineAppearance(symbolAppearance.getLineAppearanceRO());
    	this.setFillAppearance(symbolAppearance.getFillAppearanceRO());
    }
    
    public IAppearanceRO getAppearanceAsCopy() {
		// Goes through the copy constructor, which rebuilds the line and fill objects via the
		// setters.
		return new GUILineAndFillSupplementAppearance(this);
	}

    
    // __________________________________________________ getLineAppearance
    public ILineAppearanceRO getLineAppearanceRO() {
        return this.lineAppearance;
    }
    
    // __________________________________________________ setLineAppearance
    public void setLineAppearance(ILineAppearanceRO lineAppearance) {
        this.lineAppearance = new LineAppearance(lineAppearance);
    }
    
	// __________________________________________________ getFillAppearance
	public IFillAppearanceRO getFillAppearanceRO() {
	    return this.fillAppearance;
	}
	
	// __________________________________________________ setFillAppearance
	public void setFillAppearance(IFillAppearanceRO fillAppearance) {
	    this.fillAppearance = new FillAppearance(fillAppearance);
	}

	// __________________________________________________ setDefaultFillAppearance
	protected void setDefaultFillAppearance() {
        // Resets the line appearance as well as the fill, to a new default instance.
        this.lineAppearance = new LineAppearance();
		this.fillAppearance = new FillAppearance();
		((FillAppearance)this.fillAppearance).setFillColor(FillColor.BLACK);
		((FillAppearance)this.fillAppearance).setFillStyle(FillStyle.SOLID);
	}	
    
}
