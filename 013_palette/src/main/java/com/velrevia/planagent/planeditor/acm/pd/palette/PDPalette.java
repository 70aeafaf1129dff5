/*
 * Builds the acm.pd plan editor palette by filling the four sections passed to createItems. Node
 * items go into the global section, connections into the edges section, and comment and legend
 * items into the description section; the tools section gets nothing here. Default items are
 * registered by string id, while file items are bound to a plugin instance. Every title and
 * description is a message bundle lookup.
 */
package com.velrevia.planagent.planeditor.acm.pd.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.controllinginterface.planeditor.PaletteIcons;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.acm.pd.FMCAPlanEditorACMPDPlugin;
import com.velrevia.planagent.planeditor.acm.pd.Messages;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;

public class PDPalette extends Palette {

	protected void createItems(PaletteSection globalPalette, PaletteSection edgesPalette, PaletteSection tools, PaletteSection description) {

		// Fetched once and reused for every acm.pd file item below, including the legend in the
		// description section, so all of them resolve against the same plugin instance.
		EclipseUIPlugin acmPDPlugin = FMCAPlanEditorACMPDPlugin.getDefault();

		// The four-argument addDefaultItem takes the palette id "acm.pd" first, the same literal
		// the constructor passes to super, then the item id and the bundle-read title and
		// description.
		globalPalette.addDefaultItem("acm.pd", "acm.pd.startprocessstep", Messages.getString( "PDPalette.StartProcessStep" ), Messages.getString( "PDPalette.StartProcessStep_desc" )); //$NON-NLS-1$ 
		globalPalette.addDefaultItem("acm.pd", "acm.pd.processstep", Messages.getString( "PDPalette.ProcessStep" ), Messages.getString( "PDPalette.ProcessStep_desc" )); //$NON-NLS-1$ 
		// For file items the second argument is itself read from the bundle under a key ending in
		// .acm, so the bundle entry, not this code, decides which item is added.
		globalPalette.addFileItem(acmPDPlugin, Messages.getString( "PDPalette.function.acm" ), Messages.getString( "PDPalette.Function" ), Messages.getString( "PDPalette.Function_desc" )); //$NON-NLS-1$ 
		globalPalette.addFileItem(acmPDPlugin, Messages.getString( "PDPalette.organisationalunit.acm" ), Messages.getString( "PDPalette.OrganisationalUnit" ), Messages.getString( "PDPalette.OrganisationalUnit_desc" )); //$NON-NLS-1$ 
		globalPalette.addFileItem(acmPDPlugin, Messages.getString( "PDPalette.application.acm" ), Messages.getString( "PDPalette.Application" ), Messages.getString( "PDPalette.Application_desc" )); //$NON-NLS-1$ 
		
		
		edgesPalette.addDefaultItem("acm.pd", "acm.pd.edge", Messages.getString( "PDPalette.Edge" ), Messages.getString( "PDPalette.Edge_desc" )); //$NON-NLS-1$ 
		edgesPalette.addFileItem(acmPDPlugin, Messages.getString( "PDPalette.edge_ver.acm" ), Messages.getString( "PDPalette.Edge_ver" ), Messages.getString( "PDPalette.Edge_ver_desc" )); //$NON-NLS-1$ 


		{
			// The shared comment items belong to the common editor plugin and take their text from
			// the cm bundle, so they are registered against that plugin's instance rather than
			// acmPDPlugin.
			EclipseUIPlugin fmcCMPlugin = FMCAPlanEditorCommonPlugin.getDefault ();
			description.addFileItem(fmcCMPlugin, com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.textcomment.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Comment"));
			// In this section addDefaultItem takes three arguments, an fmc.cm item id with no
			// separate palette id.
			description.addDefaultItem("fmc.cm.planecomment", com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Comment"));
			description.addFileItem(fmcCMPlugin, com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_bubble.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Comment"));
			description.addFileItem(fmcCMPlugin, com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_image.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Comment"));
			// This default item and the solid file item after it read the same title and
			// description keys, so both show identical text.
			description.addDefaultItem("fmc.cm.lineshapecomment", com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment"));
			description.addFileItem(fmcCMPlugin, com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.lineshapecomment_solid.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment"));
			description.addDefaultItem("fmc.cm.dotscomment", com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Comment"));
			description.addDefaultItem("fmc.cm.legend", com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Comment"));
			// The only acm.pd item in this section and the only call passing an extra icon
			// argument, PaletteIcons.LEGEND_IMAGE.
			description.addFileItem(acmPDPlugin, Messages.getString( "PDPalette.Legend_ProcessDraft.acm" ), Messages.getString( "PDPalette.Legend_ProcessDraft"), Messages.getString( "PDPalette.Legend_ProcessDraft_desc" ), PaletteIcons.LEGEND_IMAGE);
		}
	}

	public PDPalette() {
		super("acm.pd"); //$NON-NLS-1$
	}

}
