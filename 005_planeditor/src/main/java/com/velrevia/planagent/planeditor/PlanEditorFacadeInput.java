/*
 * Carries the plan agent framework's data to PlanEditorFacade.init: plan agent input, editor
 * extension input, controller, controller extension, plan icon and progress display. The
 * constructor derives the controller and controller extension from its arguments and caches the
 * plan name. destroy drops the references that may change; afterwards getters return null, getName
 * falls back to the cached name, and the tooltip is empty. The facade compares these inputs by
 * identity when it detects duplicate editors.
 */
package com.velrevia.planagent.planeditor;

import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgentController;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorInputExtension;

import de.plans.lib.util.gui.IProgressDisplay;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * This is a faulty implemetation, because this editor input is reused after
 * disposing this instance.
 */
public class PlanEditorFacadeInput implements IEditorInput {

	private final ImageDescriptor planFileImageDescriptor;
	private IPlanEditorControllerExtension controllerExtension;
	private PlanAgentInput planAgentInput;
	private IAbstractPlanAgentController controller;
	private PlanEditorInputExtension editorExtensionInput;
	private IProgressDisplay progressDisplay;
	private final String fallBackName;

	/**
	 * Image and fallback name are final, so they outlive destroy.
	 */
	public PlanEditorFacadeInput(PlanAgentInput paInput, PlanEditorInputExtension peInput,
							ImageDescriptor image, IProgressDisplay progressDisplay) {
		super();

		assert paInput != null;
		assert peInput != null;
		assert image != null;

		this.planAgentInput = paInput;
		this.editorExtensionInput = peInput;
		this.controller = this.planAgentInput.getPlanAgentController();
		// Cast assumes the extension input holds a plan editor controller extension.
		this.controllerExtension = (IPlanEditorControllerExtension) peInput.getControllerExtension();
		this.planFileImageDescriptor = image;
		this.progressDisplay = progressDisplay;
		// Cached once, so getName still works after destroy.
		this.fallBackName = planAgentInput.getPlanInfo().getPlanName();

		// A null display becomes the dummy display.
		if (this.progressDisplay == null) {
			this.progressDisplay = IProgressDisplay.DUMMY;
		}
	}

	/**
	 * A null controller afterwards is what the facade treats as a restored input.
	 */
	public void destroy() {
		// clear all references
		this.controllerExtension = null;
		this.controller = null;
		this.planAgentInput = null;
		this.editorExtensionInput = null;
		this.progressDisplay = null;
	}

    public boolean exists() {
        return false;
    }

	public ImageDescriptor getImageDescriptor() {
		return planFileImageDescriptor;
	}

	public String getName() {
		if (planAgentInput != null) {
			return planAgentInput.getPlanInfo().getPlanName();
		}

		return fallBackName;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	/**
	 * Joins path and name, e.g. "a/" and "b" give "a/b"; when both are missing or empty, the plan
	 * name is used instead.
	 */
	public String getToolTipText() {

		String fullQualifiedPlanName = "";

		if (planAgentInput != null) {
			String path = planAgentInput.getPlanInfo().getFullQualifiedPlanNamePath();
			if (path != null) {
				fullQualifiedPlanName += path;
			}
			String name = planAgentInput.getPlanInfo().getFullQualifiedPlanNameName();
			if (name != null) {
				fullQualifiedPlanName += name;
			}

			if ("".equals(fullQualifiedPlanName)) {
				String planName = planAgentInput.getPlanInfo().getPlanName();
				if (planName != null) {
					fullQualifiedPlanName = planName;
				}
			}
		}

		return fullQualifiedPlanName;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public IAbstractPlanAgentController getController() {
		return controller;
	}

	public IPlanEditorControllerExtension getControllerExtension() {
		return controllerExtension;
	}

	public PlanEditorInputExtension getEditorExtensionInput() {
		return editorExtensionInput;
	}

	public PlanAgentInput getPlanAgentInput() {
		return planAgentInput;
	}

	public IProgressDisplay getProgressDisplay() {
		return progressDisplay;
	}

}
