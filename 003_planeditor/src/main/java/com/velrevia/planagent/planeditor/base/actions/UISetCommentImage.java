/*
 * Defines the context-menu action that replaces the image of a plan element's existing image
 * supplement. The action is enabled only when the inherited check passes and the element already
 * has an image supplement. getCommand asks the user for an image file, passes it through the
 * inherited loadIntoTempFile, and wraps the result in a CMSetCommentImage command. When no file is
 * chosen, or the load result is null, no command is returned.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.lib.eclipse.gui.dialogs.FileChooserDialog;
import com.velrevia.lib.resource.FileResource;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMSetCommentImage;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;

import de.plans.lib.eclipse.ResourceLoader;

import java.io.File;
import java.util.List;

import org.eclipse.gef.commands.Command;

public class UISetCommentImage extends UIAbstractImageAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uisetcommentimage"; //$NON-NLS-1$


	public UISetCommentImage(final ContextMenuContext contextMenuContext) {
		super(contextMenuContext);
		
		setText(Messages.getString("UISetCommentImage.Set_Comment_Image")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UISetCommentImage.Sets_the_image")); //$NON-NLS-1$
		setId(ID);

		// The icon is looked up by file name through ResourceLoader, relative to the
		// FMCAPlanEditorCommonPlugin default instance.
		setImageDescriptor(ResourceLoader.getImageDescriptor("picture_edit.png", FMCAPlanEditorCommonPlugin.getDefault()));


	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null"; //$NON-NLS-1$

		if (calculateEnabled() && !items.isEmpty()) {
			IPMPlanElementWithImageSupplementRO planElementWithImage = getSelectedPlanElementWithImage(items);

			IStreamResource pngByteArrayAsStreamResource = null;

			// A single filter entry groups all six accepted image extensions, separated by
			// semicolons.
			FileChooserDialog fileChooser = new FileChooserDialog(new String[]{"*.gif; *.jpg; *.jpeg; *.png; *.ico; *.bmp"}, getShell()); //$NON-NLS-1$
			File file = fileChooser.openForLoad();
			if (file != null) {
				IStreamResource streamResource = new FileResource(file);
				// The chosen file is wrapped as a stream resource for loadIntoTempFile. The
				// command receives the loaded result, not the original file.
				pngByteArrayAsStreamResource = loadIntoTempFile(streamResource);
			}
			
			// Null here means either no file was chosen or loading produced nothing; in both cases
			// no command is created.
			if(pngByteArrayAsStreamResource != null){
				return new CMSetCommentImage(planElementWithImage, pngByteArrayAsStreamResource, super.getCommandContext());
			} else {
				return null;
			}
			
		} else {
			return null;
		}
	}
	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		if (super.calculateEnabled()) {
			IPMPlanElementWithImageSupplementRO planElementWithImage = getSelectedPlanElementWithImage();
			// getImageSupplementRO is queried only after super.calculateEnabled passes; without an
			// existing supplement the action stays disabled.
			if (planElementWithImage.getImageSupplementRO() != null) {
				toReturn = true;
			}
		}
		return toReturn;
	}
}
