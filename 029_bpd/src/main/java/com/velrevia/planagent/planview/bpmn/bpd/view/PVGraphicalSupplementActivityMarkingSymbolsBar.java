/*
 * Draws a row of small marking symbols along the bottom edge of an activity's bounds, one 4-unit
 * square slot per symbol type in the set given to the constructor. setSymbolAppearance must be
 * called before drawFigure. drawFigure reads the fill style, fill color and line color from that
 * appearance. It then computes where the row starts and hands each slot's top-left corner to one
 * private create method per symbol type. Each create method draws its shape with fixed offsets
 * inside the slot.
 */
package com.velrevia.planagent.planview.bpmn.bpd.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityMarkingSymbolsBarAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityMarkingSymbolsBarAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

import java.util.EnumSet;

/**
 * Draws the bar of activity marking symbols centered at the bottom of an activity.
 */

public class PVGraphicalSupplementActivityMarkingSymbolsBar extends PVGraphicalSupplement {
	/**
	 * Width and height of one symbol slot; each create method places its shapes inside a box this
	 * size whose top-left is the x and y it receives.
	 */
	private final double SYMBOL_SIZE = 4;
	/**
	 * Horizontal gap between neighbouring slots, added to startX after each symbol together with
	 * SYMBOL_SIZE.
	 */
	private final double SYMBOL_INTERSPACE = 1;
	/**
	 * Gap between the bottom of the symbol row and bounds.lowerRight.y.
	 */
	private final double BORDER_DISTANCE = 1;
	/**
	 * Iterated in enum declaration order, because that is EnumSet's iteration order, so the
	 * left-to-right order does not depend on how the set was built.
	 */
	private final EnumSet<ActivityMarkingSymbolType> symbolsToDraw;
	private BPMNBPDActivityMarkingSymbolsBarAppearance symbolAppearance;

	public PVGraphicalSupplementActivityMarkingSymbolsBar(EnumSet<ActivityMarkingSymbolType> symbolsToDraw) {
		this.symbolsToDraw = symbolsToDraw;
	}

	/**
	 * drawFigure depends on this having been called first; its null check is an assert, so it only
	 * fires when assertions are enabled.
	 */
	public void setSymbolAppearance(IBPMNBPDActivityMarkingSymbolsBarAppearance appearance) {
		this.symbolAppearance = new BPMNBPDActivityMarkingSymbolsBarAppearance(appearance);
	}

	@Override
	public void drawFigure(Device device) {
		assert this.symbolAppearance != null : "BPMNBPDActivityMarkingSymbolsBarAppearance is NULL";

		// The casts throw ClassCastException if the appearance returns read-only objects that do
		// not also implement the writable interfaces.
		IFillAppearance fillAppearance = (IFillAppearance) this.symbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null : "fillAppearance is null.";
		FillStyle fillStyle = fillAppearance.getFillStyle();
		FillColor fillColor = fillAppearance.getFillColor();
		
		ILineAppearance lineAppearance = (ILineAppearance) this.symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null.";
		Color lineColor = lineAppearance.getLineColor();
		// Fixed thickness; the line appearance contributes only its color to the symbols.
		double lineThickness = 0.3;
		
		Rectangle bounds = getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";
		
		Point activityCenter = bounds.center();
		// center the whole bar (symbols plus the spaces between them) horizontally
		double startX = activityCenter.x - 0.5 * SYMBOL_SIZE * symbolsToDraw.size();
		// With three symbols the bar is 3*4 + 2*1 = 14 wide, so startX = center - 6 - 1 = center -
		// 7. With an empty set startX ends at center + 0.5, but the loop draws nothing.
		startX -= 0.5 * SYMBOL_INTERSPACE * (symbolsToDraw.size()-1);
		// Puts the top of each slot SYMBOL_SIZE + BORDER_DISTANCE = 5 units above
		// bounds.lowerRight.y.
		double startY = bounds.lowerRight.y - BORDER_DISTANCE - SYMBOL_SIZE;
		
		for (ActivityMarkingSymbolType singleSymbol : symbolsToDraw) {
			// The switch has no default, so a symbol type without a case draws nothing but still
			// takes up a slot, because startX advances below anyway.
			switch(singleSymbol) {
				case AdHoc:
					createAdHocSymbol(device, startX, startY, fillStyle, lineColor, lineThickness);
					break;
				case Compensation:
					createcCompensation(device, startX, startY, fillColor, fillStyle, lineColor, lineThickness);
					break;
				case Loop:
					createLoopSymbol(device, startX, startY, lineColor, lineThickness);
					break;
				case Parallel:
					createParallelSymbol(device, startX, startY, fillStyle, lineColor, lineThickness);
					break;
				case Sequential:
					createSequentialSymbol(device, startX, startY, fillStyle, lineColor, lineThickness);
					break;
				case SubProcess:
					createSubProcessSymbol(device, startX, startY, fillColor, fillStyle, lineColor, lineThickness);
					break;
			}
			startX += SYMBOL_SIZE + SYMBOL_INTERSPACE;
		}
	}
	
	/**
	 * Builds one eight-corner polygon from fixed offsets inside the 4x4 slot. Its fill is always
	 * black, whatever the appearance's fill color.
	 */
	private void createAdHocSymbol(Device device, double x, double y, final FillStyle fillStyle, final Color lineColor, final double lineThickness) {
		Corners corners = new Corners();
		corners.add(new Corner(x + 0.4, y + 1.6, 0));
		corners.add(new Corner(x + 1.2, y + 1.2));
		corners.add(new Corner(x + 2.8, y + 2.0));
		corners.add(new Corner(x + 3.6, y + 1.6, 0));
		corners.add(new Corner(x + 3.6, y + 2.4, 0));
		corners.add(new Corner(x + 2.8, y + 2.8));
		corners.add(new Corner(x + 1.2, y + 2.0));
		corners.add(new Corner(x + 0.4, y + 2.4, 0));
		
		device.polygon(corners, FillColor.BLACK, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
	}
	
	private void createLoopSymbol(Device device, double x, double y, final Color lineColor, final double lineThickness) {
		Corners corners = new Corners();
		// The curve starts at the middle of the slot's bottom edge and is turned about the slot's
		// center.
		Corner startPoint = new Corner(x + 0.5*SYMBOL_SIZE, y+SYMBOL_SIZE);
		Point centerPoint = new Point(x + 0.5*SYMBOL_SIZE, y+0.5*SYMBOL_SIZE);
		corners.add(startPoint);
		Corner nextCorner = null;
		// Passes i*35 to turnCorner for i = 1 to 10, so the ten added corners use 35 up to 350 and
		// the curve stops short of closing.
		for(int i = 1; i < 11; i++) {
			nextCorner = startPoint.turnCorner(centerPoint, (double)i*35);
			corners.add(nextCorner);
		}
		// This polyline variant takes extra marker arguments; PEAKED_ARC is passed in the second
		// marker position, at the curve's last corner.
		device.polyline(corners, lineThickness, lineColor, LineStyle.SOLID, LineMarker.NONE, LineMarker.PEAKED_ARC, 0.6);
	}
	
	/**
	 * Draws the slot's full square with the appearance fill, then two crossing lines from 0.6 to
	 * 3.4 along each axis through the center.
	 */
	private void createSubProcessSymbol(Device device, double x, double y, final FillColor fillColor, final FillStyle fillStyle, final Color lineColor, final double lineThickness) {
		Corners corners = new Corners();
		corners.add(new Corner(x, y, 0));
		corners.add(new Corner(x, y + SYMBOL_SIZE, 0));
		corners.add(new Corner(x + SYMBOL_SIZE, y + SYMBOL_SIZE, 0));
		corners.add(new Corner(x + SYMBOL_SIZE, y, 0));
		device.polygon(corners, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
		
		corners = new Corners();
		corners.add(new Corner(x + 0.15 * SYMBOL_SIZE, y + 0.5 * SYMBOL_SIZE, 0));
		corners.add(new Corner(x + 0.85 * SYMBOL_SIZE, y + 0.5 * SYMBOL_SIZE, 0));
		device.polyline(corners, lineThickness, lineColor, LineStyle.SOLID);
		
		corners = new Corners();
		corners.add(new Corner(x + 0.5 * SYMBOL_SIZE, y + 0.15 * SYMBOL_SIZE, 0));
		corners.add(new Corner(x + 0.5 * SYMBOL_SIZE, y + 0.85 * SYMBOL_SIZE, 0));
		device.polyline(corners, lineThickness, lineColor, LineStyle.SOLID);
	}
	
	/**
	 * subSymbolWidth is 0.8. The loop runs for i = 0, 2 and 4 and draws three full-height black
	 * bars at x offsets 0–0.8, 1.6–2.4 and 3.2–4.0, with 0.8-wide gaps between them.
	 */
	private void createParallelSymbol(Device device, double x, double y, final FillStyle fillStyle, final Color lineColor, final double lineThickness) {
		double subSymbolWidth = 0.2*SYMBOL_SIZE;
		
		for(int i = 0; i < 5; i=i+2) {
	        Corners corners = new Corners();
			corners.add(new Corner(x + subSymbolWidth * i, y, 0));
			corners.add(new Corner(x + subSymbolWidth * i, y + SYMBOL_SIZE, 0));
			corners.add(new Corner(x + subSymbolWidth * (i+1), y + SYMBOL_SIZE, 0));
			corners.add(new Corner(x + subSymbolWidth * (i+1), y, 0));
			device.polygon(corners, FillColor.BLACK, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
		}
	}
	
	/**
	 * Same layout as the parallel symbol turned on its side: three full-width black bars at y
	 * offsets 0–0.8, 1.6–2.4 and 3.2–4.0.
	 */
	private void createSequentialSymbol(Device device, double x, double y, final FillStyle fillStyle, final Color lineColor, final double lineThickness) {
		double subSymbolWidth = 0.2*SYMBOL_SIZE;
		
		for(int i = 0; i < 5; i=i+2) {
			Corners corners = new Corners();
			corners.add(new Corner(x, y + subSymbolWidth * i, 0));
			corners.add(new Corner(x + SYMBOL_SIZE, y + subSymbolWidth * i, 0));
			corners.add(new Corner(x + SYMBOL_SIZE, y + subSymbolWidth * (i+1), 0));
			corners.add(new Corner(x, y + subSymbolWidth * (i+1), 0));
			device.polygon(corners, FillColor.BLACK, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
		}
	}
	
	/**
	 * The first triangle's corners are startPoint, at the slot's left edge and half height, and
	 * the results of turnCorner with 120 and 240 about a center 1.28 units to the right.
	 */
	private void createcCompensation(Device device, double x, double y, final FillColor fillColor, final FillStyle fillStyle, final Color lineColor, final double lineThickness) {
		Corner startPoint = new Corner(x, y + 0.5 * SYMBOL_SIZE, 0.0);
		Point centerPoint = new Point(x + 0.32 * SYMBOL_SIZE, y + 0.5 * SYMBOL_SIZE);

		Corners triAngle = new Corners();
		triAngle.add(startPoint);
		triAngle.add(startPoint.turnCorner(centerPoint, 120.0));
		triAngle.add(startPoint.turnCorner(centerPoint, 240.0));

		device.polygon(triAngle, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);

		// Shifts the same three corners right by half a slot (2 units) to draw the second
		// triangle.
		triAngle = triAngle.moveCorners(new GeoVector(SYMBOL_SIZE * 0.5, 0.0));

		device.polygon(triAngle, fillColor, fillStyle, lineThickness, lineColor, LineStyle.SOLID);
	}
		
	/**
	 * Takes its bounds from what drawing produces rather than from the stored points.
	 */
	public Rectangle getOuterBoundsWithoutChildren()
	{		
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
