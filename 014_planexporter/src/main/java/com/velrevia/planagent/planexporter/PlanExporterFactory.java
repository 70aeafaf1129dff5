/*
 * Creates a plan agent for plan export by building an AbstractPlanAgent from the agent input and a
 * PlanExporter on top of it. The two are returned together in an anonymous IPlanAgent. A setup
 * failure in the exporter is rethrown as a creation exception.
 */
package com.velrevia.planagent.planexporter;

import com.velrevia.planagent.AbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.EXPlanAgentCreationException;
import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.FactoryInput;
import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentExtension;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentFactory;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInputExtension;
import com.velrevia.planagent.controllinginterface.planexporter.PlanExporterInputExtension;

import de.plans.lib.util.gui.IProgressDisplay;

public class PlanExporterFactory implements IPlanAgentFactory {

	@Override
	public IPlanAgent createPlanAgent(final FactoryInput factoryInput, final PlanAgentInput planAgentInput, final PlanAgentInputExtension inputExtension, final IProgressDisplay pDisplay)
			throws EXPlanAgentCreationException {
		try {
			final AbstractPlanAgent abstractPlanAgent = new AbstractPlanAgent(planAgentInput);
			// The cast requires inputExtension to be a PlanExporterInputExtension; any other type
			// throws ClassCastException, which is not caught here because only
			// EXSetupPlanException is handled.
			final PlanExporter planExporter = new PlanExporter(abstractPlanAgent, (PlanExporterInputExtension) inputExtension, pDisplay);

			// Each getter returns the same two instances created above for as long as the returned
			// agent is used.
			return new IPlanAgent() {
				@Override
				public IAbstractPlanAgent getAbstractPlanAgent() {
					return abstractPlanAgent;
				}

				@Override
				public IPlanAgentExtension getPlanAgentExtension() {
					return planExporter;
				}
			};
		} catch (EXSetupPlanException e) {
			// The setup exception is passed in as the cause of the creation exception.
			throw new EXPlanAgentCreationException(e);
		}
	}

	@Override
	public int getInitMode(final FactoryInput factoryInput, final PlanAgentInput planAgentInput, final PlanAgentInputExtension inputExtension) {
		// Returns the constant 1 whatever inputs are given.
		return 1;
	}
}
