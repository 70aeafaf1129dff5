/*
 * Draws three vertical bars centred horizontally along the bottom of the supplement's bounds.
 * drawFigure takes the fill style and colour from the fill appearance and only the colour from the
 * line appearance. The outline thickness is fixed at 0, and each bar is drawn as its own polygon.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDCompetencyMultiInstanceSymbolAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementCompetencyMultiInstanceSymbol extends PVGraphicalSupplement {
	private final double SIZE = 5;
	private final double BORDER_DISTANCE = 1;

	/**
	 * Starts with a default appearance so drawFigure's assertions hold before setSymbolAppearance
	 * is called. The setter stores a new instance built from its argument.
	 */
	private BPMNBPDCompetencyMultiInstanceSymbolAppearance symbolAppearance = new BPMNBPDCompetencyMultiInstanceSymbolAppearance();

	public PVGraphicalSupplementCompetencyMultiInstanceSymbol() {
		super();
	}

	public void setSymbolAppearance(final BPMNBPDCompetencyMultiInstanceSymbolAppearance symbolAppearance) {
		this.symbolAppearance = new BPMNBPDCompetencyMultiInstanceSymbolAppearance(symbolAppearance);
	}

	@Override
	public void drawFigure(final Device device) {
		assert this.symbolAppearance != null : "symbolAppearance is NULL";
		final IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null : "fillAppearance is null.";

		final FillStyle fillStyle = fillAppearance.getFillStyle();
		final FillColor fillColor = fillAppearance.getFillColor();

		final ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null.";
		final Color color = lineAppearance.getLineColor();
		final double thickness = 0;

		final Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";

		final Point figureCenter = bounds.center();

		// The bars end BORDER_DISTANCE (1) above the bottom of the bounds and rise SIZE (5) above
		// that. For lowerRight.y of 30 they span y 24 to 29.
		final double supplementLowerBound = bounds.lowerRight.y - this.BORDER_DISTANCE;
		final double supplementUpperBound = supplementLowerBound - this.SIZE;
		// The left edge is half of SIZE left of the bounds' centre, so the 5-wide group is
		// centred.
		final double supplementLeftBound = figureCenter.x - this.SIZE / 2;

		// Each bar and each gap is SIZE / 5 = 1 wide.
		final double rectangleWidth = this.SIZE / 5;

		// i takes 0, 2 and 4, so the bars cover 0–1, 2–3 and 4–5 from the left edge, with gaps at
		// 1–2 and 3–4.
		for (int i = 0; i < 5; i += 2) {
			final Corners corners = new Corners();
			corners.add(new Corner(supplementLeftBound + rectangleWidth * i, supplementUpperBound, 0));
			corners.add(new Corner(supplementLeftBound + rectangleWidth * i, supplementLowerBound, 0));
			corners.add(new Corner(supplementLeftBound + rectangleWidth * (i + 1), supplementLowerBound, 0));
			corners.add(new Corner(supplementLeftBound + rectangleWidth * (i + 1), supplementUpperBound, 0));
			device.polygon(corners, fillColor, fillStyle, thickness, color, LineStyle.SOLID);
		}
	}

	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		return this.getOuterBoundsWithoutChildrenByDrawing();
	}
}
