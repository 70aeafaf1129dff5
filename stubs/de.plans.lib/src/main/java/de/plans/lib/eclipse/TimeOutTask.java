// Stand-in for the maker's library class de.plans.lib.eclipse.TimeOutTask (no registry serves it), written from its callers in this project.
package de.plans.lib.eclipse;

import java.util.TimerTask;

import org.eclipse.swt.widgets.Display;

/**
 * Timer task that, when due, tells its receiver on the display's UI thread; nothing happens once
 * the display is disposed.
 */
public class TimeOutTask<T> extends TimerTask {

	private final TimeOutReceiver<T> receiver;
	private final T stamp;
	private final Display display;

	public TimeOutTask(final TimeOutReceiver<T> receiver, final T stamp, final Display display) {
		this.receiver = receiver;
		this.stamp = stamp;
		this.display = display;
	}

	@Override
	public void run() {
		if (!display.isDisposed()) {
			display.asyncExec(new Runnable() {
				public void run() {
					receiver.timeOut(stamp);
				}
			});
		}
	}
}
