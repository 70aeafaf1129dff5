// Stand-in for the maker's library class com.velrevia.lib.eclipse.resources.ResourceDisposer (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.resources;

import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Resource;
import org.eclipse.swt.widgets.Display;

/**
 * Disposal of SWT resources that live as long as their display.
 */
public class ResourceDisposer {

	private ResourceDisposer() {
	}

	/**
	 * The resource is shared for the whole session: its users never dispose it, it is disposed
	 * when its display is.
	 */
	public static void markResourceAsSingleton(final Resource resource) {
		final Device device = resource.getDevice();
		if (device instanceof Display) {
			((Display) device).disposeExec(new Runnable() {
				public void run() {
					if (!resource.isDisposed()) {
						resource.dispose();
					}
				}
			});
		}
	}
}
