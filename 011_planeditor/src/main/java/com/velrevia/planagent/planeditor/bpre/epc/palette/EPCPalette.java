/*
 * Builds the palette for the EPC editor, registered under the id bpre.epc. createItems fills three
 * sections: global elements, connectors and comments. There are two kinds of entry. Default items
 * are named by a namespace and an element id. File items pair a plugin with a file name looked up
 * through Messages. Every entry also carries a title and a description from Messages. EPC entries
 * use this module's plugin and message keys, while the comment entries mostly use the shared plan
 * editor plugin and the cm message keys. EPCPaletteFactory creates instances.
 */
package com.velrevia.planagent.planeditor.bpre.epc.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.controllinginterface.planeditor.PaletteIcons;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.bpre.epc.Messages;
import com.velrevia.planagent.planeditor.bpre.epc.activator.Activator;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;

public class EPCPalette extends Palette {

	/**
	 * Passes the palette id bpre.epc to the base class, the same namespace string used by the
	 * default items below.
	 */
	public EPCPalette() {
		super("bpre.epc"); //$NON-NLS-1$
	}

	/**
	 * Initializes the <code>PaletteContainer</code>
	 * 
	 */
	@Override
	protected void createItems(PaletteSection globalElements, PaletteSection connectors, PaletteSection zoo,
			PaletteSection comments) {
		
		// Fetched once and reused for every EPC file item below, as well as the EPC legend in the
		// comments section.
		EclipseUIPlugin bpreEPCPlugin = Activator.getDefault();
		
		// Globale Elemente
		globalElements.addDefaultItem("bpre.epc", "bpre.epc.event", Messages.getString("EPCPalette.Event"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Messages.getString("EPCPalette.Event_desc")); //$NON-NLS-1$
		// Default items name an element by namespace bpre.epc plus an element id, here the
		// function element with a process step title.
		globalElements.addDefaultItem("bpre.epc", "bpre.epc.function", Messages.getString("EPCPalette.ProcessStep"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Messages.getString("EPCPalette.ProcessStep_desc")); //$NON-NLS-1$
		// File items take the plugin, a file name from a .bpre message key, and then title and
		// description keys.
		globalElements.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.processpath.bpre"), Messages.getString("EPCPalette.ProcessPath"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.ProcessPath_desc")); //$NON-NLS-1$
		globalElements.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.BusinessData.bpre"), Messages.getString("EPCPalette.BusinessData"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.BusinessData_desc")); //$NON-NLS-1$
		// The storage element is added as a default item, like event and function.
		globalElements.addDefaultItem("bpre.epc", "bpre.epc.storage", Messages.getString("EPCPalette.Storage"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Messages.getString("EPCPalette.Storage_desc")); //$NON-NLS-1$
		globalElements.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.function.bpre"), Messages.getString("EPCPalette.Function"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.Function_desc")); //$NON-NLS-1$
		// Organisation unit and application are file items with their own .bpre keys.
		globalElements.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.organisationunit.bpre"), Messages.getString("EPCPalette.OrganisationUnit"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.OrganisationUnit_desc")); //$NON-NLS-1$
		globalElements.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.application.bpre"), Messages.getString("EPCPalette.Application"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.Application_desc")); //$NON-NLS-1$
		
		
		// connectors section
		connectors.addDefaultItem("bpre.epc", "bpre.epc.controlflow", Messages.getString("EPCPalette.ControlFlow"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Messages.getString("EPCPalette.ControlFlow_desc")); //$NON-NLS-1$
		// Control flow appears twice in this section: once as a default item and once as a file
		// item, both with the same title and description keys.
		connectors.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.controlflow.bpre"), Messages.getString("EPCPalette.ControlFlow"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.ControlFlow_desc")); //$NON-NLS-1$
		// The three logical operators are default items with ids bpre.epc.and, bpre.epc.or and
		// bpre.epc.xor.
		connectors.addDefaultItem("bpre.epc", "bpre.epc.and", Messages.getString("EPCPalette.AND"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Messages.getString("EPCPalette.AND_desc")); //$NON-NLS-1$
		connectors.addDefaultItem("bpre.epc", "bpre.epc.or", Messages.getString("EPCPalette.OR"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Messages.getString("EPCPalette.OR_desc")); //$NON-NLS-1$
		connectors.addDefaultItem("bpre.epc", "bpre.epc.xor", Messages.getString("EPCPalette.XOR"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Messages.getString("EPCPalette.XOR_desc")); //$NON-NLS-1$
		// Fork, join, opening and closing or, branch and merge are file items from this plugin,
		// each with its own .bpre message key.
		connectors.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.fork.bpre"), Messages.getString("EPCPalette.Fork"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.Fork_desc")); //$NON-NLS-1$
		connectors.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.join.bpre"), Messages.getString("EPCPalette.Join"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.Join_desc")); //$NON-NLS-1$
		connectors.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.openingor.bpre"), Messages.getString("EPCPalette.OpeningOr"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.OpeningOr_desc")); //$NON-NLS-1$
		connectors.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.closingor.bpre"), Messages.getString("EPCPalette.ClosingOR"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.ClosingOR_desc")); //$NON-NLS-1$
		connectors.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.branch.bpre"), Messages.getString("EPCPalette.Branch"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.Branch_desc")); //$NON-NLS-1$
		connectors.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.merge.bpre"), Messages.getString("EPCPalette.Merge"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.Merge_desc")); //$NON-NLS-1$
		
		// Abteilung fuer Zoo-Hinweise
		EclipseUIPlugin commonPlugin = FMCAPlanEditorCommonPlugin.getDefault();
		// The text comment file item is paired with the shared plan editor plugin and uses cm
		// message keys.
		comments.addFileItem(commonPlugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.textcomment.fmc"), //$NON-NLS-1$ 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Comment")); //$NON-NLS-1$

		// This default item form takes just a full id such as fmc.cm.planecomment plus title and
		// description, with no separate namespace.
		comments.addDefaultItem("fmc.cm.planecomment", //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Comment")); //$NON-NLS-1$
		comments.addFileItem(commonPlugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_bubble.fmc"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Comment")); //$NON-NLS-1$
		comments.addFileItem(commonPlugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_image.fmc"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Comment")); //$NON-NLS-1$
		// The line shape comment is added twice: this default item and the solid file item below
		// both use the same title and description keys.
		comments.addDefaultItem("fmc.cm.lineshapecomment", //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$
		comments.addFileItem(commonPlugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.lineshapecomment_solid.fmc"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$
		comments.addDefaultItem("fmc.cm.dotscomment", //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Comment")); //$NON-NLS-1$
		// The generic legend default item comes first; the EPC-specific legend follows as a file
		// item.
		comments.addDefaultItem("fmc.cm.legend", //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Comment")); //$NON-NLS-1$
		// Uses the EPC plugin and EPC message keys, unlike the other comment entries, and passes
		// PaletteIcons.LEGEND_IMAGE as an extra icon argument.
		comments.addFileItem(bpreEPCPlugin, Messages.getString("EPCPalette.LegendEPC.bpre"), Messages.getString("EPCPalette.LegendEPC"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("EPCPalette.LegendEPC_desc"), PaletteIcons.LEGEND_IMAGE);//$NON-NLS-1$

	}

}
