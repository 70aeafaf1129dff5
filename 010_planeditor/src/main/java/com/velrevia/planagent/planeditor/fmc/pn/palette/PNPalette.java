/*
 * Fills the palette for the "fmc.pn" diagram kind. The four sections passed to createItems are
 * global elements, connectors, a "zoo" section and comments; this code adds nothing to the zoo
 * section. A file item is loaded through a plugin, and its file name, title and description all
 * come from a Messages bundle. A default item is named by fixed id strings and takes its title and
 * description from the bundle. PN items use the PN plugin and the PN Messages bundle, while
 * comment items use the common plugin and the cm Messages bundle.
 */
package com.velrevia.planagent.planeditor.fmc.pn.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.fmc.pn.FMCAPlanEditorFMCPNPlugin;
import com.velrevia.planagent.planeditor.fmc.pn.Messages;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;

public class PNPalette extends Palette {
	
	public PNPalette() {
		// The same "fmc.pn" id is passed as the kind argument of the four-argument addDefaultItem
		// calls below.
		super("fmc.pn"); //$NON-NLS-1$
	}
	
	/**
	 * Each section is filled by a series of add calls, and the calls do not depend on each other.
	 * Removing or moving one line affects only that single item.
	 */
	protected void createItems(final PaletteSection globalElements, final PaletteSection connectors, final PaletteSection zoo, final PaletteSection comments) {		
		// Resolved once and passed as the resource owner of every PN file item in the global
		// elements and connectors sections.
		final EclipseUIPlugin fmcPNPlugin = FMCAPlanEditorFMCPNPlugin.getDefault();

		// The arguments are the owning plugin, a bundle key whose value is the item's file name,
		// the title and the description.
		globalElements.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.processstep.fmc"), Messages.getString("PNPalette.ProcessStep"), Messages.getString("PNPalette.ProcessStep_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// For default items the kind and element id are literals in code, not bundle values. Only
		// their title and description can be changed through the bundle.
		globalElements.addDefaultItem("fmc.pn", "fmc.pn.transition", Messages.getString("PNPalette.Transition"), Messages.getString("PNPalette.Transition_desc"));	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		globalElements.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.NOP.fmc"), Messages.getString("PNPalette.NOP"), Messages.getString("PNPalette.NOP_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		globalElements.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.place.fmc"), Messages.getString("PNPalette.Place"), Messages.getString("PNPalette.Place_desc"));	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		globalElements.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.markedplace.fmc"), Messages.getString("PNPalette.Marked_Place"), Messages.getString("PNPalette.Marked_Place_desc"));	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		globalElements.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.function.fmc"), Messages.getString("PNPalette.Function"), Messages.getString("PNPalette.Function_desc"));	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		globalElements.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.organisationalunit.fmc"), Messages.getString("PNPalette.OrganisationalUnit"), Messages.getString("PNPalette.OrganisationalUnit_desc"));	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		globalElements.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.application.fmc"), Messages.getString("PNPalette.Application"), Messages.getString("PNPalette.Application_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// This is the only default item in the global elements section besides the transition.
		globalElements.addDefaultItem("fmc.pn", "fmc.pn.competency", Messages.getString("PNPalette.Competency"), Messages.getString("PNPalette.Competency_desc"));	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

		
		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.Edge.fmc"), Messages.getString("PNPalette.Edge"), Messages.getString("PNPalette.Edge_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.EdgedPlace.fmc"), Messages.getString("PNPalette.EdgedPlace"), Messages.getString("PNPalette.EdgedPlace_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// This is the only default item in the connectors section. The other connectors there are
		// all file items.
		connectors.addDefaultItem("fmc.pn", "fmc.pn.message", Messages.getString("PNPalette.Message"), Messages.getString("PNPalette.Message_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.Response.fmc"), Messages.getString("PNPalette.Response"), Messages.getString("PNPalette.Response_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.Threepartededge.fmc"), Messages.getString("PNPalette.Threepartededge"), Messages.getString("PNPalette.Threepartededge_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// The in and out loop edges use the same title and description keys and differ only in
		// their file key. The palette therefore gets two entries whose labels and descriptions
		// come from the same bundle strings.
		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.loopedge_in.fmc"), Messages.getString("PNPalette.LoopEdge"), Messages.getString("PNPalette.LoopEdge_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.loopedge_out.fmc"), Messages.getString("PNPalette.LoopEdge"), Messages.getString("PNPalette.LoopEdge_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.Sequencestep.fmc"), Messages.getString("PNPalette.Sequencestep"), Messages.getString("PNPalette.Sequencestep_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.Selection.fmc"), Messages.getString("PNPalette.Selection"), Messages.getString("PNPalette.Selection_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.Loop.fmc"), Messages.getString("PNPalette.Loop"), Messages.getString("PNPalette.Loop_desc"));			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectors.addFileItem(fmcPNPlugin, Messages.getString("PNPalette.Concurrency.fmc"), Messages.getString("PNPalette.Concurrency"), Messages.getString("PNPalette.Concurrency_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// Comment items load their files through the common plugin rather than the PN plugin.
		// Their file names must therefore resolve against that plugin's resources.
		final EclipseUIPlugin commonPlugin = FMCAPlanEditorCommonPlugin.getDefault();
		
		// The cm Messages class is written with its full name because the import of the PN
		// Messages class already takes the simple name.
		comments.addFileItem(commonPlugin, com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.textcomment.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Comment default items use the three-argument overload with no separate kind argument.
		// The element id itself carries the "fmc.cm." prefix.
		comments.addDefaultItem("fmc.cm.planecomment",com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		comments.addFileItem(commonPlugin, com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_bubble.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		comments.addFileItem(commonPlugin, com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_image.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The line shape comment is added twice: here as a default item and on the next line as a
		// solid file item. Both use the same title and description keys.
		comments.addDefaultItem("fmc.cm.lineshapecomment",com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		comments.addFileItem(commonPlugin, com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.lineshapecomment_solid.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		comments.addDefaultItem("fmc.cm.dotscomment",com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
		// The legend is added last and, like the comment default items above, is named by a fixed
		// "fmc.cm." id.
		comments.addDefaultItem("fmc.cm.legend",com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
