/*
 * Builds the drawable figures for every handle an edit part's handle provider exposes, pairing
 * each handle with a locator that places it from plan coordinates and a view that draws it.
 * createHandleFigures handles outline handles first, then line handles, then point handles, so the
 * returned list keeps that order. Colours and line styles come from five private getters, which
 * pick a constant by the edit part's level (plan element, figure or graphical supplement) and by
 * whether the handle is main or special. At plan level, and for an unknown level, those getters
 * return null. The class keeps no per-instance state.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.Utilities;
import com.velrevia.planagent.planeditor.tools.Cursors;
import com.velrevia.planagent.planeditor.tools.ILeveledEP;
import com.velrevia.planagent.planview.view.IViewPartMgr;

import java.util.ArrayList;
import java.util.List;

public class DefaultHandleFigureConstructionKit implements
		IHandleFigureConstructionKit {

	private static final ILogger logger = Logger
			.getLogger(DefaultHandleFigureConstructionKit.class);

	/**
	 * Styles for handles on plan-element-level edit parts; the main set uses the same RGB value
	 * for fill and border.
	 */
	private static final FillColor HANDLE_PLAN_ELEMENT_MAIN_FILL_COLOR = new FillColor(
			new Color(64, 128, 255));
	private static final Color HANDLE_PLAN_ELEMENT_MAIN_BORDER_COLOR = new Color(
			64, 128, 255);
	private static final LineStyle HANDLE_PLAN_ELEMENT_MAIN_BORDER_STYLE = LineStyle.DASHSHORT;
	private static final FillColor HANDLE_PLAN_ELEMENT_SPECIAL_FILL_COLOR = new FillColor(
			Color.YELLOW);
	private static final Color HANDLE_PLAN_ELEMENT_SPECIAL_BORDER_COLOR = Color.BLACK;
	private static final LineStyle HANDLE_PLAN_ELEMENT_SPECIAL_BORDER_STYLE = LineStyle.DASHSHORT;

	/**
	 * Styles for handles on figure-level edit parts; main handles get a solid border, special ones
	 * a short-dashed one.
	 */
	private static final FillColor HANDLE_FIGURE_MAIN_FILL_COLOR = new FillColor(
			Color.DARKGREEN);
	private static final Color HANDLE_FIGURE_MAIN_BORDER_COLOR = Color.DARKGREEN;
	private static final LineStyle HANDLE_FIGURE_MAIN_BORDER_STYLE = LineStyle.SOLID;
	private static final FillColor HANDLE_FIGURE_SPECIAL_FILL_COLOR = new FillColor(
			Color.ORANGE);
	private static final Color HANDLE_FIGURE_SPECIAL_BORDER_COLOR = Color.YELLOW;
	private static final LineStyle HANDLE_FIGURE_SPECIAL_BORDER_STYLE = LineStyle.DASHSHORT;

	/**
	 * Styles for handles on graphical-supplement-level edit parts.
	 */
	private static final FillColor HANDLE_GRAPHICAL_SUPPLEMENT_MAIN_FILL_COLOR = new FillColor(
			Color.ORANGE);
	private static final Color HANDLE_GRAPHICAL_SUPPLEMENT_MAIN_BORDER_COLOR = Color.ORANGE;
	private static final LineStyle HANDLE_GRAPHICAL_SUPPLEMENT_MAIN_BORDER_STYLE = LineStyle.DASH;
	private static final FillColor HANDLE_GRAPHICAL_SUPPLEMENT_SPECIAL_FILL_COLOR = new FillColor(
			Color.YELLOW);
	private static final Color HANDLE_GRAPHICAL_SUPPLEMENT_SPECIAL_BORDER_COLOR = Color.BLACK;
	private static final LineStyle HANDLE_GRAPHICAL_SUPPLEMENT_SPECIAL_BORDER_STYLE = LineStyle.DOT;

	/**
	 * Returns a raw List whose elements are all PFHandleFigure, each tied to its handle and to the
	 * edit part's figure. The asserts only run with assertions enabled; otherwise a null provider
	 * fails at the first getter call below.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List createHandleFigures(final PEPlanEditPart planEditPart,
			final IViewPartMgr viewPartMgr) {

		assert planEditPart != null : "planEditPart is null";
		assert viewPartMgr != null : "viewPartMgr != null";

		final IHandleProvider handleProvider = planEditPart.getHandleProvider();

		assert handleProvider != null;

		final List pointHandles = handleProvider.getPointHandles();
		final List lineHandles = handleProvider.getLineHandles();
		final List outlineHandles = handleProvider.getOutlineHandles();

		// Capacity is the total handle count, so the list never has to grow.
		final ArrayList<PFHandleFigure> handleFigures = new ArrayList<PFHandleFigure>(
				pointHandles.size() + lineHandles.size() + outlineHandles.size());

		// Outline handles are drawn as a coloured outline of width 1, closed or open as the handle
		// asks, using only border colour and style.
		for (int outlineIndex = 0; outlineIndex < outlineHandles.size(); outlineIndex++) {
			final IHandleOutline handleOutline = (IHandleOutline) outlineHandles
					.get(outlineIndex);
			final TransformingHandleLocator locator = new HandleOutlineLocator(
					viewPartMgr, planEditPart.getPFPlan(), handleOutline
							.getPosition());

			PVHandleView handleView;

			// Every type other than TYPE_MAIN gets the special styling here.
			if (handleOutline.getType() == IHandle.TYPE_MAIN) {
				handleView = new PVHandleViewColoredOutline(locator,
						handleOutline.isClosedDraw(), 1, getBorderColorMain(planEditPart),
						getBorderStyleMain(planEditPart));
			} else {
				handleView = new PVHandleViewColoredOutline(locator,
						handleOutline.isClosedDraw(), 1,
						getBorderColorSpecial(planEditPart),
						getBorderStyleSpecial(planEditPart));
			}

			final PFHandleFigure handleFigure = new PFHandleFigure(
					handleOutline, handleView, planEditPart.getFigure());
			handleFigures.add(handleFigure);
		}

		// Line handles are an 8 by 8 rectangle with a white solid border, placed by
		// HandleLineLocator at the line's centre.
		for (int lineIndex = 0; lineIndex < lineHandles.size(); lineIndex++) {
			final IHandleLine handleLine = (IHandleLine) lineHandles
					.get(lineIndex);

			final TransformingHandleLocator locator = new HandleLineLocator(
					viewPartMgr, planEditPart.getPFPlan(), handleLine.getLine());

			PVHandleView handleView;

			if (handleLine.getType() == IHandle.TYPE_MAIN) {
				handleView = new PVHandleViewColoredRectangle(locator, 8, 8, 1,
						Color.WHITE, LineStyle.SOLID, getFillColorMain(planEditPart),
						FillStyle.SOLID);
			} else {
				handleView = new PVHandleViewColoredRectangle(locator, 8, 8, 1,
						Color.WHITE, LineStyle.SOLID,
						getFillColorSpecial(planEditPart), FillStyle.SOLID);
			}

			final PFHandleFigure handleFigure = new PFHandleFigure(handleLine,
					handleView, planEditPart.getFigure());
			handleFigures.add(handleFigure);
		}

		for (int pointIndex = 0; pointIndex < pointHandles.size(); pointIndex++) {
			final IHandlePoint handlePoint = (IHandlePoint) pointHandles
					.get(pointIndex);
			// The direction selects the shape: without one the handle is a small square, diamond
			// or image; with one it becomes a short coloured line.
			final GeoVector dir = handlePoint.getDirection();
			final TransformingHandleLocator locator = new HandlePointLocator(
					viewPartMgr, planEditPart.getPFPlan(), handlePoint
							.getPosition(), handlePoint.getOffsetInPixels(),
					dir);

			PVHandleView handleView;
			if (dir == null) {

				final double width = 8;
				final double height = 8;

				// Main gives a rectangle and special a diamond with the special border colour. Any
				// other type must implement IHandlePointWithImageAndToolTip, or the cast throws
				// ClassCastException.
				if (handlePoint.getType() == IHandle.TYPE_MAIN) {
					handleView = new PVHandleViewColoredRectangle(locator,
							width, height, 1, Color.WHITE, LineStyle.SOLID,
							getFillColorMain(planEditPart), FillStyle.SOLID);
				} else if (handlePoint.getType() == IHandle.TYPE_SPECIAL) {
					handleView = new PVHandleViewColoredDiamond(locator, width,
							height, 1, getBorderColorSpecial(planEditPart), LineStyle.SOLID,
							getFillColorSpecial(planEditPart), FillStyle.SOLID);
				} else {
					final IHandlePointWithImageAndToolTip handlePointWithImageAndToolTip = (IHandlePointWithImageAndToolTip) handlePoint;
					handleView = new PVHandleViewImage(locator,
							handlePointWithImageAndToolTip.getImage());
				}
			} else {
				final double width = 2.1;
				final double length = 10;
				// With a direction only main is told apart; every other type, creation included,
				// uses the special fill.
				if (handlePoint.getType() == IHandle.TYPE_MAIN) {
					handleView = new PVHandleViewColoredLine(locator, width,
							length, getFillColorMain(planEditPart), FillStyle.SOLID);
				} else {
					handleView = new PVHandleViewColoredLine(locator, width,
							length, getFillColorSpecial(planEditPart), FillStyle.SOLID);
				}

			}

			final PFHandleFigure handleFigure = new PFHandleFigure(
					handlePoint, handleView, planEditPart.getFigure());

			// Only creation handles without a direction get the tooltip and the add-arrow cursor;
			// a creation handle with a direction gets neither.
			if (dir == null && handlePoint.getType() == IHandle.TYPE_CREATION) {
				final IHandlePointWithImageAndToolTip handlePointWithImageAndToolTip = (IHandlePointWithImageAndToolTip) handlePoint;
				handleFigure.setToolTip(handlePointWithImageAndToolTip
						.getToolTip());
				handleFigure.setCursor(Cursors.ADDARROW);
			}
			handleFigures.add(handleFigure);
		}

		return handleFigures;
	}

	/**
	 * Asks Utilities for the edit part's level and maps it to a constant. Plan level gives null.
	 * An unknown level trips the assertion when assertions are on; otherwise it logs a warning and
	 * returns null. The four getters below follow the same pattern, so a new level must be added
	 * to all five.
	 */
	private FillColor getFillColorMain(final PEPlanEditPart planEditPart) {
		final int levelOfEditPart = Utilities
				.getLevelOfEditPart(planEditPart);

		switch (levelOfEditPart) {
			case ILeveledEP.LEVEL_PLAN:
				return null;
			case ILeveledEP.LEVEL_PLANELEMENT:
				return HANDLE_PLAN_ELEMENT_MAIN_FILL_COLOR;
			case ILeveledEP.LEVEL_FIGURE:
				return HANDLE_FIGURE_MAIN_FILL_COLOR;
			case ILeveledEP.LEVEL_GRAPHICAL_SUPPLEMENT:
				return HANDLE_GRAPHICAL_SUPPLEMENT_MAIN_FILL_COLOR;
			default:
				assert false : "unknown level of planEditPart";
				logger
						.warn("unknown level of planEditPart = "
								+ planEditPart);
				return null;
		}
	}

	/**
	 * Same level mapping as getFillColorMain, but returns the special fill colours.
	 */
	private FillColor getFillColorSpecial(final PEPlanEditPart planEditPart) {
		final int levelOfEditPart = Utilities
				.getLevelOfEditPart(planEditPart);

		switch (levelOfEditPart) {
			case ILeveledEP.LEVEL_PLAN:
				return null;
			case ILeveledEP.LEVEL_PLANELEMENT:
				return HANDLE_PLAN_ELEMENT_SPECIAL_FILL_COLOR;
			case ILeveledEP.LEVEL_FIGURE:
				return HANDLE_FIGURE_SPECIAL_FILL_COLOR;
			case ILeveledEP.LEVEL_GRAPHICAL_SUPPLEMENT:
				return HANDLE_GRAPHICAL_SUPPLEMENT_SPECIAL_FILL_COLOR;
			default:
				assert false : "unknown level of planEditPart";
				logger
						.warn("unknown level of planEditPart = "
								+ planEditPart);
				return null;
		}
	}

	/**
	 * Level mapping for the main border colour; it is used only by outline handles.
	 */
	private Color getBorderColorMain(final PEPlanEditPart planEditPart) {
		final int levelOfEditPart = Utilities
				.getLevelOfEditPart(planEditPart);

		switch (levelOfEditPart) {
			case ILeveledEP.LEVEL_PLAN:
				return null;
			case ILeveledEP.LEVEL_PLANELEMENT:
				return HANDLE_PLAN_ELEMENT_MAIN_BORDER_COLOR;
			case ILeveledEP.LEVEL_FIGURE:
				return HANDLE_FIGURE_MAIN_BORDER_COLOR;
			case ILeveledEP.LEVEL_GRAPHICAL_SUPPLEMENT:
				return HANDLE_GRAPHICAL_SUPPLEMENT_MAIN_BORDER_COLOR;
			default:
				assert false : "unknown level of planEditPart";
				logger
						.warn("unknown level of planEditPart = "
								+ planEditPart);
				return null;
		}
	}

	/**
	 * Level mapping for the special border colour, used by special outline handles and by diamond
	 * point handles.
	 */
	private Color getBorderColorSpecial(final PEPlanEditPart planEditPart) {
		final int levelOfEditPart = Utilities
				.getLevelOfEditPart(planEditPart);

		switch (levelOfEditPart) {
			case ILeveledEP.LEVEL_PLAN:
				return null;
			case ILeveledEP.LEVEL_PLANELEMENT:
				return HANDLE_PLAN_ELEMENT_SPECIAL_BORDER_COLOR;
			case ILeveledEP.LEVEL_FIGURE:
				return HANDLE_FIGURE_SPECIAL_BORDER_COLOR;
			case ILeveledEP.LEVEL_GRAPHICAL_SUPPLEMENT:
				return HANDLE_GRAPHICAL_SUPPLEMENT_SPECIAL_BORDER_COLOR;
			default:
				assert false : "unknown level of planEditPart";
				logger
						.warn("unknown level of planEditPart = "
								+ planEditPart);
				return null;
		}
	}

	/**
	 * Level mapping for the main outline border style.
	 */
	private LineStyle getBorderStyleMain(final PEPlanEditPart planEditPart) {
		final int levelOfEditPart = Utilities
				.getLevelOfEditPart(planEditPart);

		switch (levelOfEditPart) {
			case ILeveledEP.LEVEL_PLAN:
				return null;
			case ILeveledEP.LEVEL_PLANELEMENT:
				return HANDLE_PLAN_ELEMENT_MAIN_BORDER_STYLE;
			case ILeveledEP.LEVEL_FIGURE:
				return HANDLE_FIGURE_MAIN_BORDER_STYLE;
			case ILeveledEP.LEVEL_GRAPHICAL_SUPPLEMENT:
				return HANDLE_GRAPHICAL_SUPPLEMENT_MAIN_BORDER_STYLE;
			default:
				assert false : "unknown level of planEditPart";
				logger
						.warn("unknown level of planEditPart = "
								+ planEditPart);
				return null;
		}
	}

	/**
	 * Level mapping for the special outline border style.
	 */
	private LineStyle getBorderStyleSpecial(final PEPlanEditPart planEditPart) {
		final int levelOfEditPart = Utilities
				.getLevelOfEditPart(planEditPart);

		switch (levelOfEditPart) {
			case ILeveledEP.LEVEL_PLAN:
				return null;
			case ILeveledEP.LEVEL_PLANELEMENT:
				return HANDLE_PLAN_ELEMENT_SPECIAL_BORDER_STYLE;
			case ILeveledEP.LEVEL_FIGURE:
				return HANDLE_FIGURE_SPECIAL_BORDER_STYLE;
			case ILeveledEP.LEVEL_GRAPHICAL_SUPPLEMENT:
				return HANDLE_GRAPHICAL_SUPPLEMENT_SPECIAL_BORDER_STYLE;
			default:
				assert false : "unknown level of planEditPart";
				logger
						.warn("unknown level of planEditPart = "
								+ planEditPart);
				return null;
		}
	}
}
