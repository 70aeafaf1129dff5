/*
 * A freeform layer holding the plan's view figures. The constructor sets border, background and
 * opacity by working mode. getContentSize unions the children's outer bounds. paintFigure fills
 * the background only when the layer is opaque.
 */
package com.velrevia.planagent.planeditor.figures;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.PlanEditorConstants;

import de.plans.lib.util.Logger;

import java.util.Iterator;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.swt.graphics.Color;

/**
 * Container figure for documents
 */
public class PFPlan extends FreeformLayer {

	private static final Logger logger;

	private static Color DEFAULT_BACKGROUNDCOLOR_PROJECTOR;
	
	static {
		logger = Logger.getLogger(PFPlan.class);
		DEFAULT_BACKGROUNDCOLOR_PROJECTOR = PlanEditorConstants.SWT_COLOR_VELREVIA_GOLD_BRIGHT;
	}

	public PFPlan(int editorMode) {

		if (logger.isDebugEnabled(60)) {
			logger.debug(60, "Create PFPlan object");
		}

		//Set the layoutmanager to freeform layoutmanager
		FreeformLayout layout = new FreeformLayout();
		setLayoutManager(layout);

		switch (editorMode) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				// In editor mode the layer gets a 500-unit margin on every side and stays
				// transparent.
				setBorder(new MarginBorder(500));

				setOpaque(false);
				break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				setBorder(new MarginBorder(20));
				setBackgroundColor(DEFAULT_BACKGROUNDCOLOR_PROJECTOR);
				setOpaque(true);
				break;
			// An unknown mode is logged and then gets the projector look.
			default:
				logger.error("PFPlan(): illegal editor mode " + editorMode);
				setBorder(new MarginBorder(20));
				setBackgroundColor(DEFAULT_BACKGROUNDCOLOR_PROJECTOR);
				setOpaque(true);
				break;
		}
	}

	/**
	 * Union of the children's outer bounds in figure coordinates; returns null when there are no
	 * view-figure children with outer bounds.
	 */
	public Rectangle getContentSize() {
		Rectangle planContentBounds = null;

		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			IFigure contentFigure = (IFigure) i.next();

			// Children that are not PFViewFigure are logged and left out of the union.
			if (contentFigure instanceof PFViewFigure) {
				PFViewFigure viewFigure = (PFViewFigure) contentFigure;
				// This may be null for a child without bounds; such a child is skipped.
				Rectangle childFigureBounds = viewFigure.getOuterBoundsInFigureCoordinates();
				if (childFigureBounds == null) {
					continue;
				}
				if (planContentBounds == null) {
					// The union starts from a copy of the first bounds found.
					planContentBounds = new Rectangle(childFigureBounds);
				} else {
					planContentBounds = planContentBounds.union(childFigureBounds);
				}
			} else {
				logger.warn("PFPlan had a bastard child (which was not of type PFViewFigure)");
			}
		}

		return planContentBounds;
	}

	/**
	 * Fills the bounds only when opaque, so in editor mode nothing is painted here.
	 */
	protected void paintFigure(Graphics graphics) {
		if(isOpaque())
			graphics.fillRectangle(getBounds());
	}
}
