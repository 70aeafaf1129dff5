/*
 * Wraps one persistent OR-symbol data object and exposes its color and text appearance as the
 * symbol's own properties. Every getter and setter reaches that data through a private helper that
 * casts the first entry of the inherited data array, so reads and writes go straight to the
 * persistent object. The class keeps no instance fields of its own. It implements the appearance
 * interfaces itself, so the symbol appearance accessors return the object.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCORSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCORSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCORSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.bpre.epc.persistent.EOGraphicalSupplementBPREEPCDataORSymbol;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPREEPCORSymbol extends PMGraphicalSupplement implements	IBPREEPCORSymbolAppearance,
																														ITextAppearance,
																														IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO,
																														IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW {

	/**
	 * Type key passed to setType by the constructor that builds new data; the wrapping constructor
	 * does not set it here.
	 */
	public static final String XML_TYPE = "orsymbol";

	public PMGraphicalSupplementBPREEPCORSymbol(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
		
		// Exactly one data entry is installed: an OR-symbol data object at index 0, which the
		// private accessor at the end of the class casts.
		EOData[] data = new EOData[1];
		data[0] = new EOGraphicalSupplementBPREEPCDataORSymbol();
		setDatas(data);
	}
	
	public PMGraphicalSupplementBPREEPCORSymbol(PlanModelMgr planModelMgr, EOGraphicalSupplement eo) {
		// Creates no data; getDatas()[0] must already be an OR-symbol data object, or the first
		// accessor call throws ClassCastException.
		super(planModelMgr, eo);
	}

	public PMGraphicalSupplementBPREEPCORSymbol(PlanModelMgr planModelMgr, PMFigure figure) {
		// Runs the default constructor first, so the type and the OR data exist before
		// constructPMGraphicalSupplement runs with the figure.
		this(planModelMgr);
		constructPMGraphicalSupplement(figure);
	}

	public void setAppearanceFrom(IAppearanceRO appearance) {
		// Appearances of any other type, and null, which fails instanceof, are ignored silently.
		if(! (appearance instanceof IBPREEPCORSymbolAppearanceRO)) {
			return;
		}
		
		IBPREEPCORSymbolAppearanceRO orSymbolAppearance = (IBPREEPCORSymbolAppearanceRO)appearance;
		// Only the color is taken over; unlike the AND counterpart, the text appearance stays as
		// it was.
		this.setColor(orSymbolAppearance.getColor());
	}
	
	public IAppearanceRO getAppearanceAsCopy() {
		// Returns a newly constructed appearance object, not the symbol itself.
		return new BPREEPCORSymbolAppearance(this);
	}
	
	// ///////////////////////////////////////////////////////////////////////////
	
	public IBPREEPCLogicalOperatorSymbolAppearance getSymbolAppearance() {
		// Returns the symbol itself, so writes through this view change the persistent data at
		// once.
		return this;
	}
	
	public IBPREEPCLogicalOperatorSymbolAppearanceRO getSymbolAppearanceRO() {
		return this;
	}
	
	// ///////////////////////////////////////////////////////////////////////////
	
	public void setColor(Color color) {
		// The assert runs only with assertions enabled; without them a null color reaches the
		// persistent appearance.
		assert (color != null) : "color is NULL.";
		this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().setColor(color);
	}
	
	public Color getColor() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getColor();
	}
	
	// ///////////////////////////////////////////////////////////////////////////	
	// ITextAppearance
	
	public void setTextAppearance(ITextAppearanceRO textAppearance) {
		// Stores the whole text appearance, then writes each property again through this class's
		// setters into getTextAppearance(), running their null assertions. A null argument fails
		// at the property reads with NullPointerException.
		this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().setTextAppearance(textAppearance);
		this.setAlignment(textAppearance.getAlignment());
		this.setDirection(textAppearance.getDirection());
		this.setInsets(textAppearance.getInsets());
		this.setTextColor(textAppearance.getTextColor());
		this.setTextLineHeight(textAppearance.getTextLineHeight());
		this.setTextStyle(textAppearance.getTextStyle());
	}
	
	public ITextAppearanceRO getTextAppearanceRO() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearanceRO();
	}

	public void setAlignment(Alignment alignment) {
		assert alignment != null : "alignment is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().setAlignment(alignment);
	}

	public void setDirection(Direction direction) {
		assert (direction != null) : "direction is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().setDirection(direction);
	}

	public void setInsets(Insets insets) {
		assert insets != null : "insets is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().setInsets(insets);
	}

	public void setTextColor(Color textColor) {
		assert textColor != null : "textColor is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().setTextColor(textColor);
	}

	public void setTextLineHeight(double textHeigth) {
		// No assertion or range check: any double, including zero or negative values, is stored as
		// given.
		this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().setTextLineHeight(textHeigth);
	}

	public void setTextStyle(TextStyle textStyle) {
		assert textStyle != null : "textStyle is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().setTextStyle(textStyle);
	}

	public Alignment getAlignment() {
		// Getters read the persistent data on every call; nothing is cached here.
		return this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().getAlignment();
	}

	public Direction getDirection() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().getDirection();
	}

	public Insets getInsets() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().getInsets();
	}

	public Color getTextColor() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().getTextColor();
	}

	public double getTextLineHeight() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().getTextLineHeight();
	}

	public TextStyle getTextStyle() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getORSymbolAppearance().getTextAppearance().getTextStyle();
	}
		
	// ///////////////////////////////////////////////////////////////////////////	
	
	private EOGraphicalSupplementBPREEPCDataORSymbol getPersistentGraphicalSupplementDataAndSymbol() {
		// Relies on index 0 holding an OR-symbol data object, as the default constructor sets up;
		// otherwise it throws ClassCastException or ArrayIndexOutOfBoundsException.
		return (EOGraphicalSupplementBPREEPCDataORSymbol) this.getDatas()[0];
	}

}
