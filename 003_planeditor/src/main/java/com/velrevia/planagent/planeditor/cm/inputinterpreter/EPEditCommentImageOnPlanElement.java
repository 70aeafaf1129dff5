/*
 * Turns an "edit" request on one plan element that supports images into a command that sets that
 * element's comment image. getTargetEditPart sends such a request to the host plan edit part only
 * when the element's model already has an image supplement. getCommand reads the model and refuses
 * when a comment, name or description supplement is present. Otherwise it lets the user pick an
 * image file, passes it through the inherited loadIntoTempFile and wraps the result in
 * CMSetCommentImage. understandsRequest accepts every "edit" request and leaves the filtering to
 * the other two methods.
 */
package com.velrevia.planagent.planeditor.cm.inputinterpreter;

import com.velrevia.lib.eclipse.gui.dialogs.FileChooserDialog;
import com.velrevia.lib.resource.FileResource;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planeditor.base.commands.CMSetCommentImage;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithImageSupplement;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;

import java.io.File;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.swt.widgets.Shell;

public class EPEditCommentImageOnPlanElement extends AbstractImageSupplementEditPolicy {

	/**
	 * Role key under which this policy is installed on an edit part; it must differ from the keys
	 * of other policies on the same host.
	 */
	public static final String IMAGEELEMENT_EDIT_ROLE = "imageelement_edit_role"; //$NON-NLS-1$


	public EPEditCommentImageOnPlanElement() {
	}

	@Override
	public Command getCommand(final Request request) {

		Command returnCommand = null;
                
		if ("edit".equals(request.getType())) { //$NON-NLS-1$
			assert request instanceof RQEdit;
			final RQEdit rqEdit = (RQEdit) request;
			// Both casts need the host to be a PEPlanEditPart; any other host throws
			// ClassCastException here, before the item count is checked.
			final ICommandContext commandContext = ((PEPlanEditPart) getHost())
					.getCommandContext();
			final IInputContext inputContext = ((PEPlanEditPart) getHost())
					.getPEPlan().getInputContext();

			// Only single-item requests qualify; an empty list or a multi-selection returns null,
			// meaning no command.
			if (rqEdit.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqEdit.getItems().get(0);

				// Both the edit part and its model must support images; if either test fails, the
				// method returns null.
				if (ep instanceof IPEPlanElementWithImageSupplement) {

					final Object model = ep.getModel();
					if (model instanceof IPMPlanElementWithImageSupplementRO) {
						final IPMPlanElementWithImageSupplementRO planElement = (IPMPlanElementWithImageSupplementRO) model;

						// Each of the three checks below may set this flag, and one present
						// supplement is enough to block. model and planElement are the same
						// object, so the mixed instanceof targets test the same thing.
						boolean hasOtherSupplement = false;

						if (model instanceof IPMPlanElementWithCommentSupplementRO) {
							if(((IPMPlanElementWithCommentSupplementRO) planElement).getCommentRO() != null){
								hasOtherSupplement = true;
							}
						}

						if (planElement instanceof IPMPlanElementWithNameSupplementRO) {
							if(((IPMPlanElementWithNameSupplementRO) planElement).getNameSupplementRO() != null){
								hasOtherSupplement = true;
							}
						}

						if (model instanceof IPMPlanElementWithDescriptionSupplementRO) {
							if(((IPMPlanElementWithDescriptionSupplementRO) planElement).getDescriptionSupplementRO() != null){
								hasOtherSupplement = true;
							}
						}

						// elements that already carry a comment, name or description supplement get no image
						if (!hasOtherSupplement) {
							IStreamResource pngByteArrayAsStreamResource = null;
							final Shell shell = inputContext.getShell();
	
							// One filter entry lists all six extensions, separated by semicolons.
							final FileChooserDialog fileChooser = new FileChooserDialog(new String[]{"*.gif; *.jpg; *.jpeg; *.png; *.ico; *.bmp"}, shell);//$NON-NLS-1$

							// Each qualifying call opens this chooser. A null file means nothing
							// was picked, so the resource stays null and no command is built.
							final File file = fileChooser.openForLoad();
							if (file != null) {
								final IStreamResource streamResource = new FileResource(file);

								pngByteArrayAsStreamResource = loadIntoTempFile(streamResource);
							}

							// A null result from loadIntoTempFile is treated like a cancelled
							// chooser.
							if (pngByteArrayAsStreamResource != null) {
								// The command gets the read-only element and the command context;
								// this policy itself changes nothing in the model.
								final CMSetCommentImage setCommentTextCommand = new CMSetCommentImage(
										planElement, pngByteArrayAsStreamResource,
										commandContext);
	
								
								returnCommand = setCommentTextCommand;
							}
						}
					}
				}
			}
		}
		return returnCommand;
	}

	@Override
	public EditPart getTargetEditPart(final Request request) {
		EditPart returnEditPart = null;

		if ("edit".equals(request.getType())) { //$NON-NLS-1$
			assert request instanceof RQEdit;
			final RQEdit editRequest = (RQEdit) request;

			if (editRequest.getItems().size() == 1
					&& editRequest.getItems().get(0) instanceof IPEPlanElementWithImageSupplement) {
				final IPEPlanElementWithImageSupplement ep = (IPEPlanElementWithImageSupplement) editRequest
						.getItems().get(0);
				final Object model = ((AbstractEditPart) ep).getModel();
				if (model instanceof IPMPlanElementWithImageSupplementRO) {
					final IPMPlanElementWithImageSupplementRO planElement = (IPMPlanElementWithImageSupplementRO) model;
					// Unlike getCommand, targeting needs an existing image supplement. An element
					// without one gets null here, so the request finds no target through this
					// policy.
					if (planElement.getImageSupplementRO() != null) {							
						final EditPart host = getHost();
						assert host instanceof PEPlanEditPart;
						returnEditPart = host;
					}
				}
			}
		} else {
			returnEditPart = super.getTargetEditPart(request);
		}

		return returnEditPart;
	}

	@Override
	public boolean understandsRequest(final Request req) {

		boolean understands = false;

		// Accepts any "edit" request regardless of its items; the item and supplement checks live
		// in getTargetEditPart and getCommand.
		if ("edit".equals(req.getType())) { //$NON-NLS-1$
			understands = true;
		} else {
			understands = super.understandsRequest(req);
		}
		return understands;
	}
}
