/*
 * Listens to GEF edit parts and keeps handle figures on the "Handle Layer" in step with their
 * selection. On a selection change or an activation, it removes the handles it made earlier for
 * that part. If the part is still selected, it asks the construction kit for new figures and adds
 * them to the layer. The handles map records, for each edit part, the list of figures it added, so
 * that later they can be removed exactly. Subclasses decide through isItMyResponsbility whether
 * selection changes are handled at all, but deactivation erases handles whatever that answer is.
 * The edit manager given to the kit comes from the PEPlan found at level 0 above the part.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.Utilities;

import de.plans.lib.util.Logger;

import java.util.HashMap;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.editparts.LayerManager;

public abstract class AbstractHandleToggler extends EditPartListener.Stub {

	private final static Logger logger = Logger.getLogger(AbstractHandleToggler.class);

	private final IHandleFigureConstructionKit constructionKit;
	/**
	 * Raw map from an edit part to the List of handle figures added for it; an entry is put only
	 * after a selected part gets new handles, and each erase removes it.
	 */
	private final HashMap handles;

	protected AbstractHandleToggler(IHandleFigureConstructionKit constructionKit) {
		super();

		handles = new HashMap();

		if (logger.isTraceEnabled()) {
			logger.trace("AbstractHandleToggler(IHandleFigureConstructionKit constructionKit = " + constructionKit //$NON-NLS-1$
					+ ") - start"); //$NON-NLS-1$
		}

		assert constructionKit != null : "constructionKit is null"; //$NON-NLS-1$

		this.constructionKit = constructionKit;

		if (logger.isTraceEnabled()) {
			logger.trace("AbstractHandleToggler(IHandleFigureConstructionKit) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * AbstractHandleToggler serves as superclass for concrete HandleFigureToggler
	 * classes that create resize, resize/move or line segment type handles. This
	 * method allows concrete HandleFigureToggler classes to determine wether or not
	 * they are responsible or not when a selection change occurs.
	 * 
	 * 
	 * @return True if it is my responsibility, false otherwise.
	 */
	protected abstract boolean isItMyResponsbility();

	/**
	 * @see org.eclipse.gef.EditPartListener.Stub#partActivated(EditPart)
	 */
	public void partActivated(EditPart editPart) {

		if (logger.isTraceEnabled()) {
			logger.trace("partActivated(EditPart editPart = " + editPart + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Activation is treated as a selection change, so a part that is already selected when it
		// becomes active gets its handles.
		selectedStateChanged(editPart);

		if (logger.isTraceEnabled()) {
			logger.trace("partActivated(EditPart) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * @see org.eclipse.gef.EditPartListener.Stub#partDeactivated(EditPart)
	 */
	public void partDeactivated(EditPart editPart) {

		if (logger.isTraceEnabled()) {
			logger.trace("partDeactivated(EditPart editPart = " + editPart + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// There is no responsibility check here, so handles made earlier are removed even if
		// isItMyResponsbility now returns false.
		eraseExistingHandles(editPart);

		if (logger.isTraceEnabled()) {
			logger.trace("partDeactivated(EditPart) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * @see org.eclipse.gef.EditPartListener.Stub#selectedStateChanged(EditPart)
	 */
	public void selectedStateChanged(EditPart editPart) {

		if (logger.isTraceEnabled()) {
			logger.trace("selectedStateChanged(EditPart editPart = " + editPart + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert editPart instanceof PEPlanEditPart : "editPart is not a PEPlanEditPart"; //$NON-NLS-1$
		assert editPart != null : "editPart is null"; //$NON-NLS-1$

		// Returning before the erase leaves the handles of parts this toggler does not own
		// untouched.
		if (!isItMyResponsbility()) {

			if (logger.isTraceEnabled()) {
				logger.trace("selectedStateChanged(EditPart) - end"); //$NON-NLS-1$
			}
			return;
		}

		// Old handles are removed first, so a change from SELECTED to SELECTED_PRIMARY never
		// leaves two sets of figures on the layer.
		eraseExistingHandles(editPart);

		// Primary and ordinary selection both get handles; only SELECTED_NONE leaves the part
		// without any.
		if (editPart.getSelected() != EditPart.SELECTED_NONE) {

			IFigure handleLayer = getHandleLayer(editPart);

			PEPlanEditPart planEditPart = (PEPlanEditPart) editPart;
			List newHandles = constructionKit.createHandleFigures(planEditPart, getViewManager(planEditPart));
			addHandles(newHandles, handleLayer);

			// The same list that was added to the layer is stored, so eraseExistingHandles can
			// later remove exactly these figures.
			handles.put(editPart, newHandles);
		}

		if (logger.isTraceEnabled()) {
			logger.trace("selectedStateChanged(EditPart) - end"); //$NON-NLS-1$
		}
	}

	private void eraseExistingHandles(EditPart editPart) {

		if (logger.isTraceEnabled()) {
			logger.trace("eraseExistingHandles(EditPart editPart = " + editPart + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		List existingHandles = (List) handles.get(editPart);
		IFigure handleLayer = getHandleLayer(editPart);

		if (existingHandles != null) {
			removeHandles(existingHandles, handleLayer);
			// The list is emptied after its figures leave the layer, then the entry is dropped;
			// removing a key that is absent from the HashMap does nothing.
			existingHandles.clear();
		}

		handles.remove(editPart);

		if (logger.isTraceEnabled()) {
			logger.trace("eraseExistingHandles(EditPart) - end"); //$NON-NLS-1$
		}
	}

	private EditMgr getViewManager(PEPlanEditPart planEditPart) {

		if (logger.isTraceEnabled()) {
			logger.trace("getViewManager(PEPlanEditPart planEditPart = " + planEditPart + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert planEditPart != null : "planEditPart is null"; //$NON-NLS-1$

		// The edit part that Utilities returns for level 0 is cast to PEPlan; the cast throws
		// ClassCastException if that part is of another type.
		EditMgr returnViewMgr = ((PEPlan) Utilities.getEditPartAtLevel(planEditPart, 0)).getViewMgr();

		if (logger.isTraceEnabled()) {
			logger.trace("getViewManager(PEPlanEditPart) - end - return value = " + returnViewMgr); //$NON-NLS-1$
		}
		return returnViewMgr;
	}

	private IFigure getHandleLayer(EditPart editPart) {

		if (logger.isTraceEnabled()) {
			logger.trace("getHandleLayer(EditPart editPart = " + editPart + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert editPart != null : "editPart is null"; //$NON-NLS-1$

		// Looks up the layer by the key "Handle Layer" in the LayerManager above the edit part,
		// the same key as GEF's LayerConstants.HANDLE_LAYER.
		IFigure returnIFigure = LayerManager.Helper.find(editPart).getLayer("Handle Layer"); //$NON-NLS-1$

		if (logger.isTraceEnabled()) {
			logger.trace("getHandleLayer(EditPart) - end - return value = " + returnIFigure); //$NON-NLS-1$
		}
		return returnIFigure;
	}

	private void addHandles(List handles, IFigure layer) {

		if (logger.isTraceEnabled()) {
			logger.trace("addHandles(List handles = " + handles + ", IFigure layer = " + layer + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		assert handles != null : "handles is null"; //$NON-NLS-1$
		assert layer != null : "layer is null"; //$NON-NLS-1$

		// Figures are added in list order, so on the layer later ones paint above earlier ones.
		for (int i = 0; i < handles.size(); i++) {
			layer.add((IFigure) handles.get(i));
		}

		if (logger.isTraceEnabled()) {
			logger.trace("addHandles(List, IFigure) - end"); //$NON-NLS-1$
		}
	}

	private void removeHandles(List handles, IFigure layer) {

		if (logger.isTraceEnabled()) {
			logger.trace("removeHandles(List handles = " + handles + ", IFigure layer = " + layer + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		assert handles != null : "handles is null"; //$NON-NLS-1$
		assert layer != null : "layer is null"; //$NON-NLS-1$

		// Each figure is removed from the same layer it was added to, using the list stored for
		// the part.
		for (int i = 0; i < handles.size(); i++) {
			layer.remove((IFigure) handles.get(i));
		}

		if (logger.isTraceEnabled()) {
			logger.trace("removeHandles(List, IFigure) - end"); //$NON-NLS-1$
		}
	}
}
