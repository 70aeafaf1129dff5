/*
 * Builds the plan-type page, where a read-only combo lists one entry per registered plan file
 * factory. Each entry is labelled with the plan type's localized name and the factory's template
 * name. Combo index i maps to element i of planDescriptions, and both getSelectedPlanTypeID and
 * getSelectedPlanFileFactory depend on that alignment. Every selection change rewrites the linked
 * file page's name to the selected type's extension and refreshes the wizard buttons. The page
 * counts as complete once its control exists and an entry is selected.
 */
package com.velrevia.planagent.planeditor.standalone.wizards;

import com.velrevia.planagent.controllinginterface.planagent.plugin.EXPlanTypeUnknown;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanFileFactoryDescription;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanTypeDescription;
import com.velrevia.planagent.controllinginterface.planfilefactory.IPlanFileFactory;
import com.velrevia.planagent.planeditor.Messages;

import de.plans.lib.eclipse.FileUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class CreatePlanWizardPage extends WizardPage implements KeyListener {
	
	/**
	 * Set by the wizard before createControl; while it is null, updateFileName does nothing.
	 */
	private WizardNewFileCreationPage newFilePage = null;
	
	/**
	 * Factory descriptions in combo order; they are filled in createControl, so the getters need
	 * the control built first.
	 */
	private List planDescriptions;
	
	Combo planTypeCombo;
	/**
	 * Stays false until createControl has populated the combo; keyReleased also sets it to true.
	 */
	private boolean validPlan = false;

	/**
	 * Maps plan type ID to localized type name and is used only for the combo labels.
	 */
	private Map planIDNameMap;

		
	public CreatePlanWizardPage(String pageName) {
		super(pageName);
	}
	
	public CreatePlanWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);	
		// The page starts out incomplete; createControl recomputes the state.
		setPageComplete(false);	
	}
	
	public void setNewFilePage(WizardNewFileCreationPage newFilePage) {
		this.newFilePage = newFilePage;		
	}
	
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);	
		
		Label planTypeLabel = new Label(composite, SWT.NONE);
		planTypeLabel.setText(Messages.getString("CreatePlanWizardPage.Plan_Type__5")); //$NON-NLS-1$
		
		planTypeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		GridData gridData= new GridData();
		gridData.horizontalAlignment= GridData.FILL;
		gridData.grabExcessHorizontalSpace= true;
		planTypeCombo.setLayoutData(gridData);
		planTypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Each selection change re-derives the file extension before the buttons are
				// refreshed.
				updateFileName();
				// Skips updateButtons while the container has no current page yet.
				if(getContainer().getCurrentPage() != null) {
					getContainer().updateButtons();
				}
			}
		});
		
		addPlanDescriptions();
		
		setControl(composite);
		validPlan = true;
		
		// Applies the first entry's extension to the file page's name once the combo is filled.
		updateFileName();

		setPageComplete(checkPageComplete()); 
	}

	private void addPlanDescriptions() {
		// The name map must exist before the labels are built from it.
		createPlanIDNameMap();
		
		planDescriptions = PlanAgentExtensionMgr.getDefault().getPlanFileFactoryDescriptions();
		Iterator iterator = planDescriptions.iterator();
		while(iterator.hasNext()) {
			PlanFileFactoryDescription planFileDesc = (PlanFileFactoryDescription) iterator.next();
			// The label is looked up by the factory's plan type ID, so one type name can head
			// several entries that differ by template.
			String name = (String) planIDNameMap.get(planFileDesc.getPlanTypeID());
			String templateName = planFileDesc.getTemplateName();
			planTypeCombo.add(name + " (" + templateName + ")");
		}
		// Preselects the first factory; with no factories nothing is selected, the getters return
		// null and the page stays incomplete.
		planTypeCombo.select(0);
	}
	
	private void createPlanIDNameMap() {
		planIDNameMap = new HashMap();
		
		Iterator iterator = PlanAgentExtensionMgr.getDefault().getPlanTypeDescriptions().iterator();
		while(iterator.hasNext()) {
			PlanTypeDescription desc = (PlanTypeDescription) iterator.next(); 
			// Names are resolved for the default locale when the page is created; a later
			// duplicate ID replaces the earlier name.
			planIDNameMap.put(desc.getPlanTypeID(), desc.getPlanTypeName(Locale.getDefault()));
		}
	}



	public String getSelectedPlanTypeID() {
		int index = planTypeCombo.getSelectionIndex();
		
		// An index of -1 means nothing is selected.
		if(index == -1) return null;
		
		PlanFileFactoryDescription planFileDescription = (PlanFileFactoryDescription) planDescriptions.get(index);;
		
		return planFileDescription.getPlanTypeID();
	}
	public IPlanFileFactory getSelectedPlanFileFactory() {
		int index = planTypeCombo.getSelectionIndex();
		
		if(index < 0) return null;
		
		return ((PlanFileFactoryDescription) planDescriptions.get(index)).getPlanFileFactory();
	}

	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {
		// Any key release clears the messages and sets validPlan before completeness is
		// recomputed.
		setErrorMessage(null);
		setMessage(null);
		validPlan = true;
		setPageComplete(checkPageComplete());		
	}	
	
	private boolean checkPageComplete() {
		// Completeness needs both the built control and a selected type.
		if (validPlan && getSelectedPlanTypeID() != null) {
			return true;
		} else {
			return false;
		}		
	}
	
	public IWizardPage getNextPage() {
		return super.getNextPage();
	}
	
	/**
	 * changes the name of the file with extension of the selected plan type
	 * 
	 */
	public void updateFileName() {
		if(newFilePage != null) {			
			String standardExtension = null;
			String planTypeID = getSelectedPlanTypeID();
			try {
				// If the manager throws EXPlanTypeUnknown, the extension stays null and the file
				// name is left unchanged.
				PlanTypeDescription planTypeDescription = PlanAgentExtensionMgr.getDefault().getPlanTypeDescriptionForType(planTypeID);
				standardExtension = planTypeDescription.getFileExtension();
				// An empty extension counts as none, so the name is not forced to an extensionless
				// form.
				if("".equals(standardExtension)) {
					standardExtension = null;
				}
			} catch (EXPlanTypeUnknown e) {
			}
			
			if(standardExtension != null) {
				String oldFileName = newFilePage.getFileName();
				// The current name, which may already carry another type's extension, is run
				// through forceExtension with this type's extension.
				String newFileName = FileUtils.forceExtension(oldFileName, standardExtension);
				newFilePage.setFileName(newFileName);
			}
		}
	}

}
