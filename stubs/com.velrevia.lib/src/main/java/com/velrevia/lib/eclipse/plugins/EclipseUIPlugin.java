// Stand-in for the maker's library class com.velrevia.lib.eclipse.plugins.EclipseUIPlugin (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.plugins;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base of the UI plug-ins: its id, and images and files found in its own bundle.
 */
public abstract class EclipseUIPlugin extends AbstractUIPlugin {

	public String getPlugInID() {
		return getBundle().getSymbolicName();
	}

	/**
	 * The image at the bundle-relative path; a missing file gives JFace's missing-image descriptor.
	 */
	public ImageDescriptor getImageDescriptor(final String path) {
		return ResourceLocator.imageDescriptorFromBundle(getPlugInID(), path).orElse(ImageDescriptor.getMissingImageDescriptor());
	}

	/**
	 * The URL of the bundle-relative path; reading a missing entry through it fails with an IOException,
	 * which the callers report and skip.
	 */
	public URL getURL(final String path) {
		final URL url = FileLocator.find(getBundle(), new Path(path), null);
		try {
			return url != null ? url : new URL(getBundle().getEntry("/"), path);
		} catch (final MalformedURLException e) {
			throw new IllegalArgumentException(path, e);
		}
	}
}
