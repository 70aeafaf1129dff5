/*
 * Wraps one persistent AND-symbol data object and exposes its color and text appearance as the
 * symbol's own properties. Every getter and setter reaches that data through a private helper that
 * casts the first entry of the inherited data array, so reads and writes go straight to the
 * persistent object. The class keeps no instance fields of its own. It implements the appearance
 * interfaces itself, so the symbol appearance accessors simply return the object.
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
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCANDSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCANDSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCANDSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.bpre.epc.persistent.EOGraphicalSupplementBPREEPCDataANDSymbol;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPREEPCANDSymbol extends PMGraphicalSupplement implements	IBPREEPCANDSymbolAppearance,
																															ITextAppearance,
																															IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO,
																															IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW {

	/**
	 * Type key passed to setType by the constructor that builds new data; the constructor that
	 * wraps an existing persistent object does not set it here.
	 */
	public static final String XML_TYPE = "andsymbol";

	public PMGraphicalSupplementBPREEPCANDSymbol(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
		
		// Exactly one data entry is installed: an AND-symbol data object at index 0, which the
		// private accessor at the end of the class casts. Changing this array breaks every getter
		// and setter.
		EOData[] data = new EOData[1];
		data[0] = new EOGraphicalSupplementBPREEPCDataANDSymbol();
		setDatas(data);
	}
	
	/**
	 * Creates no data; the accessors still cast getDatas()[0], so that entry must be an AND-symbol
	 * data object or the first access throws ClassCastException.
	 */
	public PMGraphicalSupplementBPREEPCANDSymbol(PlanModelMgr planModelMgr, EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	public PMGraphicalSupplementBPREEPCANDSymbol(PlanModelMgr planModelMgr, PMFigure figure) {
		// Chains to the default constructor first, so the type and the AND data exist before
		// constructPMGraphicalSupplement runs with the figure.
		this(planModelMgr);
		constructPMGraphicalSupplement(figure);
	}

	public void setAppearanceFrom(IAppearanceRO appearance) {
		// Appearances of any other type, and null, which fails instanceof, are ignored silently
		// and leave the symbol unchanged.
		if(! (appearance instanceof IBPREEPCANDSymbolAppearanceRO)) {
			return;
		}
		
		IBPREEPCANDSymbolAppearanceRO andSymbolAppearance = (IBPREEPCANDSymbolAppearanceRO)appearance;
		this.setColor(andSymbolAppearance.getColor());
		{
			// The text appearance is rebuilt from defaults, not taken from the source. Text color
			// follows the symbol color, line height is fixed at 4.5, and style, alignment,
			// direction and insets come from the logical-operator defaults. A red source therefore
			// yields red text at height 4.5, whatever its own text settings were.
			TextAppearance textAppearance = new TextAppearance();
			textAppearance.setTextColor(andSymbolAppearance.getColor()); 
			textAppearance.setTextLineHeight(4.5);
			textAppearance.setTextStyle(IBPREEPCLogicalOperatorSymbolAppearanceRO.DEFAULT_TEXT_STYLE);
			textAppearance.setAlignment(IBPREEPCLogicalOperatorSymbolAppearanceRO.DEFAULT_TEXT_ALIGNMENT);
			textAppearance.setDirection(IBPREEPCLogicalOperatorSymbolAppearanceRO.DEFAULT_TEXT_DIRECTION);
			textAppearance.setInsets(IBPREEPCLogicalOperatorSymbolAppearanceRO.DEFAULT_TEXT_INSETS);
			this.setTextAppearance(textAppearance);
		}
	}
	
	public IAppearanceRO getAppearanceAsCopy() {
		// Unlike getSymbolAppearance, the result is a newly constructed appearance object, not the
		// symbol itself.
		return new BPREEPCANDSymbolAppearance(this);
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
		// The null check is an assert and runs only with assertions enabled; without them a null
		// color reaches the persistent appearance.
		assert (color != null) : "color is NULL.";
		this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().setColor(color);
	}
	
	public Color getColor() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getColor();
	}
	
	// ///////////////////////////////////////////////////////////////////////////	
	// ITextAppearance
	
	public void setTextAppearance(ITextAppearanceRO textAppearance) {
		// Stores the whole text appearance, then writes each property again through this class's
		// setters into getTextAppearance(), which also runs their null assertions on the incoming
		// values.
		this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().setTextAppearance(textAppearance);
		this.setAlignment(textAppearance.getAlignment());
		this.setDirection(textAppearance.getDirection());
		this.setInsets(textAppearance.getInsets());
		this.setTextColor(textAppearance.getTextColor());
		this.setTextLineHeight(textAppearance.getTextLineHeight());
		this.setTextStyle(textAppearance.getTextStyle());
	}
	
	public ITextAppearanceRO getTextAppearanceRO() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearanceRO();
	}

	public void setAlignment(Alignment alignment) {
		assert alignment != null : "alignment is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().setAlignment(alignment);
	}

	public void setDirection(Direction direction) {
		assert (direction != null) : "direction is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().setDirection(direction);
	}

	public void setInsets(Insets insets) {
		assert insets != null : "insets is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().setInsets(insets);
	}

	public void setTextColor(Color textColor) {
		assert textColor != null : "textColor is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().setTextColor(textColor);
	}

	public void setTextLineHeight(double textHeigth) {
		// No assertion or range check: zero, negative or any other double reaches the persistent
		// text appearance unchanged.
		this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().setTextLineHeight(textHeigth);
	}

	public void setTextStyle(TextStyle textStyle) {
		assert textStyle != null : "textStyle is null";
		this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().setTextStyle(textStyle);
	}

	public Alignment getAlignment() {
		// Getters read the persistent data on every call, so they reflect the latest setter or
		// setAppearanceFrom without any refresh.
		return this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().getAlignment();
	}

	public Direction getDirection() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().getDirection();
	}

	public Insets getInsets() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().getInsets();
	}

	public Color getTextColor() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().getTextColor();
	}

	public double getTextLineHeight() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().getTextLineHeight();
	}

	public TextStyle getTextStyle() {
		return this.getPersistentGraphicalSupplementDataAndSymbol().getANDSymbolAppearance().getTextAppearance().getTextStyle();
	}
		
	// ///////////////////////////////////////////////////////////////////////////	

	private EOGraphicalSupplementBPREEPCDataANDSymbol getPersistentGraphicalSupplementDataAndSymbol() {
		// Relies on index 0 holding an AND-symbol data object, as the default constructor sets up;
		// otherwise it throws ClassCastException or ArrayIndexOutOfBoundsException.
		return (EOGraphicalSupplementBPREEPCDataANDSymbol) this.getDatas()[0];
	}

}
