// Stand-in for the maker's library class com.velrevia.lib.eclipse.gui.ModificationProblemsDialog (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.gui;

import com.velrevia.lib.ui.IModificationProblem;

import java.util.Collection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Tells the user the cause and consequence of each problem of a modification. Severities follow
 * IStatus (2 warning, 4 error); the dialog's icon is that of the most severe problem.
 */
public class ModificationProblemsDialog extends MessageDialog {

	public ModificationProblemsDialog(final Collection<? extends IModificationProblem> problems, final Shell parentShell) {
		super(parentShell, "Modification problems", null, describe(problems), kind(problems), 0, IDialogConstants.OK_LABEL); //$NON-NLS-1$
	}

	private static String describe(final Collection<? extends IModificationProblem> problems) {
		final StringBuilder text = new StringBuilder();
		for (final IModificationProblem problem : problems) {
			if (text.length() > 0) {
				text.append("\n\n"); //$NON-NLS-1$
			}
			text.append(problem.getHumanReadableDescriptionOfCause()).append('\n').append(problem.getHumanReadableDescriptionOfConsequence());
		}
		return text.toString();
	}

	private static int kind(final Collection<? extends IModificationProblem> problems) {
		int severity = IStatus.INFO;
		for (final IModificationProblem problem : problems) {
			severity = Math.max(severity, problem.getSeverity());
		}
		return severity >= IStatus.ERROR ? ERROR : severity >= IStatus.WARNING ? WARNING : INFORMATION;
	}
}
