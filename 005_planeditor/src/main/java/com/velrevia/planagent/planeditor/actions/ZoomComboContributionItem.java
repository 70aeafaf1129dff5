/*
 * Supplies a toolbar combo box that shows and sets the zoom of whichever active editor adapts to
 * IZoomMgr. A part listener registered in the constructor swaps the zoom manager as editors are
 * activated or closed. setZoomManager moves this item's zoom-change registration to the new
 * manager and calls refresh, which rebuilds the combo's entries and text from the manager's
 * current zoom. User input goes the other way: a selection or Enter passes the combo text to
 * setTextZoom, which either requests a fit mode or parses a percentage. refresh does nothing until
 * a fill method has created the combo, or after the combo is disposed.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.java.Assert;
import com.velrevia.planagent.planeditor.edit.IZoomChangedListener;
import com.velrevia.planagent.planeditor.edit.IZoomMgr;

import de.plans.lib.util.LocalisationUtils;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.gef.SharedMessages;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Contribution item creating the zoom combo toolbar control.
 */
public class ZoomComboContributionItem extends ContributionItem implements IZoomChangedListener {

	/**
	 * These labels are combo entries, and setTextZoom recognises them by exact string equality, so
	 * the list and the comparison use the same text.
	 */
	public static final String FIT_HEIGHT = SharedMessages.FitHeightAction_Label;
	public static final String FIT_WIDTH = SharedMessages.FitWidthAction_Label;
	public static final String FIT_ALL = SharedMessages.FitAllAction_Label;

	private Combo combo;
	private final String[] initStrings;
	private ToolItem toolitem;
	/**
	 * Null when the active editor offers no zoom manager; refresh then disables and empties the
	 * combo.
	 */
	private IZoomMgr zoomMgr;
	private final IPartService service;
	private IPartListener partListener;

	/**
	 * Constructs a <code>ZoomComboContributionItem</code>
	 * @param partService
	 */
	public ZoomComboContributionItem(IPartService partService) {
		super("org.eclipse.gef.zoom_widget"); //$NON-NLS-1$
		service = partService;
		initStrings = new String[] { "100%" }; //$NON-NLS-1$
		Assert.checkArgumentBeeingNotNull(partService);
		partListener = new IPartListener() {
			// Kept so that partClosed can tell whether the closing part is the editor that
			// supplied the current manager.
			IEditorPart lastActiveEditor = null;

			@Override
			public void partActivated(final IWorkbenchPart part) {
				// Only editor activations change the manager, so activating a view keeps the
				// previous editor's zoom in the combo.
				if(part instanceof IEditorPart) {
					lastActiveEditor = (IEditorPart)part;
					if(lastActiveEditor.getAdapter(IZoomMgr.class) != null)
						setZoomManager(lastActiveEditor.getAdapter(IZoomMgr.class));
					else
						setZoomManager(null);
				}
			}

			@Override
			public void partBroughtToTop(final IWorkbenchPart part) {}

			@Override
			public void partClosed(final IWorkbenchPart part) {
				// Closing any other part, such as an inactive editor, leaves the current manager
				// in place.
				if (part == lastActiveEditor)
					setZoomManager(null);
			}

			@Override
			public void partDeactivated(final IWorkbenchPart part) {}

			@Override
			public void partOpened(final IWorkbenchPart part) {}
		};
		partService.addPartListener(partListener);
	}

	void refresh() {
		if(combo != null && !combo.isDisposed()){
			// SWTExceptions are tolerated on GTK only
			try{
				if ( zoomMgr == null ) {
					combo.setEnabled(false);
					combo.removeAll();
				} else {
					// Items are reset on every refresh, which restores the list after the
					// null-manager branch has called removeAll.
					combo.setItems(getZoomLevelsAsText());
					String zoom = convertToText(getZoomManager().getZoom());
					// A zoom outside the fixed list, such as 1.25 shown as 125%, gives index -1
					// and is shown as free text instead of a selection.
					int index = combo.indexOf(zoom);
					if (index != -1)
						combo.select(index);
					else
						combo.setText(zoom);
					combo.setEnabled(true);
				}
			}catch (SWTException e){
				// On other platforms the exception propagates to the caller.
				if(!SWT.getPlatform().equals("gtk"))	//$NON-NLS-1$
					throw e;
			}
		}
	}

	private String convertToText(final double d) {
		String toReturn;
		// The factor is scaled to a percentage before formatting, so a zoom of 1.5 is passed as
		// 150 and then gets the percent suffix.
		toReturn = LocalisationUtils.roundLocalizedWithoutGrouping(d * 100, 0, false);			//$NON-NLS-1$
		toReturn = toReturn.concat("%");	//$NON-NLS-1$
		return toReturn;
	}

	/**
	 * Returns a list of zoom levels as strings
	 * @return the zoom level as a list of strings
	 */
	private String[] getZoomLevelsAsText() {
		// The three fit labels follow the numeric levels; picking one makes setTextZoom request a
		// calculated zoom instead of parsing a number.
		return new String[] {"50%", "75%", "100%", "150%", "200%", "250%", "300%", "400%", FIT_ALL, FIT_WIDTH, FIT_HEIGHT}; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$  //$NON-NLS-11$ 
	}

	/**
	 * Get the width. The default size of the control is widened by the width
	 * of one character on win32.
	 *
	 * @param control
	 *            the control to measure
	 * @return int the width hint.
	 */
	protected int computeWidth(final Control control) {
			int wHint = control.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;

		if(SWT.getPlatform().equals("win32"))	//$NON-NLS-1$
			wHint += FigureUtilities.getTextWidth("8", control.getFont());	//$NON-NLS-1$

		return wHint;
	}

	protected Control createControl(final Composite parent) {
		combo = new Combo(parent, SWT.DROP_DOWN);
		combo.addSelectionListener(new SelectionListener() {
			/**
			 * Handles a widget selection event
			 */
			@Override
			public void widgetSelected(final SelectionEvent e) {
				handleWidgetSelected(e);
			}
			/**
			 * Handles a default widget selection event
			 */
			@Override
			public void widgetDefaultSelected(final SelectionEvent e) {
				handleWidgetDefaultSelected(e);
			}
		});
		combo.addDisposeListener(new DisposeListener() {
			/**
			 * @see DisposeListener#widgetDisposed(DisposeEvent)
			 */
			@Override
			public void widgetDisposed(final DisposeEvent e) {
				// Clearing the field makes later refresh calls from zoom or part events skip the
				// disposed widget.
				combo = null;
			}
		});
		// The single initial entry sizes the combo before refresh loads the real levels; toolitem
		// must already exist because its width is set next.
		combo.setItems(initStrings);
		toolitem.setWidth(computeWidth(combo));
		refresh();
		return combo;
	}

	/**
	 * Disposes the control
	 */
	@Override
	public void dispose() {
		// Removing the listener stops part events from reaching setZoomManager, and nulling it
		// makes a repeated dispose skip the removal.
		if(partListener != null) {
			service.removePartListener(partListener);
			partListener = null;
		}
		if(zoomMgr != null)
			zoomMgr = null;
	}

	/**
	 * Fills the given composite with the control
	 */
	@Override
	public final void fill(final Composite parent) {
		createControl(parent);
	}

	/**
	 * Guaranteed not to be called, but if it is, an exception is thrown.
	 */
	@Override
	public final void fill(final Menu parent, final int index) {
		Assert.checkArgument(false, "Can't add a control to a menu"); //$NON-NLS-1$
	}

	/**
	 * Creates the <code>Combo</code> control
	 */
	@Override
	public void fill(final ToolBar parent, final int index) {
		// A separator tool item can host an arbitrary control; it is created before createControl
		// because createControl sets its width.
		toolitem = new ToolItem(parent, SWT.SEPARATOR, index);
		Control control = createControl(parent);
		toolitem.setControl(control);
	}

	public IZoomMgr getZoomManager() {
		return zoomMgr;
	}

	public void setZoomManager(final IZoomMgr newZoomMgr) {
		// The identity check keeps a reactivated editor's manager from registering this item
		// twice.
		if (zoomMgr == newZoomMgr)
			return;
		// Deregistering from the old manager first stops its zoom events from triggering refresh
		// after the switch.
		if (zoomMgr != null)
			zoomMgr.removeZoomChangedListener(this);
		zoomMgr = newZoomMgr;
		if (zoomMgr != null)
			zoomMgr.addZoomChangedListener(this);
		refresh();
	}

	private void handleWidgetDefaultSelected(final SelectionEvent event) {
		if(zoomMgr != null)
			setTextZoom(combo.getText());
	}

	private void handleWidgetSelected(final SelectionEvent event) {
		if(zoomMgr != null)
			setTextZoom(combo.getText());
	}

	@Override
	public void zoomChanged(final double zoom) {
		// The passed value is ignored; refresh reads the zoom back from the manager.
		refresh();
	}

	private void setTextZoom(final String zoomString) {
		// SetFitZoom
		if(zoomMgr != null) {
			// The fit labels are tested first, so only text that matches none of them is parsed as
			// a number.
			if( zoomString.equals(FIT_HEIGHT) && zoomMgr != null)
				zoomMgr.setCalculatedZoom(IZoomMgr.ZOOM_FIT_HEIGHT);
			// SetFitZoom
			else if (zoomString.equals(FIT_ALL) && zoomMgr != null)
				zoomMgr.setCalculatedZoom(IZoomMgr.ZOOM_FIT_PAGE);
			// SetFitZoom
			else if (zoomString.equals(FIT_WIDTH) && zoomMgr != null)
				zoomMgr.setCalculatedZoom(IZoomMgr.ZOOM_FIT_WIDTH);
			else
				// SetNormalZoom
				try {
					String workingZoomString = zoomString;
					// The percent sign is optional: both 150% and 150 become 1.5 after the
					// division by 100.
					if (workingZoomString.charAt(workingZoomString.length() - 1) == '%')
						workingZoomString = workingZoomString.substring(0, workingZoomString.length() - 1);
					zoomMgr.setZoom(Double.parseDouble(workingZoomString) / 100);
				} catch (Exception e) {
					// Text such as abc, or an empty string whose charAt(-1) throws, only causes a
					// beep, and setZoom is not called.
					Display.getCurrent().beep();
				}
		}
	}

}
