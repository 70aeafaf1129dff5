package com.velrevia.planagent.planeditor.bpmn.bpd.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.cm.Messages;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;

/**
 * Palette for the "bpmn.bpd" plan type. The BPMN elements come in the extension sections
 * (BPMNBPDPaletteParticipants, BPMNBPDPaletteGateway); this palette adds the shared comments.
 */
public class BPDPalette extends Palette {

	/**
	 * The id must match the one the extension sections are registered for, or their items are not
	 * collected.
	 */
	public BPDPalette() {
		// The extension sections are collected for this plan type id.
		super("bpmn.bpd"); //$NON-NLS-1$
	}

	/**
	 * Items appear in each section in the order they are added; sections left empty are not shown.
	 */
	@Override
	protected void createItems(PaletteSection globalElements, PaletteSection connectors, PaletteSection zoo,
			PaletteSection comments) {

		// The comment templates are resources of the common plugin and named in its cm message bundle.
		EclipseUIPlugin commonPlugin = FMCAPlanEditorCommonPlugin.getDefault();
		// Only the comments section is filled here; the other three stay empty and are therefore
		// not shown. File items load a template from the common plugin, while default items are
		// named by an id.
		comments.addFileItem(commonPlugin, Messages.getString("CMPalette.textcomment.fmc"), //$NON-NLS-1$
				Messages.getString("CMPalette.Text_Comment_Title"), Messages.getString("CMPalette.Text_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$
		comments.addDefaultItem("fmc.cm.planecomment", Messages.getString("CMPalette.Plane_Comment_Title"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("CMPalette.Plane_Comment_Comment")); //$NON-NLS-1$
		comments.addFileItem(commonPlugin, Messages.getString("CMPalette.planecomment_bubble.fmc"), //$NON-NLS-1$
				Messages.getString("CMPalette.Plane_Bubble_Comment_Title"), Messages.getString("CMPalette.Plane_Bubble_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$
		comments.addFileItem(commonPlugin, Messages.getString("CMPalette.planecomment_image.fmc"), //$NON-NLS-1$
				Messages.getString("CMPalette.Plane_Image_Comment_Title"), Messages.getString("CMPalette.Plane_Image_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$
		comments.addDefaultItem("fmc.cm.lineshapecomment", Messages.getString("CMPalette.LineShape_Comment_Title"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$
		// Uses the same title and comment keys as the default line shape item above, so both
		// entries show the same text.
		comments.addFileItem(commonPlugin, Messages.getString("CMPalette.lineshapecomment_solid.fmc"), //$NON-NLS-1$
				Messages.getString("CMPalette.LineShape_Comment_Title"), Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$
		comments.addDefaultItem("fmc.cm.dotscomment", Messages.getString("CMPalette.Dots_Comment_Title"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("CMPalette.Dots_Comment_Comment")); //$NON-NLS-1$
		comments.addDefaultItem("fmc.cm.legend", Messages.getString("CMPalette.Legend_Title"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("CMPalette.Legend_Comment")); //$NON-NLS-1$
	}
}
