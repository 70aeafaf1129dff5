/*
 * Reacts to a figure's geometry change by deferring the work. The final
 * createReactionsFigureGeometryChanged wraps the subclass's
 * calculateReactionsFigureGeometryChanged in a DelayingActionIterator that captures the figure,
 * the old geometry and the context.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.DelayingActionIterator;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.List;

public abstract class AbstractResizeSupplementRouter implements IRAChangeGeometryFigure {

	public AbstractResizeSupplementRouter() {
		super();
	}

	@Override
	public final ActionIterator createReactionsFigureGeometryChanged(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry, final ActionContext context) {
		// Nothing is calculated in this call itself, because the calculation runs inside
		// createActionIterator. Since the method is final, subclasses change only the calculation.
		return new DelayingActionIterator() {
			@Override
			protected ActionIterator createActionIterator() {
				return calculateReactionsFigureGeometryChanged(figure, oldGeometry, context);
			}
		};
	}

	protected abstract ActionIterator calculateReactionsFigureGeometryChanged(final IPMFigureRW figure, final List<PositionAndPoint> oldGeometry, final ActionContext context);
	
}
