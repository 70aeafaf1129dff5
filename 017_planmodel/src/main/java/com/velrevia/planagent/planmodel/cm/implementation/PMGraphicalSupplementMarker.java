/*
 * Represents a line-marker graphical supplement in which the object itself serves as its marker
 * appearance. Size, color, fill color and style are forwarded to the appearance held by the first
 * persistent data entry. New instances set the "marker" type and install one fresh marker data
 * record, and the figure constructor then passes a figure to constructPMGraphicalSupplement.
 * setAppearanceFrom takes its values from any other line-marker appearance, and
 * getAppearanceAsCopy builds a separate LineMarkerAppearance from this object.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementMarkerRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataMarker;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementMarker extends PMGraphicalSupplement implements ILineMarkerAppearance, IPMGraphicalSupplementMarkerRO, IPMGraphicalSupplementMarkerRW {

	public final static String XML_TYPE = "marker"; //$NON-NLS-1$


	public PMGraphicalSupplementMarker(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	
		setType(XML_TYPE);
	
		EOData[] datas = { new EOGraphicalSupplementDataMarker() };
		setDatas(datas);
	}

	protected PMGraphicalSupplementMarker(PlanModelMgr planModelMgr, EOGraphicalSupplement polymorphicEO) {
		super(planModelMgr, polymorphicEO);
	}

	public PMGraphicalSupplementMarker(PlanModelMgr planModelMgr, PMFigure figure) {
		// The plain constructor runs first, so the type and the data record exist before the
		// figure is handled.
		this(planModelMgr);
		constructPMGraphicalSupplement(figure);
	}

	/**
	 * This accessor is private, unlike the protected ones in the sibling classes, so subclasses
	 * cannot reach the data record directly.
	 */
	private EOGraphicalSupplementDataMarker getPersistentGraphicalSupplementDataMarker() {
		return (EOGraphicalSupplementDataMarker) getDatas()[0];
	}


	public void setLineMarkerSize(double size) {
		// Only strictly positive sizes pass, and only when assertions are enabled.
		assert(size > 0);

		getPersistentGraphicalSupplementDataMarker().getMarkerAppearance().setLineMarkerSize(size);
	}

	public double getLineMarkerSize() {
		return getPersistentGraphicalSupplementDataMarker().getMarkerAppearance().getLineMarkerSize();
	}

	public Color getLineMarkerColor() {
		return getPersistentGraphicalSupplementDataMarker().getMarkerAppearance().getLineMarkerColor();
	}

	public FillColor getLineMarkerFillColor() {
		return getPersistentGraphicalSupplementDataMarker().getMarkerAppearance().getLineMarkerFillColor();
	}

	public LineMarker getLineMarkerStyle() {
		return getPersistentGraphicalSupplementDataMarker().getMarkerAppearance().getLineMarkerStyle();
	}

	public void setLineMarkerStyle(LineMarker lineMarkerStyle) {
		// Style, color and fill color must each be non-null, again enforced only by assertion.
		assert(lineMarkerStyle != null);
		getPersistentGraphicalSupplementDataMarker().getMarkerAppearance().setLineMarkerStyle(lineMarkerStyle);
	}

	public void setLineMarkerColor(Color lineMarkerColor) {
		assert(lineMarkerColor != null);
		getPersistentGraphicalSupplementDataMarker().getMarkerAppearance().setLineMarkerColor(lineMarkerColor);
	}
	
	public void setLineMarkerFillColor(FillColor lineMarkerFillColor) {
		assert(lineMarkerFillColor != null);
		getPersistentGraphicalSupplementDataMarker().getMarkerAppearance().setLineMarkerFillColor(lineMarkerFillColor);
	}

	// General implementation


	public void setAppearanceFrom(IAppearanceRO source) {
		// Any other kind of appearance is ignored without error.
		if( !(source instanceof ILineMarkerAppearanceRO) ) {
			return;
		}

		// The values go through this object's setters, so the source must supply a positive size
		// and a non-null color, style and fill color, or the assertions fail.
		ILineMarkerAppearanceRO image = (ILineMarkerAppearanceRO) source;
		// Copies size, color, style and fill color.
		this.setLineMarkerSize(image.getLineMarkerSize());
		this.setLineMarkerColor(image.getLineMarkerColor());
		this.setLineMarkerStyle(image.getLineMarkerStyle());
		this.setLineMarkerFillColor(image.getLineMarkerFillColor());
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// Returns a new LineMarkerAppearance built from this object, whereas the two getters below
		// return this itself.
		return new LineMarkerAppearance(this);
	}

	public ILineMarkerAppearanceRO getMarkerAppearanceRO() {
		// Both appearance getters return this, so RO and RW callers share one object, and writes
		// through it reach the persistent data.
		return this;
	}
	
	public ILineMarkerAppearance getMarkerAppearance() {
		return this;
	}
	
}
