/*
 * Loads the legend palette icon once, on first use of the class, from a PNG beside this class. If
 * reading it throws JvmExternalResourceInteractionException, the shared error icon is used
 * instead, so LEGEND_IMAGE is always assigned.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.lib.eclipse.gui.EclipseIcons16x16;
import com.velrevia.lib.eclipse.resources.ResourceDisposer;
import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;

import org.eclipse.swt.graphics.Image;

public class PaletteIcons {
	public static final IStreamResource LEGEND_RESOURCE = new FileResourceInPackage(PaletteIcons.class, "legendpaletteicon.png"); 
	public static final Image LEGEND_IMAGE;
	
	static {
		Image image;
		try {
			image = new Image(null, LEGEND_RESOURCE.toInputStream());
			// Registered as a singleton with ResourceDisposer.
			ResourceDisposer.markResourceAsSingleton(image);
		} catch (JvmExternalResourceInteractionException e) {
			image = EclipseIcons16x16.ERROR;
		}
		LEGEND_IMAGE = image;
	}

}
