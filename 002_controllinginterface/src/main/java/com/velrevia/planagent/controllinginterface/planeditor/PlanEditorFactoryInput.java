/*
 * Factory input carrying the workbench page and the plan file image descriptor, both fixed at
 * construction.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.planagent.controllinginterface.planagent.FactoryInput;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

public class PlanEditorFactoryInput extends FactoryInput {

	private final IWorkbenchPage page;
	private final ImageDescriptor planFileImage;

	public PlanEditorFactoryInput(IWorkbenchPage page, ImageDescriptor planFileImage) {
		super();

		// Checked only when assertions are enabled; otherwise a null page or image is stored as
		// given.
		assert page != null;
		assert planFileImage != null;

		this.page = page;
		this.planFileImage = planFileImage;
	}

	public IWorkbenchPage getPage() {
		return this.page;
	}

	/** This should not be null. */
	public ImageDescriptor getPlanFileImage() {
		return this.planFileImage;
	}

}
