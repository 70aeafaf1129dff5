/*
 * Builds a plan agent for the importer/exporter. createPlanAgent creates an AbstractPlanAgent from
 * the agent input and wraps it in a PlanImporterExporter, which may load the plan at once. It then
 * returns an anonymous IPlanAgent that exposes both objects. A setup failure during that load is
 * rethrown as EXPlanAgentCreationException. getInitMode reads the init mode from the factory
 * input, which must be a PlanImporterExporterFactoryInput.
 */
package com.velrevia.planagent.planimporterexporter;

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
import com.velrevia.planagent.controllinginterface.planimporter.PlanImporterExporterFactoryInput;
import com.velrevia.planagent.controllinginterface.planimporter.PlanImporterExporterInputExtension;

import de.plans.lib.util.gui.IProgressDisplay;

public class PlanImporterExporterFactory implements IPlanAgentFactory {
	public IPlanAgent createPlanAgent(FactoryInput factoryInput, PlanAgentInput planAgentInput, PlanAgentInputExtension inputExtension, IProgressDisplay pDisplay) throws EXPlanAgentCreationException {
		
		try {
			
			final AbstractPlanAgent abstractPlanAgent = new AbstractPlanAgent(planAgentInput);

			// The caller must pass a PlanImporterExporterInputExtension. A non-null extension of
			// another type throws ClassCastException before the wrapper is built.
			final PlanImporterExporter planImporterExporter = new PlanImporterExporter(abstractPlanAgent, (PlanImporterExporterInputExtension)inputExtension, pDisplay);
						
			// Both returned objects are captured final locals, so repeated getter calls give the
			// same agent and extension instances.
			return new IPlanAgent() {
				public IAbstractPlanAgent getAbstractPlanAgent() {
					return abstractPlanAgent;
				}
				public IPlanAgentExtension getPlanAgentExtension() {
					return planImporterExporter;
				}
			};
		} catch (EXSetupPlanException e) {
			throw new EXPlanAgentCreationException(e);
		}
	}

	public int getInitMode(FactoryInput factoryInput, PlanAgentInput planAgentInput, PlanAgentInputExtension inputExtension) {
		// A FactoryInput of any other subtype fails here with ClassCastException.
		PlanImporterExporterFactoryInput planImporterExporterFactoryInput = (PlanImporterExporterFactoryInput)factoryInput;
		return planImporterExporterFactoryInput.getInitMode();
	}
}
