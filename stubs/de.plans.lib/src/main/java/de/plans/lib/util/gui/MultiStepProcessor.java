// Stand-in for the maker's library class de.plans.lib.util.gui.MultiStepProcessor (no registry serves it), written from its callers in this project.
package de.plans.lib.util.gui;

/**
 * Runs sub tasks one after the other on one progress display, each taking the share of its
 * weight. If one fails, the reverters of the finished ones run in reverse order and the failure
 * is thrown on.
 */
public final class MultiStepProcessor {

	public interface ISubTask {
		int getWeight();

		void process(IProgressDisplay progressDisplay) throws Exception;

		/** Undoes a finished sub task; null if it cannot be undone. */
		ISubTaskReverter getSubTaskReverter();
	}

	public interface ISubTaskReverter {
		void revert() throws Exception;
	}

	private MultiStepProcessor() {
	}

	public static void process(final String whatToDo, final ISubTask[] subTasks, final IProgressDisplay progressDisplay) throws Exception {
		int totalWeight = 0;
		for (final ISubTask subTask : subTasks) {
			totalWeight += subTask.getWeight();
		}
		progressDisplay.beginTask(whatToDo, totalWeight);
		try {
			for (int i = 0; i < subTasks.length; i++) {
				final SubProgressDisplay subDisplay = new SubProgressDisplay(progressDisplay, subTasks[i].getWeight());
				try {
					subTasks[i].process(subDisplay);
				} catch (final Exception e) {
					for (int j = i - 1; j >= 0; j--) {
						final ISubTaskReverter reverter = subTasks[j].getSubTaskReverter();
						if (reverter != null) {
							reverter.revert();
						}
					}
					throw e;
				}
				subDisplay.done();
			}
		} finally {
			progressDisplay.done();
		}
	}

	/**
	 * Maps a sub task's own units onto its weight in the parent display.
	 */
	private static final class SubProgressDisplay implements IProgressDisplay {
		private final IProgressDisplay parent;
		private final int weight;
		private int subTotal;
		private int subWorked;
		private int reported;

		SubProgressDisplay(final IProgressDisplay parent, final int weight) {
			this.parent = parent;
			this.weight = weight;
		}

		public void beginTask(final String name, final int totalWork) {
			subTotal = totalWork;
		}

		public void worked(final int work) {
			subWorked += work;
			if (subTotal > 0) {
				report((int) Math.min(weight, (long) weight * subWorked / subTotal));
			}
		}

		public void done() {
			report(weight);
		}

		private void report(final int units) {
			if (units > reported) {
				parent.worked(units - reported);
				reported = units;
			}
		}
	}
}
