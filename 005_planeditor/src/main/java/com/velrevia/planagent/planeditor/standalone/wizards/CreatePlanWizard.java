/*
 * Runs a two-page wizard that creates a new plan. The plan-type page picks a plan file factory and
 * the file page picks a workspace location and name. On finish, the wizard creates the file, has
 * the chosen factory write the plan into it, then selects the file and opens it in an editor. init
 * must run before addPages so the file page receives the workbench selection, and performFinish
 * finds both pages by the names addPages gives them. The plan name handed to the factory is
 * whatever setTypedPlanName last stored.
 */
package com.velrevia.planagent.planeditor.standalone.wizards;

import com.velrevia.planagent.controllinginterface.planfilefactory.IPlanFileFactory;
import com.velrevia.planagent.planeditor.Messages;

import de.plans.lib.eclipse.FileUtils;
import de.plans.lib.util.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class CreatePlanWizard extends Wizard implements INewWizard {
	private static final Logger logger = Logger.getLogger(CreatePlanWizard.class);
	
	private IStructuredSelection selection;
	private IWorkbench workbench;
	/**
	 * Passed to the factory as the plan name; it stays null unless setTypedPlanName is called.
	 */
	private String typedPlanName;
	
	public boolean performFinish() {
		// Both lookups depend on the page names given in addPages; a mismatch makes getPage return
		// null, and the cast passes that null on.
		CreatePlanWizardPage planPage = (CreatePlanWizardPage)getPage("CreatePlanPage");
		WizardNewFileCreationPage filePage = (WizardNewFileCreationPage)getPage("CreateFilePage");
	
		try {
			// Creates the workspace resource first so that its file-system location exists for the
			// factory to write into.
			IFile file = filePage.createNewFile();
			
			IPlanFileFactory factory = planPage.getSelectedPlanFileFactory();
			// The factory writes through java.io.File at the resource's location, bypassing the
			// workspace API, which is why the refresh below is needed.
			factory.createPlan(file.getLocation().toFile(), typedPlanName, null);
			// The factory wrote behind the workspace; refreshing now keeps a later refresh from
			// reloading the file under the open editor.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
	
			BasicNewResourceWizard.selectAndReveal(file, workbench.getActiveWorkbenchWindow());
			
			// open plan
			IWorkbenchWindow window= workbench.getActiveWorkbenchWindow();
			try	{
				// Without an active window or page the plan is still created, but no editor opens.
				if (window != null)	{
					IWorkbenchPage activePage= window.getActivePage();
					if (activePage != null)	{
						IDE.openEditor(activePage, file, true);			
					}
				}
			} catch (PartInitException e) {
				// XXX error handling?
			}
			
		} catch (IPlanFileFactory.EXCreatePlanException | CoreException e) {
			// Returning false keeps the wizard open after a factory or workspace failure.
			logger.error("Plan creation failure", e);
			return false;
		}
		return true;
	}
	
	public void addPages() {
		setWindowTitle(Messages.getString("CreatePlanWizard.New_Plan_4")); //$NON-NLS-1$
	
		// new plan creation page
		CreatePlanWizardPage createPlanWizardPage = new CreatePlanWizardPage("CreatePlanPage", Messages.getString("CreatePlanWizard.Plan_2"), null); //$NON-NLS-1$
		
		// new file creation page
		WizardNewFileCreationPage createFileWizardPage = new WizardNewFileCreationPage("CreateFilePage", selection) { //$NON-NLS-1$
			// additionally rejects file names that are empty apart from their extension
			protected boolean validatePage() {
				boolean valid = super.validatePage();
				
				if(valid) {
					// Adds its own check only when the base validation left no error, so the base
					// message is never overwritten.
					if(getErrorMessage() == null) {
						
						String fileName = getFileName();
						// A missing name is treated as empty and is therefore rejected.
						if(fileName == null)
							fileName = "";
						boolean nameIsEmpty = FileUtils.withoutExtension(fileName).equals("");
						if(nameIsEmpty) {
							setErrorMessage(Messages.getString("CreatePlanWizard.FileNameShouldNotBeEmpty")); //$NON-NLS-1$
							valid = false;
						}
						
					}
				}
				
				return valid;
			}

			public boolean isPageComplete() {
				return super.isPageComplete();
			}
			
			public void setPageComplete(boolean complete) {
				super.setPageComplete(complete);
			}
		};
		createFileWizardPage.setDescription(Messages.getString("CreatePlanWizard.Create_a_new_Plan._5")); //$NON-NLS-1$
		// The initial name has no extension; the plan page's updateFileName later forces the
		// selected type's extension onto it.
		createFileWizardPage.setFileName(Messages.getString("CreatePlanWizard.NewPlan")); //$NON-NLS-1$
		
		// Links the pages before either control exists, so the plan page can rewrite the file name
		// as soon as it fills its combo.
		createPlanWizardPage.setNewFilePage(createFileWizardPage);
		createPlanWizardPage.setDescription(Messages.getString("CreatePlanWizard.Create_a_new_Plan._5")); //$NON-NLS-1$
		// Page order is plan type first, file location second.
		addPage(createPlanWizardPage);
		addPage(createFileWizardPage);
	}
	
	public void setTypedPlanName(String planName) {
		typedPlanName = planName;
	}
	
	public void init(IWorkbench initWorkbench, IStructuredSelection initSelection) {
		// The selection seeds the file page's initial container.
		this.selection = initSelection;
		this.workbench = initWorkbench;
	}
}
