/*
 * Builds the tool palette for UML class diagrams. createItems receives four sections and fills
 * three of them with diagram elements, connectors and comment tools; the zoo section gets nothing
 * here. addFileItem calls pass a plugin and a Messages-resolved key ahead of the title and
 * description. addDefaultItem calls pass fixed id strings instead. Labels come from this plugin's
 * Messages bundle or from the shared comment plugin's bundle.
 */
package com.velrevia.planagent.planeditor.uml.cd.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.controllinginterface.planeditor.PaletteIcons;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteSection;
import com.velrevia.planagent.planeditor.uml.cd.FMCAPlanEditorUMLCDPlugin;
import com.velrevia.planagent.planeditor.uml.cd.Messages;

public class UMLCDPalette extends Palette{
	
	public UMLCDPalette() {
		// The id "uml.cd" given to the base class is the same string passed first to the entity
		// and package default items below.
		super("uml.cd");
	}

	protected void createItems(PaletteSection globalElements, PaletteSection connectors, PaletteSection zoo, PaletteSection comments)
	{		
		// Every class-diagram file item is tied to this plugin instance, while the shared comment
		// items use the common plugin.
		EclipseUIPlugin javaCdPlugin = FMCAPlanEditorUMLCDPlugin.getDefault();
			
		// Elements are added in this order: business data, application data, entity, attribute,
		// package. Entity and package are the only default items here. Their ids are literal
		// strings rather than Messages lookups, so translating the bundle leaves them unchanged.
		globalElements.addFileItem(javaCdPlugin,
									Messages.getString("CDPalette.BusinessData.uml"), //$NON-NLS-1$
									Messages.getString("CDPalette.BusinessData"), //$NON-NLS-1$
									Messages.getString("CDPalette.BusinessData_desc")); //$NON-NLS-1$
			
		globalElements.addFileItem(javaCdPlugin, 
									Messages.getString("CDPalette.ApplicationData.uml"), //$NON-NLS-1$
									Messages.getString("CDPalette.ApplicationData"), //$NON-NLS-1$
									Messages.getString("CDPalette.ApplicationData_desc")); //$NON-NLS-1$
		globalElements.addDefaultItem("uml.cd", //$NON-NLS-1$
									"uml.cd.entity", //$NON-NLS-1$
									Messages.getString("CDPalette.Entity"), //$NON-NLS-1$
									Messages.getString("CDPalette.Entity_desc")); //$NON-NLS-1$
						
		globalElements.addFileItem(javaCdPlugin,
									Messages.getString("CDPalette.attribute.uml"), //$NON-NLS-1$
									Messages.getString("CDPalette.Attribute"), //$NON-NLS-1$
									Messages.getString("CDPalette.Attribute_desc")); //$NON-NLS-1$
			
		globalElements.addDefaultItem("uml.cd", //$NON-NLS-1$
										"uml.cd.package", //$NON-NLS-1$
										Messages.getString("CDPalette.Package"), //$NON-NLS-1$
										Messages.getString("CDPalette.Package_desc")); //$NON-NLS-1$
			
		// Each relationship kind (specialisation, composition, aggregation and plain relation) is
		// offered twice, horizontal then vertical. Each variant is its own file item with separate
		// keys.
		connectors.addFileItem(javaCdPlugin,
								Messages.getString("CDPalette.specialisation_h.uml"), //$NON-NLS-1$
								Messages.getString("CDPalette.Specialisation_(horizontal)"), //$NON-NLS-1$
								Messages.getString("CDPalette.Specialisation_(horizontal)_desc")); //$NON-NLS-1$
		
		connectors.addFileItem(javaCdPlugin,
								Messages.getString("CDPalette.specialisation_v.uml"), //$NON-NLS-1$
								Messages.getString("CDPalette.Specialisation_(vertical)"), //$NON-NLS-1$
								Messages.getString("CDPalette.Specialisation_(vertical)_desc")); //$NON-NLS-1$
		
		connectors.addFileItem(javaCdPlugin, 
								Messages.getString("CDPalette.composition_h.uml"), //$NON-NLS-1$
								Messages.getString("CDPalette.Composition_(horizontal)"), //$NON-NLS-1$
								Messages.getString("CDPalette.Composition_(horizontal)_desc")); //$NON-NLS-1$
		
		connectors.addFileItem(javaCdPlugin,
								Messages.getString("CDPalette.composition_v.uml"), //$NON-NLS-1$
								Messages.getString("CDPalette.Composition_(vertical)"), //$NON-NLS-1$
								Messages.getString("CDPalette.Composition_(vertical)_desc")); //$NON-NLS-1$
		
		connectors.addFileItem(javaCdPlugin,
								Messages.getString("CDPalette.aggregation_h.uml"), //$NON-NLS-1$
								Messages.getString("CDPalette.Aggregation_(horizontal)"), //$NON-NLS-1$
								Messages.getString("CDPalette.Aggregation_(horizontal)_desc")); //$NON-NLS-1$
			
		connectors.addFileItem(javaCdPlugin,
								Messages.getString("CDPalette.aggregation_v.uml"), //$NON-NLS-1$
								Messages.getString("CDPalette.Aggregation_(vertical)"), //$NON-NLS-1$
								Messages.getString("CDPalette.Aggregation_(vertical)_desc")); //$NON-NLS-1$
		
		connectors.addFileItem(javaCdPlugin, 
								Messages.getString("CDPalette.relation_h.uml"), //$NON-NLS-1$
								Messages.getString("CDPalette.Relation_(horizontal)"), //$NON-NLS-1$
								Messages.getString("CDPalette.Relation_(horizontal)_desc")); //$NON-NLS-1$
		
		connectors.addFileItem(javaCdPlugin,
								Messages.getString("CDPalette.relation_v.uml"), //$NON-NLS-1$
								Messages.getString("CDPalette.Relation_(vertical)"), //$NON-NLS-1$
								Messages.getString("CDPalette.Relation_(vertical)_desc")); //$NON-NLS-1$
			
		
		// Comments:
		EclipseUIPlugin fmcPlugin = FMCAPlanEditorCommonPlugin.getDefault();
		
		// The comment tools take their keys from the shared comment plugin's Messages class, so
		// their texts are kept there rather than in this plugin's bundle.
		comments.addFileItem(fmcPlugin,
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.textcomment.fmc"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Title"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Text_Comment_Comment")); //$NON-NLS-1$
		
		
		// This addDefaultItem overload takes only an id, title and description, without the
		// palette id that the element items above pass.
		comments.addDefaultItem("fmc.cm.planecomment", //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Title"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Comment_Comment")); //$NON-NLS-1$
		
		comments.addFileItem(fmcPlugin, 
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_bubble.fmc"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Title"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Bubble_Comment_Comment")); //$NON-NLS-1$
		
		comments.addFileItem(fmcPlugin, 
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.planecomment_image.fmc"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Title"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Plane_Image_Comment_Comment")); //$NON-NLS-1$
		
		comments.addDefaultItem("fmc.cm.lineshapecomment", //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$
		
		// This item shares its title and description keys with the line-shape default item above,
		// so both tools show the same label.
		comments.addFileItem(fmcPlugin, 
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.lineshapecomment_solid.fmc"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.LineShape_Comment_Title"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Lineshape_Comment_Comment")); //$NON-NLS-1$
		
		comments.addDefaultItem("fmc.cm.dotscomment", //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Title"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Dots_Comment_Comment")); //$NON-NLS-1$
			
		// This is the shared plugin's legend; a class-diagram-specific legend item follows.
		comments.addDefaultItem("fmc.cm.legend", //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Title"), //$NON-NLS-1$
								com.velrevia.planagent.planeditor.cm.Messages.getString("CMPalette.Legend_Comment")); //$NON-NLS-1$
		
		// This is the only file item given an explicit icon, PaletteIcons.LEGEND_IMAGE. It sits in
		// the comments section but uses this plugin and its Messages keys.
		comments.addFileItem(javaCdPlugin, 
								Messages.getString("CDPalette.ClassDiagram.uml"), //$NON-NLS-1$
								Messages.getString("CDPalette.ClassDiagram"), //$NON-NLS-1$
								Messages.getString("CDPalette.ClassDiagram_desc"), //$NON-NLS-1$
								PaletteIcons.LEGEND_IMAGE);
		
		
	}	
}
