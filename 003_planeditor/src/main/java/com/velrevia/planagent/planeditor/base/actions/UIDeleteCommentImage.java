/*
 * Offers an action that removes the image from a selected plan element. calculateEnabled requires
 * the superclass check to pass, an existing image supplement, and isImageDeletable to be true.
 * getCommand repeats that check and wraps the element taken from the items list in a
 * CMDeleteCommentImage. No dialog is involved.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMDeleteCommentImage;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;

import de.plans.lib.eclipse.ResourceLoader;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteCommentImage extends UIAbstractImageAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uideletecommentimage";

	public UIDeleteCommentImage(final ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UIDeleteCommentImage.Delete_Comment_Image"));
		setToolTipText(Messages.getString("UIDeleteCommentImage.Removes_the_image"));
		setId(ID);
		this.setImageDescriptor(ResourceLoader.getImageDescriptor("picture_delete.png", FMCAPlanEditorCommonPlugin.getDefault()));
		
	}

	/**
	 * Both visibility hooks return false; their effect on the menu is decided by the superclass.
	 */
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

		// The enablement test runs again here, so a command is built only when a deletable image
		// is present; otherwise the result is null.
		if (calculateEnabled()) {
			if (!items.isEmpty()) {
				final IPMPlanElementWithImageSupplementRO planElementWithComment = getSelectedPlanElementWithImage(items);
				
				return new CMDeleteCommentImage(planElementWithComment, super.getCommandContext());
			}
		}
		return null;
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		if (super.calculateEnabled()) {
			final IPMPlanElementWithImageSupplementRO planElementWithImage = getSelectedPlanElementWithImage();
			// Both conditions must hold. An element with an image that is not deletable stays
			// disabled, as does one without an image, which is the case where UICreateCommentImage
			// is enabled.
			if (planElementWithImage.getImageSupplementRO() != null && planElementWithImage.isImageDeletable()) {
				toReturn = true;
			}
		}

		return toReturn;
	}

	
}
