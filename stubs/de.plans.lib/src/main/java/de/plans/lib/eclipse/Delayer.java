// Stand-in for the maker's library class de.plans.lib.eclipse.Delayer (no registry serves it), written from its callers in this project.
package de.plans.lib.eclipse;

/**
 * A runnable for a later run (e.g. Display.asyncExec) that hands on the data given at creation.
 */
public abstract class Delayer<T> implements Runnable {

	private final T data;

	public Delayer(final T data) {
		this.data = data;
	}

	public abstract void run(T data);

	public final void run() {
		run(data);
	}
}
