/*
 * Keeps an XOR symbol's appearance, a color plus text settings, inside the supplement's single
 * persistent data object and exposes it through the appearance interfaces the class implements.
 * Every getter and setter reaches that object through
 * getPersistentGraphicalSupplementDataAndSymbol, which casts the first entry of getDatas(). The
 * data array must therefore hold an EOGraphicalSupplementBPREEPCDataXORSymbol at index 0 before
 * any accessor runs. The plain constructor installs that entry itself, while the persistent-object
 * constructor relies on the eo passed to the superclass. Appearance is copied in through
 * setAppearanceFrom and handed out through getAppearanceAsCopy.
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
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCXORSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCXORSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCXORSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.bpre.epc.persistent.EOGraphicalSupplementBPREEPCDataXORSymbol;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPREEPCXORSymbol extends PMGraphicalSupplement implements IBPREEPCXORSymbolAppearance, ITextAppearance,
IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO, IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW {
	/**
	 * Type string that the new-instance constructor passes to setType; the persistent-object
	 * constructor does not set it.
	 */
	public static final String XML_TYPE = "xorsymbol";
	
	/**
	 * Builds a fresh supplement by setting the type and installing a one-element data array
	 * holding a new XOR symbol data object, which every accessor below depends on.
	 */
	public PMGraphicalSupplementBPREEPCXORSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
		final EOData[] data = new EOData[1]; 
		data[0] = new EOGraphicalSupplementBPREEPCDataXORSymbol();
		setDatas(data);
	}

	/**
	 * Wraps an existing persistent supplement; the data comes from eo through the superclass, so
	 * eo's first data entry must be XOR symbol data or the accessors throw ClassCastException.
	 */
	public PMGraphicalSupplementBPREEPCXORSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Chains to the plain constructor first so the type and data array exist before
	 * constructPMGraphicalSupplement connects the supplement to the figure.
	 */
	public PMGraphicalSupplementBPREEPCXORSymbol(final PlanModelMgr planModelMgr, final PMFigure figure) {
		this(planModelMgr);
		constructPMGraphicalSupplement(figure);
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Appearances of any other kind are ignored silently, leaving the current color and text
		// settings unchanged.
		if (!(appearance instanceof IBPREEPCXORSymbolAppearanceRO)) {
			return;
		}
		final IBPREEPCXORSymbolAppearanceRO xorSymbolAppearance = (IBPREEPCXORSymbolAppearanceRO) appearance;
		setColor(xorSymbolAppearance.getColor());
		// The text settings are passed on as a new TextAppearance built from the source's
		// read-only text appearance.
		setTextAppearance(new TextAppearance(xorSymbolAppearance.getTextAppearanceRO()));
	}

	/**
	 * Builds a new BPREEPCXORSymbolAppearance from this supplement, which itself implements the
	 * XOR symbol appearance interface it reads from.
	 */
	public IAppearanceRO getAppearanceAsCopy() {
		return new BPREEPCXORSymbolAppearance(this);
	}

	/**
	 * The supplement is its own symbol appearance, so writes through the returned object go
	 * straight to the persistent data.
	 */
	public IBPREEPCLogicalOperatorSymbolAppearance getSymbolAppearance() {
		return this;
	}

	public IBPREEPCLogicalOperatorSymbolAppearanceRO getSymbolAppearanceRO() {
		return this;
	}


	public void setColor(final Color color) {
		// Checked only when assertions are enabled; otherwise a null color reaches the persistent
		// setter.
		assert color != null : "color is NULL.";

		getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().setColor(color);
	}

	public Color getColor() {
		return getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getColor();		
	}

	/**
	 * The whole text appearance is handed to the persistent XOR appearance, and then its six
	 * properties are written again through the individual setters, which go through
	 * getTextAppearance(). The argument must not be null, because its getters are called.
	 */
	public void setTextAppearance(final ITextAppearanceRO textAppearance) {
		getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().setTextAppearance(textAppearance);
		setAlignment(textAppearance.getAlignment());
		setDirection(textAppearance.getDirection());
		setInsets(textAppearance.getInsets());
		setTextColor(textAppearance.getTextColor());
		setTextLineHeight(textAppearance.getTextLineHeight());
		setTextStyle(textAppearance.getTextStyle());
	}

	public ITextAppearanceRO getTextAppearanceRO() {
		return getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearanceRO();
	}

	/**
	 * Each text setter asserts a non-null argument and writes into the nested text appearance of
	 * the persistent XOR appearance.
	 */
	public void setAlignment(final Alignment alignment) {
		assert alignment != null : "alignment is null";
		getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().setAlignment(alignment); 
	}

	public void setDirection(final Direction direction) {
		assert direction != null : "direction is null";
		getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().setDirection(direction);
	}

	public void setInsets(final Insets insets) {
		assert insets != null : "insets is null";
		getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().setInsets(insets);
	}

	public void setTextColor(final Color textColor) {
		assert textColor != null : "textColor is null";
		getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().setTextColor(textColor);
	}

	/**
	 * There is no range check, so any double, including zero or a negative value, is stored as
	 * given.
	 */
	public void setTextLineHeight(final double textHeigth) {
		getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().setTextLineHeight(textHeigth);
	}

	public void setTextStyle(final TextStyle textStyle) {
		assert textStyle != null : "textStyle is null";
		getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().setTextStyle(textStyle);
	}

	/**
	 * The text getters read the same nested text appearance that the setters above write to.
	 */
	public Alignment getAlignment() {
		return getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().getAlignment();
	}

	public Direction getDirection() {
		return getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().getDirection();
	}

	public Insets getInsets() {
		return getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().getInsets();
	}

	public Color getTextColor() {
		return getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().getTextColor();
	}

	public double getTextLineHeight() {
		return getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().getTextLineHeight();
	}

	public TextStyle getTextStyle() {
		return getPersistentGraphicalSupplementDataAndSymbol().getXORSymbolAppearance().getTextAppearance().getTextStyle();
	}


	/**
	 * Single access point to the persistent state. It throws ArrayIndexOutOfBoundsException if the
	 * data array is empty and ClassCastException if slot 0 holds another data type.
	 */
	private EOGraphicalSupplementBPREEPCDataXORSymbol getPersistentGraphicalSupplementDataAndSymbol() {
		return (EOGraphicalSupplementBPREEPCDataXORSymbol) getDatas()[0];
	}

}
