/*
 * Connects a plan model to its root edit part in a GEF viewer, in an editor mode and a projector
 * mode. After activate registers the edit part for model, zoom and syntax-problem events, every
 * model change batch runs in three steps. aboutTofireModelChanges clears removed parts from the
 * selection, modelChanged refreshes edit parts, and modelChangesFired selects new parts, tells the
 * controller about structural changes and starts syntax checks. Syntax problems, selection
 * requests and controller decorators are pushed onto the child plan-element edit parts. With debug
 * level 71 in editor mode, marker objects for containments and anchorings are added as extra
 * children.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.lib.eclipse.graphics.SWTOffscreenBitmap;
import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planeditor.IInvalidPlanElement;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorPlan;
import com.velrevia.planagent.controllinginterface.planeditor.ISelectionRequest;
import com.velrevia.planagent.planeditor.IProjector;
import com.velrevia.planagent.planeditor.PATCHED_ScrollingGraphicalViewer;
import com.velrevia.planagent.planeditor.check.ExternalSyntaxChecker;
import com.velrevia.planagent.planeditor.check.ICheckMgr;
import com.velrevia.planagent.planeditor.check.ISyntaxProblemListener;
import com.velrevia.planagent.planeditor.check.SyntaxChecker;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.figures.PFManagedViewFigure;
import com.velrevia.planagent.planeditor.figures.PFPlan;
import com.velrevia.planagent.planeditor.framecom.ExternalSyntaxCheckerMgr;
import com.velrevia.planagent.planeditor.inputinterpreter.EPDeletePlanElements;
import com.velrevia.planagent.planeditor.inputinterpreter.EPPlanElementDropEditPolicy;
import com.velrevia.planagent.planeditor.inputinterpreter.EPPlanLayoutEditPolicy;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeListener;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRO;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRootListener;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMContainmentRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanModelObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMSemanticalUnitRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMViewableRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;
import com.velrevia.planagent.planmodel.implementation.PMContainment;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMLine;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PMPoint;
import com.velrevia.planagent.planmodel.implementation.PMPointList;
import com.velrevia.planagent.planmodel.nonpermanent.PMArrow;
import com.velrevia.planagent.planmodel.nonpermanent.PMDecorator;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;
import com.velrevia.planagent.planmodel.nonpermanent.PMMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class PEPlan extends PEPlanEditPart implements IPlanEditorPlan, IProjector,
        IModelChangeRootListener, IModelChangeListener, IZoomChangedListener, ISyntaxProblemListener {

	/**
	 * Shared by all plan edit parts; the numeric debug levels passed to it switch the marker
	 * children and the per-object creation tracing.
	 */
	private static final ILogger logger = Logger.getLogger(PEPlan.class);

	/* *******************************************************************************************
	 * Drawing settings for the debugging information
	 */
	private static final Color MARKER_COLOR_POINT_ANCHORINGS = new Color(0x80, 0, 0x80);
	/**
	 * Transparent fill so the point anchoring crosses do not hide the figure beneath them.
	 */
	private static final FillColor MARKER_FILLCOLOR_POINT_ANCHORINGS = FillColor.TRANSPARENT;

	/**
	 * Kept apart from the point colour so that anchored lines and anchored points can be told
	 * apart.
	 */
	private static final Color MARKER_COLOR_LINE_ANCHORINGS = new Color(0, 0x80, 0x40);
	private static final FillColor MARKER_FILLCOLOR_LINE_ANCHORINGS = FillColor.TRANSPARENT;

	/**
	 * Colour of the containment arrow line itself; the CONTAINER and CONTAINED colours only tint
	 * its start and end markers.
	 */
	private static final Color MARKER_COLOR_CONTAINMENT = Color.BLUE;
	private static final Color MARKER_COLOR_CONTAINMENT_CONTAINER = Color.DARKGREEN;
	/**
	 * Used when a containment found in an element's container list names some other element as its
	 * container.
	 */
	private static final Color MARKER_COLOR_CONTAINMENT_CONTAINER_ERROR = Color.RED;
	private static final Color MARKER_COLOR_CONTAINMENT_CONTAINED = Color.DARKGREEN;
	/**
	 * Used when a containment found in an element's contained list names some other element as its
	 * contained element.
	 */
	private static final Color MARKER_COLOR_CONTAINMENT_CONTAINED_ERROR = Color.RED;

	/* *******************************************************************************************/

	private final static GeoVector DECORATOR_OFFSET_IN_MM = GeoVector.GeoVector_1_1;
	/**
	 * Dividing and then multiplying by 1000 leaves each component equal to DECORATOR_OFFSET_IN_MM,
	 * apart from floating-point rounding.
	 */
	private final static GeoVector DECORATOR_OFFSET_IN_PLANUNITS = new GeoVector(DECORATOR_OFFSET_IN_MM.x / 1000.0
			* 1000.0, DECORATOR_OFFSET_IN_MM.y / 1000.0 * 1000.0);

	/**
	 * One of the IPlanEditorExtension working modes; it is passed to PFPlan and decides which edit
	 * policies are installed.
	 */
	private final int mode;
	private final EditMgr editMgr;
	private final ICommandContext commandContext;
	/**
	 * Not final because it needs the figure and the feedback layer, so it stays null until
	 * createEditPolicies runs.
	 */
	private FeedbackManager feedbackManager;
	private final IInputContext inputContext;
	/**
	 * Stays null unless an ExternalSyntaxCheckerMgr is registered, and every use checks for that.
	 */
	private ExternalSyntaxChecker externalSyntaxChecker = null;
	/**
	 * Replaces the whole selection with newly created edit parts in modelChangesFired.
	 */
	private final SelectionManager selectionManager;

	public PEPlan(int mode, EditMgr editMgr, IInputContext inputContext, ICommandContext commandContext, IEditorSpecialEventHandler specialEventHandler) {
		super();
		assert editMgr != null : "viewManager is null";
		assert commandContext != null : "commandContext is null";
		this.mode = mode;
		this.editMgr = editMgr;
		this.commandContext = commandContext;
		this.inputContext = inputContext;

		selectionManager = new SelectionManager();

		// Looks the manager up through the SyntaxChecker singleton; if none is registered, no
		// external checker is built for this plan.
		ExternalSyntaxCheckerMgr externalSyntaxCheckerMgr = (ExternalSyntaxCheckerMgr) SyntaxChecker.getInstance().findSyntaxChecker(
				ExternalSyntaxCheckerMgr.class);

		if (externalSyntaxCheckerMgr != null) {
			ICheckMgr checkMgr = editMgr.getCheckMgr();

			externalSyntaxChecker = new ExternalSyntaxChecker(this, checkMgr, externalSyntaxCheckerMgr);
		}
	}

	public IPlanEditorControllerExtension getPlanEditorControllerExtension() {
		return editMgr.getEditDomain().getEditorController();
	}

	public EditMgr getViewMgr() {
		return editMgr;
	}

	public ICheckMgr getCheckMgr() {
		// The edit manager itself serves as the check manager, so this returns the same object as
		// getViewMgr.
		return editMgr;
	}

	public PMPlan getPMPlan() {
		return (PMPlan) getPMPlanModelObject();
	}

	@Override
	public PEPlan getPEPlan() {
		return this;
	}

	@Override
	protected PEPlanEditPart getParentPEPlanEditPart() {
		// Returning null marks this as the root of the plan edit part tree.
		return null;
	}

	@Override
	public PFPlan getPFPlan() {
		return (PFPlan) getFigure();
	}

	@Override
	protected PFManagedViewFigure getPFManagedViewFigure() {
		return null;
	}

	@Override
	public ICommandContext getCommandContext() {
		return commandContext;
	}

	public CommandStack getCommandStack() {
		return editMgr.getEditDomain().getCommandStack();
	}

	@Override
	protected FeedbackManager getFeedbackManager() {
		return feedbackManager;
	}

	@Override
	protected IFigure createFigure() {
		return new PFPlan(mode);
	}

	@Override
	protected List<IPMViewableRO> getModelChildren() {
		// The returned list is added to in place, so the markers appear after the regular model
		// children.
		List<IPMViewableRO> list = super.getModelChildren();

		if (logger.isDebugEnabled(71)) {
			// edit mode only
			if (getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
				// Markers exist only for this listing and are rebuilt on every refresh;
				// modelChanged refreshes the whole plan whenever level 71 is on, so they stay
				// current.
				list.addAll(getDebuggingMarkers());
			}
		}

		return list;
	}

	/**
	 * Builds throw-away marker objects in three passes over all plan elements. Each containment
	 * gets an arrow from the first corner of the container's nesting inline to the first corner of
	 * the contained element's nesting outline. Anchored points get a cross at their position, and
	 * anchored lines get a cross at their midpoint. Containments whose polygons are null or have
	 * no corners are skipped.
	 */
	private List<IPMViewableRO> getDebuggingMarkers() {
		List<IPMViewableRO> markers = new ArrayList<IPMViewableRO>();
		PMPlan plan = getPMPlan();
		/* Draw arrows for containments */
		for (int pe = 0; pe < plan.getPlanElementCount(); pe++) {
			PMPlanElement planElement = plan.getPlanElement(pe);
			for (int c = 0; c < planElement.getContainmentAsContainerCount(); c++) {
				PMContainment containment = planElement.getContainmentAsContainer(c);
				PMPlanElement container = containment.getContainingPlanElement();
				PMPlanElement contained = containment.getContainedPlanElement();
				Polygon containerPolygon = container.getNestingInline();
				Polygon containedPolygon = contained.getNestingOutline();
				// Both polygons need at least one corner, because corner 0 supplies the arrow's
				// end points.
				if (containerPolygon != null && containedPolygon != null) {
					if (containerPolygon.getPolygonCornerPointCount() > 0 && containedPolygon.getPolygonCornerPointCount() > 0) {
						Line position = new Line(containerPolygon.getPolygonCorner(0).getRealPosition(), containedPolygon.getPolygonCorner(0)
								.getRealPosition());

						LineAppearance lineAppearance = new LineAppearance();
						LineMarkerAppearance lineStartMarkerAppearance = new LineMarkerAppearance();
						LineMarkerAppearance lineEndMarkerAppearance = new LineMarkerAppearance();

						lineAppearance.setLineColor(MARKER_COLOR_CONTAINMENT);
						lineAppearance.setLineThickness(0.4);

						// First pass marks the container end with a dot; the second pass draws the
						// same kind of arrow with an arc head at the contained end instead.
						lineStartMarkerAppearance.setLineMarkerStyle(LineMarker.DOT);
						lineStartMarkerAppearance.setLineMarkerSize(0.7);

						lineEndMarkerAppearance.setLineMarkerStyle(LineMarker.NONE);

						// This pass walks each element's containments-as-container, so the dot
						// turns red only when such a containment reports a different container.
						boolean error = planElement != container;
						if (error) {
							lineStartMarkerAppearance.setLineMarkerColor(MARKER_COLOR_CONTAINMENT_CONTAINER_ERROR);
						} else {
							lineStartMarkerAppearance.setLineMarkerColor(MARKER_COLOR_CONTAINMENT_CONTAINER);
						}

						markers.add(new PMArrow(plan, position, lineAppearance, lineStartMarkerAppearance, lineEndMarkerAppearance));
					}
				}
			}
		}
		// Second pass over the same plan; a consistent containment listed on both sides yields two
		// overlapping arrows, one carrying the dot and one the head.
		for (int pe = 0; pe < plan.getPlanElementCount(); pe++) {
			PMPlanElement planElement = plan.getPlanElement(pe);
			for (int c = 0; c < planElement.getContainmentAsContainedCount(); c++) {
				PMContainment containment = planElement.getContainmentAsContained(c);
				PMPlanElement container = containment.getContainingPlanElement();
				PMPlanElement contained = containment.getContainedPlanElement();
				Polygon containerPolygon = container.getNestingInline();
				Polygon containedPolygon = contained.getNestingOutline();
				if (containerPolygon != null && containedPolygon != null) {
					if (containerPolygon.getPolygonCornerPointCount() > 0 && containedPolygon.getPolygonCornerPointCount() > 0) {
						Line position = new Line(containerPolygon.getPolygonCorner(0).getRealPosition(), containedPolygon.getPolygonCorner(0)
								.getRealPosition());

						LineAppearance lineAppearance = new LineAppearance();
						LineMarkerAppearance lineStartMarkerAppearance = new LineMarkerAppearance();
						LineMarkerAppearance lineEndMarkerAppearance = new LineMarkerAppearance();

						lineAppearance.setLineColor(MARKER_COLOR_CONTAINMENT);
						lineAppearance.setLineThickness(0.4);

						lineStartMarkerAppearance.setLineMarkerStyle(LineMarker.NONE);

						lineEndMarkerAppearance.setLineMarkerStyle(LineMarker.PEAKED_ARC);
						lineEndMarkerAppearance.setLineMarkerSize(0.5);

						// Mirror of the first pass: the arrowhead turns red when a containment
						// listed under this element as contained names another element.
						boolean error = planElement != contained;
						if (error) {
							lineEndMarkerAppearance.setLineMarkerColor(MARKER_COLOR_CONTAINMENT_CONTAINED_ERROR);
						} else {
							lineEndMarkerAppearance.setLineMarkerColor(MARKER_COLOR_CONTAINMENT_CONTAINED);
						}

						markers.add(new PMArrow(plan, position, lineAppearance, lineStartMarkerAppearance, lineEndMarkerAppearance));
					}
				}
			}
		}
		/* Draw crosses for anchored points and lines */
		for (int pe = 0; pe < plan.getPlanElementCount(); pe++) {
			PMPlanElement planElement = plan.getPlanElement(pe);
			for (int f = 0; f < planElement.getFigureCount(); f++) {
				PMFigure oneFigure = planElement.getFigure(f);
				PMPointList pointList = oneFigure.getPointList();
				for (int i = 0; i < pointList.getPointCount(); i++) {
					PMPoint point = pointList.getPoint(i);
					// Only points with an anchoring get a cross; unanchored points add nothing.
					if (point.getAnchoring() != null) {
						Point position = point.getPosition();
						LineMarker style = LineMarker.CROSS;
						Color color = MARKER_COLOR_POINT_ANCHORINGS;
						FillColor fillColor = MARKER_FILLCOLOR_POINT_ANCHORINGS;
						double size = 0.3;
						double angle = 0;
						markers.add(new PMMarker(plan, position, style, color, fillColor, size, angle));
					}
				}
				for (int i = 0; i < pointList.getLineCount(); i++) {
					PMLine line = pointList.getLine(i);
					if (line.getAnchoring() != null) {
						Point p1 = line.getPoint1st().getPosition();
						Point p2 = line.getPoint2nd().getPosition();

						// Midpoint is p1 moved by half the vector p1→p2; for p1 (0,0) and p2
						// (10,4) the cross lands at (5,2).
						Point center = p1.movePoint(new GeoVector(p1, p2).scale(0.5));
						LineMarker style = LineMarker.CROSS;
						Color color = MARKER_COLOR_LINE_ANCHORINGS;
						FillColor fillColor = MARKER_FILLCOLOR_LINE_ANCHORINGS;
						double size = 0.3;
						double angle = 0;
						markers.add(new PMMarker(plan, center, style, color, fillColor, size, angle));
					}
				}
			}
		}
		return markers;
	}

	@Override
	protected void createEditPolicies() {
		// Must come before the switch, since the editor layout policy is built with this feedback
		// manager.
		feedbackManager = new FeedbackManager(getViewMgr(), getPFPlan(), getLayer("Feedback Layer"));

		switch (getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR: // edit mode
				installEditPolicy("LayoutEditPolicy", new EPPlanLayoutEditPolicy(getPEPlan().getViewMgr(), getFeedbackManager()));
				installEditPolicy("COMMAND_DELETE", new EPDeletePlanElements());
				break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR: // view mode
				// Installing null under the role leaves projector mode without a layout policy, so
				// nothing can be moved or resized there.
				installEditPolicy("LayoutEditPolicy", null);
				break;
			default:
				assert false : "unknown mode";
		}

		// Installed in both modes, under a fixed string role key.
		installEditPolicy("de.plans.fmca.planagent.planeditor.edit.EPPlanElementDropEditPolicy", new EPPlanElementDropEditPolicy());
	}

	@Override
	protected void refreshConstraint() {
	}

	public int getMode() {
		return mode;
	}

	@Override
	public void activate() {
		// The plan is made known to the edit manager and all listeners are registered before
		// super.activate, so events caused while children activate are already received.
		editMgr.setPlan(this);
		getPMPlan().getModelChangeRootMgrRO().addModelChangeRootListener(this);
		getPMPlan().getModelChangeMgrRO().addModelChangeListener(this);
		editMgr.getZoomMgr().addZoomChangedListener(this);
		editMgr.getCheckMgr().registerSyntaxProblemListener(this);

		super.activate();
	}

	@Override
	public void deactivate() {
		// Undoes the registrations of activate and clears the plan from the edit manager before
		// the superclass deactivates the children.
		getPMPlan().getModelChangeMgrRO().removeModelChangeListener(this);
		getPMPlan().getModelChangeRootMgrRO().removeModelChangeRootListener(this);
		editMgr.getCheckMgr().unregisterSyntaxProblemListener(this);
		editMgr.removeZoomChangedListener(this);
		editMgr.setPlan(null);
		super.deactivate();
	}

	/**
	 * Runs before the change batch is applied, while edit parts of removed objects can still be
	 * found in the registry. It rebuilds the selection without them and their descendants. On the
	 * patched viewer this happens silently; modelChangesFired sends the notice later.
	 */
	public void aboutTofireModelChanges(Set<? extends IModelChangeRO> modelChanges) {
		/*
		 * called just before model changes are fired
		 *
		 * Drops the edit parts of removed model objects (and their children) from the selection.
		 */
		EditPartViewer viewer = getViewer();
		PATCHED_ScrollingGraphicalViewer fmcaViewer = null;
		if (viewer instanceof PATCHED_ScrollingGraphicalViewer) {
			fmcaViewer = (PATCHED_ScrollingGraphicalViewer) viewer;
		}

		/* Update selected elements */
		List selectedEditPartsOfViewer = viewer.getSelectedEditParts();
		// Works on a copy because removeWithChildren edits the list while the viewer's own
		// selection list must stay untouched.
		List selectedEditParts = new ArrayList(selectedEditPartsOfViewer.size());
		selectedEditParts.addAll(selectedEditPartsOfViewer);

		for (IModelChangeRO modelChange : modelChanges) {
			IPMPlanModelObjectRO planModelObject = modelChange.getPlanModelObjectRO();
			// removed
			if (modelChange.getType() == IModelChangeRO.REMOVED) {
				Object editPartObject = getViewer().getEditPartRegistry().get(planModelObject);
				// Removed objects with no edit part, such as ones never shown, are simply ignored.
				if (editPartObject != null && editPartObject instanceof EditPart) {
					EditPart editPart = (EditPart) editPartObject;
					removeWithChildren(editPart, selectedEditParts);
				}
			}
		}

		StructuredSelection selection = new StructuredSelection(selectedEditParts);

		if (fmcaViewer != null) {
			fmcaViewer.setSelectionWithoutFiringSelectionChanged(selection);
		} else {
			viewer.setSelection(selection);
		}
	}

	/**
	 * Recurses through the whole edit part subtree, so a removed plan element also takes its
	 * selected children out of the selection.
	 */
	private void removeWithChildren(EditPart editPart, Collection editParts) {
		editParts.remove(editPart);

		for (Iterator i = editPart.getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			removeWithChildren(child, editParts);
		}
	}

	/**
	 * Runs after the batch is applied, when edit parts for created objects exist in the registry.
	 * It collects the selectable new edit parts and filters them when several plan elements came
	 * at once. It then selects them, or announces the deferred selection change. Last, it reports
	 * structural changes to the controller and always triggers syntax checks.
	 */
	public void modelChangesFired(Set<? extends IModelChangeRO> modelChanges) {
		/*
		 * called just after model changes are fired
		 */
		EditPartViewer viewer = getViewer();
		PATCHED_ScrollingGraphicalViewer fmcaViewer = null;
		if (viewer instanceof PATCHED_ScrollingGraphicalViewer) {
			fmcaViewer = (PATCHED_ScrollingGraphicalViewer) viewer;
		}

		List<EditPart> createdEditParts = new ArrayList<EditPart>();

		for (IModelChangeRO modelChange : modelChanges) {
			IPMPlanModelObjectRO planModelObject = modelChange.getPlanModelObjectRO();
			// added
			if (modelChange.getType() == IModelChangeRO.CREATED) {
				if (logger.isDebugEnabled(63)) {
					logger.debug(63, "     Model object created: " + planModelObject); //$NON-NLS-1$
				}

				Object editPartObject = getViewer().getEditPartRegistry().get(planModelObject);
				if (editPartObject != null && editPartObject instanceof EditPart) {
					EditPart editPart = (EditPart) editPartObject;

					if (logger.isDebugEnabled(63)) {
						logger.debug(63, "     EditPart found: " + editPartObject); //$NON-NLS-1$
					}
					// Created parts that are PEPlanObjects and report themselves not selectable
					// are left out of the new selection.
					if (editPart instanceof PEPlanObject) {
						if (((PEPlanObject) editPart).isSelectable() == false) {
							continue;
						}
					}
					createdEditParts.add(editPart);
				} else {
					if (logger.isDebugEnabled(63)) {
						logger.debug(63, "     --> No EditPart found for " + planModelObject); //$NON-NLS-1$
					}
				}
			}
		}

		// if several plan elements were created together, lines anchored to figures
		// that were not created with them are dropped from the selection
		ArrayList<PEPlanElement> planElements = new ArrayList<PEPlanElement>();

		for (EditPart editPart : createdEditParts) {
			if (editPart instanceof PEPlanElement) {
				planElements.add((PEPlanElement) editPart);
			}
		}

		// With a single created element there is nothing to compare against, so filtering only
		// happens for two or more.
		if (planElements.size() > 1) {
			List<EditPart> tmpList = new ArrayList<EditPart>();
			tmpList.addAll(createdEditParts);

			// Reset to false as soon as any created element has a plane figure; if none has, the
			// filtered list is thrown away at the end.
			boolean onlyControlFlowsCreated = true;

			for (Iterator iterator = planElements.iterator(); iterator.hasNext();) {
				PEPlanElement pePlanElement = (PEPlanElement) iterator.next();

				// check whether the figures of the plan element have anchorings
				PMPlanElement pmPlanElement = pePlanElement.getPMPlanElement();

				for (int j = 0; j < pmPlanElement.getFigureCount(); j++) {
					IPMFigureRO potentialLine = pmPlanElement.getFigureRO(j);

					if (potentialLine instanceof IPMFigurePlaneRO) {
						onlyControlFlowsCreated = false;
					}

					IPMPointListRO pointList = potentialLine.getPointListRO();

					// An open polyline has one more point than segments (three points, two lines),
					// so only such figures are checked for an anchored first point.
					if (pointList.getPointCount() > pointList.getLineCount()) {
						// a line has more points then it has segments
						// --> the first point may be anchored

						IPMPointRO potentialAnchorPoint = pointList.getPointRO(0);
						IPMAnchoringRO anchoring = potentialAnchorPoint.getAnchoringRO();
						if (anchoring != null) {
							IAnchoringDestination anchoringDestination = anchoring.getAnchoringDestination();

							if (anchoringDestination instanceof PMFigure) {
								PMFigure anchoringFigure = (PMFigure) anchoringDestination;

								// this line is anchored - if the anchoring destination is not among the
								// created plan elements, remove the line from the selection

								boolean isNewFigure = false;

								// Searches the figures of all created elements for the anchoring
								// destination; the label lets the first match leave both loops.
								FIGURELOOP: for (Iterator iterator1 = planElements.iterator(); iterator1.hasNext();) {
									EditPart ep = (EditPart) iterator1.next();

									PEPlanElement pe = (PEPlanElement) ep;
									PMPlanElement pm = pe.getPMPlanElement();

									for (int k = 0; k < pm.getFigureCount(); k++) {
										if (pm.getFigureRO(k).equals(anchoringFigure)) {
											isNewFigure = true;
											break FIGURELOOP;
										}
									}
								}

								if (!isNewFigure) {
									// The size check means the filter never removes the last
									// remaining entry, so at least one created part stays
									// selected.
									if (tmpList.size() > 1) {
										tmpList.remove(pePlanElement);
									}
								}
							}
						}
					}
				}
			}
			if (onlyControlFlowsCreated == false) {
				createdEditParts = tmpList;
			}
		}

		// Non-empty means the new parts become the whole selection.
		if (createdEditParts.size() > 0) {
			// select the newly created edit parts
			selectionManager.replaceSelection(createdEditParts, fmcaViewer);
		} else {
			// aboutTofireModelChanges set the selection without an event on the patched viewer, so
			// the event for removals is sent here.
			if (fmcaViewer != null) {
				/* notify of deletions */
				fmcaViewer.fireSelectionChanged();
			}
		}

		/* *******************************************************************************************
		 * Check if structure has changed (planelements, containments, figures, anchors) and call
		 * controller if necessary
		 */

		boolean planElementStructureChanged = false;

		// The loop ends at the first qualifying change, so the controller gets at most one
		// notification per batch.
		for (Iterator<? extends IModelChangeRO> i = modelChanges.iterator(); !planElementStructureChanged && i.hasNext();) {
			IModelChangeRO modelChange = i.next();
			IPMPlanModelObjectRO planModelObject = modelChange.getPlanModelObjectRO();
			// Any change to a containment counts, whatever its type; plan elements count only when
			// created or removed, and line shapes only when changed.
			if (planModelObject instanceof IPMContainmentRO) {
				planElementStructureChanged |= true; // containments have been changed
			} else if ((modelChange.getType() == IModelChangeRO.CREATED || modelChange.getType() == IModelChangeRO.REMOVED)
					&& planModelObject instanceof IPMPlanElementRO) {
				planElementStructureChanged |= true; // planelements have been created/removed
			} else if (modelChange.getType() == IModelChangeRO.CHANGED && planModelObject instanceof IPMFigureLineShapeRO) {
				planElementStructureChanged |= true; // line shapes have been changed
			} else if (planModelObject instanceof IPMAnchoringRO) {
				planElementStructureChanged |= true; // anchorings have been changed
			}
		}

		if (planElementStructureChanged) {
			getCommandContext().getInternalPlanController().notifyOfStructureChanges();
		}

		// Runs on every batch, whether or not the structure changed.
		editMgr.getCheckMgr().triggerSyntaxChecks();
	}

	/**
	 * Chooses between refreshing only affected plan elements and refreshing the whole plan.
	 */
	public void modelChanged(Set<? extends IModelChangeRO> modelChanges) {
		/*
		 * Refreshes the changed plan elements, or the whole plan if needed.
		 * On failure the complete contents of the viewer are rebuilt.
		 */

		// Deactivate SelectionBlinker
		if (selectionBlinker != null) {
			selectionBlinker.terminate();
			selectionBlinker = null;
		}

		try {
			List<PEPlanElement> planElementsToRefresh = new ArrayList<PEPlanElement>();
			// Starting at true when debug level 71 is on skips the loop, so the debug markers are
			// always rebuilt through a full refresh.
			boolean refreshPlan = logger.isDebugEnabled(71);
			for (Iterator<? extends IModelChangeRO> i = modelChanges.iterator(); !refreshPlan && i.hasNext();) {
				IModelChangeRO modelChange = i.next();

				IPMSemanticalUnitRO semanticalUnit = modelChange.getPlanModelObjectRO().getISemanticalUnitRO();

				if (semanticalUnit instanceof IPMPlanElementRO) {
					Object editPartObject = getViewer().getEditPartRegistry().get(semanticalUnit);

					// A plan element with no edit part yet means the children list has to change,
					// which only a full refresh does.
					if (editPartObject == null) {
						refreshPlan = true;
					} else if (editPartObject instanceof PEPlanElement) {
						// A CHANGED element, or a change to one of its sub-objects, is handled by
						// that element alone; creation or removal of the element itself changes
						// the plan's children and needs a full refresh.
						if (modelChange.getType() == IModelChangeRO.CHANGED
								|| modelChange.getPlanModelObjectRO() != semanticalUnit) {
							planElementsToRefresh.add((PEPlanElement) editPartObject);
						} else {
							refreshPlan = true;
						}
					} else {
						refreshPlan = true;
					}
				} else {
					// Changes outside any plan element, such as on the plan itself, always refresh
					// the whole plan.
					refreshPlan = true;
				}
			}

			if (!refreshPlan) {
				for (PEPlanElement planElement : planElementsToRefresh) {
					planElement.refresh();
				}
			} else {
				refresh(); // refresh whole plan
			}

			// Activate SelectionBlinker in view mode
			if (hasHighlightedPlanElements(HighlightLevel.SELECTION) && getMode() == IPlanEditorExtension.WORKINGMODE_PROJECTOR) {
				selectionBlinker = new SelectionBlinker(Display.getCurrent(), this);
				selectionBlinker.start();
			}

		} catch (Throwable e) {
			logger.error("Exeption while PEPlan refresh catched.", e); //$NON-NLS-1$
			// Any failure during refresh, errors included, is logged and recovered by rebuilding
			// all edit parts and figures from the model.
			getViewer().setContents(getModel()); // rebuild complete editparts and figures
		}
	}

	private boolean hasHighlightedPlanElements(HighlightLevel highlightLevel) {
		return !getHighlights(highlightLevel).isEmpty();
	}

	/**
	 * Collects the highlight of the given level from each plan element child; elements without one
	 * add nothing, so an empty result means no highlights.
	 */
	Collection<PMHighlight> getHighlights(HighlightLevel highlightLevel) {
		Collection<PMHighlight> highlights = new ArrayList<PMHighlight>();

		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			if (child instanceof PEPlanElement) {
				PEPlanElement planElement = (PEPlanElement) child;
				PMHighlight highlight = planElement.getPMPlanElement().getHighlight(highlightLevel);
				if (highlight != null) {
					highlights.add(highlight);
				}
			}
		}

		return highlights;
	}

	/**
	 * Set only in projector mode by modelChanged, and stopped and cleared at the start of each
	 * modelChanged call.
	 */
	private SelectionBlinker selectionBlinker = null;

	@Override
	public void syntaxProblemListChanged(Collection<? extends ISyntaxProblem> allSyntaxProblems) {
		/*
		 * remove all problems
		 */
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			if (child instanceof PEPlanElement) {
				PEPlanElement pEPlanElement = (PEPlanElement) child;
				pEPlanElement.removeAllProblems();
			}
		}

		/*
		 * Distribute problems
		 */
		Map<IPMPlanElementRO, ArrayList<ISyntaxProblem>> allSyntaxProblemsPartitionedByPMPlanElement = new HashMap<IPMPlanElementRO, ArrayList<ISyntaxProblem>>(
				allSyntaxProblems.size() * 2, 0.5f);
		for (ISyntaxProblem problem : allSyntaxProblems) {
			// Null entries are skipped; problems naming the same plan element go into one
			// partition.
			if (problem != null) {
				IPMPlanElementRO pMPlanElement = problem.getPlanElement();
				ArrayList<ISyntaxProblem> partition = allSyntaxProblemsPartitionedByPMPlanElement.get(pMPlanElement);
				if (partition == null) {
					partition = new ArrayList<ISyntaxProblem>();
					allSyntaxProblemsPartitionedByPMPlanElement.put(pMPlanElement, partition);
				}
				partition.add(problem);
			}
		}

		for (Map.Entry<IPMPlanElementRO, ArrayList<ISyntaxProblem>> entry : allSyntaxProblemsPartitionedByPMPlanElement.entrySet()) {
			// Each partition is handed to the edit part that the viewer registry keeps for that
			// model element.
			PEPlanElement pEPlanElement = (PEPlanElement) getViewer().getEditPartRegistry().get(entry.getKey());
			pEPlanElement.setProblems(entry.getValue());
		}
	}

	boolean isSyntaxCheckEnabled() {
		return editMgr.isSyntaxCheckEnabled();
	}

	public String getPlanUID() {
		return getPMPlan().getUid();
	}

	public String getPlanTypeID() {
		return getPMPlan().getType();
	}

	public String getPlanName() {
		return getPMPlan().getName();
	}

	@Override
	public void selectElements(List<? extends ISelectionRequest> selectionRequests) {
		List children = getChildren();
		Map<String, PEPlanElement> planElements = new HashMap<String, PEPlanElement>(children.size() * 2);
		for (Iterator i = children.iterator(); i.hasNext();) {
			EditPart child = (EditPart) i.next();
			if (child instanceof PEPlanElement) {
				PEPlanElement pEPlanElement = (PEPlanElement) child;
				planElements.put(pEPlanElement.getPlanElementUID(), pEPlanElement);
			}
		}

		EditPartViewer viewer = getViewer();
		if (viewer instanceof PATCHED_ScrollingGraphicalViewer) {
			((PATCHED_ScrollingGraphicalViewer) viewer).deselectAllFromMachine();
		} else {
			getViewer().deselectAll();
		}
		for (ISelectionRequest selectionRequest : selectionRequests) {
			if (selectionRequest != null) {
				PEPlanElement pEPlanElement = planElements.get(selectionRequest.getPlanElementUID());

				if (pEPlanElement != null) {
					getViewer().appendSelection(pEPlanElement);
				}
			}
		}
	}

	@Override
	public void setInvalidPlanElements(List<? extends IInvalidPlanElement> invalidPlanElements) {
		// Without an external checker, invalid element reports from outside are dropped.
		if (externalSyntaxChecker != null) {
			externalSyntaxChecker.setInvalidPlanElements(invalidPlanElements);
		}
	}

	public ExternalSyntaxChecker getExternalSyntaxChecker() {
		return externalSyntaxChecker;
	}

	@Override
	public void zoomChanged(double newZoom) {
		// make plan editor part get a refresh run on the new zoom to calculate
		// new figure bounds
		refresh();
	}

	@Override
	public String toString() {
		String name = getPMPlan().getName();
		String uid = getPMPlan().getUid();
		String type = getPMPlan().getType();

		// Produces for example "PEPlan (Main, typeA, 42)", in the order name, type, uid.
		return "PEPlan (" + name + ", " + type + ", " + uid + ")";
	}

	@Override
	public IInputContext getInputContext() {
		return inputContext;
	}

	@Override
	public void updateDecorators() {
		boolean refreshNeeded = false;
		IPlanEditorControllerExtension editorController = getViewMgr().getEditDomain().getEditorController();
		for (Object editPart : getChildren()) {
			if (editPart instanceof PEPlanElement) {
				PEPlanElement pePlanElement = (PEPlanElement) editPart;
				PMPlanElement pmPlanElement = pePlanElement.getPMPlanElement();
				Image swtDecorator = editorController.getDecorator(pePlanElement);
				PMDecorator currentDecorator = pmPlanElement.getDecorator();
				if (swtDecorator == null) {
					if (currentDecorator != null) {
						pmPlanElement.setDecorator(null);
						refreshNeeded |= true;
					}
				} else {
					org.eclipse.swt.graphics.Point dpi = Display.getDefault().getDPI();
					Rectangle swtDecoratorBoundsInPixel = swtDecorator.getBounds();
					// Pixel sizes become inches through the screen DPI; for example, a 96-pixel
					// image on a 96 dpi display is 1 inch.
					double swtDecoratorWidthInInch = (double) swtDecoratorBoundsInPixel.width / (double) dpi.x;
					double swtDecoratorHeightInInch = (double) swtDecoratorBoundsInPixel.height / (double) dpi.y;
					// Continuing the example, 1 inch / 39.37007874015748 × 1000 gives about 25.4
					// plan units per side.
					Dimension decoratorSizeInPlanUnits = new Dimension(swtDecoratorWidthInInch
							/ 39.37007874015748 * 1000.0, swtDecoratorHeightInInch
							/ 39.37007874015748 * 1000.0);
					com.velrevia.lib.geometry.Rectangle projectionArea = pmPlanElement.getProjectionArea();
					// The lower-right corner is moved back from the projection area's corner by
					// the decorator offset turned by turn180, and the image rectangle extends up
					// and left from there by its size.
					Point lowerRight = projectionArea.lowerRight.movePoint(DECORATOR_OFFSET_IN_PLANUNITS.turn180());
					Point upperLeft = lowerRight.movePoint(new GeoVector(-decoratorSizeInPlanUnits.width, -decoratorSizeInPlanUnits.height));
					com.velrevia.lib.geometry.Rectangle position = new com.velrevia.lib.geometry.Rectangle(upperLeft.x, upperLeft.y,
							lowerRight.x, lowerRight.y);
					// Comparing image and position avoids creating a new bitmap and an extra
					// refresh when nothing has changed.
					if (currentDecorator == null || !currentDecorator.getImageBaseObject().equals(swtDecorator)
							|| !currentDecorator.getPosition().equalsRectangle(position)) {
						SWTOffscreenBitmap swtOffscreenBitmap = new SWTOffscreenBitmap(swtDecorator, false, null);
						PMDecorator decorator = new PMDecorator(pmPlanElement, position, swtOffscreenBitmap, swtDecorator);
						pmPlanElement.setDecorator(decorator);
						refreshNeeded |= true;
					}
				}
			}
		}

		// One refresh covers all changed elements instead of one per element.
		if (refreshNeeded) {
			refresh();
		}

	}
}
