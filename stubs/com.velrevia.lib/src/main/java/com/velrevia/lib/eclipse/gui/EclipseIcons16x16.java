// Stand-in for the maker's library class com.velrevia.lib.eclipse.gui.EclipseIcons16x16 (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.gui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

/**
 * Shared 16x16 icons of JFace's image registry; they belong to the registry and are never disposed
 * by their users.
 */
public class EclipseIcons16x16 {

	public static final Image ERROR = JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);

	private EclipseIcons16x16() {
	}
}
