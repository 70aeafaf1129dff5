// Stand-in for the maker's library interface com.velrevia.lib.graphics.device.IDeviceRunnable (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.device;

/**
 * Drawing code run inside a device sub-element; it may throw E.
 */
public interface IDeviceRunnable<E extends Exception> {
	void run() throws E;
}
