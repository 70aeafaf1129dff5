package com.velrevia.planagent.tests;

import static org.junit.Assert.assertTrue;

import java.io.File;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanFileFactoryDescription;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDStorage;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/** What the job tests share: plan files from the registered factories, transactions run as the editor runs them. */
class Plans {

	static File newFile(String planTypeID) throws Exception {
		return newFile(PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions().stream()
				.filter(description -> description.getPlanTypeID().equals(planTypeID)).findFirst().get());
	}

	static File newFile(PlanFileFactoryDescription description) throws Exception {
		File file = File.createTempFile("plan", ".fmc");
		file.deleteOnExit();
		description.getPlanFileFactory().createPlan(file, "A plan", null);
		return file;
	}

	static <T extends Transaction> T run(T transaction) {
		assertTrue(transaction.toString(), transaction.isValid());
		transaction.dodo();
		return transaction;
	}

	/** Saves the plan of the manager to the file and loads it again with a new manager. */
	static PMPlan reload(PlanModelMgr mgr, File file) throws Exception {
		assertTrue(mgr.save(file));
		return new PlanModelMgr().load(file);
	}

	/** An FMC block diagram storage (rounded corners) on the rectangle. */
	static TACreateFMCBDStorage storage(PMPlan plan, Rectangle at) {
		LineAppearance line = new LineAppearance();
		line.setCornerRadius(5);
		return run(new TACreateFMCBDStorage(plan, ActionParameters.DUMMY, at.toPoints(), line, new FillAppearance()));
	}
}
