/*
 * Supplies editing handles for a plan element whose model has an outline figure. In editor mode,
 * the line, outline and point handle lists combine the inherited handles with those of the outline
 * figure's edit part, which is found through the model's outline figure. In other modes only the
 * inherited line and point handles are returned, and there is no outline handle. The per-child
 * methods give no handles for figures that the owning element lists as shadow figures, or for
 * supplements attached to such figures. A text supplement that is the element's comment also gets
 * a special turn handle.
 */
package com.velrevia.planagent.planeditor.base.edit;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.cm.handles.HandlePointTurnText;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planeditor.handles.HandleOutline;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planeditor.handles.IHandleLine;
import com.velrevia.planagent.planeditor.handles.IHandleOutline;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;

public class PEPlanElementWithOutline extends PEPlanElement
{
	private static final ILogger logger = Logger.getLogger(PEPlanElementWithOutline.class);



	/**
	 * Starts from the inherited line handles and appends the outline's handles only in editor mode
	 * when an outline figure exists; the raw List cast lets the List<IHandle> from
	 * getLineHandlesFor be added to this typed list without checking its elements.
	 */
	@Override
	public List<IHandleLine> getLineHandles()
	{
		List<IHandleLine> handles = super.getLineHandles();

		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR)
		{
			PEFigure outline = getOutlineFigure();
			if (outline != null)
			{
				handles.addAll((List) getLineHandlesFor(outline));
			}
		}

		return handles;
	}


	/**
	 * Returns an empty list when the child's model is a shadow figure or a supplement whose figure
	 * is a shadow, so no line handles appear for shadows; every other child gets the inherited
	 * handles.
	 */
	@Override
	public List<IHandle> getLineHandlesFor(PEPlanObject child)
	{
		if (child.getModel() instanceof IPMFigureRO)
		{
			IPMFigureRO fig = (IPMFigureRO) child.getModel();
			if (isShadow(fig))
			{
				return Collections.emptyList();
			}
		}
		else if (child.getModel() instanceof IPMGraphicalSupplementRO)
		{
			IPMGraphicalSupplementRO supplement = (IPMGraphicalSupplementRO) child.getModel();
			if (isShadow(supplement.getFigureRO()))
			{
				return Collections.emptyList();
			}
		}

		return super.getLineHandlesFor(child);
	}


	/**
	 * Builds at most one outline handle, and only in editor mode when an outline figure exists;
	 * otherwise the returned list is empty but can still be added to.
	 */
	public List<IHandleOutline> getOutlineHandles()
	{
		FeedbackManager feedbackManager = getFeedbackManager();

		List<IHandleOutline> handles = new ArrayList<IHandleOutline>(1);

		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR)
		{
			PEFigure outlineFigure = this.getOutlineFigure();

			if (outlineFigure != null)
			{
				PMFigure pmFigure = getOutlineFigure().getPMFigure();

				// The boolean argument is true when the point list has as many lines as points,
				// e.g. 4 points with 4 lines, and false for 4 points with 3 lines.
				handles.add(new HandleOutline(this, getPEPlan().getViewMgr(), feedbackManager, pmFigure.getPointList(), pmFigure.getPointList().getPointCount() == pmFigure.getPointList().getLineCount(), IHandle.TYPE_MAIN));
			}
		}
		return handles;
	}


	/**
	 * Applies the same shadow filter as getLineHandlesFor before deferring to the inherited
	 * outline handles.
	 */
	@Override
	public List<IHandle> getOutlineHandlesFor(PEPlanObject child)
	{
		if (child.getModel() instanceof IPMFigureRO)
		{
			IPMFigureRO fig = (IPMFigureRO) child.getModel();
			if (isShadow(fig))
			{
				return Collections.emptyList();
			}
		}
		else if (child.getModel() instanceof IPMGraphicalSupplementRO)
		{
			IPMGraphicalSupplementRO supplement = (IPMGraphicalSupplementRO) child.getModel();
			if (isShadow(supplement.getFigureRO()))
			{
				return Collections.emptyList();
			}
		}

		return super.getOutlineHandlesFor(child);
	}


	@Override
	public List<IHandlePoint> getPointHandles()
	{
		List<IHandlePoint> handles = super.getPointHandles();

		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR)
		{
			PEFigure outline = getOutlineFigure();

			if (outline != null)
			{
				handles.addAll((List) getPointHandlesFor(outline));
			}
			else
			{
				// A missing outline in editor mode is only logged, and the inherited point handles
				// are still returned.
				logger.warn("Plan Element without outline: " + getModel());
			}
		}

		return handles;
	}


	/**
	 * Applies the same shadow filter as getLineHandlesFor, then may add a turn handle for the
	 * element's comment text.
	 */
	@Override
	public List<IHandle> getPointHandlesFor(PEPlanObject child)
	{
		if (child.getModel() instanceof IPMFigureRO)
		{
			IPMFigureRO fig = (IPMFigureRO) child.getModel();
			if (isShadow(fig))
			{
				return Collections.emptyList();
			}
		}
		else if (child.getModel() instanceof IPMGraphicalSupplementRO)
		{
			IPMGraphicalSupplementRO supplement = (IPMGraphicalSupplementRO) child.getModel();
			if (isShadow(supplement.getFigureRO()))
			{
				return Collections.emptyList();
			}
		}

		List<IHandle> handles = super.getPointHandlesFor(child);

		if (child instanceof PEGraphicalSupplementText)
		{
			// Only elements implementing the comment-supplement interface have a comment, and this
			// check makes the later model cast valid; the child must be that very comment object,
			// compared by identity.
			if (this instanceof IPEPlanElementWithCommentSupplement)
			{
				PEGraphicalSupplementText peGraphicalSupplementText = (PEGraphicalSupplementText) child;
				PMGraphicalSupplementText pmGraphicalSupplementText = peGraphicalSupplementText.getPMGraphicalSupplementText();

				IPMPlanElementWithCommentSupplementRO pmPlanElement = (IPMPlanElementWithCommentSupplementRO) getPMPlanElement();
				IPMGraphicalSupplementTextRO pmCommentSupplement = pmPlanElement.getCommentRO();
				if (pmGraphicalSupplementText == pmCommentSupplement)
				{
					// Copies the inherited list before adding to it, so the list from super is
					// left unchanged and need not be modifiable.
					List<IHandle> temp = new ArrayList<IHandle>(handles.size() + 1);
					temp.addAll(handles);
					handles = temp;
					FeedbackManager feedbackManager = getFeedbackManager();
					EditMgr viewMgr = getPEPlan().getViewMgr();

					temp.add(new HandlePointTurnText(peGraphicalSupplementText, viewMgr, feedbackManager, IHandle.TYPE_SPECIAL));
				}
			}
		}

		return handles;
	}


	/**
	 * Maps the model's outline figure to its edit part and returns null when the model has no
	 * outline figure; the cast assumes the part found is a PEFigure.
	 */
	protected PEFigure getOutlineFigure()
	{
		PEFigure editFigure = null;
		IPMFigureRO modelFigure = getPMPlanElementFMCWithOutline().getOutlineFigureRO();
		if (modelFigure != null)
		{
			editFigure = (PEFigure) getPEPlanEditPart(modelFigure);
		}
		return editFigure;
	}


	/**
	 * Throws ClassCastException if the model does not implement the outline interface.
	 */
	protected IPMPlanElementWithOutlineRO getPMPlanElementFMCWithOutline()
	{
		return (IPMPlanElementWithOutlineRO) getPMPlanElement();
	}


	/**
	 * True only when the model is a PMFigure whose role string equals "outline"; any other edit
	 * part, including figures with other roles, gives false.
	 */
	protected boolean isOutlineFigure(EditPart editPart)
	{
		if (editPart.getModel() instanceof PMFigure && ((PMFigure) editPart.getModel()).getRole().equals("outline"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}



	/**
	 * A figure counts as a shadow only when its owning plan element supports optional shadows and
	 * lists this figure among its shadow figures; figures of other elements always give false.
	 */
	protected boolean isShadow(IPMFigureRO fig)
	{
		boolean isShadow = false;
		if (fig.getPlanElementRO() instanceof IPMPlanElementWithOptionalShadowRO)
		{
			IPMPlanElementWithOptionalShadowRO shadowingElement = (IPMPlanElementWithOptionalShadowRO) fig.getPlanElementRO();
			if (shadowingElement.getShadowFigures().contains(fig))
			{
				isShadow = true;
			}
		}
		return isShadow;
	}
}
