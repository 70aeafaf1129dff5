// Stand-in for the maker's library class de.plans.lib.eclipse.JFaceProgressMonitorToProgressDisplayAdapter (no registry serves it), written from its callers in this project.
package de.plans.lib.eclipse;

import de.plans.lib.util.gui.IProgressDisplay;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Shows a task's progress on an Eclipse progress monitor.
 */
public class JFaceProgressMonitorToProgressDisplayAdapter implements IProgressDisplay {

	private final IProgressMonitor monitor;

	public JFaceProgressMonitorToProgressDisplayAdapter(final IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	public void beginTask(final String name, final int totalWork) {
		monitor.beginTask(name, totalWork);
	}

	public void worked(final int work) {
		monitor.worked(work);
	}

	public void done() {
		monitor.done();
	}
}
