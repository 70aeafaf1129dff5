/*
 * Edit part for one figure of a plan element. It sits below a plan element edit part and above the
 * graphical supplement edit parts, and it reads its model children from the model figure. Most
 * plan element queries, selectability and the extra handles are delegated to the parent plan
 * element. Its visuals combine the model element's highlights with a selection hint chosen by the
 * plan's working mode. When that hint differs between selected and unselected, activate registers
 * a listener on the parent so the figure redraws when the parent's selection changes, and
 * deactivate removes the listener.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorPlanElement;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planeditor.handles.IHandleLine;
import com.velrevia.planagent.planeditor.handles.IHandleOutline;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMViewableRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planview.view.HighlightHint;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;

public abstract class PEFigure extends PEPlanObject implements IPlanEditorPlanElement {

	private static final HighlightHint HIGHLIGHTHINT_PROJECTIONMODE_UNSELECTED = HighlightHint.EMPTY;
	/**
	 * Only the projection-mode selected hint is its own object; the other three are the same EMPTY
	 * instance, which the reference comparison in highlightOnSelection depends on.
	 */
	private static final HighlightHint HIGHLIGHTHINT_PROJECTIONMODE_SELECTED =   new HighlightHint( new Color( 0x00, 0x7a, 0xff).gotoWhite( 0.4 ) , 1.0, Color.BLUE.gotoWhite( 0.0 ) , 0.8, false);
	private static final HighlightHint HIGHLIGHTHINT_EDITMODE_UNSELECTED =       HighlightHint.EMPTY;
	private static final HighlightHint HIGHLIGHTHINT_EDITMODE_SELECTED =         HighlightHint.EMPTY;// same as unselected;

	/**
	 * Set in activate only when highlightOnSelection holds and cleared in deactivate; null means
	 * no listener is attached to the parent.
	 */
	private EditPartListener planElementSelectionListener = null;


	public PMFigure getPMFigure(){
		return (PMFigure)getPMPlanObject();
	}

	public PEPlanElement getPEPlanElement(){
		return (PEPlanElement)getParent();
	}

	@Override
	public PEPlan getPEPlan() {
		return getPEPlanElement().getPEPlan();
	}

	/**
	 * Filters the current child edit parts in child order, so it lists only supplement edit parts
	 * that already exist as children.
	 */
	public Collection<PEGraphicalSupplement> getPEGraphicalSupplements() {

		ArrayList<PEGraphicalSupplement> supplements = new ArrayList<PEGraphicalSupplement>();

		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
			EditPart child = (EditPart) iterator.next();
			if(child instanceof PEGraphicalSupplement){
				supplements.add((PEGraphicalSupplement)child);
			}
		}

		return supplements;
	}

	/**
	 * Model children are the figure's graphical supplements, read by index from 0 to
	 * getGraphicalSupplementCount() minus one; a count of zero gives an empty list.
	 */
	@Override
	protected List<IPMViewableRO> getModelChildren() {

		List<IPMViewableRO> list = new ArrayList<IPMViewableRO>();

		final PMFigure pMFigure = getPMFigure();
		for (int i = 0; i < pMFigure.getGraphicalSupplementCount(); i++) {
			list.add(pMFigure.getGraphicalSupplement(i));
		}

		return list;
	}

	@Override
	public void activate() {
		super.activate();

		// The decision is made once, from the plan's mode at activation. In projection mode the
		// two hints differ, so the listener is added; in edit mode both are EMPTY, so it is not.
		if(highlightOnSelection()){

			planElementSelectionListener = new EditPartListener.Stub(){
				@Override
				public void selectedStateChanged(EditPart part) {
					refreshVisuals();
					getFigure().repaint();
				}
			};

			// The listener is placed on the parent plan element because selection is held there
			// (see getSelectionTarget), and a change there must recompute this figure's hint.
			getParent().addEditPartListener(planElementSelectionListener);
		}

	}

	@Override
	public void deactivate() {

		// Clearing the field after removal lets a later activate attach a fresh listener without
		// leaving the old one on the parent.
		if(planElementSelectionListener != null){
			getParent().removeEditPartListener(planElementSelectionListener);
			planElementSelectionListener = null;
		}

		super.deactivate();
	}

	@Override
	protected void refreshVisuals() {

		HighlightHint modelHint = new HighlightHint();

		final IPMPlanElementRO pe = getPMFigure().getPlanElementRO();


		// Without model highlights the model hint stays a newly built default HighlightHint, and
		// only the selection hint adds anything.
		if(!pe.getHighlights().isEmpty()){

			final boolean isSelected = getPEPlanElement().getSelected() != EditPart.SELECTED_NONE;
			// mode 1 is the edit mode
			final boolean isEditMode = getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR;

			final HighlightLevel highlightLevel;
			// Only a selected element in edit mode passes null as the stacking level; any other
			// combination, such as projection mode while selected or edit mode while unselected,
			// uses BLINKER.
			if(isEditMode && isSelected){
				highlightLevel = null;
			}
			else{
				highlightLevel = HighlightLevel.BLINKER;
			}

			final SortedMap<HighlightLevel, ? extends IHighlightHint> modelHints = ViewCreator.createHighlightHint( pe.getHighlights() );
			modelHint = HighlightHint.stack(modelHints, highlightLevel);
		}

		final HighlightHint selectionHint = getHighlightHintForSelection();

		final HighlightHint realHint = selectionHint == null ? selectionHint : HighlightHint.stack(modelHint, selectionHint);

		outputUpdater.refreshVisuals(realHint);
	}



	private boolean isSelected() {

		// Any state other than SELECTED_NONE counts as selected, whether plain or primary
		// selection.
		if(getPEPlanElement().getSelected() != EditPart.SELECTED_NONE){
			return true;
		}
		else {
			return false;
		}
	}

	private HighlightHint getHighlightHintForSelection() {
		return getDefaultHighlightHint(isSelected());
	}

	private boolean highlightOnSelection() {

		// This is a reference comparison. In edit mode both calls return the same EMPTY instance,
		// giving false; in projection mode the selected hint is a separate object, giving true.
		if(getDefaultHighlightHint(true) != getDefaultHighlightHint(false)){
			return true;
		}
		else {
			return false;
		}
	}

	private HighlightHint getDefaultHighlightHint(final boolean selected) {

		final HighlightHint defaultHighlightHint;

		// editor modes: 1 = edit, 3 = projection
		switch(getPEPlan().getMode()){
			case IPlanEditorExtension.WORKINGMODE_EDITOR :
				if(selected) {
					defaultHighlightHint = HIGHLIGHTHINT_EDITMODE_SELECTED;
				}
				else {
					defaultHighlightHint = HIGHLIGHTHINT_EDITMODE_UNSELECTED;
				}
				break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR :
				if(selected){
					defaultHighlightHint = HIGHLIGHTHINT_PROJECTIONMODE_SELECTED;
				}
				else {
					defaultHighlightHint = HIGHLIGHTHINT_PROJECTIONMODE_UNSELECTED;
				}
				break;
			// With assertions enabled, an unknown mode fails here; with them disabled, it falls
			// back to the projection-mode unselected hint.
			default:
				defaultHighlightHint = HIGHLIGHTHINT_PROJECTIONMODE_UNSELECTED;
				assert false : "unknown editor mode";
		}

		return defaultHighlightHint;
	}

	@Override
	public boolean isSelectable(){
		return getPEPlanElement().isFigureSelectable(this);
	}

	/**
	 * The editpart on which the selection reacts
	 */
	@Override
	public EditPart getSelectionTarget() {
		// Selection is redirected to the plan element's edit figure when it has one; a null edit
		// figure keeps the inherited target.
		EditPart target = getPEPlanElement().getEditFigure();
		if(target == null){
			target =  super.getSelectionTarget();
		}
		return	target;
	}

	@Override
	public List<IHandlePoint> getPointHandles() {

		List<IHandlePoint> pointHandles = super.getPointHandles();
		// The inherited handles come first, followed by the parent plan element's handles for this
		// figure. The double cast through a raw Collection lets that result be added without a
		// compile-time element type check.
		pointHandles.addAll((Collection<? extends IHandlePoint>)(Collection)((PEPlanElement)getParent()).getPointHandlesFor(this));

		return pointHandles;
	}

	@Override
	public List<IHandleLine> getLineHandles() {

		List<IHandleLine> pointHandles = super.getLineHandles();
		pointHandles.addAll((Collection<? extends IHandleLine>)(Collection)((PEPlanElement)getParent()).getLineHandlesFor(this));

		return pointHandles;
	}

	@Override
	public List<IHandleOutline> getOutlineHandles(){

		List<IHandleOutline> pointHandles = super.getOutlineHandles();
		pointHandles.addAll((Collection<? extends IHandleOutline>)(Collection)((PEPlanElement)getParent()).getOutlineHandlesFor(this));

		return pointHandles;
	}

	public IPlanEditorControllerExtension getPlanEditorControllerExtension() {
		PEPlanElement planElement = getPEPlanElement();
		// Returns null instead of failing when there is no parent plan element.
		return planElement == null ? null : planElement.getPlanEditorControllerExtension();
	}

	@Override
	public String getPlanElementUID() {
		return getPEPlanElement().getPlanElementUID();
	}

	@Override
	public String getPlanElementName() {
		return getPEPlanElement().getPlanElementName();
	}

	@Override
	public String getPlanElementDescription() {
		return getPEPlanElement().getPlanElementDescription();
	}

	public String getPlanElementAspectID() {	// not in interface
		return getPEPlanElement().getPlanElementAspectID();
	}

	public String getPlanElementTypeID() {	// not in interface
		return getPEPlanElement().getPlanElementTypeID();
	}

	/**
	 * Gathers tuples from every graphical supplement child in child order; the figure subclasses
	 * copy this list and add their own appearances after it.
	 */
	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>();

		for (Iterator<PEGraphicalSupplement> iterator = getPEGraphicalSupplements().iterator(); iterator.hasNext();) {
			PEGraphicalSupplement supplement = iterator.next();
			tuples.addAll(supplement.getTemplateApplicationTuples());
		}

		return tuples;
	}

}
