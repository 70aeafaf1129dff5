/*
 * Fills the palette sections passed to createItems with the items this editor offers. The global
 * section gets one default agent item followed by six agent and seven layer file items, and the
 * connector section gets four edge items, all tied to the plugin from Activator.getDefault(). The
 * comment section mixes default items with file items tied to the common plugin, taking its texts
 * from the cm Messages bundle. Every argument except the plugins and the literal ids is looked up
 * in a bundle each time createItems runs.
 */
package com.velrevia.planagent.planeditor.obashi.dav.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.obashi.bid.activator.Activator;
import com.velrevia.planagent.planeditor.obashi.dav.Messages;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;

public class DAVPalette extends Palette {

	/**
	 * Hands the fixed id "obashi.bid" to the Palette base class; the same string is the first
	 * argument of the default agent item below.
	 */
	public DAVPalette() {
		super("obashi.bid"); //$NON-NLS-1$
	}

	/**
	 * The override is positional, so the parameter order globalElements, connectors, zoo, comments
	 * must match the base signature; zoo is never touched here.
	 */
	@Override
	protected void createItems(
		PaletteSection globalElements,
		PaletteSection connectors,
		PaletteSection zoo,
		PaletteSection comments) {
			
		// Fetched once and reused for all seventeen file items in the global and connector
		// sections, so none of them use the common plugin.
		EclipseUIPlugin obashiBIDPlugin = Activator.getDefault();
		
		// The only four-argument default item: palette id, item id, label and description, unlike
		// the three-argument default items in the comment section.
		globalElements.addDefaultItem("obashi.bid", "obashi.bid.agent", Messages.getString("BIDPalette.Agent"), Messages.getString("BIDPalette.Agent_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		
		// The second argument, the key ending in ".obashi", is itself read from the bundle, so the
		// value passed to addFileItem can differ per locale; labels and descriptions follow the
		// Agent_x and Agent_x_desc key pattern.
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_owner.obashi"), Messages.getString("BIDPalette.Agent_owner"), Messages.getString("BIDPalette.Agent_owner_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_process.obashi"), Messages.getString("BIDPalette.Agent_process"), Messages.getString("BIDPalette.Agent_process_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_application.obashi"), Messages.getString("BIDPalette.Agent_application"), Messages.getString("BIDPalette.Agent_application_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_system.obashi"), Messages.getString("BIDPalette.Agent_system"), Messages.getString("BIDPalette.Agent_system_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_hardware.obashi"), Messages.getString("BIDPalette.Agent_hardware"), Messages.getString("BIDPalette.Agent_hardware_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_infrastructure.obashi"), Messages.getString("BIDPalette.Agent_infrastructure"), Messages.getString("BIDPalette.Agent_infrastructure_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

		// Layer items repeat the six agent levels and add Layer_all, giving seven; their keys keep
		// the BIDPalette prefix while being read from this package's Messages bundle.
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_owner.obashi"), Messages.getString("BIDPalette.Layer_owner"), Messages.getString("BIDPalette.Layer_owner_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_process.obashi"), Messages.getString("BIDPalette.Layer_process"), Messages.getString("BIDPalette.Layer_process_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_application.obashi"), Messages.getString("BIDPalette.Layer_application"), Messages.getString("BIDPalette.Layer_application_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_system.obashi"), Messages.getString("BIDPalette.Layer_system"), Messages.getString("BIDPalette.Layer_system_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_hardware.obashi"), Messages.getString("BIDPalette.Layer_hardware"), Messages.getString("BIDPalette.Layer_hardware_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_infrastructure.obashi"), Messages.getString("BIDPalette.Layer_infrastructure"), Messages.getString("BIDPalette.Layer_infrastructure_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_all.obashi"), Messages.getString("BIDPalette.Layer_all"), Messages.getString("BIDPalette.Layer_all_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		
		// connector section:
		connectors.addFileItem(obashiBIDPlugin, Messages.getString("DAVPalette.edge_up.obashi"), Messages.getString("DAVPalette.Edge_up"), Messages.getString("DAVPalette.Edge_up_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		// The four connectors, edge_up, edge_dn, edge_lf and edge_rg, use DAVPalette keys rather
		// than the BIDPalette keys of the global section.
		connectors.addFileItem(obashiBIDPlugin, Messages.getString("DAVPalette.edge_dn.obashi"), Messages.getString("DAVPalette.Edge_dn"), Messages.getString("DAVPalette.Edge_dn_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		connectors.addFileItem(obashiBIDPlugin, Messages.getString("DAVPalette.edge_lf.obashi"), Messages.getString("DAVPalette.Edge_lf"), Messages.getString("DAVPalette.Edge_lf_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		connectors.addFileItem(obashiBIDPlugin, Messages.getString("DAVPalette.edge_rg.obashi"), Messages.getString("DAVPalette.Edge_rg"), Messages.getString("DAVPalette.Edge_rg_desc"));   //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		
		
		// From here the items use the common plugin and the cm Messages class, which is written
		// out in full because the imported Messages names this package's bundle.
		EclipseUIPlugin commonPlugin = FMCAPlanEditorCommonPlugin.getDefault();
		// comment section:
		comments.addFileItem(
			commonPlugin,
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.textcomment.fmc"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Title"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Comment"));
		
		// Comment default items take only an item id, a title and a description, with no palette
		// id.
		comments.addDefaultItem(
			"fmc.cm.planecomment",
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Title"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Comment"));
		
		comments.addFileItem(
			commonPlugin,
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_bubble.fmc"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Title"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Comment"));
			
		comments.addFileItem(
			commonPlugin,
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_image.fmc"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Title"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Comment")); 
	
		// This default item and the solid line shape file item below read the same title and
		// description keys, so both get identical texts.
		comments.addDefaultItem(
			"fmc.cm.lineshapecomment",
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment"));

		comments.addFileItem(
			commonPlugin,
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.lineshapecomment_solid.fmc"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"),
			com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment"));
	
		// The dots comment and the legend close the section as default items with no plugin
		// argument.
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
