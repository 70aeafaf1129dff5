/*
 * Each test drives the workbench through Plans.inWorkbench, which passes the active page to a
 * lambda. Plan files are written into the project from Plans.project, either through a
 * PlanModelMgr or as raw XML. refreshLocal is called after each write so the workspace knows the
 * file before an editor opens or reloads it. The editor is reached through its adapters:
 * GraphicalViewer for edit parts and hit tests, ActionRegistry for the Edit menu actions, PMPlan
 * for the model, ICheckMgr for problems and PalettePage for the palette. Much of the editor's work
 * runs on later passes of the SWT event loop, so the tests drain it with readAndDispatch before
 * they assert.
 */
package com.velrevia.planagent.tests;

import static com.velrevia.planagent.tests.Plans.inWorkbench;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Viewport;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planagent.EXPlanAgentCreationException;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgentController;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentFactory;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanFileFactoryDescription;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorFactoryInput;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorInputExtension;
import com.velrevia.planagent.planeditor.PlanEditorFacade;
import com.velrevia.planagent.planeditor.PlanEditorFactory;
import com.velrevia.planagent.planeditor.check.ICheckMgr;
import com.velrevia.planagent.planeditor.commands.RQCreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planeditor.menu.contributionitems.CIPlanEditorPlanElement;
import com.velrevia.planagent.planeditor.pagebooks.palette.CanvasItem;
import com.velrevia.planagent.planeditor.pagebooks.palette.PalettePage;
import com.velrevia.planagent.planeditor.standalone.StandalonePlanInfo;
import com.velrevia.planagent.planeditor.standalone.wizards.CreatePlanWizard;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDChannelRO;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDAgent;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDModifyingStorageAccess;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;

/**
 * The plan editor in the workbench: a new FMC block diagram made with the New wizard opens in it with its palette
 * view, putting an element on it makes it dirty, saving after a refresh writes the element and clears the dirty
 * state; the Edit menu's copy and paste duplicate it and undo takes the copy back; a change made outside reaches
 * the open editor; a plan of every type opens with its palette. Switching the syntax check on flags a plan just
 * opened; a plan editor that cannot open its plan fails as the plan agent factory says. The plan element context
 * menu offers the block diagram's request symbol and access actions.
 */
@RunWith(OsgiRunner.class)
public class PlanEditorTest {

	/**
	 * One storage outline with points (0,0), (30,0), (30,12) and (0,12), whose lines are forced
	 * alternately horizontal and vertical. It serves both as file content and as the source plan
	 * of copy requests.
	 */
	private static final String STORAGE = "<plan xmlns=\"http://plans.de/fmca/plan\" uid=\"t\" type=\"fmc.bd\">"
			+ "<planelement type=\"fmc.bd.storage\" uid=\"s\"><figure.plane role=\"outline\"><pointlist>"
			+ "<point x=\"0.0\" y=\"0.0\"/><line force=\"horizontal\"/><point x=\"30.0\" y=\"0.0\"/><line force=\"vertical\"/>"
			+ "<point x=\"30.0\" y=\"12.0\"/><line force=\"horizontal\"/><point x=\"0.0\" y=\"12.0\"/><line force=\"vertical\"/>"
			+ "</pointlist></figure.plane></planelement></plan>";

	/** A channel and a storage access with an arrow at either end. */
	private static final String CHANNEL_AND_ACCESS = "<plan xmlns=\"http://plans.de/fmca/plan\" uid=\"c\" type=\"fmc.bd\">"
			+ "<planelement type=\"fmc.bd.channel\" uid=\"ch\"><figure.plane role=\"outline\" line.cornerradius=\"infinity\"><pointlist>"
			+ "<point x=\"0.0\" y=\"0.0\"/><line force=\"horizontal\"/><point x=\"10.0\" y=\"0.0\"/><line force=\"vertical\"/>"
			+ "<point x=\"10.0\" y=\"4.0\"/><line force=\"horizontal\"/><point x=\"0.0\" y=\"4.0\"/><line force=\"vertical\"/>"
			+ "</pointlist></figure.plane></planelement><planelement type=\"fmc.bd.storageaccess\" uid=\"a\">"
			+ "<figure.lineshape role=\"outline\" linemarker.start.stylename=\"arrow\" linemarker.end.stylename=\"arrow\"><pointlist>"
			+ "<point x=\"0.0\" y=\"30.0\"/><line force=\"horizontal\"/><point x=\"15.0\" y=\"30.0\"/></pointlist></figure.lineshape>"
			+ "</planelement></plan>";

	@Test
	public void aNewPlanOpensInThePlanEditorWhichTracksDirtyAndSave() throws Throwable {
		IProject project = Plans.project();
		IFile file = project.getFile("a.fmc");
		// An existing a.fmc is deleted first, so the wizard creates the file instead of finding
		// one already there.
		if (file.exists()) {
			file.delete(true, null);
		}
		// With refresh on access off (a workspace preference), the workspace refreshes on F5 alone.
		InstanceScope.INSTANCE.getNode(ResourcesPlugin.PI_RESOURCES).putBoolean(ResourcesPlugin.PREF_LIGHTWEIGHT_AUTO_REFRESH, false);
		inWorkbench(activePage -> {
			// File > New > Plan: the wizard's pages as the dialog shows them, finished on an FMC block diagram.
			CreatePlanWizard wizard = new CreatePlanWizard();
			wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
			WizardDialog dialog = new WizardDialog(activePage.getWorkbenchWindow().getShell(), wizard);
			// With blocking off, open returns at once, so the test can fill the pages and finish
			// the wizard itself.
			dialog.setBlockOnOpen(false);
			dialog.open();
			// The combo, the second child of the first page's control, is selected by the index of
			// fmc.bd among the registered factories' type ids. That choice is right only if the
			// combo lists the types in the same order.
			List<String> types = PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions().stream()
					.map(PlanFileFactoryDescription::getPlanTypeID).toList();
			((Combo) ((Composite) wizard.getPage("CreatePlanPage").getControl()).getChildren()[1]).select(types.indexOf("fmc.bd"));
			((WizardNewFileCreationPage) wizard.getPage("CreateFilePage")).setFileName(file.getName());
			// Finishing must create the file and open it: the active editor must be a
			// PlanEditorFacade that is not dirty, and the palette view must be on its page.
			assertTrue(wizard.performFinish());
			dialog.close();
			IEditorPart editor = activePage.getActiveEditor();
			assertTrue(editor.getClass().getName(), editor instanceof PlanEditorFacade);
			assertFalse(editor.isDirty());
			assertNotNull(editor.getSite().getPage().findView("com.velrevia.planagent.planeditor.palette"));

			// The editor sets its viewer's contents on a later pass of the event loop.
			while (Display.getCurrent().readAndDispatch()) {
			}
			// The request copies the elements of a plan loaded from STORAGE to position (100,100).
			// Its command comes from the viewer's root edit part and runs on the editor's command
			// stack, so it counts as an edit and makes the editor dirty.
			RQCreatePlanElementStructureAsCopy request = new RQCreatePlanElementStructureAsCopy(1);
			request.setPlan(new PlanModelMgr().load(new ByteArrayInputStream(STORAGE.getBytes(StandardCharsets.UTF_8))));
			request.setPosition(new Point(100, 100));
			Command command = editor.getAdapter(GraphicalViewer.class).getContents().getCommand(request);
			((PlanEditorFacade) editor).getCommandStack().execute(command);
			assertTrue(editor.isDirty());
			project.refreshLocal(IResource.DEPTH_INFINITE, null); // F5
			while (Display.getCurrent().readAndDispatch()) {
			}

			// The save must clear the dirty state and write exactly one element, which is checked
			// by loading the file with a separate manager.
			editor.doSave(new NullProgressMonitor());
			assertFalse(editor.isDirty());
			assertEquals(1, new PlanModelMgr().load(file.getLocation().toFile()).getPlanElementCount());

			// Copy and paste through the Edit menu's actions: the paste follows the mouse and lands on a click.
			GraphicalViewer viewer = editor.getAdapter(GraphicalViewer.class);
			// The first child edit part, the single storage, is selected so copy has something to
			// copy.
			viewer.select((EditPart) viewer.getContents().getChildren().get(0));
			ActionRegistry actions = editor.getAdapter(ActionRegistry.class);
			actions.getAction(ActionFactory.COPY.getId()).run();
			actions.getAction(ActionFactory.PASTE.getId()).run();
			// One event object, with button 1 at (200,200) in the viewer control's coordinates, is
			// sent as move, down and up.
			Event event = new Event();
			event.button = 1;
			event.x = event.y = 200;
			viewer.getControl().notifyListeners(SWT.MouseMove, event);
			viewer.getControl().notifyListeners(SWT.MouseDown, event);
			viewer.getControl().notifyListeners(SWT.MouseUp, event);
			PMPlan plan = editor.getAdapter(PMPlan.class);
			// The paste may finish on a later pass of the event loop, so events are dispatched
			// until a second element appears or 3000 ms pass. A timeout then shows up as a count
			// mismatch in the assert below.
			for (long end = System.currentTimeMillis() + 3000; plan.getPlanElementCount() < 2 && System.currentTimeMillis() < end;) {
				Display.getCurrent().readAndDispatch();
			}
			assertEquals(2, plan.getPlanElementCount());
			assertEquals("fmc.bd.storage", plan.getPlanElementRO(1).getType());
			// Undo from the same registry must remove the pasted storage and bring the count back
			// to 1.
			actions.getAction(ActionFactory.UNDO.getId()).run();
			assertEquals(1, plan.getPlanElementCount());

			// A change made outside and refreshed reaches the open editor.
			PlanModelMgr outside = new PlanModelMgr();
			// A separate manager loads the saved file, adds a storage at 0..30 by 50..62 and saves
			// over the file. The refresh and the event loop then let the open editor pick up the
			// change.
			Plans.storage(outside.load(file.getLocation().toFile()), new Rectangle(0, 50, 30, 62));
			assertTrue(outside.save(file.getLocation().toFile()));
			file.refreshLocal(IResource.DEPTH_ZERO, null);
			while (Display.getCurrent().readAndDispatch()) {
			}
			// The plan adapter is read again, and the viewer's root model must be that same
			// object, so the editor and its viewer agree after the reload.
			plan = editor.getAdapter(PMPlan.class);
			assertEquals(2, plan.getPlanElementCount());
			assertSame(plan, viewer.getContents().getModel());

			// Every plan type of the New wizard opens in the plan editor with its palette, logging no error.
			List<String> problems = new ArrayList<>();
			Logger projectLog = Logger.getLogger("com.velrevia"); // the parts log through java.util.logging
			// Every record this handler receives is turned into a problem line with the logger
			// name, message and throwable.
			Handler handler = new Handler() {
				@Override
				public void publish(LogRecord record) {
					problems.add(record.getLoggerName() + ": " + record.getMessage() + " " + record.getThrown());
				}

				@Override
				public void flush() {
				}

				@Override
				public void close() {
				}
			};
			handler.setLevel(Level.SEVERE);
			projectLog.addHandler(handler);
			// Error-severity entries of the platform log go to the same list, so both logging
			// paths feed one assertion.
			ILogListener listener = (status, plugin) -> {
				if (status.getSeverity() == IStatus.ERROR) {
					problems.add(status.getPlugin() + ": " + status.getMessage() + " " + status.getException());
				}
			};
			Platform.addLogListener(listener);
			// For each registered plan type, that type's own factory creates a file named after
			// the type id, and the file is refreshed and opened in the plan editor.
			for (PlanFileFactoryDescription description : PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions()) {
				String type = description.getPlanTypeID();
				IFile typeFile = project.getFile(type + ".fmc");
				description.getPlanFileFactory().createPlan(typeFile.getLocation().toFile(), type, null);
				typeFile.refreshLocal(IResource.DEPTH_ZERO, null);
				IEditorPart typeEditor = Plans.openEditor(editor.getSite().getPage(), typeFile);
				List<String> texts = new ArrayList<>();
				PalettePage palette = typeEditor.getAdapter(PalettePage.class);
				Control page = palette == null ? null : palette.getControl();
				// The palette is read only when its page's first child is a ScrolledComposite
				// around an ExpandBar. Each section title, and each item's text and tooltip, are
				// collected.
				if (page != null && ((Composite) page).getChildren()[0] instanceof ScrolledComposite) {
					for (ExpandItem section : ((ExpandBar) ((ScrolledComposite) ((Composite) page).getChildren()[0]).getContent()).getItems()) {
						texts.add(section.getText());
						for (Control item : ((Composite) section.getControl()).getChildren()) {
							texts.add(((CanvasItem) item).getText());
							texts.add(item.getToolTipText());
						}
					}
				}
				// An empty palette, or any text starting with "!", is recorded as a problem
				// together with the editor's class name.
				if (texts.isEmpty() || texts.stream().anyMatch(text -> text.startsWith("!"))) {
					problems.add(type + ": " + typeEditor.getClass().getSimpleName() + " palette " + texts);
				}
			}
			// The listener and handler are detached before the comparison. Comparing with an empty
			// list prints every collected problem if the test fails.
			Platform.removeLogListener(listener);
			projectLog.removeHandler(handler);
			assertEquals(new ArrayList<String>(), problems);
		});
	}

	@Test
	public void switchingTheSyntaxCheckOnFlagsAForbiddenAccessOfAPlanJustOpened() throws Throwable {
		// Two agents joined by an access, which a block diagram forbids.
		PlanModelMgr mgr = new PlanModelMgr();
		PMPlan agents = mgr.load(Plans.newFile("fmc.bd"));
		// Two 40 by 20 agents at x = 0 and x = 100, and an access from 40 to 100 at y = 10 joining
		// their facing edges.
		for (double x : new double[] { 0, 100 }) {
			Plans.run(new TACreateFMCBDAgent(agents, ActionParameters.DUMMY, new Rectangle(x, 0, x + 40, 20).toPoints(), new LineAppearance(),
					new FillAppearance()));
		}
		Points line = new Points();
		line.add(new com.velrevia.lib.geometry.Point(40, 10));
		line.add(new com.velrevia.lib.geometry.Point(100, 10));
		Plans.run(new TACreateFMCBDModifyingStorageAccess(agents, ActionParameters.DUMMY, line, new LineAppearance(), new LineMarkerAppearance(),
				new LineMarkerAppearance(), 10, 5));
		IFile file = Plans.project().getFile("agents.fmc");
		assertTrue(mgr.save(file.getLocation().toFile()));
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		inWorkbench(activePage -> {
			// The syntax check's toolbar action is found by its contribution id and run once to
			// switch the check on. The check manager must then hold exactly one problem, whose
			// element carries a syntax-check highlight.
			IEditorPart editor = Plans.openEditor(activePage, file);
			((ActionContributionItem) editor.getEditorSite().getActionBars().getToolBarManager()
					.find("de.plans.fmca.planagent.planeditor.actions.syntaxcheckswitcheraction")).getAction().run();
			Collection<?> problems = editor.getAdapter(ICheckMgr.class).getAllSyntaxProblems();
			assertEquals(1, problems.size());
			assertNotNull(((ISyntaxProblem) problems.iterator().next()).getPlanElement().getHighlight(HighlightLevel.SYNTAX_CHECK));
		});
	}

	@Test
	public void aPlanEditorOnAMissingPlanFileFailsAsPlanAgentCreationAndLeavesNoEditorOpen() throws Throwable {
		IFile missing = Plans.project().getFile("missing.fmc");
		inWorkbench(activePage -> {
			IPlanAgentFactory factory = PlanAgentExtensionMgr.getDefault()
					.getPlanAgentTypeDescriptionAndCheckAvailability(PlanEditorFactory.EDITOR_ID, "fmc.bd").getPlanAgentFactory();
			// Both controllers are dynamic proxies that answer every call with null.
			IAbstractPlanAgentController controller = (IAbstractPlanAgentController) Proxy.newProxyInstance(PlanEditorTest.class.getClassLoader(),
					new Class<?>[] { IAbstractPlanAgentController.class }, (proxy, method, args) -> null);
			IPlanEditorControllerExtension extension = (IPlanEditorControllerExtension) Proxy.newProxyInstance(PlanEditorTest.class.getClassLoader(),
					new Class<?>[] { IPlanEditorControllerExtension.class }, (proxy, method, args) -> null);
			try {
				// Creating an editor agent for a file that does not exist, in the existing-editor
				// init mode, must throw EXPlanAgentCreationException. Reaching fail means the call
				// returned normally.
				factory.createPlanAgent(new PlanEditorFactoryInput(activePage, ImageDescriptor.getMissingImageDescriptor()),
						new PlanAgentInput(null, "fmc.bd", missing.getLocation().toFile(), new StandalonePlanInfo(new FileEditorInput(missing)), controller),
						new PlanEditorInputExtension(extension, PlanEditorInputExtension.INITMODE_EDITOR_EXISTING), null);
				fail();
			} catch (EXPlanAgentCreationException expected) {
			}
			// The failed creation must leave no editor reference on the page.
			assertEquals(0, activePage.getEditorReferences().length);
		});
	}

	/** A click on the dots comment, whose line is drawn invisible, hits it (an invisible line counts as a hit). */
	@Test
	public void aClickOnADotsCommentSelectsIt() throws Throwable {
		IFile dotsFile = Plans.project().getFile("dots.fmc");
		// The dots comment template is copied from the bundle into the project, replacing any file
		// of the same name, and then refreshed.
		try (InputStream in = Platform.getBundle("com.velrevia.planagent.planeditor.common").getEntry("templates/default/fmc.cm.dotscomment.fmc").openStream()) {
			Files.copy(in, dotsFile.getLocation().toFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		dotsFile.refreshLocal(IResource.DEPTH_ZERO, null);
		inWorkbench(activePage -> {
			IEditorPart editor = Plans.openEditor(activePage, dotsFile);
			GraphicalViewer viewer = editor.getAdapter(GraphicalViewer.class);
			GraphicalEditPart dots = (GraphicalEditPart) viewer.getContents().getChildren().get(0);
			// a click a pixel below the middle dot's centre, as a click lands beside a line of no width
			org.eclipse.draw2d.geometry.Point middleDot = dots.getFigure().getBounds().getCenter();
			// The centre is converted in place to absolute viewer coordinates, the ones
			// findObjectAt expects.
			dots.getFigure().translateToAbsolute(middleDot);
			EditPart hit = viewer.findObjectAt(middleDot.translate(0, 1));
			// findObjectAt can return a part nested inside the comment, so the hit is walked up
			// through its parents until it is the comment part or runs out of parents.
			while (hit != null && hit != dots) {
				hit = hit.getParent();
			}
			assertEquals(dots, hit);
		});
	}

	/** A plan whose elements lie far from the origin opens with its content centred in view, all of it visible. */
	@Test
	public void aPlanSpreadFarFromTheOriginOpensWithItsContentInView() throws Throwable {
		PlanModelMgr mgr = new PlanModelMgr();
		PMPlan plan = mgr.load(Plans.newFile("fmc.bd"));
		// Two storages far from the origin, together spanning 300..430 by 300..352.
		Plans.storage(plan, new Rectangle(300, 300, 330, 312));
		Plans.storage(plan, new Rectangle(400, 340, 430, 352));
		IFile file = Plans.project().getFile("spread.fmc");
		assertTrue(mgr.save(file.getLocation().toFile()));
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		inWorkbench(activePage -> {
			GraphicalViewer viewer = Plans.openEditor(activePage, file).getAdapter(GraphicalViewer.class);
			Viewport viewport = ((FigureCanvas) viewer.getControl()).getViewport();
			// The visible area is the viewport's bounds minus its insets, in absolute coordinates.
			org.eclipse.draw2d.geometry.Rectangle visible = viewport.getBounds().getCropped(viewport.getInsets());
			viewport.translateToAbsolute(visible);
			org.eclipse.draw2d.geometry.Rectangle content = null;
			for (Object part : viewer.getContents().getChildren()) {
				// Each figure's bounds are copied before translation, so translateToAbsolute
				// changes the copy and not the figure.
				org.eclipse.draw2d.geometry.Rectangle bounds = ((GraphicalEditPart) part).getFigure().getBounds().getCopy();
				((GraphicalEditPart) part).getFigure().translateToAbsolute(bounds);
				// The union of all element bounds must lie wholly inside the visible area.
				content = content == null ? bounds : content.union(bounds);
			}
			assertTrue(content + " in " + visible, visible.contains(content));
		});
	}

	/**
	 * The block diagram's actions in the plan element context menu: a channel's request symbol and shadow (undone under
	 * its own name), a storage access's direction.
	 */
	@Test
	public void theBlockDiagramContextMenuOffersRequestSymbolShadowAndAccessActions() throws Throwable {
		IFile actionsFile = Plans.project().getFile("actions.fmc");
		// The plan is written as raw XML and refreshed, so the workspace sees it before the editor
		// opens it.
		Files.writeString(actionsFile.getLocation().toFile().toPath(), CHANNEL_AND_ACCESS);
		actionsFile.refreshLocal(IResource.DEPTH_ZERO, null);
		inWorkbench(activePage -> {
			IEditorPart actionsEditor = Plans.openEditor(activePage, actionsFile);
			List<?> parts = actionsEditor.getAdapter(GraphicalViewer.class).getContents().getChildren();
			// Part 0 is the channel and part 1 is the access, in the order of the elements in
			// CHANNEL_AND_ACCESS.
			Menu menu = contextMenu(actionsEditor, parts.get(0));
			assertTrue(texts(menu).toString(), texts(menu).contains("Create request symbol"));
			choose(menu, "Create request symbol");
			assertNotNull(((IPMPlanElementFMCBDChannelRO) actionsEditor.getAdapter(PMPlan.class).getPlanElementRO(0)).getRequestSymbolRO());
			// The menu is rebuilt before each use because its items depend on the current
			// selection and model. The shadow command must leave its own label as the undo label.
			choose(contextMenu(actionsEditor, parts.get(0)), "Create shadow");
			assertEquals("Create shadow", ((PlanEditorFacade) actionsEditor).getCommandStack().getUndoCommand().getLabel());
			// Once a request symbol exists, the channel's menu offers delete and turn, and the
			// access's menu offers its direction actions.
			assertTrue(texts(contextMenu(actionsEditor, parts.get(0))).containsAll(List.of("Delete request symbol", "Turn request symbol")));
			assertTrue(texts(contextMenu(actionsEditor, parts.get(1))).containsAll(List.of("Make storage access duplex", "Flip storage access")));
		});
	}

	/** Selects the menu's item of that text, as a click does. */
	private static void choose(Menu menu, String text) {
		// findFirst().get() throws NoSuchElementException when no item has that text, so a missing
		// action fails the test here.
		Arrays.stream(menu.getItems()).filter(item -> item.getText().equals(text)).findFirst().get().notifyListeners(SWT.Selection, new Event());
	}

	/** The plan element context menu the editor fills (CIPlanEditorPlanElement) with the part selected. */
	private static Menu contextMenu(IEditorPart editor, Object part) {
		editor.getAdapter(GraphicalViewer.class).select((EditPart) part);
		// A new menu on the editor's shell is filled from index 0, so it holds only the items
		// CIPlanEditorPlanElement adds.
		Menu menu = new Menu(editor.getSite().getShell());
		new CIPlanEditorPlanElement().fill(menu, 0);
		return menu;
	}

	private static List<String> texts(Menu menu) {
		return Arrays.stream(menu.getItems()).map(MenuItem::getText).toList();
	}

	/** A change made outside while the editor holds unsaved edits leaves those edits, and the undo history, in the editor. */
	@Test
	public void anOutsideChangeKeepsTheUnsavedEditsOfADirtyEditor() throws Throwable {
		IFile file = Plans.project().getFile("dirty.fmc");
		Files.writeString(file.getLocation().toFile().toPath(), STORAGE);
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		inWorkbench(activePage -> {
			IEditorPart editor = Plans.openEditor(activePage, file);
			// One storage is pasted through a command, so the editor holds one unsaved edit and
			// one undo entry.
			RQCreatePlanElementStructureAsCopy request = new RQCreatePlanElementStructureAsCopy(1);
			request.setPlan(new PlanModelMgr().load(new ByteArrayInputStream(STORAGE.getBytes(StandardCharsets.UTF_8))));
			request.setPosition(new Point(100, 100));
			((PlanEditorFacade) editor).getCommandStack().execute(editor.getAdapter(GraphicalViewer.class).getContents().getCommand(request));
			assertTrue(editor.isDirty());

			// Meanwhile a separate manager adds two storages to the file on disk, which then holds
			// three elements. After the refresh, the editor must keep its own two elements (the
			// original and the pasted one), stay dirty and still be able to undo.
			PlanModelMgr outside = new PlanModelMgr();
			PMPlan outsidePlan = outside.load(file.getLocation().toFile());
			Plans.storage(outsidePlan, new Rectangle(0, 50, 30, 62));
			Plans.storage(outsidePlan, new Rectangle(0, 100, 30, 112));
			assertTrue(outside.save(file.getLocation().toFile()));
			file.refreshLocal(IResource.DEPTH_ZERO, null);
			while (Display.getCurrent().readAndDispatch()) {
			}
			assertTrue(editor.isDirty());
			assertEquals(2, editor.getAdapter(PMPlan.class).getPlanElementCount());
			assertTrue(((PlanEditorFacade) editor).getCommandStack().canUndo());
		});
	}
}
