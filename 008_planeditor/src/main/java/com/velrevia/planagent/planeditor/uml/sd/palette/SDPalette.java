/*
 * Fills the sequence-diagram palette by adding entries to the four sections that the Palette base
 * class passes into createItems. Object and activation-box entries go into the global-elements
 * section. Call entries go into the connectors section. A shared set of comment shapes goes into
 * the comments section. Default items are identified by a string id. File items instead pair a
 * plugin with a resource name read from the message bundle. The local plugin variable decides
 * which plugin each file item is loaded against.
 */
package com.velrevia.planagent.planeditor.uml.sd.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;
import com.velrevia.planagent.planeditor.uml.sd.FMCAPlanEditorUMLSDPlugin;
import com.velrevia.planagent.planeditor.uml.sd.Messages;

public class SDPalette extends Palette {
	

	public SDPalette() {
		// The same "uml.sd" string is passed as the first argument of every addDefaultItem call
		// for the diagram's own elements below.
		super("uml.sd");
	}
	
	/**
	 * Sections are filled in call order, so within each section the items appear in the order they
	 * are added here.
	 */
	protected void createItems(PaletteSection globalElements, PaletteSection connectors, PaletteSection zoo, PaletteSection comments) {
		// Starts as the sequence-diagram plugin, so the asynchronous, return and self-call file
		// items below are loaded against it.
		EclipseUIPlugin plugin = FMCAPlanEditorUMLSDPlugin.getDefault();

		
		globalElements.addDefaultItem("uml.sd",
				"uml.sd.object",
				Messages.getString("SDPalette.Object"),
				Messages.getString("SDPalette.Object_desc"));
		
		globalElements.addDefaultItem("uml.sd",
				"uml.sd.activationbox",
				Messages.getString("SDPalette.Activation"),
				Messages.getString("SDPalette.Activation_desc"));


		connectors.addDefaultItem("uml.sd",
				"uml.sd.call",
				Messages.getString("SDPalette.Call"),
				Messages.getString("SDPalette.Call_desc"));

		// The first Messages argument is a resource name looked up from the bundle rather than a
		// display text; the last two give the title and description.
		connectors.addFileItem(plugin,
				Messages.getString("SDPalette.asynccall.uml"), 
				Messages.getString("SDPalette.Asynccall"),
				Messages.getString("SDPalette.Asynccall_desc"));
		
		connectors.addFileItem(plugin,
				Messages.getString("SDPalette.return.uml"),
				Messages.getString("SDPalette.Return"),
				Messages.getString("SDPalette.Return_desc"));

		// The self-call entry reuses the same title and description keys as the plain call entry
		// at the top of this section.
		connectors.addFileItem(plugin,
				Messages.getString("SDPalette.selfcall.uml"),
				Messages.getString("SDPalette.Call"),
				Messages.getString("SDPalette.Call_desc"));

		
		// Reassigned before the comments section, so every later addFileItem loads its resource
		// against the common plugin instead of the sequence-diagram plugin.
		plugin = FMCAPlanEditorCommonPlugin.getDefault();
		
		
		// Comment texts come from the cm Messages bundle, which is written fully qualified because
		// the sd Messages class is already imported under the same simple name.
		comments.addFileItem(plugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.textcomment.fmc"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Comment"));

		// These default items use the three-argument form with an "fmc.cm." id and no leading
		// "uml.sd" argument.
		comments.addDefaultItem(
				"fmc.cm.planecomment",
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Comment"));

		comments.addFileItem(plugin,
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_bubble.fmc"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Comment"));
		
		comments.addFileItem(plugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_image.fmc"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Comment"));

		comments.addDefaultItem(
				"fmc.cm.lineshapecomment",
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment"));

		// Reuses the same title and description keys as the default line-shape entry just above.
		comments.addFileItem(plugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.lineshapecomment_solid.fmc"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment"));

		comments.addDefaultItem(
				"fmc.cm.dotscomment",
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Comment"));
		
		comments.addDefaultItem(
				"fmc.cm.legend",
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Comment"));

		
	}
	
}
