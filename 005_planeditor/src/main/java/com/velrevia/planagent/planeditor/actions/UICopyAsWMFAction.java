/*
 * Copies a plan as a WMF file: this subclass supplies a DeviceDriverWMF, the wmf extension and WMF
 * dialog settings to the shared metafile copy logic. The static copyAsWMF methods run the same
 * copy without an action instance, using the same static helpers that the instance overrides
 * return.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.devicedrivers.DeviceDriverWMF;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsWMFDialogSettings;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import de.plans.lib.eclipse.MultipleObjectSWTTransferContent;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;

public class UICopyAsWMFAction extends UICopyAsMetafileAction {

	private static IDeviceDriverMetafile createDeviceDriverStatic() {
		return new DeviceDriverWMF();
	}
	
	private static String getExtensionStatic() {
		return "wmf";
	}

	/**
	 * Shared by the action and the static entry points; it returns a new settings object each
	 * call, so every copy starts from fresh defaults.
	 */
	private static final ISettingsFactory SETTINGS_FACTORY = new ISettingsFactory(){
		public SaveAsMetafileDialogSettings createSettingsObject() {
			return new SaveAsWMFDialogSettings();
		}
	};
	


	/**
	 * Action id registered in init.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.actions.uicopyaswmf";

	@Deprecated
	protected UICopyAsWMFAction(IPartService service) {
		super(service);
	}

	@Override
	protected void init() {
		setId(ID);
		setText(Messages.getString("UICopyAsWMFAction.Copy_As_WMF"));
		setEnabled(true);
	}
	
	
	

	@Override
	protected ISettingsFactory getSettingsFactory() {
		return SETTINGS_FACTORY;
	}

	@Override
	protected IDeviceDriverMetafile createDeviceDriver() {
		return createDeviceDriverStatic();
	}

	@Override
	protected String getExtension() {
		return getExtensionStatic();
	}
	
	
	public static void copyAsWMF(IWorkbenchPart part) {
		copyAsMetfaile(part, createDeviceDriverStatic(), getExtensionStatic(), SETTINGS_FACTORY);
	}
	
	/**
	 * Returns the transfer content instead of setting the clipboard, so the caller decides where
	 * it goes; it returns null if nothing was written.
	 */
	public static MultipleObjectSWTTransferContent copyAsWMF(final Shell shell, GraphicalViewer viewer,  final IEditorContent editorContentSource) {
		return copyAsMetafile(shell, viewer, editorContentSource, createDeviceDriverStatic(), getExtensionStatic(), SETTINGS_FACTORY);
	}
	
}
