/*
 * Edit part for a sequence-diagram activation box whose visible shape is its geometry line figure.
 * In editor mode it installs name and comment editing policies and adds outline, point and line
 * handles for that figure to those of its base class; projector mode gets none of these. Point
 * handles are withheld from any child figure whose model role is "box", and the geometry line
 * figure receives no appearance attributes from this element. The default comment and name areas
 * are both suggested by CommentTools from the box and its geometry line.
 */
package com.velrevia.planagent.planeditor.uml.sd.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.CommentTools;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planeditor.handles.IHandleLine;
import com.velrevia.planagent.planeditor.handles.IHandleOutline;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDActivationBoxRO;

import java.util.ArrayList;
import java.util.List;

/**
 *	Implementation of GEF UML Sequence Diagram Activation Box Plan Element
 */
public class PEPlanElementUMLSDActivationBox extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	protected IPMPlanElementUMLSDActivationBoxRO getPMPlanElementUMLSDActivationBox() {
		return (IPMPlanElementUMLSDActivationBoxRO) getPMPlanElement();
	}

	protected void createEditPolicies() {
		super.createEditPolicies();

		// Editor mode gets in-place name editing plus comment editing and deletion, projector mode
		// adds nothing beyond the base policies, and any other mode fails the assertion.
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
				break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;
			default:
				assert false;
		}
	}

	public PEFigure getEditFigure() {
		PEFigure editFigure = null;
		// The model may have no geometry line figure, in which case null is returned and the
		// handle getters below add nothing for it.
		IPMFigureRO modelFigure = getPMPlanElementUMLSDActivationBox().getGeometryLineRO();

		if (modelFigure != null)
			editFigure = (PEFigure) getPEPlanEditPart(modelFigure);

		return editFigure;
	}

	public List<IHandleOutline> getOutlineHandles() {
		List<IHandleOutline> handles = new ArrayList<IHandleOutline>(1);

		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			PEFigure outline = getEditFigure();
			if (outline != null) {
				List<IHandle> outlineHandles = getOutlineHandlesFor(outline);
				// The raw cast lets the List<IHandle> be added to a List<IHandleOutline>, since
				// generic types are not checked at runtime.
				handles.addAll((List) outlineHandles);
			}
		}
		return handles;
	}

	/**
	 *	@return List of IHandlePoint	PointHandles
	 */
	public List<IHandlePoint> getPointHandles() {
		// Starts from the base class point handles and appends those of the geometry line figure,
		// in editor mode only.
		List<IHandlePoint> handles = super.getPointHandles();

		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			PEFigure outline = getEditFigure();
			if (outline != null) {
				handles.addAll((List) getPointHandlesFor(outline));
			}
		}
		return handles;
	}

	/**
	 *	@return List of IHandleLine	LineHandles
	 */
	public List<IHandleLine> getLineHandles() {
		// As with point handles, the geometry line figure's line handles are appended to the base
		// class list only in editor mode.
		List<IHandleLine> handles = super.getLineHandles();

		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			PEFigure outline = getEditFigure();
			if (outline != null) {
				handles.addAll((List) getLineHandlesFor(outline));
			}
		}

		return handles;
	}

	/**
	 *	@return List of IHandle	Handles
	 */
	public List<IHandle> getPointHandlesFor(PEPlanObject child) {
		if (child.getModel() instanceof PMFigure) {
			// Figures with the "box" role get an empty list, so none of their points get handles;
			// all other children fall through to the base class.
			if (((PMFigure) child.getModel()).getRole().equals("box")) {
				return new ArrayList<IHandle>();
			}
		}

		return super.getPointHandlesFor(child);
	}

	/**
	 *	Hook method: If false is returned no appearance attributes will be provided to 'child'
	 *				(called e.g. during initialization of edit parts)
	 *
	 *	@return boolean, default TRUE	TRUE	Appearance attributes will be provided to {@link org.eclipse.gef.EditPart}
	 *									FALSE	No appearance attributes will be provided
	 */
	public boolean provideAppearancesFor(PEPlanObject child) {
		// Compared by reference with the edit part looked up for the geometry line.
		if(child == getEditFigure())
			return false;
		else
			return super.provideAppearancesFor(child);
	}

	public Points getDefaultNameSupplementTextArea() {
		// Name text uses the same suggested area as comments.
		return getDefaultCommentArea();
	}

	public Points getDefaultCommentArea() {
		return CommentTools.calculateCommentAreaSuggestion((IPMPlanElementUMLSDActivationBoxRO) getModel(), ((IPMPlanElementUMLSDActivationBoxRO) getModel()).getGeometryLineRO());
	}
}
