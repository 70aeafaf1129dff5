/*
 * Base edit policy for image supplements that turns an image source into a PNG file in the session
 * temp directory. Subclasses pass a stream resource to loadIntoTempFile, which decodes it, scales
 * down oversized images and re-encodes it; each handled load failure opens a problem dialog on the
 * host plan's shell and yields the shared ERROR_IMAGE instead. ERROR_IMAGE is built once when the
 * class loads, from a bundled icon.
 */
package com.velrevia.planagent.planeditor.cm.inputinterpreter;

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
import com.velrevia.planagent.planeditor.cm.Messages;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planmodel.FMCAPlanModelCommonPlugin;

import de.plans.lib.eclipse.ResourceLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractImageSupplementEditPolicy extends AbstractEditPolicy {

	/**
	 * Fallback image returned on every handled load failure; all callers receive the same
	 * resource, which points at one temp file.
	 */
	static final IStreamResource ERROR_IMAGE;

	static{
		// Any failure while building the fallback is rethrown as an Error, so the class fails to
		// initialise rather than running without ERROR_IMAGE.
		try{
			URL url = ResourceLoader.getUrl(FMCAPlanModelCommonPlugin.getDefault(), "icons/missingImg.png");
			IStreamResource streamResource = new URLResource(url);
			
			byte[] pngOrJpgByteArray;
			pngOrJpgByteArray = ImageCoDec.loadIntoPNGOrJPGByteArray(streamResource);
			
			// The temp file takes the extension of the icon's detected file type.
			File tmpFile = SessionTempDirectoryManager.createSessionTempFile("planeditorimage", com.velrevia.lib.graphics.image.ImageCoDec.determineFileType(streamResource).getFileExtension());
			FileOutputStream os = new FileOutputStream(tmpFile);
			os.write(pngOrJpgByteArray);
			os.close();
			
			ERROR_IMAGE = new FileResource(tmpFile);
		} catch(Throwable e){
			throw new Error(e);
		}
	}

	
	protected IStreamResource loadIntoTempFile(IStreamResource streamResource){

		Image image = null;
		
		try {
			image = ImageCoDec.decodeIntoImage(streamResource);
			int w = image.getWidthInPixels();
			int h = image.getHeightInPixels();

			// scale down images above the maximum pixel count
			if(w * h > 3048192L){
				Image scaledImage = Image.scaleImage(image, 3048192L);
				image.dispose();
				image = scaledImage;
				
			}
			
			// Each call writes a new temp file, created with no extension; its content is always
			// PNG data.
			File tmpFile = SessionTempDirectoryManager.createSessionTempFile("planeditorimage", null);

			ImageCoDec.encodeIntoFile(image, tmpFile, com.velrevia.lib.graphics.image.ImageCoDec.PNG);
			image.dispose();
			IStreamResource pngByteArrayAsStreamResource = new FileResource(tmpFile);
			
			return pngByteArrayAsStreamResource;
		} catch (EXImageDataTypeNotSupported e) {
			openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXImageDataTypeNotSupported_Cause"));
			return ERROR_IMAGE;
		} catch (EXUnsupportedColorDepth e) {
			openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXUnsupportedColorDepth_Cause"));
			return ERROR_IMAGE;
		} catch (EXNoMoreHandles e) {
			openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXNoMoreHandles_Cause"));
			return ERROR_IMAGE;
		} catch (EXCorruptImageFileContent e) {
			openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXCorruptImageFileContent_Cause"));
			return ERROR_IMAGE;
		} catch (JvmExternalResourceInteractionException e) {
			openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.JvmExternalResourceIneractionException_Cause"));
			return ERROR_IMAGE;
		} catch (EXUnspecifiedImageLoadingError e) {
			openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXUnspecifiedImageLoadingError_Cause"));
			return ERROR_IMAGE;
		} catch (EXImageTooBig e) {
			if(image !=null && ! image.isDisposed()){
				image.dispose();
			}
			openErrorDialog(Messages.getString("AbstractImageSupplementEditPolicy.EXImageTooBig_Cause"));
			return ERROR_IMAGE;
		}
	}

	
	/**
	 * Wraps the message in a problem of severity 2 with a shared consequence text, then opens a
	 * ModificationProblemsDialog on the shell of the host plan's input context; the host must be a
	 * PEPlanEditPart.
	 */
	private void openErrorDialog(final String descriptionOfCause) {
		IModificationProblem problem = new IModificationProblem() {
			
			public String getHumanReadableDescriptionOfCause() {
				return descriptionOfCause;
			}
			
			public String getHumanReadableDescriptionOfConsequence() {
				return Messages.getString("AbstractImageSupplementEditPolicy.GeneralErrorDescription");
			}
			
			public int getSeverity() {
				return 2;
			}
		};
		
		IInputContext inputContext = ((PEPlanEditPart)getHost()).getPEPlan().getInputContext();
		Shell shell = inputContext.getShell();
		Collection<? extends IModificationProblem> modificationProblems = Collections.singleton(problem);
		ModificationProblemsDialog dialog = new ModificationProblemsDialog((Collection<IModificationProblem>) modificationProblems, shell);
		dialog.open();
	}	
	
}
