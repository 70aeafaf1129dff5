package com.velrevia.planagent.tests;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.FrameworkUtil;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanFileFactoryDescription;
import com.velrevia.planagent.planeditor.PlanEditorFacade;
import com.velrevia.planagent.planeditor.commands.RQCreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planeditor.standalone.StandalonePlanInfo;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDStorage;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/** What the OSGi tests share: plan files from the registered factories, transactions run as the editor runs them. */
class Plans {

	static File newFile(String planTypeID) throws Exception {
		// The first factory for the type is used; get throws NoSuchElementException when none is
		// registered.
		return newFile(PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions().stream()
				.filter(description -> description.getPlanTypeID().equals(planTypeID)).findFirst().get());
	}

	static File newFile(PlanFileFactoryDescription description) throws Exception {
		File file = File.createTempFile("plan", ".fmc");
		// The file is removed when the JVM exits, not at the end of the test.
		file.deleteOnExit();
		description.getPlanFileFactory().createPlan(file, "A plan", null);
		return file;
	}

	/** The stand-alone plan information of a plan file, as the editor makes it from its input. */
	static StandalonePlanInfo info(File file) {
		// The proxy answers getPath and returns null from every other method; a method with a
		// primitive result would throw NullPointerException.
		return new StandalonePlanInfo((IPathEditorInput) Proxy.newProxyInstance(Plans.class.getClassLoader(),
				new Class<?>[] { IPathEditorInput.class }, (proxy, method, args) -> method.getName().equals("getPath") ? new Path(file.getPath()) : null));
	}

	/** The project the tests' plan files are in. */
	static IProject project() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("plans");
		// The project is created on first use; later calls reuse it.
		if (!project.exists()) {
			project.create(null);
		}
		project.open(null);
		return project;
	}

	static <T extends Transaction> T run(T transaction) {
		// An invalid transaction fails the test before dodo, with the transaction's text as the
		// message; the same transaction is returned so callers can undo it.
		assertTrue(transaction.toString(), transaction.isValid());
		transaction.dodo();
		return transaction;
	}

	/** Saves the plan of the manager to the file and loads it again with a new manager. */
	static PMPlan reload(PlanModelMgr mgr, File file) throws Exception {
		assertTrue(mgr.save(file));
		// A new manager reads the file, so the check sees only what was written.
		return new PlanModelMgr().load(file);
	}

	/** An FMC block diagram storage (rounded corners) on the rectangle. */
	static TACreateFMCBDStorage storage(PMPlan plan, Rectangle at) {
		LineAppearance line = new LineAppearance();
		line.setCornerRadius(5);
		return run(new TACreateFMCBDStorage(plan, ActionParameters.DUMMY, at.toPoints(), line, new FillAppearance()));
	}

	/** Opens the file in its editor and lets the editor finish what it queued on the display. */
	static IEditorPart openEditor(IWorkbenchPage page, IFile file) throws Exception {
		IEditorPart editor = IDE.openEditor(page, file);
		// This loop runs until no event is pending; it must be on the UI thread, where
		// Display.getCurrent is not null.
		while (Display.getCurrent().readAndDispatch()) {
		}
		return editor;
	}

	/** Drops a palette template (an entry of the bundle) on the open plan at the position, through the editor's command stack. */
	static void drop(IEditorPart editor, String bundle, String entry, int x, int y) throws Exception {
		RQCreatePlanElementStructureAsCopy drop = new RQCreatePlanElementStructureAsCopy(1);
		try (InputStream in = Platform.getBundle(bundle).getEntry(entry).openStream()) {
			// The template is loaded into its own manager, apart from the editor's plan.
			drop.setPlan(new PlanModelMgr().load(in));
		}
		drop.setPosition(new org.eclipse.swt.graphics.Point(x, y));
		((PlanEditorFacade) editor).getCommandStack().execute(editor.getAdapter(GraphicalViewer.class).getContents().getCommand(drop));
	}

	/**
	 * The body may throw Throwable, so its assertion errors reach the test unwrapped.
	 */
	interface PageBody {
		void run(IWorkbenchPage page) throws Throwable;
	}

	/** Starts the workbench, runs the body on its UI thread with the active page, then closes its editors and the workbench. */
	static void inWorkbench(PageBody body) throws Throwable {
		// The workbench takes its arguments from the running application, which the test harness has not; it starts
		// without the editors of the last start.
		FrameworkUtil.getBundle(Plans.class).getBundleContext().registerService(IApplicationContext.class,
				(IApplicationContext) Proxy.newProxyInstance(Plans.class.getClassLoader(), new Class<?>[] { IApplicationContext.class },
						(proxy, method, args) -> method.getName().equals("getArguments")
								? Map.of(IApplicationContext.APPLICATION_ARGS, new String[] { "-clearPersistedState" }) : null),
				null);
		// The anonymous advisor cannot assign a local, so the failure is kept in the array and
		// rethrown once createAndRunWorkbench has returned.
		Throwable[] failure = new Throwable[1];
		PlatformUI.createAndRunWorkbench(PlatformUI.createDisplay(), new WorkbenchAdvisor() {
			@Override
			public String getInitialWindowPerspectiveId() {
				return "org.eclipse.ui.resourcePerspective";
			}

			@Override
			public void postStartup() {
				IWorkbenchPage page = getWorkbenchConfigurer().getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					body.run(page);
				} catch (Throwable e) {
					failure[0] = e;
				} finally {
					// Editors are closed without saving, and closing the workbench lets
					// createAndRunWorkbench return, even when the body failed.
					page.closeAllEditors(false);
					getWorkbenchConfigurer().getWorkbench().close();
				}
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
	}
}
