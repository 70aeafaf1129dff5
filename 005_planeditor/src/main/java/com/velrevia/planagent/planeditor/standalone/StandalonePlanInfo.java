/*
 * Describes a plan from the path of its editor input. The name, folder, full path, modification
 * date and project are derived from that path each time a getter runs, while version, creator and
 * the other metadata come back empty or null. The controller classes in this package swap the
 * input through setInput after a move or save-as, so the getters follow the file's current
 * location. The logo is loaded once and shared by all instances.
 */
package com.velrevia.planagent.planeditor.standalone;

import com.velrevia.lib.eclipse.graphics.SWTImageData;
import com.velrevia.lib.graphics.image.IImageDataProvider;
import com.velrevia.lib.graphics.image.ImageDataProviders;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;

import de.plans.lib.eclipse.ResourceLoader;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPathEditorInput;

public class StandalonePlanInfo implements IPlanInfo {
	
	private IPathEditorInput input;
	/**
	 * Loaded once, when the class is initialised, and returned by getLogo for every instance.
	 */
	static final IImageDataProvider LOGO = ImageDataProviders.createImageDataProvider(new SWTImageData(ResourceLoader.getImageDescriptor("arcwaybig.jpg",FMCAPlanEditorPlugin.getDefault()).getImageData(), false, null)); //$NON-NLS-1$
	
	public StandalonePlanInfo(final IPathEditorInput input) {
		super();
		this.input = input;
	}
	
	@Override
	public String getPlanName() {
		final File file = this.input.getPath().toFile();
		String extension = this.input.getPath().getFileExtension();
		// Example: a path ending in "order.plan" gives the extension ".plan" and the name "order".
		// A file without an extension keeps its full name because the suffix to cut is empty.
		if (extension == null) {
			extension = ""; //$NON-NLS-1$
		} else {
			extension = "." + extension; //$NON-NLS-1$
		}
		final String fileNameWithExtension = file.getName();
		final String fileNameWithoutExtension = fileNameWithExtension.substring(0, fileNameWithExtension.length() - extension.length());
		return fileNameWithoutExtension;
	}
	
	@Override
	public String getVersion() {
		return ""; //$NON-NLS-1$
	}
	
	@Override
	public Boolean isCurrentVersion() {
		return null;
	}
	
	@Override
	public String getFullQualifiedPlanNamePath() {
		// The parent is null when the path has a single segment, and an empty string is returned
		// then.
		final String parent = this.input.getPath().toFile().getParent();
		if (parent == null) {
			return ""; //$NON-NLS-1$
		}
		return parent;
	}
	
	@Override
	public String getFullQualifiedPlanNameName() {
		return this.input.getPath().toOSString();
	}
	
	public String getCreator() {
		return ""; //$NON-NLS-1$
	}
	
	public Date getCreationDate() {
		return null;
	}
	
	public String getModifier() {
		return ""; //$NON-NLS-1$
	}
	
	public Date getModificationDate() {
		// File.lastModified gives 0 for a missing file, so such a plan reports the epoch as its
		// modification date.
		return new Date(this.input.getPath().toFile().lastModified());
	}
	
	public String getProjectName() {
		// Workspace inputs report their project name, and other inputs fall back to the parent
		// folder path.
		if (this.input instanceof IFileEditorInput) {
			return ((IFileEditorInput) this.input).getFile().getProject().getName();
		}
		return this.getFullQualifiedPlanNamePath();
	}
	
	public String getCopyrightNotice() {
		return Messages.getString("StandalonePlanInfo.CreatedWith") + " SAMPLE STUDIO Plan Editor (http://www.vendor.example)"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public IImageDataProvider getLogo() {
		return StandalonePlanInfo.LOGO;
	}
	
	/**
	 * Package-private so that only the controller classes in this package can repoint the info at
	 * a new file.
	 */
	void setInput(final IPathEditorInput input) {
		this.input = input;
	}
	
	@Override
	public RestrictionClass getRestrictionClass() {
		return IPlanInfo.RESTRICTIONS_ALWAYS_SHOW_METAINFORMATION;
	}
	
	public Locale getTargetLocale() {
		return Locale.getDefault();
	}
	
	@Override
	public Map<String, String> getDefaultElementRoles() {
		return null;
	}
	
	
}
