/*
 * Edit part for a modifying storage access drawn as lines. Its editable figure is the model's
 * geometry line, which may be absent. Handles are offered only in editor mode and only for that
 * line. Child figures whose role is edge1 or edge2 cannot be selected and give no point or outline
 * handles. Appearance tuples cover either the geometry line alone or, when an edge1 figure exists,
 * both edge figures; in either case this class supplies the geometry line's appearances itself
 * rather than through the child.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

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
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDModifyingStorageAccessRO;
import com.velrevia.planagent.planmodel.implementation.PMFigure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * PEPlanElement for
 * IPMPlanElementFMCBDModifyingStorageAccess
 * IPMPlanElementFMCBDModifyingStorageAccessRO
 * 
 */
public class PEPlanElementFMCBDModifyingStorageAccess extends
	PEPlanElementWithOutlineAndNameAndDescriptionSupplement 
	implements IPEPlanElementWithCommentSupplement {
	
	public PEPlanElementFMCBDModifyingStorageAccess() {
		super();
	}
	
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Editor mode adds name editing on the element as well as comment edit and delete;
		// projector mode adds nothing.
		switch(getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				installEditPolicy(
						"planelement_edit_role",
						new EPEditNameOnPlanElement());
				
				installEditPolicy(
						"commentsupplement_edit_role",
						new EPEditCommentTextOnSupplement());
				
				installEditPolicy(
						"DELETE_COMMENT_ROLE",
						new EPDeleteCommentTextOnSupplement());
				break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;
			default:
				// An unknown mode fails only with assertions enabled; otherwise only the
				// superclass policies apply.
				assert(false);
		}
	}
	
	private IPMPlanElementFMCBDModifyingStorageAccessRO getPMPlanElementFMCBDModifyingStorageAccess() {
		// Fails with a ClassCastException if the model is not a modifying storage access.
		return (IPMPlanElementFMCBDModifyingStorageAccessRO)getPMPlanElement();
	}

	/**
	 * The editable figure is the geometry line; this returns null when the model has no geometry
	 * line, and the handle methods then add no handles for it.
	 */
	@Override
	public PEFigure getEditFigure() {
		PEFigure editFigure = null;
		
		IPMFigureLineShapeRO geometryLineRO = getPMPlanElementFMCBDModifyingStorageAccess().getGeometryLineRO();
		if (geometryLineRO != null) {
			// Looks up the edit part already registered for the geometry line model object and
			// casts it to PEFigure.
			editFigure = (PEFigure)getPEPlanEditPart(geometryLineRO);
		}
		
		return editFigure;
	}
	
	@Override
	public List<IHandleOutline> getOutlineHandles() {
		// Unlike point and line handles, outline handles start from an empty list rather than the
		// superclass result.
		List<IHandleOutline> handles = new ArrayList<IHandleOutline>(1);
		// In projector mode, or when the geometry line is absent, the list stays empty.
		if (this.getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			PEFigure outline = this.getEditFigure();
			if (outline != null) {
				// The raw cast lets the List<IHandle> from getOutlineHandlesFor be appended to the
				// typed outline list.
				handles.addAll((List) this.getOutlineHandlesFor(outline));
			}
		}
		return handles;
	}
	
	@Override
	public List<IHandlePoint> getPointHandles() {
		// Starts from the superclass handles and, in editor mode, appends those of the geometry
		// line.
		List<IHandlePoint> handles = super.getPointHandles();
		if (this.getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			PEFigure outline = this.getEditFigure();
			if (outline != null) {
				handles.addAll((List) this.getPointHandlesFor(outline));
			}
		}
		
		return handles;
	}

	@Override
	public List<IHandleLine> getLineHandles() {
		// The same pattern as point handles: superclass line handles plus, in editor mode, those
		// of the geometry line.
		List<IHandleLine> handles = super.getLineHandles();
		if (this.getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			PEFigure outline = this.getEditFigure();
			if (outline != null) {
				handles.addAll((List) this.getLineHandlesFor(outline));
			}
		}
		
		return handles;
	}
	
	@Override
	protected boolean isFigureSelectable(PEFigure figureToSelect) {
		PMFigure pmFigure = figureToSelect.getPMFigure();
		// The instanceof test is false for null, so getRole is only called on a real PMFigure;
		// edge1 and edge2 figures are never selectable, and all other figures are judged by the
		// superclass.
		if (pmFigure instanceof PMFigure && (pmFigure.getRole().equals("edge1") || pmFigure.getRole().equals("edge2"))) {
			return false;
		}
		return super.isFigureSelectable(figureToSelect);
	}
	
	@Override
	public List<IHandle> getPointHandlesFor(PEPlanObject child) {
		// Uses the same edge1 and edge2 role test on the child's model; edge children get a new
		// empty list, so they show no point handles.
		if(child.getModel() instanceof PMFigure && (((PMFigure)child.getModel()).getRole().equals("edge1") || ((PMFigure)child.getModel()).getRole().equals("edge2")) ) {
			return new ArrayList<IHandle>();
		} else {
			return super.getPointHandlesFor(child);
		}
	}

	@Override
	public List<IHandle> getOutlineHandlesFor(PEPlanObject child) {
		// Edge children likewise get no outline handles; every other child is handled by the
		// superclass.
		if(child.getModel() instanceof PMFigure && (((PMFigure)child.getModel()).getRole().equals("edge1") || ((PMFigure)child.getModel()).getRole().equals("edge2")) ) {
			return new ArrayList<IHandle>();
		} else {
			return super.getOutlineHandlesFor(child);
		}
	}

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		// The superclass tuples come first, and the line tuples are appended after them.
		Collection<TemplateApplicationTuple> supercollection = super.getTemplateApplicationTuples();
		ArrayList<TemplateApplicationTuple> tuples = null;
		// Without an edge1 figure, three tuples are added for the geometry line, which must be
		// non-null in this branch because it is dereferenced without a check.
		if(this.getPMPlanElementFMCBDModifyingStorageAccess().getEdge1FigureRO() == null){
			// The capacity matches the final size exactly; e.g. two superclass tuples give a
			// capacity of 5 and five entries.
			tuples = new ArrayList<TemplateApplicationTuple>(supercollection.size()+3);
			tuples.addAll(supercollection);
			IPMFigureLineShapeRO geometryLine = this.getPMPlanElementFMCBDModifyingStorageAccess().getGeometryLineRO();
			TemplateApplicationTuple tuple;
			// For each line, tuples are added in the order line appearance, end marker, start
			// marker.
			tuple = new TemplateApplicationTuple(geometryLine,geometryLine.getLineAppearanceRO());
			tuples.add(tuple);
			
			tuple = new TemplateApplicationTuple(geometryLine,geometryLine.getLineEndMarkerAppearanceRO());
			tuples.add(tuple);
			
			tuple = new TemplateApplicationTuple(geometryLine,geometryLine.getLineStartMarkerAppearanceRO());
			tuples.add(tuple);
		}else{
			// With an edge1 figure, six tuples are added, three per edge; edge2 is dereferenced
			// without a check, so the model must supply both edges together.
			tuples = new ArrayList<TemplateApplicationTuple>(supercollection.size()+6);
			tuples.addAll(supercollection);
			IPMFigureLineShapeRO first = this.getPMPlanElementFMCBDModifyingStorageAccess().getEdge1FigureRO();
			IPMFigureLineShapeRO second = this.getPMPlanElementFMCBDModifyingStorageAccess().getEdge2FigureRO();
			
			TemplateApplicationTuple tuple;
			tuple = new TemplateApplicationTuple(first, first.getLineAppearanceRO());
			tuples.add(tuple);
			tuple = new TemplateApplicationTuple(first, first.getLineEndMarkerAppearanceRO());
			tuples.add(tuple);
			tuple = new TemplateApplicationTuple(first, first.getLineStartMarkerAppearanceRO());
			tuples.add(tuple);
			
			tuple = new TemplateApplicationTuple(second, second.getLineAppearanceRO());
			tuples.add(tuple);
			tuple = new TemplateApplicationTuple(second, second.getLineEndMarkerAppearanceRO());
			tuples.add(tuple);
			tuple = new TemplateApplicationTuple(second, second.getLineStartMarkerAppearanceRO());
			tuples.add(tuple);
		}
		return tuples;
	}

	@Override
	public boolean provideAppearancesFor(PEPlanObject child) {
		// Declines for the geometry-line edit figure, since its line and marker tuples are added
		// in getTemplateApplicationTuples above; other children are decided by the superclass.
		if (child == this.getEditFigure()) {
			return false;
		}
		return super.provideAppearancesFor(child);
	}	

	@Override
	public Points getDefaultCommentArea() {
		// CommentTools derives the suggested area from the model element and its geometry line.
		return CommentTools.calculateCommentAreaSuggestion(
				(IPMPlanElementFMCBDModifyingStorageAccessRO)getModel(), 
				((IPMPlanElementFMCBDModifyingStorageAccessRO)getModel()).getGeometryLineRO());
	}
}
