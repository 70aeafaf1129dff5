/*
 * Supplies the zoom tool for the tool palette: getToolClass() names ZoomTool and getTool() creates
 * it.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.tools.ZoomTool;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.gef.Tool;
import org.eclipse.ui.IPartService;

/**
 * Action for the zoom tool
 */
public class UIZoomToolAction extends AbstractUIToolPaletteAction {

	public final static String id = "de.plans.fmca.planagent.planeditor.actions.zoomtoggleaction";	//$NON-NLS-1$
	
	public UIZoomToolAction(IPartService workbenchPart) {
		super(workbenchPart, id);
		
		setImageDescriptor(ResourceLoader.getImageDescriptor("magnifier.png", FMCAPlanEditorPlugin.getDefault())); //$NON-NLS-1$
	}

	@Override
	public Class<ZoomTool> getToolClass() {
		return ZoomTool.class;
	}

	@Override
	public Tool getTool() {
		// Each call returns a new ZoomTool instance; none is cached.
		return new ZoomTool();
	}
}
