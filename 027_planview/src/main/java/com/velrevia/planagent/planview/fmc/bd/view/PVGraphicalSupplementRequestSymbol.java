package com.velrevia.planagent.planview.fmc.bd.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearanceRO;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

/**
 * Draws a channel's request symbol: a filled triangle, as long and as wide as the appearance size,
 * centred on the first point and pointing in the appearance direction.
 */
public class PVGraphicalSupplementRequestSymbol extends PVGraphicalSupplement {

	private FMCBDRequestSymbolAppearance requestSymbolAppearance;

	public void setRequestSymbolAppearance(IFMCBDRequestSymbolAppearanceRO requestSymbolAppearance) {
		this.requestSymbolAppearance = new FMCBDRequestSymbolAppearance(requestSymbolAppearance);
	}

	public void drawFigure(Device device) {
		// Must be set before the first draw; the output updater sets it in refreshVisuals.
		assert requestSymbolAppearance != null : "requestSymbolAppearance is NULL";
		// Only the first point is used, so at least one point must exist.
		Point center = getPoints().get(0);
		// Size 10 gives half 5: tip at (cx+5, cy), base at (cx-5, cy-5) and (cx-5, cy+5), so the
		// triangle is 10 long and 10 wide.
		double half = requestSymbolAppearance.getSize() / 2.0d;
		// Pointing along x first, then turned about the centre to the symbol's direction.
		Corners triangle = new Corners(3);
		triangle.add(new Corner(center.x + half, center.y, 0));
		triangle.add(new Corner(center.x - half, center.y - half, 0));
		triangle.add(new Corner(center.x - half, center.y + half, 0));
		device.polygon(triangle.turnCorners(center, requestSymbolAppearance.getDirection().getAngle()),
				new FillColor(requestSymbolAppearance.getColor()), FillStyle.SOLID);
	}

	/**
	 * Bounds come from the drawn shape, because the triangle reaches beyond its single centre
	 * point.
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
