/*
 * Hosts the editing side of a plan inside a workbench editor part. It builds a GEF edit domain
 * with a command stack and a selection tool, a scrolling graphical viewer, and action, palette and
 * overview managers, and wires them to the facade part that owns it. The facade is expected to
 * call setup first, then createPartControl, and finally dispose. The working mode (editor or
 * projector) drives the plan controller's accessing mode, the edit part factory, the actions, the
 * palette and the grid. A mode change rebuilds the viewer contents and replays the current
 * projection and highlight requests, while selection and decorator requests are forwarded through
 * a projector built per call.
 */
package com.velrevia.planagent.planeditor;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.IInternalAbstractPlanAgent;
import com.velrevia.planagent.IInternalUpdatedPlanAgentExtension;
import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.EXWriteAccessDeniedException;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planeditor.IInvalidPlanElement;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerCommand;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.controllinginterface.planeditor.ISelectionRequest;
import com.velrevia.planagent.controllinginterface.planeditor.PlanAgentTimestamp;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.planeditor.actions.ActionMgr;
import com.velrevia.planagent.planeditor.check.ICheckMgr;
import com.velrevia.planagent.planeditor.commands.CMNOP;
import com.velrevia.planagent.planeditor.commands.CommandExecuter;
import com.velrevia.planagent.planeditor.dialogs.DialogSettingsStorage;
import com.velrevia.planagent.planeditor.dialogs.InternalDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.PrintDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsEMFDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsPNGDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsSVGDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsWMFDialogSettings;
import com.velrevia.planagent.planeditor.dnd.FMCAEditorDNDListener;
import com.velrevia.planagent.planeditor.dnd.NativeFileDNDListener;
import com.velrevia.planagent.planeditor.dnd.NativeTextDNDListener;
import com.velrevia.planagent.planeditor.dnd.PaletteToEditorDNDListener;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.IClipboard;
import com.velrevia.planagent.planeditor.edit.IEditorSpecialEventHandler;
import com.velrevia.planagent.planeditor.edit.IZoomChangedListener;
import com.velrevia.planagent.planeditor.edit.IZoomMgr;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.edit.PlanEditPartFactory;
import com.velrevia.planagent.planeditor.framecom.ProjectorDelayer;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planeditor.pagebooks.overview.OverviewMgr;
import com.velrevia.planagent.planeditor.pagebooks.palette.PaletteMgr;
import com.velrevia.planagent.planeditor.tools.SelectionTool;
import com.velrevia.planagent.planeditor.tools.ZoomTool;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;
import com.velrevia.planagent.planviewer.PlanViewerExtension;

import de.plans.lib.util.gui.IProgressDisplay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.UpdateManager;
import org.eclipse.draw2d.geometry.PrecisionDimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.stackview.CommandStackInspectorPage;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.contexts.IContextService;

/**
 * Setup registers this object as a listener on its own command stack and on the workbench
 * selection service, and dispose removes both registrations.
 */
public class PlanEditor extends PlanViewerExtension implements IPlanEditorExtension, IInternalUpdatedPlanAgentExtension,
		CommandStackListener, ISelectionListener, IEditorSpecialEventHandler {

	private final static String EDITOR_ID = "com.velrevia.planagent.planeditor"; //$NON-NLS-1$

	/**
	 * Under this id the viewer's context menu is registered with the editor site, so menu
	 * contributions can target it.
	 */
	private final static String PLANEDITOR_CONTEXTMENU_ID = "com.velrevia.planagent.planeditor.contextmenu"; //$NON-NLS-1$
	/**
	 * This context is activated through the workbench context service when the part control is
	 * created.
	 */
	private final static String PLANEDITOR_CONTEXT_ID = "com.velrevia.cockpit.context.planeditor"; //$NON-NLS-1$

	private final static ILogger logger = Logger.getLogger(PlanEditor.class);

	// The agent interface to the plan editor part.
	private final PlanEditorFacade editorFacade;

	// Our plan controller interface
	private final IInternalAbstractPlanAgent planController;
	/**
	 * Passed on to the edit domain and to the FMCAEditorDNDListener, NativeTextDNDListener and
	 * NativeFileDNDListener drop listeners.
	 */
	private final IPlanEditorControllerExtension controllerExtension;

	// The current working mode, used to set up mode specific stuff like actions
	// and palette.
	private int workingMode = IPlanEditorExtension.WORKINGMODE_UNKNOWN;

	// The GEF EditDomain that holds our GEF stuff like CommandStack and Active
	// Tool etc.
	private PlanEditorEditDomain editDomain;

	/**
	 * Shared by every PlanEditor instance. It is created once by createDialogSettings and handed
	 * out by getAdapter for the dialog settings types.
	 */
	private static DialogSettingsStorage dialogSettings;

	/**
	 * Created in the constructor from the facade's shell, so it exists before setup binds it to
	 * the edit domain.
	 */
	private final EditMgr editMgr;
	/**
	 * Null until setup runs, so commandStackChanged, selectionChanged, getAdapter and dispose need
	 * setup first.
	 */
	private ActionMgr actionMgr;
	private PaletteMgr paletteMgr;
	private OverviewMgr overviewMgr;

	// Top level GEF infrastructure object. It bundles the control (in the form
	// of a canvas),
	// the root EditPart and a factory to create EditParts.
	private PATCHED_ScrollingGraphicalViewer graphicalViewer;

	/**
	 * Notified in registration order at the end of every setWorkingMode call that does not fail,
	 * even when the mode did not change or the plan was dirty.
	 */
	private final Collection<IModeChangedListener> modeChangeListeners = new ArrayList<IModeChangedListener>();

	/**
	 * Created lazily by getSelectionSynchronizer.
	 */
	private SelectionSynchronizer selectionSynchronizer;

	/**
	 * Only stores the collaborators and creates the edit manager. The initial mode is stored
	 * without calling the plan controller's setAccessingMode, and the edit domain, managers and
	 * viewer are built later by setup and createPartControl.
	 */
	public PlanEditor(final IInternalAbstractPlanAgent abstractPlanAgent,
			final IPlanEditorControllerExtension controllerExtension, final int initialMode,
			final IProgressDisplay progress, final PlanEditorFacade editorFacade) throws EXSetupPlanException {
		super(abstractPlanAgent, progress);
		assert controllerExtension != null;
		assert editorFacade != null;
		this.editorFacade = editorFacade;
		this.controllerExtension = controllerExtension;
		this.planController = abstractPlanAgent;
		this.workingMode = initialMode;
		this.editMgr = new EditMgr(this.editorFacade.getShell());

	}

	/**
	 * Looks up the editor configuration for the plan's type and builds the edit domain from the
	 * site's display. It then registers the listeners and installs actions and palette for the
	 * current working mode. It must run before createPartControl, which adds the viewer to this
	 * edit domain.
	 */
	void setup() {
		// Create Edit domain stuff (command stack, active/default tool)
		final IPlanEditorConfig config = ExtensionMgr.getDefault().getPlanEditorConfigForPlanType(this.getPlan().getType());
		// This check only runs with assertions enabled; otherwise a missing configuration reaches
		// the edit domain as null.
		assert config != null : "No plan editor configuration found."; //$NON-NLS-1$

		this.setEditDomain(new PlanEditorEditDomain(this.editorFacade.getSite().getShell().getDisplay(),
				this.controllerExtension, this.planController, config));
		this.editMgr.setup(this.getEditDomain());
		final SelectionTool tool = new SelectionTool();
		this.getEditDomain().setDefaultTool(tool);
		// Making the default tool active means the editor starts with the selection tool.
		this.getEditDomain().setActiveTool(this.getEditDomain().getDefaultTool());

		// Listen to command stack changes for updating the part title when the
		// modified state changes
		this.getCommandStack().addCommandStackListener(this);

		this.editorFacade.getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);

		// The storage is static, so only the first editor to be set up creates it.
		this.createDialogSettings();

		this.actionMgr = new ActionMgr(this.editorFacade);
		this.actionMgr.installActions(this.getWorkingMode());

		this.paletteMgr = new PaletteMgr(this.editorFacade);
		this.paletteMgr.installPalette(this.getPlan().getType(), this.getWorkingMode());

		this.overviewMgr = new OverviewMgr(this.editorFacade);

	}

	/**
	 * Creates the shared settings storage the first time it is needed; later calls leave the
	 * existing instance in place.
	 */
	private synchronized void createDialogSettings() {
		if (dialogSettings == null) {
			dialogSettings = new DialogSettingsStorage();
		}
	}

	/**
	 * Forwards model changes to the plan edit part. Before the viewer has contents, getPEPlan
	 * returns null and the changes are dropped.
	 */
	@Override
	protected void viewerModelsChanged(final Set modelChanges) {
		final PEPlan plan = this.getPEPlan();
		if (plan != null) {
			this.getPEPlan().modelChanged(modelChanges);
		}
	}

	@Override
	public int getWorkingMode() {
		return this.workingMode;
	}

	/**
	 * Switches the controller's accessing mode only when the mode actually changes: 2 for the
	 * editor mode and 1 for the projector mode. Any other new value throws
	 * IllegalArgumentException, which the generic catch logs, leaving the old mode in place.
	 * Passing the current mode skips the controller, so planContentChanged can reuse this to
	 * reload. A write access denial goes to the caller, any other failure is only logged, and the
	 * return value is the mode in effect afterwards.
	 */
	@Override
	public int setWorkingMode(final int mode, final boolean discardChanges) throws EXWriteAccessDeniedException {

		try {
			if (mode != this.workingMode) {
				switch (mode) {
					case IPlanEditorExtension.WORKINGMODE_EDITOR:
						this.planController.setAccessingMode(2);
						break;
					case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
						this.planController.setAccessingMode(1);
						break;
					default:
						throw new IllegalArgumentException(new StringBuilder("Unknown working mode ").append(mode).toString()); //$NON-NLS-1$
				}
			}

			// Set the mode
			this.workingMode = mode;

			// Reloads the plan and flushes the command stack; after a flush the GEF stack no
			// longer reports itself dirty, so the check below passes.
			if (discardChanges) {
				this.discardChanges(IProgressDisplay.DUMMY);
			}

			// When the stack is dirty, the new mode value is kept but initWorkingMode is skipped,
			// so the viewer contents, actions, palette and grid stay as they were.
			if (this.isDirty()) {
				// ignore mode change
				PlanEditor.logger.error("Plan is modified. -> Can not finish edit mode!"); //$NON-NLS-1$
			} else {
				this.initWorkingMode(mode);
				this.editorFacade.refreshPartName();
			}

			for (final Iterator iterator = this.modeChangeListeners.iterator(); iterator.hasNext();) {
				final IModeChangedListener modeChangedListener = (IModeChangedListener) iterator.next();
				modeChangedListener.modeChanged(this.getWorkingMode());
			}

		} catch (final EXWriteAccessDeniedException e) {
			throw e;
		} catch (final Exception e) {
			PlanEditor.logger.error("Could not set working mode.", e); //$NON-NLS-1$
		}

		return this.getWorkingMode();
	}

	/**
	 * Listeners are kept in a list, so adding the same one twice notifies it twice.
	 */
	public void addModeChangeListener(final IModeChangedListener modeChangedListener) {
		assert modeChangedListener != null;
		this.modeChangeListeners.add(modeChangedListener);
	}

	public void removeModeChangeListener(final IModeChangedListener modeChangedListener) {
		assert modeChangedListener != null;
		this.modeChangeListeners.remove(modeChangedListener);
	}

	/**
	 * Wraps the controller's command in a CMNOP bound to this edit domain and runs it through
	 * CommandExecuter against this editor's command stack.
	 */
	@Override
	public void executeCommand(final IPlanEditorControllerCommand command, final String label) {
		assert command != null;

		final CMNOP editorCommand = new CMNOP(this.getEditDomain(), label);
		editorCommand.setMgrCommand(command);
		CommandExecuter.execute(this.getCommandStack(), editorCommand);
	}

	/**
	 * The request goes to a newly built projector; while the viewer has no control, getProjector
	 * returns null and the request is dropped.
	 */
	@Override
	public void selectPlanElements(final List<? extends ISelectionRequest> selectionRequests) {
		final IProjector projector = this.getProjector();
		if (projector != null) {
			projector.selectElements(selectionRequests);
		}
	}

	/**
	 * Invalid elements are passed the same way as selections, through a projector that is null
	 * while the viewer has no control.
	 */
	@Override
	public void setInvalidPlanElements(final List<? extends IInvalidPlanElement> invalidPlanElements) {
		final IProjector projector = this.getProjector();
		if (projector != null) {
			projector.setInvalidPlanElements(invalidPlanElements);
		}
	}

	@Override
	public IEditorPart getEditorPart() {
		return this.editorFacade;
	}

	/**
	 * Returns false until setup has created the edit domain. After that it mirrors the command
	 * stack's dirty flag, which markSaveLocation and flush reset.
	 */
	public boolean isDirty() {
		boolean isDirty = false;
		CommandStack commandStack = null;
		if (this.getEditDomain() != null) {
			commandStack = this.getEditDomain().getCommandStack();
		}
		if (commandStack != null) {
			isDirty = commandStack.isDirty();
		}
		return isDirty;
	}

	/**
	 * Requires setup to have run, and must be called on the SWT UI thread because it uses
	 * Display.getCurrent(). It creates and configures the viewer, makes the viewer the site's
	 * selection provider, then sets up the context menu, the workbench context, the drop listeners
	 * and the grid.
	 */
	void createPartControl(final Composite parent) {

		this.setGraphicalViewer(new PATCHED_ScrollingGraphicalViewer());
		this.getEditDomain().addViewer(this.getGraphicalViewer());
		this.getGraphicalViewer().createControl(parent);

		// configure the viewer
		this.configureGraphicalViewer();

		// hook the viewer into the editor
		this.getSelectionSynchronizer().addViewer(this.getGraphicalViewer());

		this.editorFacade.getSite().setSelectionProvider(this.getGraphicalViewer());

		// initializeGraphicalViewer runs in a later pass of the event loop, so the viewer has no
		// contents when this method returns and getPEPlan returns null until then.
		Display.getCurrent().asyncExec(new Runnable() {
			@Override
			public void run() {
				PlanEditor.this.initializeGraphicalViewer();
			}
		});

		// configure the context menu
		final MenuManager contextMenuManager = new MenuManager(null, PlanEditor.PLANEDITOR_CONTEXTMENU_ID);

		final PATCHED_ScrollingGraphicalViewer viewer = this.getGraphicalViewer();
		final Menu menu = contextMenuManager.createContextMenu(viewer.getControl());

		viewer.getControl().setMenu(menu);
		// Suppresses the context menu while a ZoomTool is the active tool.
		contextMenuManager.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(final IMenuManager manager) {
				final Tool activeTool = PlanEditor.this.getEditDomain().getActiveTool();
				if (activeTool instanceof ZoomTool) {
					menu.setVisible(false);
				}
			}
		});

		// Registering with the site lets other plug-ins contribute entries under
		// PLANEDITOR_CONTEXTMENU_ID, using the viewer as the selection provider.
		this.editorFacade.getSite().registerContextMenu(PlanEditor.PLANEDITOR_CONTEXTMENU_ID, contextMenuManager,
				viewer);

		final IContextService contextService = PlatformUI.getWorkbench()
				.getService(IContextService.class);
		contextService.activateContext(PlanEditor.PLANEDITOR_CONTEXT_ID);

		// Four drop listeners are added: the first three get the controller extension and the
		// viewer, the palette listener only the viewer.
		TransferDropTargetListener dropListener = new FMCAEditorDNDListener(this.controllerExtension,
				this.getGraphicalViewer());
		this.getGraphicalViewer().addDropTargetListener(dropListener);

		dropListener = new NativeTextDNDListener(this.controllerExtension, this.getGraphicalViewer());
		this.getGraphicalViewer().addDropTargetListener(dropListener);

		dropListener = new NativeFileDNDListener(this.controllerExtension, this.getGraphicalViewer());
		this.getGraphicalViewer().addDropTargetListener(dropListener);

		dropListener = new PaletteToEditorDNDListener(this.getGraphicalViewer());
		this.getGraphicalViewer().addDropTargetListener(dropListener);

		// The grid follows the initial mode here; initWorkingMode applies it again after each mode
		// change.
		this.configureGrid(this.getWorkingMode());
	}

	protected void setEditDomain(final PlanEditorEditDomain editDomain) {
		assert editDomain != null;
		this.editDomain = editDomain;
	}

	protected PlanEditorEditDomain getEditDomain() {
		return this.editDomain;
	}

	/**
	 * Needs the edit domain, so it may only be used after setup.
	 */
	protected CommandStack getCommandStack() {
		return this.getEditDomain().getCommandStack();
	}

	/**
	 * Each change on the stack refreshes the part's dirty marker and the enabled state of the
	 * stack actions.
	 */
	@Override
	public void commandStackChanged(final EventObject event) {
		this.editorFacade.fireModifiedChange();
		this.actionMgr.updateStackActions();
	}

	protected void setGraphicalViewer(final PATCHED_ScrollingGraphicalViewer graphicalViewer) {
		assert graphicalViewer != null;
		this.graphicalViewer = graphicalViewer;
	}

	protected PATCHED_ScrollingGraphicalViewer getGraphicalViewer() {
		return this.graphicalViewer;
	}

	protected SelectionSynchronizer getSelectionSynchronizer() {
		if (this.selectionSynchronizer == null) {
			this.selectionSynchronizer = new SelectionSynchronizer();
		}
		return this.selectionSynchronizer;
	}

	/**
	 * Called for selections in any workbench part. The selection-dependent actions are refreshed
	 * only when this editor's facade is the active editor of the active page.
	 */
	@Override
	public void selectionChanged(final IWorkbenchPart part, final ISelection selection) {
		final IWorkbenchPage activePage = this.editorFacade.getSite().getWorkbenchWindow().getActivePage();
		if (activePage != null) {
			if (this.editorFacade.equals(activePage.getActiveEditor())) {
				this.actionMgr.updateSelectionActions();
			}
		}
	}

	/**
	 * After a save, makes the current stack position the clean state, so isDirty returns false
	 * until further commands are executed.
	 */
	void markSaveLocation() {
		this.getCommandStack().markSaveLocation();
	}

	/**
	 * Resolves the types this editor owns first, then asks the palette manager and finally the
	 * overview manager, returning null if none knows the type. IZoomMgr, IClipboard and ICheckMgr
	 * all map to the edit manager, and SaveAsPNGDialogSettings is served by the storage's image
	 * settings. A CommandStackInspectorPage request builds a new page each time. Setup must have
	 * run.
	 */
	public Object getAdapter(final Class type) {

		Object adapter = null;

		if (type == CommandStackInspectorPage.class) {
			adapter = new CommandStackInspectorPage(this.getCommandStack());
		} else if (type == IInputContext.class) {
			adapter = this.editorFacade;
		} else if (type == IZoomMgr.class || type == IClipboard.class || type == ICheckMgr.class) {
			adapter = this.editMgr;
		} else if (type == PlanEditorEditDomain.class) {
			adapter = this.editDomain;
		} else if (type == PMPlan.class) {
			adapter = this.getPlan();
		} else if (type == PlanEditor.class) {
			adapter = this;
		} else if (type == InternalDialogSettings.class) {
			adapter = PlanEditor.dialogSettings.getInternalDialogSettings();
		} else if (type == SaveAsPNGDialogSettings.class) {
			adapter = PlanEditor.dialogSettings.getSaveAsImageDialogSettings();
		} else if (type == SaveAsSVGDialogSettings.class) {
			adapter = PlanEditor.dialogSettings.getSaveAsSVGDialogSettings();
		} else if (type == SaveAsWMFDialogSettings.class) {
			adapter = PlanEditor.dialogSettings.getSaveAsWMFDialogSettings();
		} else if (type == SaveAsEMFDialogSettings.class) {
			adapter = PlanEditor.dialogSettings.getSaveAsEMFDialogSettings();
		} else if (type == PrintDialogSettings.class) {
			adapter = PlanEditor.dialogSettings.getPrintPreviewDialogSettings();
		} else if (type == GraphicalViewer.class) {
			adapter = this.getGraphicalViewer();
		} else if (type == CommandStack.class) {
			adapter = this.getCommandStack();
		} else if (type == ActionRegistry.class) {
			adapter = this.actionMgr.getActionRegistry();
		}

		if (adapter == null) {
			adapter = this.paletteMgr.getAdapter(type);
		}

		if (adapter == null) {
			adapter = this.overviewMgr.getAdapter(type);
		}

		return adapter;
	}

	/**
	 * Reloads the plan from the controller and flushes the stack, so nothing can be undone and the
	 * stack is clean. It then refreshes the title, the dirty marker and, when contents are set,
	 * the plan edit part.
	 */
	private void discardChanges(final IProgressDisplay progress) throws EXSetupPlanException {
		this.planController.loadPlan(progress);
		this.getCommandStack().flush();

		this.editorFacade.refreshPartName();
		this.editorFacade.fireModifiedChange();

		final PEPlan plan = this.getPEPlan();
		if (plan != null) {
			this.getPEPlan().refresh();
		}
	}

	/**
	 * Copies the current projection requests and the business-level highlight requests before
	 * resetting the plan, so they can be replayed on the new contents. Setting the contents again
	 * recreates the edit parts through the factory in the new mode.
	 */
	private void initWorkingMode(final int mode) throws EXPlanCreationException {
		final List<IProjectionRequest> projectionRequests = new ArrayList<IProjectionRequest>(this.getAllProjectionRequests());
		final List<IHighlightRequest> highlightRequests = new ArrayList<IHighlightRequest>(
				this.getAllHighlightRequests(HighlightLevel.BUSINESS));

		this.planController.resetPlan();

		((PlanEditPartFactory) this.getGraphicalViewer().getEditPartFactory()).setMode(mode);
		this.getGraphicalViewer().setContents(this.getPlan());

		this.project(projectionRequests);
		this.highlightPlanElements(HighlightLevel.BUSINESS, highlightRequests);
		this.updateDecorators();
		// Flushing drops any undo history left over from the previous mode.
		this.getCommandStack().flush();

		this.actionMgr.changeMode(mode);
		this.paletteMgr.changeMode(mode);

		this.configureGrid(mode);
	}

	/**
	 * In editor mode the grid spacing is 5 by 5 plan units converted through the edit manager's
	 * plan-to-canvas transformation; a transformation that scales by 2 would give 10 by 10. The
	 * zoom listener repeats this on each zoom change. In other modes only visibility is switched
	 * off and the spacing keeps its last value.
	 */
	private void configureGrid(final int mode) {
		Boolean enableGrid = false;
		if (mode == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			enableGrid = true;

			// Keep the grid spacing in canvas coordinates in line with the zoom
			this.editMgr.addZoomChangedListener(new IZoomChangedListener() {
				@Override
				public void zoomChanged(final double newZoom) {
					Dimension d = new Dimension(5.0, 5.0);
					d = d.transform(PlanEditor.this.editMgr.getTransformationPlan2Canvas());
					PlanEditor.this.getGraphicalViewer().setProperty("SnapToGrid.GridSpacing", //$NON-NLS-1$
							new PrecisionDimension(d.width, d.height));
				}
			});
			Dimension d = new Dimension(5.0, 5.0);
			d = d.transform(this.editMgr.getTransformationPlan2Canvas());
			this.getGraphicalViewer().setProperty("SnapToGrid.GridSpacing", //$NON-NLS-1$
					new PrecisionDimension(d.width, d.height));
		}
		// Visible only when the mode is the editor mode.
		this.getGraphicalViewer().setProperty("SnapToGrid.isVisible", enableGrid); //$NON-NLS-1$
	}

	/**
	 * Returns the viewer's contents edit part when it is a PEPlan, otherwise null, which includes
	 * before the viewer exists and before initializeGraphicalViewer has set the contents.
	 */
	@Deprecated
	public PEPlan getPEPlan() {
		PEPlan pEPlan = null;
		if (this.getGraphicalViewer() != null) {
			final EditPart contents = this.getGraphicalViewer().getContents();
			if (contents != null && contents instanceof PEPlan) {
				pEPlan = (PEPlan) contents;
			}
		}
		return pEPlan;
	}

	/**
	 * Builds a new ProjectorDelayer around the facade and this editor, bound to the control's
	 * display, on every call. It returns null while the viewer has no control.
	 */
	private IProjector getProjector() {
		IProjector projectorProxy = null;
		if (this.getGraphicalViewer().getControl() != null) {
			projectorProxy = new ProjectorDelayer(this.editorFacade, this, this.getGraphicalViewer().getControl()
					.getDisplay());
		}
		return projectorProxy;
	}

	/**
	 * Must run after createControl because it reads the control, and the edit manager gets the
	 * canvas only when that control is a FigureCanvas. The factory starts with the current working
	 * mode, which initWorkingMode later replaces.
	 */
	private void configureGraphicalViewer() {
		final Control control = this.getGraphicalViewer().getControl();

		final ScalableFreeformRootEditPart root = new PlanEditorScalableFreeformRootEditPart();

		// Set the canvas (SWT .. draw2d) in the edit manager..
		if (control instanceof FigureCanvas) {
			this.editMgr.setCanvas((FigureCanvas) control);
		}

		this.getGraphicalViewer().setEditMgr(this.editMgr);
		this.getGraphicalViewer().setRootEditPart(root);

		this.getGraphicalViewer().setEditPartFactory(
				new PlanEditPartFactory(this.getWorkingMode(), this.editMgr, this.editorFacade, this.editDomain, this));

	}

	/**
	 * Runs asynchronously after createPartControl. It sets the contents, forces an update pass so
	 * the zoom is computed on real bounds, and uses fit-page-if-needed in projector mode and
	 * just-center otherwise. Visual updates are enabled only after that, and then the overview
	 * gets the viewer.
	 */
	private void initializeGraphicalViewer() {

		// set content..
		this.getGraphicalViewer().setContents(this.getPlan());
		this.updateDecorators();

		// Only a delayed call to performUpdate() will update all children of
		// the root.
		// So force calculation of diagram bounds now..
		final PlanEditorScalableFreeformRootEditPart rootEditPart = (PlanEditorScalableFreeformRootEditPart) this
				.getGraphicalViewer().getRootEditPart();

		final PATCHED_FreeformViewport rootFigure = (PATCHED_FreeformViewport) rootEditPart.getFigure();
		final UpdateManager updateManager = rootFigure.getUpdateManager();
		updateManager.performUpdate();

		// Set the calculated zoom
		if (this.getWorkingMode() == IPlanEditorExtension.WORKINGMODE_PROJECTOR) {
			this.editMgr.setCalculatedZoom(IZoomMgr.ZOOM_FIT_PAGE_IF_NEEDED);
		} else {
			this.editMgr.setCalculatedZoom(IZoomMgr.ZOOM_JUST_CENTER);
		}

		// Enabling happens only when the root figure uses the deferred update manager from this
		// package.
		if (updateManager instanceof PATCHED_DeferredUpdateManager) {
			final PATCHED_DeferredUpdateManager fmcaDeferredUpdateManger = (PATCHED_DeferredUpdateManager) updateManager;
			fmcaDeferredUpdateManger.enableVisualisationUpdates();
		}

		// Set graphical view to Overview
		this.overviewMgr.setGraphicalView(this.getGraphicalViewer());
	}

	/**
	 * Returns a view that reads plan info and the plan model from the controller on each call, so
	 * it reflects later reloads.
	 */
	public IEditorContent getContent() {
		return new IEditorContent() {

			@Override
			public IPlanInfo getPlanInfo() {
				return PlanEditor.this.planController.getPlanInfo();
			}

			@Override
			public IPMPlanRO getPlanModel() {
				return PlanEditor.this.planController.getPlan();
			}
		};
	}

	/**
	 * Closes the plan first, then removes the palette, the actions, the selection provider and the
	 * selection listener. The stack listener and active tool are only touched when an edit domain
	 * exists, while the palette and action managers are used without a check, so setup must have
	 * run.
	 */
	public void dispose() {
		this.planController.closePlan();
		this.paletteMgr.removePalette();

		this.actionMgr.removeActions();

		this.editorFacade.getSite().setSelectionProvider(null);
		this.editorFacade.getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
		if (this.getEditDomain() != null) {
			this.getCommandStack().removeCommandStackListener(this);
			this.getEditDomain().setActiveTool(null);
		}

		this.editMgr.dispose();
	}

	@Override
	public void planInfoChanged() {
		this.editorFacade.refreshPartName();
	}

	/**
	 * Applies the current mode again with discardChanges set, which reloads the plan, flushes the
	 * stack and rebuilds the viewer; because the mode is unchanged, the accessing mode is left
	 * alone.
	 */
	@Override
	public void planContentChanged() {
		try {
			// Set working mode to apply the new content
			this.setWorkingMode(this.getWorkingMode(), true);
		} catch (final EXWriteAccessDeniedException e) {
			PlanEditor.logger.error("Could not load new plan content.", e); //$NON-NLS-1$
		}
	}

	/**
	 * Sets the tooltip on every direct child PEPlanElement whose model UID equals the given one.
	 * Children of other types are skipped, and a UID that matches nothing changes nothing.
	 */
	@Override
	public void setPlanElementTooltip(final String planElementUID, final String newTooltip) {
		for (final Iterator i = this.getPEPlan().getChildren().iterator(); i.hasNext();) {
			final Object o = i.next();
			if (o instanceof PEPlanElement) {
				final PEPlanElement currentPlanElement = (PEPlanElement) o;
				if (currentPlanElement.getPMPlanElement().getUid().equals(planElementUID)) {
					currentPlanElement.setToolTip(newTooltip);
				}
			}
		}
	}

	/**
	 * Like the selection requests, this goes through a new projector and is skipped while the
	 * viewer has no control.
	 */
	@Override
	public void updateDecorators() {
		final IProjector projector = this.getProjector();
		if (projector != null) {
			projector.updateDecorators();
		}
	}

	/**
	 * Null until createPartControl has created the viewer.
	 */
	@Override
	public PlanAgentTimestamp getTimestamp() {
		final PATCHED_ScrollingGraphicalViewer viewer = this.getGraphicalViewer();

		final PlanAgentTimestamp timestamp = viewer != null ? viewer.getTimestamp() : null;
		return timestamp;
	}
}
