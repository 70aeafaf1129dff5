/*
 * Toolbar button with a drop-down menu for aligning plan elements, built on
 * AbstractUIButtonWithMenu with one placeholder decoration. Its state is one of six alignment
 * actions from the registry. After enablement changes it shows the first enabled action, and
 * pressing the button runs that action. It listens to all six actions, mirrors image and tooltip
 * changes of the shown one, and merges enablement changes into a single deferred update on the
 * display.
 */
package com.velrevia.planagent.planeditor.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.services.IDisposable;

public class UIAlignPlanElements
extends AbstractUIButtonWithMenu<SelectionInfoProvider, Object> 
implements IPropertyChangeListener, IDisposable {
	/**
	 * Placeholder decoration passed to the superclass; the button has only this one.
	 */
	private final static Object				DUMMY					= new Object();
	
	
	/**
	 * Supplies the initial action, and the image and tooltip shown while no state is set.
	 */
	private static final int				DEFAULT_ALIGNMENT=PositionConstants.CENTER;

	private final CIAlignPlanElements		planElementAlignmentContributionItem;
	private final List<IAction>				alignmentActions;
	
	
	
	
	public UIAlignPlanElements(IWorkbenchPage workbenchPage, ActionRegistry actionRegistry) {

		super(workbenchPage, DUMMY, "", actionRegistry.getAction(UIAlignPlanElementsAction.getID(DEFAULT_ALIGNMENT))); //$NON-NLS-1$	
		
				
		// List order decides which enabled action becomes the state: CENTER, MIDDLE, LEFT, TOP,
		// RIGHT, BOTTOM.
		alignmentActions = new ArrayList<IAction>(6);
		alignmentActions.add(actionRegistry.getAction(UIAlignPlanElementsAction.getID(PositionConstants.CENTER)));
		alignmentActions.add(actionRegistry.getAction(UIAlignPlanElementsAction.getID(PositionConstants.MIDDLE)));
		alignmentActions.add(actionRegistry.getAction(UIAlignPlanElementsAction.getID(PositionConstants.LEFT)));
		alignmentActions.add(actionRegistry.getAction(UIAlignPlanElementsAction.getID(PositionConstants.TOP)));
		alignmentActions.add(actionRegistry.getAction(UIAlignPlanElementsAction.getID(PositionConstants.RIGHT)));
		alignmentActions.add(actionRegistry.getAction(UIAlignPlanElementsAction.getID(PositionConstants.BOTTOM)));

		planElementAlignmentContributionItem = new CIAlignPlanElements(actionRegistry);
		
		// These listeners are removed again in dispose. Every property change of the six actions
		// reaches propertyChange.
		for(IAction ba : alignmentActions) {
			ba.addPropertyChangeListener(this);
		}
	}
	
	
	
	
	@Override
	protected Menu fillMenu(MenuManager menuManager, Control parent) {
		final Menu menu=menuManager.createContextMenu(parent);
		
		// build/fill menu to get current state of the alignment actions
		menuManager.add(planElementAlignmentContributionItem);
		planElementAlignmentContributionItem.fill(menu, -1);			
				
		return menu;
	}
	
	


	
	/**
	 * Uses the first enabled alignment action in list order, or the first action if none is enabled.
	 * @see com.velrevia.planagent.planeditor.actions.AbstractUIButtonWithMenu#updateStateFromSelection(java.lang.Object)
	 */
	@Override
	protected void updateStateFromSelection(SelectionInfoProvider selectionInfoProvider) {
		// Falls back to CENTER, the first entry. For example, with LEFT and BOTTOM enabled, LEFT
		// wins because it comes earlier in the list.
		Object newState=alignmentActions.iterator().next();
		Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();
				
		for(IAction ba : alignmentActions) {
			if(selectedStates.contains(ba)) {
				newState=ba;
				break;
			}
		}			

		setState(selectionInfoProvider, newState);
		
		refresh(selectionInfoProvider);
	}
	
	
	@Override
	protected SelectionInfoProvider createSelectionInfoProvider(Object buttonDecoration, ISelection selection) {
		// Creates a fresh provider on each call, so each refresh computes enablement anew instead
		// of reusing a cached set.
		return new SelectionInfoProvider(alignmentActions);
	}
	
	@Override
	protected Set<Object> getSelectedStates(SelectionInfoProvider selectionInfoProvider) {
		return selectionInfoProvider.getSelectedStates();
	}
	
	@Override
	protected boolean isEnabled(SelectionInfoProvider selectionInfoProvider, Object buttonDecoration, Object state) {
		// A null state counts as disabled. Otherwise the button follows its action's enabled flag.
		boolean isEnabled = state == null ? false : ((IAction)state).isEnabled();
		return isEnabled;
	}
	
	@Override
	protected ImageDescriptor getButtonImageDescriptor(Object buttonDecoration, Object state) {
		// Uses the default-alignment image when there is no state, and the button's current image
		// when the action has none.
		ImageDescriptor imageDescriptor = state == null ? UIAlignPlanElementsAction.getImageDescriptor(DEFAULT_ALIGNMENT) : ((IAction)state).getImageDescriptor();
		if (imageDescriptor == null) {
			imageDescriptor = getImageDescriptor();
		}
		return imageDescriptor;
	}
	
	@Override
	protected String getToolTipText(Object buttonDecoration, Object state) {
		return state == null ? UIAlignPlanElementsAction.getToolTip(DEFAULT_ALIGNMENT) : ((IAction)state).getToolTipText();
	}

	@Override
	protected void apply(SelectionInfoProvider selectionInfoProvider, Object buttonDecoration, Object state) {		
		if(state != null) {
			IAction ba = (IAction)state;	
			if(ba.isEnabled()) {
				ba.run();
				
				// Refreshes with a new provider, since running the action can change which actions
				// are enabled.
				refresh(getCurrentSelectionInfo());
			}
		}
	}
	
	
	/**
	 * Set in dispose so that an update already queued on the display does nothing afterwards.
	 */
	private boolean isDisposed=false;
	@Override
	public void dispose() {
		isDisposed=true;
		
		for(IAction ba : alignmentActions) {
			ba.removePropertyChangeListener(this);
		}
		
		super.dispose();
	}
	
	/**
	 * True while an update is queued, so further ENABLED events do not add a second runnable.
	 */
	private boolean updateEnqueued=false;
	public void propertyChange(PropertyChangeEvent event) {
		final Object state = getState();
		final Object source = event.getSource();		
		
		// Image and tooltip changes count only when they come from the action currently shown.
		// ENABLED changes from any of the six trigger the update.
		if (source.equals(state) && IAction.IMAGE.equals(event.getProperty())) {
			ImageDescriptor imageDescriptor = (ImageDescriptor) event.getNewValue();
			if (imageDescriptor != null) {
				setImageDescriptor(imageDescriptor);
			}
		} else if (source.equals(state) && IAction.TOOL_TIP_TEXT.equals(event.getProperty())) {
			String toolTipText = (String) event.getNewValue();
			if (toolTipText != null) {
				setToolTipText(toolTipText);
			}
		} else if (IAction.ENABLED.equals(event.getProperty())) {
			if(updateEnqueued==false) {
				// Display.getCurrent() is non-null only on an SWT UI thread, so this path expects
				// events fired there. If all six actions change enablement at once, only the first
				// event schedules a runnable.
				Display.getCurrent().asyncExec(new Runnable() {
					public void run() {
						// Cleared before the update runs, so events raised during it can queue
						// another one.
						updateEnqueued=false;
						
						if(isDisposed==false) {
							updateStateFromSelection(getCurrentSelectionInfo());			
						}
					}
				});
				updateEnqueued=true;
			}
		}
	}
}
