/*
 * Builds drag-and-drop templates for one plan element type. It takes template plans from
 * PlanModelExtensionMgr and keeps those holding exactly one element. It can write a given UID and
 * name into that element, then pairs a transfer content for the whole plan with a live read-only
 * view of the element.
 */
package com.velrevia.planagent.planeditor;

import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferContent;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;
import com.velrevia.planagent.controllinginterface.planagent.NameAndDescriptionAndCommentAndAspectID;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ITransferableTemplateProvider;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.TransferableTemplate;
import com.velrevia.planagent.planeditor.dnd.PlanTemplateTransfer;
import com.velrevia.planagent.planmodel.PlanModelDirectAccessTool;
import com.velrevia.planagent.planmodel.PlanModelExtensionMgr;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.transactions.TASetPlanElementNamesAndDescriptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class PlanEditorTemplateProvider implements ITransferableTemplateProvider {

	/**
	 * A null name or UID leaves the template element's own value in place; planElementTypeID must
	 * not be null.
	 */
	public Collection<TransferableTemplate> getTransferableTemplates(final String planElementTypeID, final String planElementName, final String planElementUID) {

		assert planElementTypeID != null;

		final Collection<TransferableTemplate> transferableTemplates = new ArrayList<>();

		final Collection<PMPlan> iPMPlanROTemplates = PlanModelExtensionMgr.getDefault().getTemplates(planElementTypeID);

		for (final IPMPlanRO template : iPMPlanROTemplates) {
			// Templates with zero or several elements are skipped without notice.
			if(template.getPlanElementCount() == 1){
				final IPMPlanElementRO pmPlanElement = template.getPlanElementRO(0);

				// This check runs only with assertions enabled; otherwise a template of another
				// type is still returned.
				assert planElementTypeID.equals(pmPlanElement.getType()) : "created plan element is not of type " + planElementTypeID;

				if(planElementUID != null){
					// The UID is written into the element of the fetched template plan itself.
					PlanModelDirectAccessTool.setPlanElementUID(pmPlanElement, planElementUID);
				}
				if(planElementName != null){
					final TASetPlanElementNamesAndDescriptions setNameTransaction = new TASetPlanElementNamesAndDescriptions(
							Collections.singletonMap(pmPlanElement, new NameAndDescriptionAndCommentAndAspectID(planElementName, null, null, null)),
							ActionParameters.DUMMY);
					// The rename is applied only when the transaction reports itself valid;
					// otherwise the template keeps its old name without any error.
					if(setNameTransaction.isValid()){
						setNameTransaction.dodo();
					}
				}

				// Each getter reads from pmPlanElement on every call, so later changes to the
				// element show through this view.
				final IPlanAgentPlanElement iPlanElement = new IPlanAgentPlanElement() {

					@Override
					public String getPlanElementUID() {
						return pmPlanElement.getUid();
					}

					public String getPlanElementTypeID() {
						return pmPlanElement.getType();
					}

					@Override
					public String getPlanElementName() {
						return pmPlanElement.getName();
					}

					@Override
					public String getPlanElementDescription() {
						return pmPlanElement.getDescription();
					}

					public String getPlanElementAspectID() {
						return pmPlanElement.getAspectID();
					}
				};

				final PlanTemplateTransfer transferAgent = PlanTemplateTransfer.getInstance();
				// The transfer content carries the whole template plan, not just the single
				// element.
				final MultipleObjectTransferContent content = new MultipleObjectTransferContent(template, transferAgent);

				final TransferableTemplate transferableTemplate = new TransferableTemplate(content, iPlanElement);

				transferableTemplates.add(transferableTemplate);
			}
		}

		// Empty when no template for the type has exactly one element.
		return transferableTemplates;
	}
}
