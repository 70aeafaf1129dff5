package com.velrevia.planagent.planeditor;

import com.velrevia.planagent.controllinginterface.planagent.EXPlanAgentCreationException;
import com.velrevia.planagent.controllinginterface.planagent.FactoryInput;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentFactory;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInputExtension;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorFactoryInput;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorInputExtension;

import de.plans.lib.util.gui.IProgressDisplay;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * This factory provides plan editors to plan agent framework.<br>
 * The corresponding <code>IPlanAgent</code> is a facade of the eclipse editor.
 */
public class PlanEditorFactory implements IPlanAgentFactory {

	public static final String EDITOR_ID = "com.velrevia.planagent.planeditor"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public PlanEditorFactory() {
		super();
	}

	/**
	 * Creates a plan editor
	 */
	public IPlanAgent createPlanAgent(
			FactoryInput factoryInput,
			PlanAgentInput planAgentInput,
			PlanAgentInputExtension inputExtension,
			IProgressDisplay pDisplay) throws EXPlanAgentCreationException {


		// Casts assume the framework passes plan editor inputs; any other type throws
		// ClassCastException.
		final PlanEditorFactoryInput fin = (PlanEditorFactoryInput)factoryInput;		
		final PlanEditorInputExtension pei = (PlanEditorInputExtension)inputExtension;

		final PlanEditorFacadeInput facadeInput =
			new PlanEditorFacadeInput(
				planAgentInput,
				pei,
				fin.getPlanFileImage(),
				pDisplay);

		try {
			// Opening goes through the workbench, which calls the facade's init with this input.
			// A failing init does not arrive here as PartInitException: the workbench opens an
			// error part in its place, which is closed before the failure is thrown.
			IEditorPart newEditor = fin.getPage().openEditor(
					facadeInput, EDITOR_ID);
			if (!(newEditor instanceof IPlanAgent)) {
				fin.getPage().closeEditor(newEditor, false);
				throw new EXPlanAgentCreationException(new PartInitException("Plan editor could not be opened: " + facadeInput.getName())); //$NON-NLS-1$
			}

			return (IPlanAgent) newEditor;
		} catch (PartInitException e) {
			// Part init failures are wrapped, so callers see only the plan agent creation
			// exception.
			throw new EXPlanAgentCreationException(e);
		}
	}

	public int getInitMode(
			FactoryInput factoryInput,
			PlanAgentInput planAgentInput,
			PlanAgentInputExtension inputExtension) {
				
		final PlanEditorInputExtension pei = (PlanEditorInputExtension)inputExtension;
		
		// Extension mode 3 maps to 1 and every other value maps to 2; this is a separate mapping
		// from the editor's own working mode.
		switch (pei.getInitMode()) {
		case PlanEditorInputExtension.INITMODE_EDITOR_EXISTING:
			return 2;
	
		case PlanEditorInputExtension.INITMODE_PROJECTOR:
			return 1;

		default:
			return 2;
		}
	}


}
