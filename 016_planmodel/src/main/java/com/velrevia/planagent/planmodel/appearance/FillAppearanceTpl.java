package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;

/**
 * This object is part of the appearance template concept of the plan
 * agent.  It is instantiated as elementary part of sophisticated
 * aggregations that fulfill ownership and management of the
 * encapsulated attributes.  A comprehensive documentation can be found
 * in section "Appearance Templates" (technical reference manual).
 */
public class FillAppearanceTpl implements IFillAppearanceTpl {
	
	/**
	 * Both fields stay null until set; read them only when the matching hint is 0.
	 */
	private FillStyle fillStyle;
	private int fillStyleTplHint = TPL_VALUE_NOT_SET;
	
	private FillColor fillColor;
	private int fillColorTplHint = TPL_VALUE_NOT_SET;
	
	public void setFillColor(FillColor fillColor) {
		assert fillColor != null;
		
		// Setting a value always marks it determined, so merge code that wants hint 2 must set the
		// hint after the value.
		setFillColorTplHint(TPL_VALUE_SET_AND_DETERMINED);
		this.fillColor = new FillColor(fillColor);
	}

	public void setFillStyle(FillStyle fillStyle) {
		assert fillStyle != null;
		
		setFillStyleTplHint(TPL_VALUE_SET_AND_DETERMINED);
		this.fillStyle = fillStyle;
	}

	public FillColor getFillColor() {
		// getFillColor throws if no color was ever set, since a copy is made of the null field.
		return new FillColor(fillColor);
	}

	public FillStyle getFillStyle() {
		return fillStyle;
	}

	public void setFillStyleTplHint(int tplHint) {
		this.fillStyleTplHint = tplHint;
	}

	public int getFillStyleTplHint() {
		return fillStyleTplHint;
	}

	public void setFillColorTplHint(int tplHint) {
		this.fillColorTplHint = tplHint;
	}

	public int getFillColorTplHint() {
		return fillColorTplHint;
	}

	public boolean applyTo(IAppearance object) {
		if (!(object instanceof IFillAppearance)) {
			return false;
		}
		IFillAppearance fill = (IFillAppearance)object;
		
		AppearanceTplApplier.fill(this, fill);
		
		return true;
	}

	public boolean isEmpty() {
		// A template counts as empty unless at least one property is determined; undetermined (2)
		// properties do not count.
		if (fillStyleTplHint != TPL_VALUE_SET_AND_DETERMINED && fillColorTplHint != TPL_VALUE_SET_AND_DETERMINED) {
			return true;
		} else {
			return false;
		}
	}
	
}
