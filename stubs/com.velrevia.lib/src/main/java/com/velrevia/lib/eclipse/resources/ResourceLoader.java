// Stand-in for the maker's library class com.velrevia.lib.eclipse.resources.ResourceLoader (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.resources;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Images and files addressed by their path inside a plug-in's bundle.
 */
public class ResourceLoader {

	private ResourceLoader() {
	}

	public static ImageDescriptor getImageDescriptor(final EclipseUIPlugin plugin, final String path) {
		return plugin.getImageDescriptor(path);
	}

	public static URL getURL(final EclipseUIPlugin plugin, final String path) {
		return plugin.getURL(path);
	}
}
