/*
 * Reacts to changes of a figure's geometry or geometry attributes by scheduling an update of the
 * owning plan element's shadow figures. Both reaction entry points delegate to one helper. That
 * helper returns an UpdateShadowsActionIterator only when the owning element supports optional
 * shadows and has at least one shadow figure; otherwise it returns null.
 */
package com.velrevia.planagent.planmodel.base.reactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOptionalShadowRW;
import com.velrevia.planagent.planmodel.base.actions.UpdateShadowsActionIterator;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryAttributeFigure;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public class RAFixShadow implements IRAChangeGeometryFigure, IRAChangeGeometryAttributeFigure {

	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext context) {
		return getUpdateActionIterator(figure, context);
	}

	public ActionIterator createReactionsFigureGeometryAttributeChanged(IPMFigureRW figure, ActionContext context) {
		return getUpdateActionIterator(figure, context);
	}

	/**
	 * Null means no reaction: either the element type has no optional shadow, or its shadow list
	 * is empty, so there is nothing to update.
	 */
	private ActionIterator getUpdateActionIterator(IPMFigureRW figure, ActionContext context) {
		ActionIterator actionIterator = null;
		IPMPlanElementRW planElement = figure.getPlanElementRW();
		if (planElement instanceof IPMPlanElementWithOptionalShadowRW) {
			IPMPlanElementWithOptionalShadowRW planElementWithShadow = (IPMPlanElementWithOptionalShadowRW) planElement;
			// An element that supports shadows but has none gets no action, so no shadow is
			// created by this reaction.
			boolean hasShadow = !planElementWithShadow.getShadowFigures().isEmpty();
			if (hasShadow) {
				actionIterator = new UpdateShadowsActionIterator(planElementWithShadow, context, true);
			}
		}
		return actionIterator;
	}
}
