/*
 * Checks what the extension registry offers the New wizard: each plan type has an English name,
 * and each plan file factory writes a file that loads back as its own type. The expected IDs are a
 * minimum, checked with containsAll, so more registered types or factories do not make the tests
 * fail.
 */
package com.velrevia.planagent.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanFileFactoryDescription;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanTypeDescription;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;

/**
 * The plan types and plan file factories as the New wizard finds them in the extension registry.
 */
@RunWith(OsgiRunner.class)
public class PlanRegistryTest {

	@Test
	public void everyPlanTypeIsRegisteredWithItsName() {
		// A TreeSet gives a sorted list in the failure message.
		Set<String> ids = new TreeSet<>();
		for (PlanTypeDescription description : PlanAgentExtensionMgr.getDefault().getPlanTypeDescriptions()) {
			ids.add(description.getPlanTypeID());
			// An empty English name fails the test, and so does a null name through the
			// NullPointerException.
			assertTrue(description.getPlanTypeName(Locale.ENGLISH).length() > 0);
		}
		assertTrue(ids.toString(), ids.containsAll(Set.of("fmc.bd", "fmc.pn", "uml.cd", "uml.sd", "bpmn.bpd", "bpre.epc", "obashi.bid",
				"obashi.dav", "gui")));
	}

	@Test
	public void everyPlanFileFactoryWritesAPlanThatLoadsAsItsType() throws Exception {
		Set<String> created = new TreeSet<>();
		for (PlanFileFactoryDescription description : PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions()) {
			// Plans.newFile has the factory write a temporary file with the plan name "A plan",
			// which is checked below.
			PMPlan plan = new PlanModelMgr().load(Plans.newFile(description));
			assertEquals(description.getPlanTypeID(), plan.getType());
			assertEquals("A plan", plan.getName());
			created.add(plan.getType());
		}
		// Not every plan type needs a factory: bpmn.bpd and obashi.dav are registered types that
		// are left out of this list.
		assertTrue(created.toString(), created.containsAll(Set.of("fmc.bd", "fmc.pn", "uml.cd", "uml.sd", "bpre.epc", "gui", "obashi.bid")));
	}
}
