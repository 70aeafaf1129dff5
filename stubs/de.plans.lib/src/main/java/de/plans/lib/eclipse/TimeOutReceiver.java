// Stand-in for the maker's library class de.plans.lib.eclipse.TimeOutReceiver (no registry serves it), written from its callers in this project.
package de.plans.lib.eclipse;

/**
 * Told on the UI thread that the time-out identified by the stamp has expired.
 */
public interface TimeOutReceiver<T> {

	void timeOut(T stamp);
}
