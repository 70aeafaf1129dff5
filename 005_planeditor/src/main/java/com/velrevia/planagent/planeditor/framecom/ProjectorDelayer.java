/*
 * Passes selection, invalid-element and decorator requests on to the editor's current PEPlan by
 * queuing each one on the SWT display with asyncExec, so the caller returns at once. Each queued
 * task looks up the PEPlan only when it runs, and drops the request if there is no plan or the
 * plan is inactive. The facade argument is only asserted and is not kept.
 */
package com.velrevia.planagent.planeditor.framecom;

import com.velrevia.planagent.controllinginterface.planeditor.IInvalidPlanElement;
import com.velrevia.planagent.controllinginterface.planeditor.ISelectionRequest;
import com.velrevia.planagent.planeditor.IProjector;
import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.edit.PEPlan;

import de.plans.lib.eclipse.Delayer;

import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;

/**
 * 
 * A class which specializes in queries lead by external components to PlanEditor.
 * 
 * It forwards the method call from external components to the actual PlanEditor
 * implementor and ensures that this is done asynchronously, thus that the
 * PlanEditor is not blocked.
 * 
 * 
 */
public class ProjectorDelayer implements IProjector {

	private final PlanEditor planEditor;
	private final Display display;

	public ProjectorDelayer(IWorkbenchPart facade, PlanEditor planEditor, Display display) {
		assert facade != null : "facade is null";
		assert display != null : "display is null";

		this.display = display;
		this.planEditor = planEditor;
	}

	public void selectElements(final List<? extends ISelectionRequest> toSelect) {
				
		// The list goes to the Delayer constructor, and the run method receives the data it is
		// given when the display thread runs the task.
		display.asyncExec(new Delayer<List<? extends ISelectionRequest>>(toSelect) {
			@Override
			public void run(List<? extends ISelectionRequest> data) {
				// The plan is fetched at run time, not at call time, because the editor's plan may
				// be gone or inactive by the time the queued task runs.
				PEPlan projector = planEditor.getPEPlan();

				if (projector != null && projector.isActive()) {
					projector.selectElements(data);
				}
			}
		});
	}

	public void setInvalidPlanElements(final List<? extends IInvalidPlanElement> invalidPlanElements) {
		display.asyncExec(new Delayer<List<? extends IInvalidPlanElement>>(invalidPlanElements) {
			@Override
			public void run(List<? extends IInvalidPlanElement> data) {
				final PEPlan projector = planEditor.getPEPlan();

				if (projector != null && projector.isActive()) {
					projector.setInvalidPlanElements(data);
				}
			}
		});
	}

	public void updateDecorators() {
		// A plain Runnable is enough here, since no data travels with a decorator update.
		display.asyncExec(new Runnable() {
			public void run() {
				final PEPlan projector = planEditor.getPEPlan();

				if (projector != null && projector.isActive()) {
					projector.updateDecorators();
				}
			}
		});
	}
}
