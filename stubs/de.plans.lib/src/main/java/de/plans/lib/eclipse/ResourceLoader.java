// Stand-in for the maker's library class de.plans.lib.eclipse.ResourceLoader (no registry serves it), written from its callers in this project.
package de.plans.lib.eclipse;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Files of a plug-in's bundle; images are looked up by name in the bundle's "icons" folder.
 */
public class ResourceLoader {

	private static final String ICON_FOLDER = "icons/"; //$NON-NLS-1$

	private ResourceLoader() {
	}

	/**
	 * A missing file gives JFace's missing-image descriptor.
	 */
	public static ImageDescriptor getImageDescriptor(final String iconName, final Plugin plugin) {
		final URL url = getUrl(plugin, ICON_FOLDER + iconName);
		return url != null ? ImageDescriptor.createFromURL(url) : ImageDescriptor.getMissingImageDescriptor();
	}

	/**
	 * The URL of the bundle-relative path, or null if the bundle has no such entry.
	 */
	public static URL getUrl(final Plugin plugin, final String path) {
		return FileLocator.find(plugin.getBundle(), new Path(path), null);
	}
}
