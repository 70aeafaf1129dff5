/*
 * Base for context menu actions on plan elements with an image supplement. Besides the
 * single-selection lookups and enablement shared with the other supplement bases, it converts a
 * chosen image resource into a PNG file in the session temp directory through loadIntoTempFile. A
 * decoding, scaling or writing failure opens a modification problem dialog on the action's shell
 * and yields a shared placeholder image, which is prepared once when the class loads.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.lib.eclipse.file.tmp.SessionTempDirectoryManager;
import com.velrevia.lib.eclipse.gui.ModificationProblemsDialog;
import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.graphics.image.EXCorruptImageFileContent;
import com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.EXUnspecifiedImageLoadingError;
import com.velrevia.lib.graphics.image.EXUnsupportedColorDepth;
import com.velrevia.lib.graphics.image.Image;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.resource.FileResource;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.lib.resource.JvmExternalResourceInteractionException;
import com.velrevia.lib.resource.URLResource;
import com.velrevia.lib.ui.IModificationProblem;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithImageSupplement;
import com.velrevia.planagent.planeditor.cm.Messages;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.FMCAPlanModelCommonPlugin;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;

import de.plans.lib.eclipse.ResourceLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class UIAbstractImageAction extends AbstractUIPlanElementAction {

	public UIAbstractImageAction(ContextMenuContext context) {
		super(context);
	}

	@Override
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
	
	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementWithImageSupplementRO.class;
	}

	//OVERRIDDEN
	@Override
	protected boolean calculateEnabled() {
		if (this.getSelectedPlanElementWithImage() != null) {
			return true;
		} else {
			return false;
		}
	}

	protected IPMPlanElementWithImageSupplementRO getSelectedPlanElementWithImage() {
		return this.getSelectedPlanElementWithImage(this.getSelectedPlanElements());
	}

	protected IPMPlanElementWithImageSupplementRO getSelectedPlanElementWithImage(final List<PEPlanElement> selection) {
		final IPMPlanElementWithImageSupplementRO agent;
		if (selection.size() == 1) {
			agent = (IPMPlanElementWithImageSupplementRO) ((PEPlanElement) (IPEPlanElementWithImageSupplement) selection.get(0)).getModel();
		} else {
			agent = null;
		}
		return agent;
	}

	protected IPEPlanElementWithImageSupplement getSelectedPEPlanElementWithImage() {
		final List<PEPlanElement> selection = this.getSelectedPlanElements();
		final IPEPlanElementWithImageSupplement planElement;
		if (selection.size() == 1) {
			planElement = (IPEPlanElementWithImageSupplement) selection.get(0);
		} else {
			planElement = null;
		}
		return planElement;
	}
	
	/**
	 * Placeholder returned by loadIntoTempFile on its handled failures; it points at a session
	 * temp file holding the bundled missing image icon, so callers still get a file resource when
	 * loading fails.
	 */
	final static IStreamResource ERROR_IMAGE;
	static {
		try {
			// The icon is read from the plan model plugin's bundle and re-encoded as PNG or JPG
			// bytes before being copied to a temp file. Any failure here becomes an Error, so the
			// class cannot initialise without the icon.
			final URL url = ResourceLoader.getUrl(FMCAPlanModelCommonPlugin.getDefault(), "icons/missingImg.png");
			final IStreamResource streamResource = new URLResource(url);

			final byte[] pngByteArray = ImageCoDec.loadIntoPNGOrJPGByteArray(streamResource);

			final File tmpFile = SessionTempDirectoryManager.createSessionTempFile("planeditorimage", null);
			
			final FileOutputStream os = new FileOutputStream(tmpFile);
			os.write(pngByteArray);
			os.close();

			ERROR_IMAGE = new FileResource(tmpFile);
		} catch (Throwable e) {
			throw new Error(e);
		}
	}

	/**
	 * Decodes the source, downscales it if needed, and writes it as PNG to a new session temp
	 * file, returning a file resource for it. Decoding errors are handled by the outer catches;
	 * errors after decoding go to the inner catches, and the finally block disposes the image on
	 * every path out of the inner try.
	 */
	protected IStreamResource loadIntoTempFile(final IStreamResource streamResource) {
		try {
			Image image = ImageCoDec.decodeIntoImage(streamResource);

			try {
				final int w = image.getWidthInPixels();
				final int h = image.getHeightInPixels();

				// downscale images above the pixel limit
				if ((w * h) > 3048192L) {
					final Image scaledImage = Image.scaleImage(image, 3048192L);
					// The original is disposed here and the variable rebound, so the finally block
					// disposes the scaled image rather than the original a second time.
					image.dispose();
					image = scaledImage;
				}

				// The temp file uses the same prefix as the placeholder, and the output is encoded
				// as PNG whatever the input format.
				final File tmpFile = SessionTempDirectoryManager.createSessionTempFile("planeditorimage", null);
				ImageCoDec.encodeIntoFile(image, tmpFile, ImageCoDec.PNG);

				final IStreamResource pngByteArrayAsStreamResource = new FileResource(tmpFile);
				
				return pngByteArrayAsStreamResource;
				
			} catch (final EXImageDataTypeNotSupported x) {
				// These catches cover failures during scaling and encoding; each tells the user
				// and returns the placeholder, with the finally block still disposing the image.
				this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXImageDataTypeNotSupported_Cause"));
				return ERROR_IMAGE;
			} catch (final EXNoMoreHandles x) {
				this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXNoMoreHandles_Cause"));
				return ERROR_IMAGE;
			} catch (final JvmExternalResourceInteractionException x) {
				this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.JvmExternalResourceIneractionException_Cause"));
				return ERROR_IMAGE;
			} catch (final EXImageTooBig x) {
				this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXImageTooBig_Cause"));
				return ERROR_IMAGE;
			} finally {
				image.dispose();
			}
		} catch (final EXImageDataTypeNotSupported x) {
			this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXImageDataTypeNotSupported_Cause"));
		} catch (final EXUnsupportedColorDepth x) {
			this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXUnsupportedColorDepth_Cause"));
		} catch (final EXNoMoreHandles x) {
			this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXNoMoreHandles_Cause"));
		} catch (final EXCorruptImageFileContent x) {
			this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXCorruptImageFileContent_Cause"));
		} catch (final JvmExternalResourceInteractionException x) {
			this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.JvmExternalResourceIneractionException_Cause"));
		} catch (final EXUnspecifiedImageLoadingError x) {
			this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXUnspecifiedImageLoadingError_Cause"));
		} catch (final EXImageTooBig x) {
			this.openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXImageTooBig_Cause"));
		}
		return ERROR_IMAGE;
	}
	
	/**
	 * Shows a single modification problem built from the given cause text, with a fixed localised
	 * consequence text, in a dialog opened over the action's shell.
	 */
	private void openErrorDialog(final String descriptionOfCause) {
		final IModificationProblem problem = new IModificationProblem(){

			public String getHumanReadableDescriptionOfCause() {
				return descriptionOfCause;
			}

			@SuppressWarnings("synthetic-access")
			public String getHumanReadableDescriptionOfConsequence() {
				return Messages.getString("AbstractImageSupplementEditPolicy.GeneralErrorDescription");
			}

			public int getSeverity() {
				return 2;
			}

		};
		final Collection<? extends IModificationProblem> modificationProblems = Collections.singleton(problem);
		final ModificationProblemsDialog dialog = new ModificationProblemsDialog(modificationProblems, this.getShell());
		dialog.open();
	}

}
