/*
 * Builds the palette registered under the "gui" key and fills its comments section with plane,
 * line-shape and dots comment entries. Default items are named by a literal id, while file items
 * are named by a message key and tied to the common plan-editor plugin.
 */
package com.velrevia.planagent.planeditor.gui.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.cm.Messages;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;

public class GUIPalette extends Palette {


	/**
	 * The "gui" key given to the superclass matches the key GUIPaletteGUIElements passes to its
	 * own superclass.
	 */
	public GUIPalette() {
		super("gui"); //$NON-NLS-1$
    }


	@Override
	protected void createItems(PaletteSection globalElements, PaletteSection connectors, PaletteSection zoo, PaletteSection comments) {
		// Fetched once so every file item below is registered against the same common plan-editor
		// plugin instance.
		EclipseUIPlugin commonPlugin = FMCAPlanEditorCommonPlugin.getDefault();		
		
		comments.addDefaultItem("fmc.cm.planecomment", Messages.getString("CMPalette.Plane_Comment_Title"), Messages.getString("CMPalette.Plane_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		comments.addFileItem(commonPlugin, Messages.getString("CMPalette.planecomment_bubble.fmc"), Messages.getString("CMPalette.Plane_Bubble_Comment_Title"), Messages.getString("CMPalette.Plane_Bubble_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		comments.addFileItem(commonPlugin, Messages.getString("CMPalette.planecomment_image.fmc"), Messages.getString("CMPalette.Plane_Image_Comment_Title"), Messages.getString("CMPalette.Plane_Image_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		comments.addDefaultItem("fmc.cm.lineshapecomment", Messages.getString("CMPalette.LineShape_Comment_Title"), Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The solid line-shape file item reuses the title and description keys of the default
		// line-shape item above, so both entries get the same text.
		comments.addFileItem(commonPlugin, Messages.getString("CMPalette.lineshapecomment_solid.fmc"), Messages.getString("CMPalette.LineShape_Comment_Title"), Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		comments.addDefaultItem("fmc.cm.dotscomment", Messages.getString("CMPalette.Dots_Comment_Title"), Messages.getString("CMPalette.Dots_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
