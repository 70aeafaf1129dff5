package com.velrevia.planagent.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.FrameworkUtil;

import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanFileFactoryDescription;
import com.velrevia.planagent.planeditor.PlanEditorFacade;
import com.velrevia.planagent.planeditor.commands.RQCreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;

/**
 * The plan editor in the workbench: a new FMC block diagram opens in it with its palette view, putting an
 * element on it makes it dirty, saving writes the element and clears the dirty state.
 */
@RunWith(OsgiRunner.class)
public class PlanEditorTest {

	private static final String STORAGE = "<plan xmlns=\"http://plans.de/fmca/plan\" uid=\"t\" type=\"fmc.bd\">"
			+ "<planelement type=\"fmc.bd.storage\" uid=\"s\"><figure.plane role=\"outline\"><pointlist>"
			+ "<point x=\"0.0\" y=\"0.0\"/><line force=\"horizontal\"/><point x=\"30.0\" y=\"0.0\"/><line force=\"vertical\"/>"
			+ "<point x=\"30.0\" y=\"12.0\"/><line force=\"horizontal\"/><point x=\"0.0\" y=\"12.0\"/><line force=\"vertical\"/>"
			+ "</pointlist></figure.plane></planelement></plan>";

	private Throwable failure;

	@Test
	public void aNewPlanOpensInThePlanEditorWhichTracksDirtyAndSave() throws Throwable {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("plans");
		if (!project.exists()) {
			project.create(null);
		}
		project.open(null);
		IFile file = project.getFile("a.fmc");
		for (PlanFileFactoryDescription description : PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions()) {
			if (description.getPlanTypeID().equals("fmc.bd")) {
				description.getPlanFileFactory().createPlan(file.getLocation().toFile(), "A plan", null);
			}
		}
		file.refreshLocal(IResource.DEPTH_ZERO, null);

		// The workbench takes its arguments from the running application, which the test harness has not.
		FrameworkUtil.getBundle(PlanEditorTest.class).getBundleContext().registerService(IApplicationContext.class,
				(IApplicationContext) Proxy.newProxyInstance(PlanEditorTest.class.getClassLoader(), new Class<?>[] { IApplicationContext.class },
						(proxy, method, args) -> method.getName().equals("getArguments") ? Map.of(IApplicationContext.APPLICATION_ARGS, new String[0]) : null),
				null);
		PlatformUI.createAndRunWorkbench(PlatformUI.createDisplay(), new WorkbenchAdvisor() {
			@Override
			public String getInitialWindowPerspectiveId() {
				return "org.eclipse.ui.resourcePerspective";
			}

			@Override
			public void postStartup() {
				try {
					IEditorPart editor = IDE.openEditor(getWorkbenchConfigurer().getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
					assertTrue(editor.getClass().getName(), editor instanceof PlanEditorFacade);
					assertFalse(editor.isDirty());
					assertNotNull(editor.getSite().getPage().findView("com.velrevia.planagent.planeditor.palette"));

					// The editor sets its viewer's contents on a later pass of the event loop.
					while (Display.getCurrent().readAndDispatch()) {
					}
					RQCreatePlanElementStructureAsCopy request = new RQCreatePlanElementStructureAsCopy(1);
					request.setPlan(new PlanModelMgr().load(new ByteArrayInputStream(STORAGE.getBytes(StandardCharsets.UTF_8))));
					request.setPosition(new Point(100, 100));
					Command command = editor.getAdapter(GraphicalViewer.class).getContents().getCommand(request);
					((PlanEditorFacade) editor).getCommandStack().execute(command);
					assertTrue(editor.isDirty());

					editor.doSave(new NullProgressMonitor());
					assertFalse(editor.isDirty());
					assertEquals(1, new PlanModelMgr().load(file.getLocation().toFile()).getPlanElementCount());
				} catch (Throwable e) {
					failure = e;
				} finally {
					getWorkbenchConfigurer().getWorkbench().close();
				}
			}
		});
		if (failure != null) {
			throw failure;
		}
	}
}
