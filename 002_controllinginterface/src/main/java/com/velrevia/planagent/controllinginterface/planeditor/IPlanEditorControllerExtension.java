/*
 * Contract through which the plan editor delegates plan-specific decisions and edits to a
 * controller. It covers drop checks and drops on the plan or on its elements, opening, creating,
 * renaming, describing and deleting elements, saving, and per-element tooltips, decorators and
 * context items. Change operations are named as requests and each receives an IPlanEditorCommand,
 * which offers setMgrCommand for linking a controller command. Creation passes
 * PlanAgentPlanElementMapping pairs of original and created elements.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferContent;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentControllerExtension;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;

import de.plans.lib.util.gui.IProgressDisplay;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;

public interface IPlanEditorControllerExtension extends IPlanAgentControllerExtension {

	/**
	 * Creation modes use 1 to 4 and deletion modes use 5 and 6, so no value is shared between the
	 * two groups.
	 */
	public final static int PLANELEMENT_CREATIONMODE_NEW_BY_PALETTE = 1;
	public final static int PLANELEMENT_CREATIONMODE_NEW_BY_TOOL = 2;
	public final static int PLANELEMENT_CREATIONMODE_COPY_AND_PASTE = 3;
	public final static int PLANELEMENT_CREATIONMODE_DUPLICATE = 4;

	public final static int PLANELEMENT_DELETIONMODE_NORMAL = 5;
	public final static int PLANELEMENT_DELETIONMODE_CUT = 6;

	public int isDropOnPlanAllowed(int x, int y, Object modelObject);	//returns a mask as for DnD
	public int isDropOnPlanElementAllowed(IPlanAgentPlanElement planElement, int x, int y, Object modelObject);	//returns a mask as for DnD

	/**
	 * Unlike dropOnPlanElement, this receives the chosen drop operation and no coordinates.
	 */
	public void dropOnPlan(int operation, Object modelObject);
	public void dropOnPlanElement(IPlanAgentPlanElement planElement, int x, int y, Object modelObject);

	public void openPlanElement(IPlanAgentPlanElement planElement);

	public void renamePlanRequest(String newName, IPlanEditorCommand mgrCommand);
	public void createPlanElementsRequest(List<? extends IPlanAgentPlanElement> planElements, Collection<? extends PlanAgentPlanElementMapping> mappings, Collection<? extends MultipleObjectTransferContent> contentToCopy, IPlanEditorCommand mgrCommand);
	public void renamePlanElementRequest(IPlanAgentPlanElement planElement, IPlanEditorCommand mgrCommand);
	public void changePlanElementDescriptionRequest(IPlanAgentPlanElement planElement, IPlanEditorCommand mgrCommand);
	public void deletePlanElementsRequest(List<? extends IPlanAgentPlanElement> planElements, IPlanEditorCommand mgrCommand);

	public Collection<MultipleObjectTransferContent> getNativeContentToAdd(List<? extends IPlanAgentPlanElement> deletedPlanElements);




    /**
     * The work arrives as a Runnable, so how it is run around the save is left to the
     * implementation.
     */
    public void doSaveTransaction(Runnable transaction);

    public void save(IProgressDisplay progressDisplay);

	public boolean isSaveAsAllowed();
	public IEditorInput saveAsRequest();

	public String getPlanElementTooltip(IPlanAgentPlanElement planElement);
	public Image getDecorator(IPlanAgentPlanElement fmcaModelElement);

	public IContributionItem getObjectTypeCategoryContributionItem(List<IPlanAgentPlanElement> planElements);

	public boolean isPlanElementTiedToUniqueElement(IPlanAgentPlanElement planElement);
}
