/*
 * An action bound at construction to one zoom mode. The mode is a negative constant for zoom in,
 * zoom out or fit page, or a positive percentage. The constructor sets the text, accelerator and
 * lens icon for that mode. It then registers a part listener that keeps zoomMgr set to the
 * IZoomMgr adapter of the activated part, and clears it on deactivation. The action is enabled
 * only while zoomMgr is set. run() sends the mode to that manager. dispose() must be called to
 * unregister the listener.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.edit.IZoomMgr;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.swt.SWT;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class UIZoomAction extends AbstractUIAction {
	/**
	 * The modes are negative so that any positive value can mean a percentage. Zero, and negatives
	 * other than these three, get no text or accelerator and make run() do nothing.
	 */
	public static final int ZOOM_IN = -1;
	public static final int ZOOM_OUT = -2;
	public static final int ZOOM_FIT = -3;

	public final String id = "de.plans.fmca.planagent.planeditor.actions.zoominaction";	//$NON-NLS-1$
	/**
	 * Stays null until a part is activated after construction, because the constructor never reads
	 * the active editor's adapter.
	 */
	private IZoomMgr zoomMgr;
	private int zoomMode;
	private IPartListener partListener;
	
	private final IPartService partService;

	public UIZoomAction(IPartService partService, int zoomMode) {
		super(((IWorkbenchPage) partService).getActiveEditor());
		
		this.partService = partService;
		
		initMode(zoomMode);
		
		// The listener is kept in a field so that dispose() can remove it from the same service.
		this.partService.addPartListener(partListener = new IPartListener() {

			public void partActivated(IWorkbenchPart part) {
				// A part without the adapter clears the manager, which disables the action.
				if (part.getAdapter(IZoomMgr.class) != null) {
					setZoomManager(part.getAdapter(IZoomMgr.class));
				} else {
					setZoomManager(null);
				}
			}

			public void partBroughtToTop(IWorkbenchPart p) {}

			public void partClosed(IWorkbenchPart p) {}

			// Deactivation clears the manager even when the next part is zoom-capable; the
			// following partActivated sets it again.
			public void partDeactivated(IWorkbenchPart p) {
				setZoomManager(null);
			}

			public void partOpened(IWorkbenchPart p) {}
			
		});
	}

	@Override
	protected boolean calculateEnabled() {
		if (zoomMgr != null) {
			return true;
		}

		return false;
	}

	@Override
	protected void init() {
		setId(this.id);
	}

	@Override
	public void run() {
		if (zoomMgr != null) {
			if (zoomMode == ZOOM_IN) {
				zoomMgr.zoomIn();
			} else if (zoomMode == ZOOM_OUT) {
				zoomMgr.zoomOut();
			} else if (zoomMode == ZOOM_FIT) {
				zoomMgr.setCalculatedZoom(IZoomMgr.ZOOM_FIT_PAGE);
			} else if (zoomMode > 0) {
				// Percent to factor: 150 becomes 1.5. Dividing by 100.0 keeps the fraction that
				// integer division would drop.
				zoomMgr.setZoom(zoomMode / 100.0);
			}
		}
	}

	public void setZoomManager(IZoomMgr newZoomMgr) {
		// Comparing identity skips refresh() when the same manager is set again.
		if (zoomMgr == newZoomMgr) {
			return;
		}
		zoomMgr = newZoomMgr;
		refresh();
	}
	
	public void dispose(){
		// The null check lets dispose() run twice without a second removal.
		if(partListener != null){
			partService.removePartListener(partListener);
		}
		partListener = null;
	}

	private void initMode(int mode) {
		
		zoomMode = mode;
		
		setImageDescriptor(ResourceLoader.getImageDescriptor("lens.gif", FMCAPlanEditorPlugin.getDefault())); //$NON-NLS-1$

		if (zoomMode == ZOOM_IN) {
			setText(Messages.getString("UIZoomInOutAction.Zoom_In"));		//$NON-NLS-1$
			setAccelerator(SWT.MOD1 + '+');
		} else if (zoomMode == ZOOM_OUT) {
			setText(Messages.getString("UIZoomInOutAction.Zoom_Out"));		//$NON-NLS-1$
			setAccelerator(SWT.MOD1 + '-');
		} else if (zoomMode == ZOOM_FIT) {
			setText(Messages.getString("UIZoomInOutAction.Zoom_Fit"));		//$NON-NLS-1$
			setAccelerator(SWT.MOD1 + '0');
		} else if (zoomMode > 0) {
			setText(Messages.getString("UIZoomInOutAction.Zoom_Value1") + zoomMode + Messages.getString("UIZoomInOutAction.Zoom_Value2"));			//$NON-NLS-1$	//$NON-NLS-2$
			// Only the first digit becomes the key: 150 gives MOD1 plus '1', and 200 and 250 both
			// give MOD1 plus '2'.
			setAccelerator(SWT.MOD1 + Character.valueOf(Integer.toString(zoomMode).charAt(0)));
		}
	}
}
