/*
 * Supplies the editor-side hooks for plans edited as standalone files. Drops are refused, and most
 * requests do nothing or return empty values. Rename and description requests attach a controller
 * command to the editor command. Its canExecuteNow opens a dialog and keeps the user's value, and
 * execute writes it through setPlanElementNames keyed by the element UID. saveAsRequest asks for a
 * workspace path, creates the file, switches the input and plan info to it and saves, restoring
 * the previous input if that fails.
 */
package com.velrevia.planagent.planeditor.standalone;

import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferContent;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.UpdatedAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.INameAndDescriptionAndCommentAndAspectID;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;
import com.velrevia.planagent.controllinginterface.planagent.NameAndDescriptionAndCommentAndAspectID;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorCommand;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerCommand;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.PlanAgentPlanElementMapping;
import com.velrevia.planagent.planeditor.dialogs.DialogFacade;

import de.plans.lib.util.gui.IProgressDisplay;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.FileEditorInput;

public class StandalonePlanEditorControllerExtension implements IPlanEditorControllerExtension {
	private static final ILogger	logger	= Logger.getLogger(StandalonePlanEditorControllerExtension.class);
	
	private final IEditorSite site;
	/**
	 * Starts as the input the editor was opened with. saveAsRequest replaces it after switching to
	 * a new file and returns it to the caller.
	 */
	private IPathEditorInput	input;
	private final UpdatedAbstractPlanAgent	abstractPlanAgent;
	
	public StandalonePlanEditorControllerExtension(final IEditorSite site, final IPathEditorInput originalInput, final UpdatedAbstractPlanAgent abstractPlanAgent) {
		assert site != null;
		assert originalInput != null;
		assert abstractPlanAgent != null;
		
		this.site = site;
		this.input = originalInput;
		this.abstractPlanAgent = abstractPlanAgent;
	}
	
	@Override
	public int isDropOnPlanAllowed(final int modesAllowed, final int modeWished, final Object data) {
		// DROP_NONE refuses every drop, whatever modes are allowed or wished.
		return DND.DROP_NONE;
	}
	
	@Override
	public int isDropOnPlanElementAllowed(final IPlanAgentPlanElement planElement, final int modesAllowed, final int modeWished, final Object data) {
		return DND.DROP_NONE;
	}
	
	@Override
	public void dropOnPlan(final int mode, final Object data) {
	}
	
	@Override
	public void dropOnPlanElement(final IPlanAgentPlanElement planElement, final int modesAllowed, final int mode, final Object data) {
	}
	
	public void renamePlanRequest(final String newName, final IPlanEditorCommand editorCommand) {
	}
	
	@Override
	public void createPlanElementsRequest(final List<? extends IPlanAgentPlanElement> planElements, final Collection<? extends PlanAgentPlanElementMapping> mapping, final Collection<? extends MultipleObjectTransferContent> nativeContent, final IPlanEditorCommand editorCommand) {
		// offer a rename only if exactly one of the elements has a non-empty name
		
		String planElementUID = null;
		// planElementUID remembers the first element that has a name, and a second named element
		// clears newElementsName and ends the loop. For example, elements named "A", "" and "B"
		// give no command, while "A" and "" give a rename of A's UID prefilled with "A".
		String newElementsName = null;
		for (final IPlanAgentPlanElement planElement : planElements) {
			final String name = planElement.getPlanElementName();
			if (name != null && name.length() > 0) {
				if (planElementUID == null) {
					planElementUID = planElement.getPlanElementUID();
					newElementsName = name;
				} else {
					newElementsName = null;
					break;
				}
			}
		}
		
		// With no named element, or more than one, no command is set on editorCommand.
		if (newElementsName != null) {
			// Copied into final locals so the anonymous command can capture them.
			final String newPlanElementUID = planElementUID;
			final String newNameFromTemplate = newElementsName;
			editorCommand.setMgrCommand(new IPlanEditorControllerCommand() {
				private INameAndDescriptionAndCommentAndAspectID newName;
				
				@Override
				public boolean canExecuteInGeneral() {
					return true;
				}
				
				// Shows the name dialog prefilled with the template name. Cancelling yields null,
				// so newName stays null and the command reports that it cannot run.
				@Override
				public boolean canExecuteNow() {
					final Shell shell = StandalonePlanEditorControllerExtension.this.site.getShell();
					final String newNameString = DialogFacade.launchChangeNameDialog(shell, newNameFromTemplate);
					// Only the name is carried; the description, comment and aspect ID are null.
					this.newName = newNameString != null ? new NameAndDescriptionAndCommentAndAspectID(newNameString, null, null, null) : null;
					final boolean canExecute = this.newName != null;
					return canExecute;
				}
				
				@Override
				public boolean makesPlanRelatedChanges() {
					return true;
				}
				
				@Override
				public void execute() {
					StandalonePlanEditorControllerExtension.this.abstractPlanAgent.setPlanElementNames(Collections.singletonMap(newPlanElementUID, this.newName));					
				}
				
				@Override
				public boolean canUndoNow() {
					return true;
				}
				
				@Override
				public void undo() {
				}
				
				@Override
				public void redo() {
					this.execute();
				}
			});
		}
	}
	
	@Override
	public void renamePlanElementRequest(final IPlanAgentPlanElement planElement, final IPlanEditorCommand editorCommand) {
		// Name and description are captured when the request is made, so undo restores these
		// values even if the dialog later shows a different current name.
		final INameAndDescriptionAndCommentAndAspectID oldName = new NameAndDescriptionAndCommentAndAspectID(planElement.getPlanElementName(), planElement.getPlanElementDescription(), null, null);
		final String planElementUID = planElement.getPlanElementUID(); 
		
		editorCommand.setMgrCommand(new IPlanEditorControllerCommand() {
			INameAndDescriptionAndCommentAndAspectID newName;
			
			@Override
			public boolean canExecuteInGeneral() {
				return true;
			}
			
			
			@Override
			public boolean canExecuteNow() {
				final Shell shell = StandalonePlanEditorControllerExtension.this.site.getShell();
				// The dialog is prefilled with the element's name at the time the command runs.
				final String newNameString = DialogFacade.launchChangeNameDialog(shell, planElement.getPlanElementName());
				// The captured description is reused so a rename leaves the description unchanged.
				this.newName = newNameString != null 
						? new NameAndDescriptionAndCommentAndAspectID(newNameString, oldName.getDescription(), null, null) 
						: null;
				final boolean canExecute = this.newName != null;
				return canExecute;
			}
			
			
			@Override
			public boolean makesPlanRelatedChanges() {
				return true;
			}
			
			
			@Override
			public void execute() {
				StandalonePlanEditorControllerExtension.this.abstractPlanAgent.setPlanElementNames(Collections.singletonMap(planElementUID, this.newName));
			}
			
			
			@Override
			public boolean canUndoNow() {
				return true;
			}
			
			
			@Override
			public void undo() {
				// Undo writes the captured name and description back for the same UID.
				StandalonePlanEditorControllerExtension.this.abstractPlanAgent.setPlanElementNames(Collections.singletonMap(planElementUID, oldName));
			}
			
			
			@Override
			public void redo() {
				this.execute();
			}
		});
	}
	
	@Override
	public void changePlanElementDescriptionRequest(final IPlanAgentPlanElement planElement, final IPlanEditorCommand editorCommand) {
		final INameAndDescriptionAndCommentAndAspectID oldName = new NameAndDescriptionAndCommentAndAspectID(planElement.getPlanElementName(), planElement.getPlanElementDescription(), null, null);
		final String planElementUID = planElement.getPlanElementUID(); 
		
		editorCommand.setMgrCommand(new IPlanEditorControllerCommand() {
			INameAndDescriptionAndCommentAndAspectID newName;
			
			@Override
			public boolean canExecuteInGeneral() {
				return true;
			}
			
			
			@Override
			public boolean canExecuteNow() {
				final Shell shell = StandalonePlanEditorControllerExtension.this.site.getShell();
				final String newDescriptionString = DialogFacade.launchChangeDescriptionDialog(shell,
						planElement.getPlanElementDescription());

				// Mirrors the rename command: the old name is kept and only the description is
				// replaced. A cancelled dialog leaves newName null.
				this.newName = newDescriptionString != null  
						? new NameAndDescriptionAndCommentAndAspectID(oldName.getName(), newDescriptionString, null, null) 
						: null;
				
				final boolean  canExecute = this.newName != null;
				return canExecute;
			}
			
			
			@Override
			public boolean makesPlanRelatedChanges() {
				return true;
			}
			
			
			@Override
			public void execute() {
				StandalonePlanEditorControllerExtension.this.abstractPlanAgent.setPlanElementNames(Collections.singletonMap(planElementUID, this.newName));
			}
			
			
			@Override
			public boolean canUndoNow() {
				return true;
			}
			
			
			@Override
			public void undo() {
				StandalonePlanEditorControllerExtension.this.abstractPlanAgent.setPlanElementNames(Collections.singletonMap(planElementUID, oldName));
			}
			
			
			@Override
			public void redo() {
				this.execute();
			}
		});
	}
	
	@Override
	public void deletePlanElementsRequest(final List<? extends IPlanAgentPlanElement> planElements, final IPlanEditorCommand editorCommand) {
	}
	
	@Override
	public Collection<MultipleObjectTransferContent> getNativeContentToAdd(final List<? extends IPlanAgentPlanElement> planElements) {
		return Collections.emptyList();
	}
	
	@Override
	public void doSaveTransaction(final Runnable saveTransaction) {
		// The transaction runs directly on the calling thread, with nothing wrapped around it.
		saveTransaction.run();
	}
	
	@Override
	public void save(final IProgressDisplay progressDisplay) {
	}
	
	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}
	
	@Override
	public IEditorInput saveAsRequest() {
		final SaveAsDialog dialog = new SaveAsDialog(this.site.getWorkbenchWindow().getShell());
		// The dialog is prefilled with the current file only for workspace inputs.
		if (this.input instanceof IFileEditorInput) {
			dialog.setOriginalFile(((IFileEditorInput) this.input).getFile());
		}
		dialog.open();
		
		final IPath path = dialog.getResult();
		// A null result means the dialog was cancelled, and the unchanged input is returned.
		if (path == null) {
			// canceled
			return this.input;
		}
		
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		final IFile file = workspace.getRoot().getFile(path);
		// When the chosen file already exists, this block is skipped and the current input is
		// returned unchanged.
		if (!file.exists()) {
			final IPathEditorInput oldInput = this.input;
			final WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				@Override
				public void execute(final IProgressMonitor monitor) {
					try {
						// The file is created with zero bytes and force set to true, so savePlan
						// has a workspace resource to write to.
						file.create(new ByteArrayInputStream(new byte[0]), true, monitor);
						// The input and plan info are switched, and the location change is
						// announced, before savePlan, so the save targets the new file.
						StandalonePlanEditorControllerExtension.this.input = new FileEditorInput(file);
						((StandalonePlanInfo) StandalonePlanEditorControllerExtension.this.abstractPlanAgent.getPlanInfo()).setInput(StandalonePlanEditorControllerExtension.this.input);
						StandalonePlanEditorControllerExtension.this.abstractPlanAgent.planInfoChanged(StandalonePlanEditorControllerExtension.this.abstractPlanAgent.getPlanInfo());
						StandalonePlanEditorControllerExtension.this.abstractPlanAgent.planFileLocationChanged(file.getLocation().toFile());
						StandalonePlanEditorControllerExtension.this.abstractPlanAgent.savePlan(IProgressDisplay.DUMMY);
						// Refreshes the new file in the workspace at depth one after savePlan has
						// written it.
						file.refreshLocal(IResource.DEPTH_ONE, null);
					} catch (final Exception e) {
						logger.error("Save as failed", e);
						// Rolls back only if the switch already happened. If create failed, input
						// still equals oldInput and nothing is undone, but the empty file from a
						// later failure stays on disk.
						if (StandalonePlanEditorControllerExtension.this.input != oldInput) {
							StandalonePlanEditorControllerExtension.this.input = oldInput;
							((StandalonePlanInfo) StandalonePlanEditorControllerExtension.this.abstractPlanAgent.getPlanInfo()).setInput(oldInput);
							StandalonePlanEditorControllerExtension.this.abstractPlanAgent.planInfoChanged(StandalonePlanEditorControllerExtension.this.abstractPlanAgent.getPlanInfo());
							StandalonePlanEditorControllerExtension.this.abstractPlanAgent.planFileLocationChanged(oldInput.getPath().toFile());
						}
					}
				}
			};
			try {
				// Passing false for fork runs op on the calling UI thread, and true makes the
				// operation cancelable. Errors raised by the dialog itself are logged only.
				new ProgressMonitorDialog(this.site.getWorkbenchWindow().getShell()).run(false, true, op);
			} catch (final Exception e) {
				logger.error("Save as failed", e);
			}
		}
		
		// Returns the new input after a successful switch, or the previous one after a rollback or
		// when the file already existed.
		return this.input;
	}
	
	@Override
	public void openPlanElement(final IPlanAgentPlanElement planElement) {
	}
	
	@Override
	public String getPlanElementTooltip(final IPlanAgentPlanElement planElement) {
		return null;
	}
	
	@Override
	public Image getDecorator(final IPlanAgentPlanElement planElement) {
		return null;
	}
	
	public boolean isPlanElementTiedToUniqueElement(final IPlanAgentPlanElement planElement) {
		return false;
	}
	
	public IContributionItem getObjectTypeCategoryContributionItem(final List<IPlanAgentPlanElement> planElements) {
		return null;
	}
	
}
