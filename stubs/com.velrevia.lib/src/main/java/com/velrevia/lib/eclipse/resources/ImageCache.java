// Stand-in for the maker's library class com.velrevia.lib.eclipse.resources.ImageCache (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.resources;

import com.velrevia.lib.eclipse.gui.EclipseIcons16x16;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Images loaded once per display and resource, shared by all users and disposed with the display.
 */
public class ImageCache {

	private static final ILogger logger = Logger.getLogger(ImageCache.class);

	private static final Map<Display, Map<IStreamResource, Image>> cache = new HashMap<Display, Map<IStreamResource, Image>>();

	private ImageCache() {
	}

	/**
	 * A resource that cannot be read or decoded gives the shared error icon (not cached).
	 */
	public static synchronized Image getImage(final Display display, final IStreamResource resource) {
		Map<IStreamResource, Image> images = cache.get(display);
		if (images == null) {
			images = new HashMap<IStreamResource, Image>();
			cache.put(display, images);
			display.disposeExec(new Runnable() {
				public void run() {
					disposeAll(display);
				}
			});
		}
		Image image = images.get(resource);
		if (image == null) {
			try {
				final InputStream in = resource.toInputStream();
				try {
					image = new Image(display, in);
				} finally {
					in.close();
				}
			} catch (final JvmExternalResourceInteractionException | SWTException | IOException e) {
				logger.warn("Could not load image " + resource, e); //$NON-NLS-1$
				return EclipseIcons16x16.ERROR;
			}
			images.put(resource, image);
		}
		return image;
	}

	private static synchronized void disposeAll(final Display display) {
		for (final Image image : cache.remove(display).values()) {
			image.dispose();
		}
	}
}
