/*
 * Line-marker appearance template that remembers which properties were set. Each of the four
 * properties has a hint that starts at 1, and its setter drops that hint to 0 while storing the
 * value. Colors are stored as new Color and FillColor objects built from the arguments. applyTo
 * passes the template to AppearanceTplApplier.lineMarker for any ILineMarkerAppearance target, and
 * isEmpty stays true until some hint has been dropped.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;

public class LineMarkerAppearanceTpl implements ILineMarkerAppearanceTpl {

	private LineMarker lineMarker;
	/**
	 * This hint belongs to the marker style, and only setLineMarkerStyle and the hint's own setter
	 * change it.
	 */
	private int lineMarkerTplHint = 1;
	
	private double lineMarkerSize;
	private int lineMarkerSizeTplHint = 1;
	
	private Color lineMarkerColor;
	private int lineMarkerColorTplHint = 1;
	
	private FillColor lineMarkerFillColor;
	private int lineMarkerFillColorTplHint = 1;
	

	public void setLineMarkerStyle(LineMarker lineMarkerStyle) {
		assert lineMarkerStyle != null;
		setLineMarkerTplHint(0);
		lineMarker = lineMarkerStyle;
	}

	public void setLineMarkerSize(double lineMarkerSize) {
		setLineMarkerSizeTplHint(0);
		this.lineMarkerSize = lineMarkerSize;
	}

	public void setLineMarkerColor(Color color) {
		assert color != null;
		setLineMarkerColorTplHint(0);
		// The color getters also build new objects, so the stored color instances are not handed
		// out to callers.
		lineMarkerColor = new Color(color);
	}

	public void setLineMarkerFillColor(FillColor color) {
		assert color != null;
		setLineMarkerFillColorTplHint(0);
		lineMarkerFillColor = new FillColor(color);
	}

	public LineMarker getLineMarkerStyle() {
		return lineMarker;
	}

	public double getLineMarkerSize() {
		return lineMarkerSize;
	}

	public Color getLineMarkerColor() {
		return new Color(lineMarkerColor);
	}

	public FillColor getLineMarkerFillColor() {
		return new FillColor(lineMarkerFillColor);
	}

	public void setLineMarkerTplHint(int lineMarkerTplHint) {
		this.lineMarkerTplHint = lineMarkerTplHint;
	}

	public int getLineMarkerTplHint() {
		return lineMarkerTplHint;
	}

	public void setLineMarkerSizeTplHint(int lineMarkerSizeTplHint) {
		this.lineMarkerSizeTplHint = lineMarkerSizeTplHint;
	}

	public int getLineMarkerSizeTplHint() {
		return lineMarkerSizeTplHint;
	}

	public void setLineMarkerColorTplHint(int lineMarkerColorTplHint) {
		this.lineMarkerColorTplHint = lineMarkerColorTplHint;
	}
	
	public void setLineMarkerFillColorTplHint(int lineMarkerFillColorTplHint) {
		this.lineMarkerFillColorTplHint = lineMarkerFillColorTplHint;
	}

	public int getLineMarkerColorTplHint() {
		return lineMarkerColorTplHint;
	}

	public int getLineMarkerFillColorTplHint() {
		return lineMarkerFillColorTplHint;
	}
	
	/**
	 * For other appearance types it returns false and changes nothing.
	 */
	public boolean applyTo(IAppearance object) {
		if (! (object instanceof ILineMarkerAppearance)) {
			return false;
		}
		
		ILineMarkerAppearance lineMarker = (ILineMarkerAppearance) object;
		AppearanceTplApplier.lineMarker(this, lineMarker);
		
		return true;
	}
	
	/**
	 * Empty only while all four hints are nonzero; for example, calling setLineMarkerSize(1.0) on
	 * a fresh template makes this false.
	 */
	public boolean isEmpty() {
		return (lineMarkerTplHint != 0)
		  && (lineMarkerColorTplHint != 0)
		  && (lineMarkerFillColorTplHint != 0)
		  && (lineMarkerSizeTplHint != 0);
	}
	
}
