/*
 * Defines the palette for the "fmc.bd" editor. The constructor hands that id to the Palette base
 * class, and createItems fills the four sections it is given: global elements, connectors, zoo and
 * comments. Every title and description is looked up by key in a message bundle. Entries are added
 * in one of two ways. addFileItem takes a plugin and a bundle value read from a key ending in
 * ".fmc". addDefaultItem takes literal ids and no plugin. Block-diagram entries pair the BD plugin
 * with the BD bundle, while shared comment entries pair the common plugin with the cm bundle.
 */
package com.velrevia.planagent.planeditor.fmc.bd.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.controllinginterface.planeditor.PaletteIcons;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.fmc.bd.FMCAPlanEditorFMCBDPlugin;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;

public class BDPalette extends Palette {

	/**
	 * The id given to the base class here is the same literal "fmc.bd" that the connector default
	 * items pass as their first argument.
	 */
	public BDPalette() {
		super("fmc.bd"); //$NON-NLS-1$
	}
	
	/**
	 * Within each section, the order of these calls is the only ordering this method expresses.
	 * Adding, removing or moving a line changes only that section's list of entries.
	 */
	@Override
	protected void createItems(PaletteSection globalElements, PaletteSection connectors, PaletteSection zoo, PaletteSection comments) {
		// Fetched once and reused for every block-diagram file item, in the global, connector, zoo
		// and legend entries alike. All of those calls read their ".fmc" key from the imported BD
		// Messages bundle.
		EclipseUIPlugin planEditorXTPlugin = FMCAPlanEditorFMCBDPlugin.getDefault();
		
		// Each call follows one pattern. It passes the plugin, then the value of the ".fmc" key,
		// then the title and the "_desc" description. For the Function entry these keys are
		// "BDPalette.Function.fmc", "BDPalette.Function" and "BDPalette.Function_desc". Twelve
		// global entries are added this way, ending with the vertical simplex channel.
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.Function.fmc"), Messages.getString("BDPalette.Function"), Messages.getString("BDPalette.Function_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.Application.fmc"), Messages.getString("BDPalette.Application"), Messages.getString("BDPalette.Application_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.OrganisationalUnit.fmc"), Messages.getString("BDPalette.OrganisationalUnit"), Messages.getString("BDPalette.OrganisationalUnit_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.BusinessData.fmc"), Messages.getString("BDPalette.BusinessData"), Messages.getString("BDPalette.BusinessData_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.ApplicationData.fmc"), Messages.getString("BDPalette.ApplicationData"), Messages.getString("BDPalette.ApplicationData_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.human_agent.fmc"), Messages.getString("BDPalette.Human_Agent"), Messages.getString("BDPalette.Human_Agent_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.agent.fmc"), Messages.getString("BDPalette.Agent"), Messages.getString("BDPalette.Agent_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.storage.fmc"), Messages.getString("BDPalette.Storage"), Messages.getString("BDPalette.Storage_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.Channel_hor.fmc"), Messages.getString("BDPalette.Channel_hor"), Messages.getString("BDPalette.Channel_hor_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.Channel_vert.fmc"), Messages.getString("BDPalette.Channel_vert"), Messages.getString("BDPalette.Channel_vert_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.Channel_simplex_hor.fmc"), Messages.getString("BDPalette.Channel_simplex_hor"), Messages.getString("BDPalette.Channel_simplex_hor_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		globalElements.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.Channel_simplex_vert.fmc"), Messages.getString("BDPalette.Channel_simplex_vert"), Messages.getString("BDPalette.Channel_simplex_vert_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
		// Horizontal access connectors are default items. They are named by the palette id
		// "fmc.bd" and a literal element id such as "fmc.bd.storageaccess", so no plugin or ".fmc"
		// lookup is involved. The vertical counterpart of each one, on the following line, is a
		// file item from the BD plugin instead.
		connectors.addDefaultItem("fmc.bd",  "fmc.bd.storageaccess",Messages.getString("BDPalette.Read/Write_Access_(horizontal)"), Messages.getString("BDPalette.Read/Write_Access_(horizontal)_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectors.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.read_write_access_vert.fmc"), Messages.getString("BDPalette.Read/Write_Access_(vertical)"), Messages.getString("BDPalette.Read/Write_Access_(vertical)_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// This is the second of the two default connectors. Its element id
		// "fmc.bd.modifyingstorageaccess" must stay a literal, because it is not read from the
		// bundle.
		connectors.addDefaultItem("fmc.bd",  "fmc.bd.modifyingstorageaccess", Messages.getString("BDPalette.Modifying_Access_(horizontal)"), Messages.getString("BDPalette.Modifying_Access_(horizontal)_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		connectors.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.modifying_access_vert.fmc"), Messages.getString("BDPalette.Modifying_Access_(vertical)"), Messages.getString("BDPalette.Modifying_Access_(vertical)_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// Seven zoo entries follow, all using the same file-item pattern with the BD plugin and BD
		// bundle keys. Each key's base name is used unchanged for the ".fmc", title and "_desc"
		// forms.
		zoo.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.katze.fmc"), Messages.getString("BDPalette.katze"), Messages.getString("BDPalette.katze_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		zoo.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.koeter.fmc"), Messages.getString("BDPalette.koeter"), Messages.getString("BDPalette.koeter_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		zoo.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.gaul.fmc"), Messages.getString("BDPalette.gaul"), Messages.getString("BDPalette.gaul_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		zoo.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.bock.fmc"), Messages.getString("BDPalette.bock"), Messages.getString("BDPalette.bock_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		zoo.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.kuh.fmc"), Messages.getString("BDPalette.kuh"), Messages.getString("BDPalette.kuh_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		zoo.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.sau.fmc"), Messages.getString("BDPalette.sau"), Messages.getString("BDPalette.sau_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		zoo.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.esel.fmc"), Messages.getString("BDPalette.esel"), Messages.getString("BDPalette.esel_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// The comment entries from here to the legend use the common plugin together with the cm
		// Messages bundle. That bundle is written with its full package name because the simple
		// name Messages already refers to the BD bundle imported above.
		EclipseUIPlugin commonPlugin = FMCAPlanEditorCommonPlugin.getDefault();
		
		comments.addFileItem(commonPlugin,  com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.textcomment.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// A default comment item takes one literal id, here "fmc.cm.planecomment", before its
		// title and description. The connector default items above take two ids.
		comments.addDefaultItem("fmc.cm.planecomment", com.velrevia.planagent.planeditor.cm.Messages //$NON-NLS-1$
				.getString("CMPalette.Plane_Comment_Title"), //$NON-NLS-1$ 
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Comment")); //$NON-NLS-1$
		comments.addFileItem(commonPlugin,  com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_bubble.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		comments.addFileItem(commonPlugin,  com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_image.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The line-shape comment appears twice: first as this default item with id
		// "fmc.cm.lineshapecomment", then as a file item from the common plugin.
		comments.addDefaultItem("fmc.cm.lineshapecomment", //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$
		// This call reuses the title key "CMPalette.LineShape_Comment_Title" and the description
		// key "CMPalette.Lineshape_Comment_Comment" from the default line-shape entry just before
		// it. The two entries therefore receive identical title and description strings. Note that
		// the two keys differ in the capital S.
		comments.addFileItem(commonPlugin,  com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.lineshapecomment_solid.fmc"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		comments.addDefaultItem("fmc.cm.dotscomment", //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Comment")); //$NON-NLS-1$
		// The generic legend is a default item from the cm ids. The two landscape legends after it
		// come from the BD plugin.
		comments.addDefaultItem("fmc.cm.legend", //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Title"), //$NON-NLS-1$
				com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Comment")); //$NON-NLS-1$
		// Only these two legend calls pass a fifth argument, PaletteIcons.LEGEND_IMAGE. They also
		// switch back to the BD plugin and the BD bundle. In each, the ".fmc" key, title key and
		// "_desc" key share the landscape name.
		comments.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.Legend_functionlandscape.fmc"), Messages.getString("BDPalette.Legend_FunctionLandscape"),Messages.getString("BDPalette.Legend_FunctionLandscape_desc"), PaletteIcons.LEGEND_IMAGE); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		comments.addFileItem(planEditorXTPlugin,  Messages.getString("BDPalette.Legend_applicationlandscape.fmc"), Messages.getString("BDPalette.Legend_ApplicationLandscape"),Messages.getString("BDPalette.Legend_ApplicationLandscape_desc"), PaletteIcons.LEGEND_IMAGE); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

}
