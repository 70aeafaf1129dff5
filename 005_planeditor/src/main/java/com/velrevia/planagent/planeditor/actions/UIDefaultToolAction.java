/*
 * Palette action that selects the editor's default tool: both the tool and its class come from
 * getDefaultTool, and the button shows the cursor.gif image loaded from the plan editor plugin.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.gef.Tool;
import org.eclipse.ui.IPartService;

public class UIDefaultToolAction extends AbstractUIToolPaletteAction {


	public static final String id = "de.plans.fmca.planagent.planeditor.actions.defaulttoolaction";

	public UIDefaultToolAction(IPartService service) {
		super(service, id);

		setImageDescriptor(ResourceLoader.getImageDescriptor("cursor.gif", FMCAPlanEditorPlugin.getDefault()));
	}

	@Override
	public Class<? extends Tool> getToolClass() {
		return getDefaultTool().getClass();
	}

	@Override
	public Tool getTool() {
		return getDefaultTool();
	}

}
