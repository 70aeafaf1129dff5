// Stand-in for the maker's library class com.velrevia.lib.eclipse.gui.dialogs.FileChooserDialog (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.gui.dialogs;

import com.velrevia.lib.eclipse.plugin.VELREVIAEclipseLibPlugin;

import java.io.File;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Native file dialog for loading or saving one file. Without a start path it starts in the
 * library's default file-system path when that preference is enabled.
 */
public class FileChooserDialog {

	private static final String PREF_DEFAULT_PATH = "defaultFileSystemPath"; //$NON-NLS-1$
	private static final String PREF_DEFAULT_PATH_ENABLED = "defaultFileSystemPath.IsEnabled"; //$NON-NLS-1$

	private final String[] filterExtensions;
	private final File startPath;
	private final Shell shell;

	public FileChooserDialog(final String[] filterExtensions, final Shell shell) {
		this(filterExtensions, null, shell);
	}

	/**
	 * @param startPath a file (preselected) or a directory to start in; may be null
	 */
	public FileChooserDialog(final String[] filterExtensions, final File startPath, final Shell shell) {
		this.filterExtensions = filterExtensions;
		this.startPath = startPath;
		this.shell = shell;
	}

	/**
	 * @return the chosen file, or null if cancelled
	 */
	public File openForLoad() {
		return open(SWT.OPEN);
	}

	/**
	 * Asks before overwriting an existing file.
	 * @return the chosen file, or null if cancelled
	 */
	public File openForSave() {
		return open(SWT.SAVE);
	}

	private File open(final int style) {
		final FileDialog dialog = new FileDialog(shell, style);
		dialog.setFilterExtensions(filterExtensions);
		dialog.setOverwrite(style == SWT.SAVE);
		if (startPath != null) {
			if (startPath.isDirectory()) {
				dialog.setFilterPath(startPath.getAbsolutePath());
			} else {
				dialog.setFilterPath(startPath.getAbsoluteFile().getParent());
				dialog.setFileName(startPath.getName());
			}
		} else {
			final IPreferenceStore preferences = VELREVIAEclipseLibPlugin.getDefault().getPreferenceStore();
			if (preferences.getBoolean(PREF_DEFAULT_PATH_ENABLED)) {
				dialog.setFilterPath(preferences.getString(PREF_DEFAULT_PATH));
			}
		}
		final String result = dialog.open();
		return result != null ? new File(result) : null;
	}
}
