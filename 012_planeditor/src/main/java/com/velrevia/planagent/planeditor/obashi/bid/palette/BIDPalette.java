/*
 * Defines the palette for BID plans: the constructor registers it under the obashi.bid id, and
 * createItems fills the element, connector and comment sections with entries whose titles and
 * descriptions are localised messages. BID entries use this package's message bundle and the BID
 * plugin, while comment entries reuse keys from the shared comment message bundle and the common
 * plan editor plugin. Within each section, entries are added in the order of the calls.
 */
package com.velrevia.planagent.planeditor.obashi.bid.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.obashi.bid.Messages;
import com.velrevia.planagent.planeditor.obashi.bid.activator.Activator;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;

public class BIDPalette extends Palette {
	
	/**
	 * The same obashi.bid string also serves as the namespace of the default items below.
	 */
	public BIDPalette() {
		super("obashi.bid");
	}

	protected void createItems(PaletteSection globalElements, PaletteSection connectors, PaletteSection zoo, PaletteSection comments) {
		// The BID plugin is passed to every file item of the element and connector sections below.
		EclipseUIPlugin obashiBIDPlugin = Activator.getDefault();
		
		// A default item names a namespace and an element type id directly. The agent type is
		// followed by six file items, each passing a file key, a title key and a description key
		// from this bundle.
		globalElements.addDefaultItem("obashi.bid", "obashi.bid.agent", Messages.getString("BIDPalette.Agent"), Messages.getString("BIDPalette.Agent_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_owner.obashi"), Messages.getString("BIDPalette.Agent_owner"), Messages.getString("BIDPalette.Agent_owner_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_process.obashi"), Messages.getString("BIDPalette.Agent_process"), Messages.getString("BIDPalette.Agent_process_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_application.obashi"), Messages.getString("BIDPalette.Agent_application"), Messages.getString("BIDPalette.Agent_application_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_system.obashi"), Messages.getString("BIDPalette.Agent_system"), Messages.getString("BIDPalette.Agent_system_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_hardware.obashi"), Messages.getString("BIDPalette.Agent_hardware"), Messages.getString("BIDPalette.Agent_hardware_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.agent_infrastructure.obashi"), Messages.getString("BIDPalette.Agent_infrastructure"), Messages.getString("BIDPalette.Agent_infrastructure_desc"));
		
		// Layers get no default item here; they come only as seven file items, the last keyed
		// layer_all.
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_owner.obashi"), Messages.getString("BIDPalette.Layer_owner"), Messages.getString("BIDPalette.Layer_owner_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_process.obashi"), Messages.getString("BIDPalette.Layer_process"), Messages.getString("BIDPalette.Layer_process_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_application.obashi"), Messages.getString("BIDPalette.Layer_application"), Messages.getString("BIDPalette.Layer_application_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_system.obashi"), Messages.getString("BIDPalette.Layer_system"), Messages.getString("BIDPalette.Layer_system_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_hardware.obashi"), Messages.getString("BIDPalette.Layer_hardware"), Messages.getString("BIDPalette.Layer_hardware_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_infrastructure.obashi"), Messages.getString("BIDPalette.Layer_infrastructure"), Messages.getString("BIDPalette.Layer_infrastructure_desc"));
		globalElements.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.layer_all.obashi"), Messages.getString("BIDPalette.Layer_all"), Messages.getString("BIDPalette.Layer_all_desc"));
		
		// Connectors follow the same pattern, with one default edge type and two file-based edge
		// variants.
		connectors.addDefaultItem("obashi.bid", "obashi.bid.edge", Messages.getString("BIDPalette.Edge"), Messages.getString("BIDPalette.Edge_desc"));
		connectors.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.edge_ro.obashi"), Messages.getString("BIDPalette.Edge_ro"), Messages.getString("BIDPalette.Edge_ro_desc"));
		connectors.addFileItem(obashiBIDPlugin, Messages.getString("BIDPalette.edge_ru.obashi"), Messages.getString("BIDPalette.Edge_ru"), Messages.getString("BIDPalette.Edge_ru_desc"));
		
		// Comment entries are read through the common plan editor plugin instead of the BID
		// plugin.
		EclipseUIPlugin commonPlugin = FMCAPlanEditorCommonPlugin.getDefault();

		// Keys here are qualified with the shared comment Messages class, because the simple name
		// Messages already refers to this package's imported bundle.
		comments.addFileItem(commonPlugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.textcomment.fmc"), 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Title"), 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Comment"));
		// This addDefaultItem takes a single id instead of the namespace and type pair used for
		// the BID items.
		comments.addDefaultItem("fmc.cm.planecomment", 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Title"), 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Comment"));
		comments.addFileItem(commonPlugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_bubble.fmc"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Comment"));
		comments.addFileItem(commonPlugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_image.fmc"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Comment"));
		comments.addDefaultItem("fmc.cm.lineshapecomment", 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment"));
		// Reuses the same title and description keys as the default line-shape item just before
		// it.
		comments.addFileItem(commonPlugin, 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.lineshapecomment_solid.fmc"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"),
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment"));
			
		// The dots and legend entries are default items only, with no file-based variant.
		comments.addDefaultItem("fmc.cm.dotscomment", 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Title"), 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Comment"));
		
		comments.addDefaultItem("fmc.cm.legend", 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Title"), 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Comment"));
		
	}
}
