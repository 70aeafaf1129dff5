/*
 * Puts a plan editor inside an Eclipse editor part that also serves as the plan agent. init
 * accepts either a PlanEditorFacadeInput from the plan agent framework or a plain path input
 * opened straight from a file. For a path input it builds its own plan info, controller and
 * controller extension, and loads the plan early. Both paths create an UpdatedAbstractPlanAgent,
 * register a new PlanEditor as its extension and then call setup. Saving runs the plan save and
 * the controller save as two weighted sub-tasks inside the controller extension's save
 * transaction. Dirty state, adapters, controls and the command stack are taken from the
 * PlanEditor.
 */
package com.velrevia.planagent.planeditor;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.UpdatedAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentExtension;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.controllinginterface.planagent.plugin.EXPlanTypeUnknown;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorInputExtension;
import com.velrevia.planagent.planeditor.edit.IEditorSpecialEventHandler;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planeditor.standalone.StandalonePlanEditorController;
import com.velrevia.planagent.planeditor.standalone.StandalonePlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.standalone.StandalonePlanInfo;

import de.plans.lib.eclipse.JFaceProgressMonitorToProgressDisplayAdapter;
import de.plans.lib.util.gui.IProgressDisplay;
import de.plans.lib.util.gui.MultiStepProcessor;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

public class PlanEditorFacade extends EditorPart implements IPlanAgent,
		IInputContext, IEditorSpecialEventHandler {

	private static final ILogger logger = Logger
			.getLogger(PlanEditorFacade.class);

	/**
	 * Last dirty state reported to the workbench; fireModifiedChange fires PROP_DIRTY only when
	 * isDirty differs from it.
	 */
	private boolean wasModified;
	/**
	 * True while doSave runs, including the refresh after the transaction; isSaving exposes it.
	 */
	private boolean editorSaving;
	// for disposal of grahic
	private Image createdTitleImage = null;

	/**
	 * Name used by suggestPartName when there is no plan info and the plan has an empty name; init
	 * sets it from the plan file name or the path input's name.
	 */
	private String fallBackPartName = "";

	private UpdatedAbstractPlanAgent abstractPlanAgent;
	private PlanEditor planEditor;
	private IPlanEditorControllerExtension planEditorControllerExtension;

	/**
	 * Parent composite from createPartControl; setFocus dereferences it, so focus can only be set
	 * after controls were created.
	 */
	private Composite helpContextComposite;


	/**
	 * Constructor.
	 */
	public PlanEditorFacade() {
		super();
	}

	/**
	 * Site and input are set before anything else because checkForConcurrentEditors reads the page
	 * through getSite. The part name is set last because suggestPartName needs both
	 * abstractPlanAgent and planEditor.
	 */
	public void init(final IEditorSite site, final IEditorInput input)
			throws PartInitException {
		setSite(site);
		setInput(input);

		if (input instanceof PlanEditorFacadeInput) {
			try {
				final PlanEditorFacadeInput facadeInput = (PlanEditorFacadeInput) input;

				// Runs before any object is created, so a restored or duplicate input fails
				// without building an agent or editor.
				checkForConcurrentEditors(facadeInput);

				fallBackPartName = facadeInput.getPlanAgentInput()
						.getPlanFile().getName();

				// The old image is disposed only after the new one has replaced it as title image,
				// so the title never refers to a disposed image.
				final Image oldcreatedTitleImage = createdTitleImage;

				createdTitleImage = facadeInput.getImageDescriptor()
						.createImage();
				setTitleImage(createdTitleImage);

				if (oldcreatedTitleImage != null) {
					oldcreatedTitleImage.dispose();
				}

				planEditorControllerExtension = facadeInput
						.getControllerExtension();

				// working mode: 1 = edit, 3 = read-only
				int initialMode = IPlanEditorExtension.WORKINGMODE_UNKNOWN;

				// Only INITMODE_PROJECTOR leads to projector mode; every other init mode,
				// INITMODE_EDITOR_EXISTING included, opens in editor mode.
				switch(facadeInput.getEditorExtensionInput().getInitMode()){
					case PlanEditorInputExtension.INITMODE_PROJECTOR :
						initialMode = IPlanEditorExtension.WORKINGMODE_PROJECTOR;
						break;
					default :
						initialMode = IPlanEditorExtension.WORKINGMODE_EDITOR;
						break;
				}
		
				// Order matters: the agent must know its extension (the new editor) before
				// planEditor.setup runs.
				abstractPlanAgent = new UpdatedAbstractPlanAgent(facadeInput
						.getPlanAgentInput());
				planEditor = new PlanEditor(abstractPlanAgent,
						planEditorControllerExtension, initialMode, facadeInput
								.getProgressDisplay(), this);
				abstractPlanAgent.setPlanAgentExtension(planEditor);
				planEditor.setup();

			} catch (final EXSetupPlanException e) {
				logger.error("plan setup failed", e);

				// The message chain is joined with spaces, e.g. top message "A" with cause "B"
				// gives "A B". The loop ends at a null cause or at a cause that refers to itself.
				final StringBuilder causeBuilder = new StringBuilder(
						e.getMessage());
				Throwable i = e;
				while (i != null && i.getCause() != i) {
					i = i.getCause();
					if (i != null) {
						causeBuilder.append(" ");
						causeBuilder.append(i.getMessage());
					}
				}

				throw new PartInitException(causeBuilder.toString(), e);
			}
		} else if (input instanceof IPathEditorInput) {
			// creating a plan editor directly from a plan file
			try {
				final IPathEditorInput fileEditorInput = (IPathEditorInput) input;
				// Mode depends only on File.canWrite, which is also false for a missing file, so
				// such a file opens read-only.
				int initialMode;

				fallBackPartName = fileEditorInput.getName();

				// edit mode for writable files, read-only mode otherwise
				if (fileEditorInput.getPath().toFile().canWrite()) {
					initialMode = IPlanEditorExtension.WORKINGMODE_EDITOR;
				} else {
					initialMode = IPlanEditorExtension.WORKINGMODE_PROJECTOR;
				}

				final StandalonePlanInfo planInfo = new StandalonePlanInfo(
						fileEditorInput);
				final StandalonePlanEditorController controller = new StandalonePlanEditorController();

				final PlanAgentInput pai = new PlanAgentInput(null, null,
						fileEditorInput.getPath().toFile(), planInfo,
						controller);

				abstractPlanAgent = new UpdatedAbstractPlanAgent(pai);

				// The controller extension is created from the site, the input and the agent, so
				// it exists before the PlanEditor that receives it.
				planEditorControllerExtension = new StandalonePlanEditorControllerExtension(
						site, fileEditorInput, abstractPlanAgent);

				// programmatic loading of the plan to get the plan type for
				// the icon
				abstractPlanAgent.loadPlan(IProgressDisplay.DUMMY);
				// The plan must be loaded here because its type selects the title icon before the
				// editor exists.
				final String planType = abstractPlanAgent.getPlan().getType();

				try {
					// createdTitleImage is set only when an image was actually created; an unknown
					// plan type leaves the part without a title image.
					final URL imageURL = PlanAgentExtensionMgr.getDefault().getPlanIconForType(planType);
					final ImageDescriptor titleImageDescriptor = ImageDescriptor.createFromURL(imageURL);

					if (titleImageDescriptor != null) {
						final Image titleImage = titleImageDescriptor.createImage();
						if (titleImage != null) {
							createdTitleImage = titleImage;
							setTitleImage(titleImage);
						}
					}
				} catch (final EXPlanTypeUnknown e1) {
					// no icon for unknown plan types
				}

				// No framework progress display exists for a path input, so the dummy display is
				// passed.
				planEditor = new PlanEditor(abstractPlanAgent,
						planEditorControllerExtension, initialMode,
						IProgressDisplay.DUMMY, this);

				abstractPlanAgent.setPlanAgentExtension(planEditor);
				planEditor.setup();

				// The standalone controller is set up last, once the editor and the agent are
				// fully wired.
				controller.setup(fileEditorInput, this, abstractPlanAgent);

			} catch (final EXSetupPlanException e) {
				logger.error("plan setup failed", e);

				final StringBuilder causeBuilder = new StringBuilder(
						e.getMessage());
				Throwable i = e;
				// Same joining of cause messages as for facade inputs.
				while (i.getCause() != null && i.getCause() != i) {
					i = i.getCause();
					causeBuilder.append(" ");
					causeBuilder.append(i.getMessage());
				}

				throw new PartInitException(causeBuilder.toString(), e);
			}
		} else {
			// Any input that is neither a facade input nor a path input is rejected.
			throw new PartInitException("Unknown input type: "
					+ input.getClass().getName());
		}

		setPartName(suggestPartName());
	}

	/**
	 * Inputs are compared by identity; the check fails only when two or more open editor
	 * references on the page hold this very input object.
	 */
	private void checkForConcurrentEditors(final PlanEditorFacadeInput facadeInput)
			throws PartInitException {
		// check, whether this is an restored input
		if (facadeInput.getController() == null) {
			throw new PartInitException(Messages
					.getString("PlanEditorFacade.Reopen"));
		}

		// check, whether a editor for this plan is already open
		int openEditorsForThisInput = 0;
		for (final IEditorReference editorReference : getSite().getPage()
				.getEditorReferences()) {
			final IEditorInput otherEditorInput = editorReference
					.getEditorInput();
			if (otherEditorInput == facadeInput) {
				openEditorsForThisInput++;
			}
		}

		if (openEditorsForThisInput > 1) {
			throw new PartInitException(Messages
					.getString("PlanEditorFacade.Duplicate"));
		}
	}

	@Override
	public void doSave(final IProgressMonitor monitor) {
		// The flag stays true through the save transaction, the file refresh and the dirty-state
		// update below.
		editorSaving = true;

		// All saving work happens inside the Runnable handed to the controller extension's save
		// transaction.
		planEditorControllerExtension
				.doSaveTransaction(new Runnable() {
					public void run() {

						// A null monitor is replaced by the dummy progress display, so the
						// sub-tasks always get a display.
						final IProgressDisplay progressDisplay = monitor == null ? IProgressDisplay.DUMMY
								: new JFaceProgressMonitorToProgressDisplayAdapter(
										monitor);

						// Both sub-tasks weigh 50, so each one covers half of the reported
						// progress; neither supplies a reverter.
						final MultiStepProcessor.ISubTask editorSaver = new MultiStepProcessor.ISubTask() {


							public int getWeight() {
								return 50;
							}

							public void process(
									final IProgressDisplay subTaskProgressDisplay)
									throws Exception {
								abstractPlanAgent
										.savePlan(subTaskProgressDisplay);
							}

							public MultiStepProcessor.ISubTaskReverter getSubTaskReverter() {
								return null;
							}
						};

						final MultiStepProcessor.ISubTask controllerSaver = new MultiStepProcessor.ISubTask() {

							public int getWeight() {
								return 50;
							}

							public void process(
									final IProgressDisplay subProgressDisplay) {
								planEditorControllerExtension
										.save(subProgressDisplay);
							}

							public MultiStepProcessor.ISubTaskReverter getSubTaskReverter() {
								return null;
							}
						};

						// The plan file is saved before the controller's save step.
						final MultiStepProcessor.ISubTask[] subTasks = { editorSaver,
								controllerSaver };

						try {
							// Task label, e.g. plan name "Main" gives the Saving text followed by
							// " Main..."; with no name only "..." is appended.
							final String planName = abstractPlanAgent.getPlanInfo()
							.getPlanName();
							final String whatToDo;
							if (planName == null) {
								whatToDo = Messages
										.getString("PlanEditorFacade.Saving")
										+ "...";
							} else {
								whatToDo = Messages
										.getString("PlanEditorFacade.Saving")
										+ " "
										+ planName
										+ "...";
							}

							MultiStepProcessor.process(whatToDo, subTasks,
									progressDisplay);

							// The save location is marked only when both sub-tasks finished, so
							// after a failure the editor stays dirty.
							planEditor.markSaveLocation();
						} catch (final Exception e) {
							// Failures are not rethrown: the monitor is cancelled and the error
							// logged.
							if (monitor != null) {
								monitor.setCanceled(true);
							}
							logger.error("Exeption during saving plan file "
									+ getTitle(), e);
						}

					}
				});

		// Refresh views using this file as input
		if (getEditorInput() instanceof IFileEditorInput) {
			// Only workspace file inputs are refreshed, one level deep; refresh errors are
			// ignored.
			final IFileEditorInput fileEditorInput = (IFileEditorInput) getEditorInput();
			final IFile file = fileEditorInput.getFile();
			try {
				file.refreshLocal(IResource.DEPTH_ONE, null);
			} catch (final CoreException e) {
				// ignore exception
			}
		}
		// Reports a dirty-state change caused by marking the save location.
		fireModifiedChange();
		editorSaving = false;
	}

	@Override
	public void setInput(final IEditorInput input) {
		// The old facade input is destroyed only when a different input replaces it; setting the
		// same object again keeps its references.
		if (input != getEditorInput()) {
			destroyEditorInput();
		}
		super.setInput(input);
	}

	private void destroyEditorInput() {
		final IEditorInput oldInput = getEditorInput();
		// Only facade inputs hold references that need clearing.
		if (oldInput != null && oldInput instanceof PlanEditorFacadeInput) {
			((PlanEditorFacadeInput)oldInput).destroy();
		}
	}

	@Override
	public void doSaveAs() {
		if (planEditorControllerExtension.isSaveAsAllowed()) {
			final IEditorInput newInput = planEditorControllerExtension
					.saveAsRequest();
			// super.setInput is called directly, so the previous input is not destroyed here.
			super.setInput(newInput);
			refreshPartName();
			planEditor.getCommandStack().markSaveLocation();
		}
	}

	@Override
	public boolean isSaveAsAllowed() {
		return planEditorControllerExtension.isSaveAsAllowed();
	}

	@Override
	public boolean isDirty() {
		boolean dirty = false;
		// Without an editor, for instance after a failed init, the part is never dirty.
		if (planEditor != null) {
			dirty = planEditor.isDirty();
		}
		return dirty;
	}

	/**
	 * Registers the help context and creates the controls of the plan editor.
	 */
	@Override
	public void createPartControl(final Composite parent) {
		helpContextComposite = parent;
		PlatformUI.getWorkbench().getHelpSystem().setHelp(helpContextComposite,
				IHelpContextIDs.EDITOR_INDEX);
		// Controls are created only when init produced an editor.
		if (planEditor != null) {
			planEditor.createPartControl(parent);
		}
	}

	@Override
	public void setFocus() {
		helpContextComposite.setFocus();
	}

	@Override
	public Object getAdapter(final Class type) {
		// Adapters from the plan editor take priority; the part's own adapters are the fallback.
		Object adapter = planEditor.getAdapter(type);
		if (adapter == null) {
			adapter = super.getAdapter(type);
		}
		return adapter;
	}

	/**
	 * @return The suggested name for the part.
	 */
	private String suggestPartName() {
		String partName;
		// With plan info, the name is the plan name, plus the version in brackets for a
		// non-current version, e.g. "Plan" with version "2" gives "Plan (2)".
		final IPlanInfo planInfo = abstractPlanAgent.getPlanInfo();

		if (planInfo != null) {
			partName = planInfo.getPlanName();

			final Boolean isCurrentVersion = planInfo.isCurrentVersion();
			final String version = planInfo.getVersion();

			if (isCurrentVersion != null
					&& isCurrentVersion.booleanValue() == false
					&& version != null) {
				partName += " (" + version + ")";
			}

		} else {
			// Without plan info the name falls back from the plan's name to fallBackPartName and
			// then to "unknown".
			partName = planEditor.getPlan().getName();
			if ("".equals(partName)) {
				partName = fallBackPartName;
			}
			if ("".equals(partName)) {
				partName = "unknown"; // TODO: nls
			}
		}
		
		// The edit-mode suffix is added only for facade inputs; files opened directly never get
		// it.
		if (getEditorInput() instanceof PlanEditorFacadeInput) {
			// working mode 1 is the edit mode
			if(planEditor.getWorkingMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
				partName += Messages.getString("PlanEditor.(edit_mode)");
			}
		}
		
		return partName;
	}

	/**
	 * Package-visible so other classes in this package can report dirty-state changes through it.
	 */
	void fireModifiedChange() {
		final boolean isModified = isDirty();
		if (isModified != wasModified) {
			firePropertyChange(IEditorPart.PROP_DIRTY);
			wasModified = isModified;
		}
	}

	void refreshPartName() {
		// Sets the name and also fires PROP_TITLE so the workbench updates the title.
		setPartName(suggestPartName());
		firePropertyChange(IWorkbenchPart.PROP_TITLE);
	}

	@Override
	public Shell getShell() {
		return getEditorSite().getShell();
	}

	public IAbstractPlanAgent getAbstractPlanAgent() {
		return abstractPlanAgent;
	}

	public IPlanAgentExtension getPlanAgentExtension() {
		return planEditor;
	}

	@Override
	public void dispose() {
		// The editor is disposed before the part, and the input and title image after it.
		if (planEditor != null) {
			planEditor.dispose();
		}
		super.dispose();

		destroyEditorInput();

		if (createdTitleImage != null) {
			createdTitleImage.dispose();
		}
	}

	public boolean isSaving() {
		return editorSaving;
	}

	/**
	 * Requires init to have created the editor.
	 */
	public CommandStack getCommandStack() {
		return planEditor.getCommandStack();
	}

}
