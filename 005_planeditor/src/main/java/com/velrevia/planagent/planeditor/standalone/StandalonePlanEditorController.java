/*
 * Keeps a plan editor in step with the workspace file it edits. setup registers a ResourceTracker
 * on the workspace, but only when the input is a workspace file. For that file the tracker closes
 * the editor on deletion, repoints the plan info and editor input on a move, and reloads the plan
 * when the contents change outside one of the editor's own saves. UI work is queued on the display
 * thread with asyncExec, and close unregisters the tracker. The remaining controller callbacks do
 * nothing or return null.
 */
package com.velrevia.planagent.planeditor.standalone;

import com.velrevia.planagent.UpdatedAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.EXWriteAccessDeniedException;
import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgentController;
import com.velrevia.planagent.controllinginterface.planagent.INameAndDescriptionAndCommentAndAspectID;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;
import com.velrevia.planagent.planeditor.PlanEditorFacade;

import de.plans.lib.util.gui.IProgressDisplay;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class StandalonePlanEditorController implements IAbstractPlanAgentController {
	
	/**
	 * Set only by setup for workspace-file inputs and stays null otherwise, which is why close
	 * checks it before removing the listener.
	 */
	private ResourceTracker resourceListener;
	
	private class ResourceTracker implements IResourceChangeListener, IResourceDeltaVisitor {
		/**
		 * Not final because a move or an external change replaces it with an input for the file's
		 * current path, and visit compares each delta against it.
		 */
		private IFileEditorInput input;
		private final PlanEditorFacade editor;
		private final UpdatedAbstractPlanAgent abstractPlanAgent;
		
		public ResourceTracker(final IFileEditorInput input, final PlanEditorFacade editor, final UpdatedAbstractPlanAgent abstractPlanAgent) {
			assert input != null;
			assert editor != null;
			
			
			this.input = input;
			this.editor = editor;
			this.abstractPlanAgent = abstractPlanAgent;
		}
		
		/**
		 * The workspace may call this off the UI thread, which is why the handlers below only
		 * queue their work with asyncExec. A CoreException raised while walking the delta is
		 * swallowed, so that notification is skipped.
		 */
		public void resourceChanged(final IResourceChangeEvent event) {
			final IResourceDelta delta = event.getDelta();
			try {
				if (delta != null) {
					delta.accept(this);
				}
			} catch (final CoreException e) {
			}
		}
		
		/**
		 * Returning true for other resources lets the walk descend from the workspace root down to
		 * the tracked file. Returning false once that file is reached stops the walk from going
		 * below it.
		 */
		public boolean visit(final IResourceDelta delta) {
			if (delta == null || !delta.getResource().equals(this.input.getFile()))
				return true;
			
			if (delta.getKind() == IResourceDelta.REMOVED) {
				final Display display = this.editor.getSite().getShell().getDisplay();
				// A REMOVED delta that carries the MOVED_TO flag is a move or rename rather than a
				// deletion.
				if ((IResourceDelta.MOVED_TO & delta.getFlags()) == 0) {
					// if the file was deleted
					display.asyncExec(new Runnable() {
						public void run() {
							// A dirty editor stays open so its unsaved edits survive. A clean
							// editor is closed, and the false argument suppresses the save prompt.
							if (!StandalonePlanEditorController.ResourceTracker.this.editor.isDirty()) {
								StandalonePlanEditorController.ResourceTracker.this.editor.getSite().getPage().closeEditor(StandalonePlanEditorController.ResourceTracker.this.editor, false);
							}
						}
					});
				} else {
					// if it was moved or renamed
					final IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
					// newFile is resolved from getMovedToPath before queuing, so the runnable
					// works on the destination file.
					display.asyncExec(new Runnable() {
						public void run() {
							// The input is replaced first, then the plan info is repointed and
							// announced, then the file location is announced. The editor receives
							// the new input last.
							StandalonePlanEditorController.ResourceTracker.this.input = new FileEditorInput(newFile);
							((StandalonePlanInfo) StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent.getPlanInfo())
									.setInput((FileEditorInput) StandalonePlanEditorController.ResourceTracker.this.input);
							StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent.planInfoChanged(StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent
									.getPlanInfo());
							StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent.planFileLocationChanged(newFile.getLocation().toFile());
							StandalonePlanEditorController.ResourceTracker.this.editor.setInput(StandalonePlanEditorController.ResourceTracker.this.input);
						}
					});
				}
			} else if (delta.getKind() == IResourceDelta.CHANGED) {
				// isSaving filters out changes made by the editor's own save. Only deltas that
				// carry the CONTENT flag trigger a reload.
				if (!this.editor.isSaving() && (delta.getFlags() & IResourceDelta.CONTENT) != 0) {
					final IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getFullPath());
					final Display display = this.editor.getSite().getShell().getDisplay();
					display.asyncExec(new Runnable() {
						public void run() {
							// The input and plan info are refreshed before the dirty check, so
							// they are updated even when the reload itself is skipped.
							StandalonePlanEditorController.ResourceTracker.this.input = new FileEditorInput(newFile);
							((StandalonePlanInfo) StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent.getPlanInfo())
									.setInput((FileEditorInput) StandalonePlanEditorController.ResourceTracker.this.input);
							StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent.planInfoChanged(StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent
									.getPlanInfo());
							// A dirty editor keeps its unsaved edits and is not reloaded.
							if (StandalonePlanEditorController.ResourceTracker.this.editor.isDirty()) {
								return;
							}
							// The command stack is flushed before reloading, so undo history built
							// on the old content cannot be replayed against the new plan.
							StandalonePlanEditorController.ResourceTracker.this.editor.getCommandStack().flush();
							try {
								StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent.loadPlan(IProgressDisplay.DUMMY);
								// The editor is told, so it shows and edits the reloaded plan.
								StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent.planContentChanged();
							} catch (final EXSetupPlanException e) {
								// If the changed file cannot be loaded as a plan, the plan is
								// closed instead of the old content being kept.
								StandalonePlanEditorController.ResourceTracker.this.abstractPlanAgent.closePlan();
							}
						}
					});
				}
			}
			return false;
		}
		
		public void removeYourself() {
			// Unregisters through the workspace of the current input's file, which after a move is
			// the replacement input.
			this.input.getFile().getWorkspace().removeResourceChangeListener(this);
		}
	}
	
	/**
	 * Any other input, such as a path outside the workspace, gets no tracker, so changes to that
	 * file are not followed.
	 */
	public void setup(final IPathEditorInput input, final PlanEditorFacade editor, final UpdatedAbstractPlanAgent abstractPlanAgent) {
		if (input instanceof IFileEditorInput) {
			final IFileEditorInput fileInput = (IFileEditorInput) input;
			this.resourceListener = new ResourceTracker(fileInput, editor, abstractPlanAgent);
			fileInput.getFile().getWorkspace().addResourceChangeListener(this.resourceListener);
		}
	}
	
	public void setAccessingMode(final int newMode) throws EXWriteAccessDeniedException {
	}
	
	public void setPlanTypeID(final String planTypeID) {
	}
	
	public void createPlanRequest(final File planFile) throws EXWriteAccessDeniedException {
	}
	
	public INameAndDescriptionAndCommentAndAspectID getPlanElementName(final IPlanAgentPlanElement planElement) {
		return null;
	}
	
	public void planStructureChanged() {
	}
	
	public void planFileChanged() throws EXWriteAccessDeniedException {
	}
	
	public void close() {
		if (this.resourceListener != null) {
			this.resourceListener.removeYourself();
		}
	}
}
