/*
 * Offers a context-menu action that attaches an image to a selected plan element that has no image
 * yet. calculateEnabled requires the superclass check to pass and the element's image supplement
 * to be null. getCommand repeats that check, asks the user for an image file, passes it through
 * loadIntoTempFile, and wraps the result in a CMCreateCommentImage placed at the edit part's
 * default image area.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.lib.eclipse.gui.dialogs.FileChooserDialog;
import com.velrevia.lib.resource.FileResource;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMCreateCommentImage;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;

import de.plans.lib.eclipse.ResourceLoader;

import java.io.File;
import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateCommentImage extends UIAbstractImageAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uicreatecommentimage";

	public UICreateCommentImage(final ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UICreateCommentImage.Create_Comment_Image"));
		setToolTipText(Messages.getString("UICreateCommentImage.Creates_a_new_image"));
		setId(ID);
		
		setImageDescriptor(ResourceLoader.getImageDescriptor("picture.png", FMCAPlanEditorCommonPlugin.getDefault())); 
	}

	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}
	
	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";
		
		// The enablement check is repeated here, so no command is built for an element that
		// already has an image; returning null means there is nothing to execute.
		if (calculateEnabled()) {
			if (!items.isEmpty()) {
				final IPMPlanElementWithImageSupplementRO planElementWithImage = getSelectedPlanElementWithImage(items);

				IStreamResource pngByteArrayAsStreamResource = null;
				
				// A single filter entry joins six extensions with semicolons, so all accepted
				// image types are listed together in the dialog.
				FileChooserDialog fileChooser = new FileChooserDialog(new String[]{"*.gif; *.jpg; *.jpeg; *.png; *.ico; *.bmp"}, getShell());
		        File file = fileChooser.openForLoad();

		        // A null file means no file was chosen; the resource then stays null and the
		        // method falls through to return null.
		        if(file != null) {
			        // copy the chosen file into a temp file
			        IStreamResource streamResource = new FileResource(file);
					pngByteArrayAsStreamResource = loadIntoTempFile(streamResource);
		        }
				
				// If loadIntoTempFile yields null, no command is created. The image area comes
				// from the selected edit part, not from the model element passed first.
				if (pngByteArrayAsStreamResource != null) {
					return new CMCreateCommentImage(planElementWithImage, getSelectedPEPlanElementWithImage().getDefaultImageArea(), pngByteArrayAsStreamResource, super.getCommandContext());
				} 
			}
		}
			
		return null;
	}
	

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		if (super.calculateEnabled()) {
			final IPMPlanElementWithImageSupplementRO planElementWithImage = getSelectedPlanElementWithImage();
			// Enabled only while no image supplement exists; UIDeleteCommentImage requires one, so
			// the two actions are never enabled together.
			if (planElementWithImage.getImageSupplementRO() == null) {
				toReturn = true;
			}
		}

		return toReturn;
	}
}
