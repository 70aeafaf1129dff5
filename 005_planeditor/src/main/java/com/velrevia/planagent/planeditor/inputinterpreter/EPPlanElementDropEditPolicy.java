/*
 * Takes drop requests on its host and answers them with a no-op command, so a drop is accepted
 * without changing the plan. The target is chosen by the request's type string, while the command
 * is chosen by the request's class.
 */
package com.velrevia.planagent.planeditor.inputinterpreter;

import com.velrevia.planagent.planeditor.PlanEditorEditDomain;
import com.velrevia.planagent.planeditor.commands.CMNOP;
import com.velrevia.planagent.planeditor.dnd.DropDataAndListenerRequest;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

public class EPPlanElementDropEditPolicy extends GraphicalEditPolicy {

	public final static String DROP_ROLE = "de.plans.fmca.planagent.planeditor.edit.EPPlanElementDropEditPolicy"; //$NON-NLS-1$

	/**
	 * @see org.eclipse.gef.EditPolicy#getTargetEditPart(org.eclipse.gef.Request)
	 */
	public EditPart getTargetEditPart(Request request) {
		EditPart target = null;

		// Any other request type gives a null target from this policy.
		if ("$AC-1 Drop Data and Lisneter Request".equals(request.getType())) {
			target = getHost();
		}

		return target;
	}

	/**
	 * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {
		Command command = null;

		if (request instanceof DropDataAndListenerRequest) {
			EditDomain editDomain = getHost().getViewer().getEditDomain();
			// The no-op command is built only when the viewer's domain is a PlanEditorEditDomain.
			// Otherwise, and for every other request, the command comes from GraphicalEditPolicy.
			if (editDomain instanceof PlanEditorEditDomain) {
				PlanEditorEditDomain planEditorEditDomain = (PlanEditorEditDomain) editDomain;

				command = new CMNOP(planEditorEditDomain, "NOP");
			}
		}

		if (command == null) {
			command = super.getCommand(request);
		}

		return command;
	}
}
