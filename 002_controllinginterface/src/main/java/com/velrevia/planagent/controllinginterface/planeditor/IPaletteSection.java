package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

import org.eclipse.swt.graphics.Image;

/**
 * Receives the items a palette extension contributes to one palette section.
 */
public interface IPaletteSection {

	/**
	 * Adds a palette item with the file <code>filePath</code> as icon. The
	 * corresponding icon is loaded at the time of initialisation of the palette
	 * viewer and hence should not have changed between calling this method and
	 * the activation of the palette.
	 * 
	 * @param partComponent
	 * @param id
	 *            A id for the palette item. Has to be unique at least within
	 *            the palette.
	 * @param label
	 *            Label text of the palette tool.
	 * @param filePath
	 *            File path of the icon file. May be null.
	 */
	void addFileItem(EclipseUIPlugin partComponent, String id, String label, String filePath);

	/**
	 * Adds a palette item with the file <code>filePath</code> as icon. The
	 * corresponding icon is loaded at the time of initialisation of the palette
	 * viewer and hence should not have changed between calling this method and
	 * the activation of the palette.
	 * 
	 * @param partComponent
	 * @param id
	 *            A id for the palette item. Has to be unique at least within
	 *            the palette.
	 * @param label
	 *            Label text of the palette tool.
	 * @param filePath
	 *            File path of the icon file. May be null.
	 * @param icon
	 *            Icon of palette tool if filePath is null.
	 */
	void addFileItem(EclipseUIPlugin partComponent, String id, String label, String filePath, Image icon);

	/**
	 * The id must be unique within the palette, as for addFileItem.
	 */
	void addDefaultItem(String id, String label, String tooltip, String filePath);

	void addDefaultItem(String id, String label, String tooltip);
}
