/*
 * Base GEF edit part for viewable plan model objects. Each part builds a PFManagedViewFigure
 * around a plan view part obtained from its output updater. It reaches the command, input and
 * feedback contexts through the PEPlan returned by getPEPlan. Edit part listeners are kept by
 * role, and the constructor installs the handle toggler. A refresh walks the subtree in this
 * order: visuals, children, each child's recursive refresh, then the layout constraint (pushed to
 * the parent when the figure bounds change), then handles, then a repaint. setOutputUpdater must
 * be called before the figure is created or visuals are refreshed, since both use the output
 * updater.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.figures.PFManagedViewFigure;
import com.velrevia.planagent.planeditor.figures.PFPlan;
import com.velrevia.planagent.planeditor.handles.AbstractHandleToggler;
import com.velrevia.planagent.planeditor.handles.DefaultHandleToggler;
import com.velrevia.planagent.planeditor.handles.IHandleLine;
import com.velrevia.planagent.planeditor.handles.IHandleOutline;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planeditor.handles.IHandleProvider;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanModelObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMViewableRO;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;
import com.velrevia.planagent.planview.view.IViewPartMgr;
import com.velrevia.planagent.planview.view.PVManagedViewPart;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class PEPlanEditPart extends AbstractGraphicalEditPart implements IHandleProvider {

	private final static ILogger logger = Logger.getLogger(PEPlanEditPart.class);


	private static final String EDITPART_LISTENER_ROLE_HANDLE_TOGGLER = "HANDLE_TOGGLER";

	/**
	 * Maps each role key to the listener registered for it; installEditPartListener keeps at most
	 * one listener per role, both here and in the part's listener list.
	 */
	public Map<String, EditPartListener> editPartListenerMap = new HashMap<String, EditPartListener>();
	
	/**
	 * Copy of the bounds last handed to the parent as this part's layout constraint; it is null
	 * until the first report, so the first refreshConstraint with non-null bounds always reports.
	 */
	private Rectangle lastReportedConstraint = null;

	/**
	 * Supplies the plan view part and performs visual refreshes; it stays null until
	 * setOutputUpdater is called.
	 */
	protected POOutputUpdater outputUpdater = null;

	public PEPlanEditPart() {
		// The listeners are installed from the superclass constructor, so an override of
		// createEditPartListeners runs before the subclass's field initializers.
		installEditPartListeners();
	}

	public abstract PEPlan getPEPlan();

	protected PEPlanEditPart getParentPEPlanEditPart() {
		return (PEPlanEditPart) getParent();
	}
	
	protected IPMViewableRO getPMPlanModelObject() {
		return (IPMViewableRO) getModel();
	}

	protected PFManagedViewFigure getPFManagedViewFigure() {
		return (PFManagedViewFigure) getFigure();
	}

	protected PVPlanViewPart getPVPlanViewPart() {
		return getPFManagedViewFigure().getPVManagedViewPart().getManagedViewPart();
	}

	public PFPlan getPFPlan() {
		return getPEPlan().getPFPlan();
	}

	protected PEPlanEditPart getPEPlanEditPart(IPMPlanModelObjectRO modelObject) {
		// Looks the model object up in the viewer's edit part registry; if no part is registered
		// for it, the result is null.
		return (PEPlanEditPart) getViewer().getEditPartRegistry().get(modelObject);
	}

	public ICommandContext getCommandContext() {
		return getPEPlan().getCommandContext();
	}

	public IInputContext getInputContext() {
		return getPEPlan().getInputContext();
	}

	protected FeedbackManager getFeedbackManager() {
		return getPEPlan().getFeedbackManager();
	}


	@Override
	protected IFigure createFigure() {
		if (logger.isDebugEnabled(60)) {
			logger.debug(60, "-- create Figure for EditPart " + this.toString());
		}
		// The figure wraps a managed view part created with the plan's view manager and the output
		// updater's plan view part, so getPEPlan and the output updater must both be available
		// here.
		return new PFManagedViewFigure(createManagedViewPart(getPEPlan().getViewMgr()));
	}
	
	@Override
	public void activate() {
		if (logger.isDebugEnabled(62)) {
			logger.debug(62, "<- activate EditPart " + this.toString());
		}
		super.activate();
	}

	@Override
	public void deactivate() {
		if (logger.isDebugEnabled(62)) {
			logger.debug(62, "-> deactivate EditPart " + this.toString());
		}
		super.deactivate();
	}

	private PVManagedViewPart createManagedViewPart(IViewPartMgr viewPartMgr) {
		return new PVManagedViewPart(viewPartMgr, this.createPlanViewPart());
	}

	protected PVPlanViewPart createPlanViewPart() {
		return outputUpdater.createPlanViewPart();
	}
	
	private void installEditPartListeners() {
		// install edit part listeners
		createEditPartListeners();
	}
	
	@Override
	protected void createEditPolicies() {
	}

	/**
	 * Installs the default edit part listeners (the handle toggler).
	 */
	protected void createEditPartListeners() {
		// The toggler is installed under a fixed role so refreshHandles can find it again; an
		// override that skips this call leaves refreshHandles with nothing to notify.
		installEditPartListener(EDITPART_LISTENER_ROLE_HANDLE_TOGGLER, DefaultHandleToggler.getUniqueInstance());
	}

	/**
	 * Registers the given edit part listener under the given role.
	 * 
	 * @param editPartListener
	 *            The listener for a certain edit part.
	 * @param role
	 *            The member key for the listener within the associative map.
	 * @see #getEditPartListener
	 */
	protected final void installEditPartListener(String role, EditPartListener editPartListener) {
		// Only the empty string is rejected, and only when assertions are enabled; a null role
		// passes the check.
		assert !"".equals(role) : "Edit part listeners must be installed with role keys";
		EditPartListener old = getEditPartListener(role);
		// Replacing a role's listener first detaches the old one so it no longer receives events;
		// re-installing the same instance removes it and then adds it back once.
		if (old != null) {
			// remove old listener with the same role
			removeEditPartListener(old);
		}
		editPartListenerMap.put(role, editPartListener);
		addEditPartListener(editPartListener);
	}

	/**
	 * 
	 * @param role
	 *            The member key for the listener within the associative map.
	 * @return the edit part listener associated with the given role
	 */
	protected EditPartListener getEditPartListener(String role) {
		return editPartListenerMap.get(role);
	}

	/**
	 * @return Part, to which the figure of this part primarily belongs to (for Selection-Feedback target Figure)
	 */
	protected EditPart getSelectionTarget() {
		return this;
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		EditPart target;

		// Selection requests go to getSelectionTarget, and a non-selectable target yields null;
		// PEMarker, for example, returns false from isSelectable, so it is never a selection
		// target.
		if (RequestConstants.REQ_SELECTION == request.getType()) {
			target = getSelectionTarget();
			if (!target.isSelectable()) {
				target = null;
			}
		} else {
			target = super.getTargetEditPart(request);
		}
		return target;
	}

	@Override
	public void refresh() {
		if (logger.isDebugEnabled(63)) {
			logger.debug(63, "~~~~~ refresh() for PlanEditPart " + this.toString());
		}
		// This replaces GEF's default refresh with the recursive walk, so one refresh on a part
		// refreshes its whole subtree of plan edit parts.
		refreshRecursively();
	}

	protected void refreshRecursively() {
		if (logger.isDebugEnabled(63)) {
			logger.debug(63, "~~~~~ refreshChildrenRecursively() for PlanEditPart " + this.toString());
		}

		refreshVisuals();
		refreshChildren();

		// refreshChildren has already matched the child list to getModelChildren; each plan edit
		// part child now recurses, and any other child gets a plain refresh.
		List allChildren = getChildren();
		Iterator i = allChildren.iterator();
		while (i.hasNext()) {
			EditPart child = (EditPart) i.next();
			if (child instanceof PEPlanEditPart) {
				PEPlanEditPart childPlanEditPart = (PEPlanEditPart) child;
				childPlanEditPart.refreshRecursively();
			} else {
				child.refresh();
			}
		}
		
		// This runs after the children are refreshed, whose own refreshConstraint calls may
		// already have pushed new constraints up to this part.
		refreshConstraint();
		refreshHandles();
		
		getFigure().repaint();
	}

	protected void refreshVisuals() {
		if (logger.isDebugEnabled(63)) {
			logger.debug(63, "~~~~~ refreshVisuals() for PlanEditPart " + this.toString());
		}
		// Visual updates are delegated entirely to the output updater, with null passed as its
		// argument.
		outputUpdater.refreshVisuals(null);
	}

	@Override
	protected void refreshChildren() {
		if (logger.isDebugEnabled(63)) {
			logger.debug(63, "~~~~~ refreshChildren() for PlanEditPart " + this.toString());
		}
		super.refreshChildren();
	}
		
	protected void refreshConstraint() {
		if (logger.isDebugEnabled(63)) {
			logger.debug(63, "~~~~~ refreshConstraint() for PlanEditPart " + this.toString());
		}
		Rectangle r = getPFManagedViewFigure().getOuterBoundsInDraw2DFigureCoordinates();
		// When the outer bounds are null, nothing is reported and lastReportedConstraint stays
		// unchanged.
		if (r != null) {
			PEPlanEditPart parent = getParentPEPlanEditPart();
			PFManagedViewFigure thisFigure = getPFManagedViewFigure();
			
			boolean refresh;
			if (lastReportedConstraint == null) {
				refresh = true;
			} else {
				// Rectangle equality compares position and size, so a move from (0,0,10,10) to
				// (5,0,10,10) triggers a new report, while identical bounds are skipped.
				refresh = !r.equals(lastReportedConstraint);
			}

			if (refresh) {
				if (logger.isDebugEnabled(63)) {
					logger.debug(63, "  ~>> refresh with Rectangle " + r);
				}
				// The parent receives the new constraint and then re-checks its own bounds, so a
				// size change can propagate up through all ancestors.
				parent.setLayoutConstraint(this, thisFigure, r);
				parent.refreshConstraint();
				// A copy is stored so that later changes to the figure's rectangle do not alter
				// the remembered value.
				lastReportedConstraint = r.getCopy();
			} else {
				if (logger.isDebugEnabled(63)) {
					logger.debug(63, "  ~~~ no refresh (still Rectangle " + lastReportedConstraint + ")");
				}
			}
		}
	}
	
	
	/**
	 * Notifies the handle toggler about the selection state of this part, if it is selected,
	 * so that the handles are refreshed.
	 */
	private void refreshHandles() {
		if (logger.isDebugEnabled(63)) {
			logger.debug(63, "~~~~~ refreshHandles() for PlanEditPart " + this.toString());
		}
		int selectionState = getSelected();
		// In GEF, any selection state other than 0 (SELECTED_NONE) means the part is selected, so
		// only selected parts have their handles refreshed.
		if (selectionState != 0) {

			EditPartListener editPartListener = getEditPartListener(EDITPART_LISTENER_ROLE_HANDLE_TOGGLER);

			if (editPartListener != null) {
				// Only a toggler derived from AbstractHandleToggler is notified; any other
				// listener in the handle role is ignored here.
				if (editPartListener instanceof AbstractHandleToggler) {
					AbstractHandleToggler handleToggler = (AbstractHandleToggler) editPartListener;
					handleToggler.selectedStateChanged(this);
				}
			}
		}
	}


	/**
	 * The part acts as its own handle provider; subclasses override the handle getters below to
	 * supply handles.
	 */
	public IHandleProvider getHandleProvider() {
		return this;
	}

	///
	// implementation of IHandleProvider
	///
	
	public List<IHandlePoint> getPointHandles() {
		//default: return no point handles
		return new ArrayList<IHandlePoint>(0);
	}

	/**
	 * Each call returns a new empty list, so a caller may add to it without affecting the part.
	 */
	public List<IHandleLine> getLineHandles() {
		//default: return no line handles
		return new ArrayList<IHandleLine>(0);
	}

	public List<IHandleOutline> getOutlineHandles() {
		//default: return no outline handles
		return new ArrayList<IHandleOutline>(0);
	}
	
	public void setOutputUpdater(POOutputUpdater outputUpdater) {
		this.outputUpdater = outputUpdater;
	}
	
	@Override
	public void setModel(Object modelObject) {
		// Models must be IPMViewableRO because getPMPlanModelObject and getModelChildren cast to
		// it; this is checked only when assertions are enabled.
		assert modelObject instanceof IPMViewableRO;
		super.setModel(modelObject);
	}
	
	protected List<IPMViewableRO> getModelChildren() {
		// Child edit parts are derived from the model's viewable children, copied into a new list
		// in the order the model returns them.
		return new ArrayList(getPMPlanModelObject().getChildIPMViewableROs());
	}

}
