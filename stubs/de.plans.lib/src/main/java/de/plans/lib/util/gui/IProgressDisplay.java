// Stand-in for the maker's library interface de.plans.lib.util.gui.IProgressDisplay (no registry serves it), written from its callers in this project.
package de.plans.lib.util.gui;

/**
 * Receives the progress of a long task: begin with the total units, report worked units, end.
 */
public interface IProgressDisplay {

	/** Shows nothing; for callers that have no display. */
	IProgressDisplay DUMMY = new IProgressDisplay() {
		public void beginTask(final String name, final int totalWork) {
		}

		public void worked(final int work) {
		}

		public void done() {
		}
	};

	void beginTask(String name, int totalWork);

	void worked(int work);

	void done();
}
