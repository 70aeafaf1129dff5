/*
 * Serves as the controller of every agent the example creates, one instance each. Its only state
 * is the shell used as dialog parent and the plan type last passed to setPlanTypeID, which
 * createPlanRequest reads, so the type must be set before a request for it to appear in the
 * message. All other callbacks do nothing or answer with null, false, an empty list or
 * DND.DROP_NONE.
 */
package com.velrevia.planagent.example;

import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferContent;
import com.velrevia.planagent.controllinginterface.planagent.IAbstractPlanAgentController;
import com.velrevia.planagent.controllinginterface.planagent.INameAndDescriptionAndCommentAndAspectID;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorCommand;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.PlanAgentPlanElementMapping;

import de.plans.lib.util.gui.IProgressDisplay;

import java.io.File;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;

/**
 * The example's controller of each agent it drives. It shows what the plan importer/exporter tells it (plan type,
 * create plan request) in a message dialog; everything else the agents ask of it, it leaves as the plan has it.
 */
public class ExampleController implements IAbstractPlanAgentController, IPlanEditorControllerExtension {

	/**
	 * Parent shell of the information dialog that createPlanRequest opens.
	 */
	private final Shell shell;

	/**
	 * Null until setPlanTypeID is called; MessageFormat then prints it as the text null.
	 */
	private String planTypeID;

	public ExampleController(final Shell shell) {
		this.shell = shell;
	}

	/**
	 * Only stores the value; nothing is shown until createPlanRequest runs.
	 */
	public void setPlanTypeID(final String planTypeID) {
		this.planTypeID = planTypeID;
	}

	/**
	 * The message pattern receives the stored plan type as argument 0 and the plan file as
	 * argument 1; the dialog is modal, so the call returns only after the user closes it.
	 */
	public void createPlanRequest(final File planFile) {
		MessageDialog.openInformation(this.shell, Messages.getString("ExampleController.Title"), //$NON-NLS-1$
				MessageFormat.format(Messages.getString("ExampleController.CreatePlanRequest"), this.planTypeID, planFile)); //$NON-NLS-1$
	}

	/**
	 * The agent's accessing mode is ignored.
	 */
	public void setAccessingMode(final int newMode) {}
	/**
	 * No name of its own for any element.
	 */
	public INameAndDescriptionAndCommentAndAspectID getPlanElementName(final IPlanAgentPlanElement planElement) { return null; }
	public void planStructureChanged() {}
	public void planFileChanged() {}
	public void close() {}

	// the plan editor's controller extension: no drops, no requests of its own, a save runs at once
	public int isDropOnPlanAllowed(final int x, final int y, final Object modelObject) { return DND.DROP_NONE; }
	public int isDropOnPlanElementAllowed(final IPlanAgentPlanElement planElement, final int x, final int y, final Object modelObject) { return DND.DROP_NONE; }
	public void dropOnPlan(final int operation, final Object modelObject) {}
	public void dropOnPlanElement(final IPlanAgentPlanElement planElement, final int x, final int y, final Object modelObject) {}
	public void openPlanElement(final IPlanAgentPlanElement planElement) {}
	public void renamePlanRequest(final String newName, final IPlanEditorCommand mgrCommand) {}
	public void createPlanElementsRequest(final List<? extends IPlanAgentPlanElement> planElements, final Collection<? extends PlanAgentPlanElementMapping> mappings,
			final Collection<? extends MultipleObjectTransferContent> contentToCopy, final IPlanEditorCommand mgrCommand) {}
	public void renamePlanElementRequest(final IPlanAgentPlanElement planElement, final IPlanEditorCommand mgrCommand) {}
	public void changePlanElementDescriptionRequest(final IPlanAgentPlanElement planElement, final IPlanEditorCommand mgrCommand) {}
	public void deletePlanElementsRequest(final List<? extends IPlanAgentPlanElement> planElements, final IPlanEditorCommand mgrCommand) {}
	/**
	 * No native content is restored for deleted elements, whatever the list holds.
	 */
	public Collection<MultipleObjectTransferContent> getNativeContentToAdd(final List<? extends IPlanAgentPlanElement> deletedPlanElements) { return Collections.emptyList(); }
	/**
	 * The transaction has finished when this returns, and an exception from it reaches the caller.
	 */
	public void doSaveTransaction(final Runnable transaction) { transaction.run(); }
	public void save(final IProgressDisplay progressDisplay) {}
	/**
	 * Save As is never allowed, and saveAsRequest gives no editor input.
	 */
	public boolean isSaveAsAllowed() { return false; }
	public IEditorInput saveAsRequest() { return null; }
	public String getPlanElementTooltip(final IPlanAgentPlanElement planElement) { return null; }
	public Image getDecorator(final IPlanAgentPlanElement planElement) { return null; }
	/**
	 * No category menu contribution for any selection.
	 */
	public IContributionItem getObjectTypeCategoryContributionItem(final List<IPlanAgentPlanElement> planElements) { return null; }
	/**
	 * No element is reported as tied to a unique element.
	 */
	public boolean isPlanElementTiedToUniqueElement(final IPlanAgentPlanElement planElement) { return false; }
}
