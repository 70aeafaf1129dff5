/*
 * Copies the editor's graphics to the clipboard as an EMF metafile by specializing
 * UICopyAsMetafileAction with an EMF device driver, the "emf" extension and an EMF dialog settings
 * factory. Private static helpers and a shared factory constant supply these three choices, so the
 * instance overrides and the static copyAsEMF entry points use the same ones. UIClipboardAction
 * calls the part-based entry point when copy runs with an empty selection.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.devicedrivers.DeviceDriverEMF;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.dialogs.SaveAsEMFDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialogSettings;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import de.plans.lib.eclipse.MultipleObjectSWTTransferContent;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;

public class UICopyAsEMFAction extends UICopyAsMetafileAction {

	
	private static final IDeviceDriverMetafile createDeviceDriverStatic(){
		return new DeviceDriverEMF();
	}

	private static final String getExtensionStatic(){
		return "emf";
	}
	
	/**
	 * Each call returns a new SaveAsEMFDialogSettings, so no settings object is shared between
	 * copies.
	 */
	private static final UICopyAsMetafileAction.ISettingsFactory SETTINGS_FACTORY = new UICopyAsMetafileAction.ISettingsFactory() {	
		public SaveAsMetafileDialogSettings createSettingsObject() {
			return new SaveAsEMFDialogSettings();
		}
	};
	
	@Override
	protected ISettingsFactory getSettingsFactory(){
		return SETTINGS_FACTORY;
	}
	
	@Override
	protected IDeviceDriverMetafile createDeviceDriver(){
		return createDeviceDriverStatic();
	}

	@Override
	protected String getExtension(){
		return getExtensionStatic();
	}
	
	
	private final static String ID = "de.plans.fmca.planagent.planeditor.actions.uicopyasemf";

	@Deprecated
	protected UICopyAsEMFAction(IPartService partService) {
		super(partService);
	}

	/**
	 * Replaces the inherited setup with a fixed id and a localized label, and enables the action
	 * unconditionally.
	 */
	@Override
	protected void init() {
		this.setId(ID);
		setText(Messages.getString("UICopyAsEMFAction.Copy_As_EMF"));
		setEnabled(true);
	}

	protected SaveAsMetafileDialogSettings createSettingsObject() {
		return new SaveAsEMFDialogSettings();
	}
		
	
	public static void copyAsEMF(IWorkbenchPart part) {
		UICopyAsMetafileAction.copyAsMetfaile(part, createDeviceDriverStatic(), getExtensionStatic(), SETTINGS_FACTORY);
	}

	/**
	 * Returns the transfer content built by the superclass helper, for callers that hold a shell
	 * and viewer rather than a workbench part.
	 */
	public static MultipleObjectSWTTransferContent copyAsEMF(Shell shell, GraphicalViewer graphicalViewer, IEditorContent editorContentSource) {
		return UICopyAsMetafileAction.copyAsMetafile(shell, graphicalViewer, editorContentSource, createDeviceDriverStatic(), getExtensionStatic(), SETTINGS_FACTORY);
	}	
}
