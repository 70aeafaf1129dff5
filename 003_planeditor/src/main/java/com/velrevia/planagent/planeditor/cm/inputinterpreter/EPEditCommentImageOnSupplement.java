/*
 * Turns an "edit" request on one graphical image supplement into a CMSetSupplementImage command
 * for that supplement's plan object. getTargetEditPart sends such a request to the host plan edit
 * part. getCommand casts the item's plan object to IPMGraphicalSupplementImageRO, asks the user
 * for an image file, passes it through the inherited loadIntoTempFile and builds the command from
 * the result. Unlike the plan-element variant, it does not check for other supplements on the
 * owning element.
 */
package com.velrevia.planagent.planeditor.cm.inputinterpreter;

import com.velrevia.lib.eclipse.gui.dialogs.FileChooserDialog;
import com.velrevia.lib.resource.FileResource;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planeditor.base.commands.CMSetSupplementImage;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementImage;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementImageRO;

import java.io.File;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Shell;

public class EPEditCommentImageOnSupplement extends AbstractImageSupplementEditPolicy {

	/**
	 * Role key for installing this policy; it must not clash with other role keys on the same
	 * host.
	 */
	public static final String IMAGESUPPLEMENT_EDIT_ROLE = "imagesupplement_edit_role"; //$NON-NLS-1$


	public EPEditCommentImageOnSupplement() {
	}

	@Override
	public Command getCommand(final Request request) {

		Command returnCommand = null;

		if ("edit".equals(request.getType())) { //$NON-NLS-1$
			assert request instanceof RQEdit;
			final RQEdit rqEdit = (RQEdit) request;
			// The host must be a PEPlanEditPart, or these casts throw ClassCastException before
			// any item is inspected.
			final ICommandContext commandContext = ((PEPlanEditPart) getHost())
					.getCommandContext();
			final IInputContext inputContext = ((PEPlanEditPart) getHost())
					.getPEPlan().getInputContext();

			// Empty or multi-item requests return null.
			if (rqEdit.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqEdit.getItems().get(0);

				if (ep instanceof PEGraphicalSupplementImage) {

					// Assumes a PEGraphicalSupplementImage always carries an
					// IPMGraphicalSupplementImageRO; any other plan object throws
					// ClassCastException here.
					final IPMGraphicalSupplementImageRO imageSupplement = (IPMGraphicalSupplementImageRO) ((PEGraphicalSupplementImage) ep)
							.getPMPlanObject();
					IStreamResource pngByteArrayAsStreamResource = null;
					final Shell shell = inputContext.getShell();
					final FileChooserDialog fileChooser = new FileChooserDialog(new String[]{"*.gif; *.jpg; *.jpeg; *.png; *.ico; *.bmp"}, shell);//$NON-NLS-1$

					// Each qualifying call opens the chooser. A null file leaves the resource
					// null, so no command results.
					final File file = fileChooser.openForLoad();
					if (file != null) {
						final IStreamResource streamResource = new FileResource(file);

						pngByteArrayAsStreamResource = loadIntoTempFile(streamResource);
					}

					// A null result from either the chooser or loadIntoTempFile returns null.
					if (pngByteArrayAsStreamResource != null) {
						final CMSetSupplementImage setCommentImageCommand = new CMSetSupplementImage(
								imageSupplement, pngByteArrayAsStreamResource,
								commandContext);
	
						
						returnCommand = setCommentImageCommand;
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

			// Targeting checks only the item count and the edit-part type, so a target found here
			// does not guarantee that getCommand yields a command.
			if ( editRequest.getItems().size() == 1
					&& editRequest.getItems().get(0) instanceof PEGraphicalSupplementImage) {
				final EditPart host = getHost();
				assert host instanceof PEPlanEditPart;
				returnEditPart = host;
			}
		} else {
			returnEditPart = super.getTargetEditPart(request);
		}

		return returnEditPart;
	}

	@Override
	public boolean understandsRequest(final Request req) {

		boolean understands = false;

		// Every "edit" request is accepted; unsuitable ones are weeded out later.
		if ("edit".equals(req.getType())) { //$NON-NLS-1$
			understands = true;
		} else {
			understands = super.understandsRequest(req);
		}
		return understands;
	}

}
