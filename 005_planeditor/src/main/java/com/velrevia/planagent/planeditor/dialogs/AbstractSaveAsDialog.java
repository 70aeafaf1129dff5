/*
 * Base for preview dialogs that write the plan to a file. It adds a target-file group with a
 * read-only path field and a Browse button, and it keeps the chosen file in the settings object
 * that the subclass supplies. Browse fills the field, and the modify listener then validates the
 * path into the errors and warnings arrays and refreshes the dialog. OK calls the subclass's
 * saveAs and closes only when it returns null; otherwise an error box is shown and the dialog
 * stays open. Subclasses provide the settings, the file extension and the actual saving.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.eclipse.gui.dialogs.FileChooserDialog;
import com.velrevia.lib.eclipse.plugin.VELREVIAEclipseLibPlugin;
import com.velrevia.lib.io.FileHelper;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import java.io.File;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractSaveAsDialog extends AbstractPreviewDialog {
	
	/**
	 * Indexes into the errors and warnings arrays for the file checks.
	 */
	private static final int ITEM_FILE_PATH = 8;
	private static final int ITEM_FILE_EXTENSION = 9;
	private static final int ITEM_FILE_OVERWRITE = 10;
	
	/**
	 * Equals 11, so the arrays made in the constructor have room for index 10.
	 */
	protected static final int NR_OF_SAVE_AS_ITEMS = ITEM_FILE_OVERWRITE + 1; 
	
	private static final String WARNING_FILE_OVERWRITE = Messages.getString("SaveAsDialog.Caution__This_file_already_exists_and_will_be_overwritten");  //$NON-NLS-1$

	
	private Text fileTextField;
	
	public AbstractSaveAsDialog(
			final Shell parent, 
			final InternalDialogSettings internalSettings, 
			final IEditorContent editorContent) {
		
		super(parent, internalSettings, editorContent);
		
		// The arrays are sized to NR_OF_SAVE_AS_ITEMS and assigned after super(...) returns, so
		// indexes 8 to 10 used by processFilenameInput are in range.
		this.errors = new String[NR_OF_SAVE_AS_ITEMS][ERROR_LEVELS];
		this.warnings = new String[NR_OF_SAVE_AS_ITEMS];

	}
	
	protected abstract AbstractSaveAsDialogSettings getSaveAsDialogSettings(); 
	
	protected abstract String getFileExtension();
		
	/**
	 * Returns null on success or a message describing the failure, which okPressed shows to the
	 * user.
	 */
	protected abstract String saveAs();
		
	private void chooseFile() {
		// A blank field gives no start path, so the chooser opens at its own default location.
		final String startPathString = this.fileTextField.getText().trim();
		File startPath = null;
		if (startPathString.length()>0) {
			startPath = new File(startPathString);
		}
		
		final FileChooserDialog fileDialog =
			new FileChooserDialog(new String[] 
			        { "*." + getFileExtension(), "*.*" }, startPath, getShell());    //$NON-NLS-1$ //$NON-NLS-2$

		// Null means the user cancelled, and the field is then left unchanged.
		File result = fileDialog.openForSave();
		
		if (result != null) {
			// The subclass's extension is added when the chosen name lacks it.
			result = FileHelper.addExtensionIfMissing(result, getFileExtension());
			
			// setText also fires the modify listener, which validates the path and refreshes the
			// dialog.
			this.fileTextField.setText(result.getAbsolutePath());
			
			processFilenameInput();
		}	
	}
	
	@Override
	protected void okPressed() {
		final String failure = saveAs();
		
		if (failure == null) {
			super.okPressed();
		} else {
			// The dialog stays open so the user can pick another file or change settings and
			// retry.
			final  MessageDialog mDialog = new MessageDialog(getShell(), Messages.getString("SaveAsDialog.Print_Error"), null, failure,  //$NON-NLS-1$
			        MessageDialog.ERROR, new String[] { IDialogConstants.OK_LABEL }, 0);
			mDialog.open();
		}
	}
	
	private void installFilenamModifyListener() {
		final ModifyListener fileModifyListener = new ModifyListener() {
			// Every edit of the path, including one made by setText, re-validates the file and
			// refreshes the dialog.
			public void modifyText(final ModifyEvent e) {
				processFilenameInput();
				refresh();
			}
		};
		this.fileTextField.addModifyListener(fileModifyListener);
	}
	
	
	@Override
	protected Group addCustomBottomGroup(final Composite globalArea) {
			
		// The group spans two columns of the parent area and has six columns inside: the label
		// takes one, the path field four and the button one.
		final Group customGroup = new Group(globalArea, SWT.NONE);
		customGroup.setText(Messages.getString("SaveAsDialog.Target_file_Group"));  //$NON-NLS-1$
		GridData gridData = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		org.eclipse.swt.layout.GridLayout gridLayout = new org.eclipse.swt.layout.GridLayout();
		gridLayout.numColumns = 6;
		customGroup.setLayoutData(gridData);
		customGroup.setLayout(gridLayout);
		
		gridData = new org.eclipse.swt.layout.GridData();
		gridData.horizontalSpan = 1;
		final Label textLabel = new Label(customGroup, SWT.NONE);
		textLabel.setText(Messages.getString("SaveAsDialog.Target_file"));  //$NON-NLS-1$
		textLabel.setLayoutData(gridData);
		
		gridData = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		
		String pathToUse = null;
		// When the default file system path preference is enabled, the field starts empty instead
		// of showing the file saved last time.
		if (!VELREVIAEclipseLibPlugin.getDefault().getPreferenceStore().getBoolean("defaultFileSystemPath.IsEnabled")) { //$NON-NLS-1$
			final File previousPath = getSaveAsDialogSettings().getFile();
			if (previousPath != null) {
				pathToUse = previousPath.getAbsolutePath();
			}
		}
		this.fileTextField = new Text(customGroup, SWT.BORDER | SWT.SINGLE);
		if(pathToUse != null) this.fileTextField.setText(pathToUse);
		this.fileTextField.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL));
		this.fileTextField.setLayoutData(gridData);
		// Read-only, so the path changes only through Browse or by code calling setText.
		this.fileTextField.setEditable(false);
		
		gridData = new org.eclipse.swt.layout.GridData();
		gridData.horizontalSpan = 1;				
		final Button fileChooserButton = new Button(customGroup, SWT.NONE);
		fileChooserButton.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.HORIZONTAL_ALIGN_END));
		fileChooserButton.setText(Messages.getString("SaveAsDialog.Browse..."));  //$NON-NLS-1$
		fileChooserButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				chooseFile();
			}
		});
		fileChooserButton.setLayoutData(gridData);
		
		// Installed after the initial setText, so pre-filling the field does not trigger
		// validation here.
		installFilenamModifyListener();
		
		return customGroup;
	}

	/**
	 * The settings receive the file even when it fails the checks below. An existing file sets the
	 * overwrite warning. A new file in an existing directory clears that warning. Anything else,
	 * such as empty text, whose File has no parent, sets the path error.
	 */
	private void processFilenameInput() {
		if (this.fileTextField != null) {
			getSaveAsDialogSettings().setFile(new File(this.fileTextField.getText()));
			
			//  reset the file errors
			this.errors[ITEM_FILE_PATH][0] = null;
			this.errors[ITEM_FILE_EXTENSION][0] = null;
			
			final File file = new File(this.fileTextField.getText());
			try {
				if (file.exists()) {
					this.warnings[ITEM_FILE_OVERWRITE] = WARNING_FILE_OVERWRITE;
				}  else if (file.getParentFile() != null && file.getParentFile().isDirectory()) {
					this.warnings[ITEM_FILE_OVERWRITE] = null;
				} else {
					this.errors[ITEM_FILE_PATH][0] = getExtendedErrorMessage(ITEM_FILE_PATH);
				}
			} catch (final Throwable exception) {
				this.errors[ITEM_FILE_PATH][0] = getExtendedErrorMessage(ITEM_FILE_PATH);
			}
		} else {
			// With no path field yet (the group not built), the extension error is set instead.
			this.errors[ITEM_FILE_EXTENSION][0] = getExtendedErrorMessage(ITEM_FILE_EXTENSION);
		}	
	}
	
	@Override
	protected String getExtendedErrorMessage(final int index) {
		String toReturn;
		
		switch (index) {
			case ITEM_FILE_PATH:
				toReturn = Messages.getString("SaveAsDialog.You_must_enter_a_valid_file_path");  //$NON-NLS-1$
				break;
			case ITEM_FILE_EXTENSION:
				// The subclass's extension is placed between the two localized parts of the
				// message.
				toReturn = Messages.getString("SaveAsDialog.Please_enter_an_png_File1") + getFileExtension() + Messages.getString("SaveAsDialog.Please_enter_an_png_File1");   //$NON-NLS-1$//$NON-NLS-2$
				break;
				default:
					toReturn = Messages.getString("AbstractPreviewDialog.An_error_occurred._Please_check_your_settings_and_try_again");  //$NON-NLS-1$
		}
		
		return toReturn;
	}
	
	@Override
	protected AbstractPreviewDialogSettings getSettings() {
		return getSaveAsDialogSettings();
	}
		
	
	@Override
	protected void readWidgetValues() {
		super.readWidgetValues();
	}
	
	@Override
	protected void updateSettings() {
		super.updateSettings();
		// File validation runs after the superclass has updated its settings.
		processFilenameInput();
	}
	
	@Override
	protected void writeWidgetValues() {
		super.writeWidgetValues();
	}
}
