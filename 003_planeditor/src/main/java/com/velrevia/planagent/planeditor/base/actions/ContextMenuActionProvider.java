/*
 * Builds the context menu entries for a plan editor selection. getActions forwards to
 * createActions, which first asks the editor controller for an object type category contribution
 * item when every selected edit part is a plan agent plan element. It then creates each candidate
 * action against the same context and keeps only those whose interested check accepts it. The
 * result mixes contribution items and actions in one untyped list, in a fixed order: the category
 * item first, then the rename, name, description, shadow, comment and stickman actions.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;
import com.velrevia.planagent.planeditor.actions.AbstractUIAction;
import com.velrevia.planagent.planeditor.actions.UIChangeDescriptionAction;
import com.velrevia.planagent.planeditor.actions.UIRenameAction;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.ISelection;

public class ContextMenuActionProvider implements IContextMenuActionProvider {
	private static final ILogger LOGGER = Logger.getLogger(ContextMenuActionProvider.class);
	
	public ContextMenuActionProvider() {
		super();
	}
	
	public List<?> getActions(ContextMenuContext context) {
		return createActions(context);
		
	}
	
	/**
	 * Returns a new list on each call, and entries are added in code order, so the menu order
	 * follows the order of the blocks below. An empty or null selection skips only the category
	 * item; the actions are still considered.
	 */
	private static List<?> createActions(final ContextMenuContext context) {
		List<Object> actions = new ArrayList<Object>();
		
		ISelection selection = context.getSelectionProvider().getSelection();
		if (selection != null && !selection.isEmpty()) {
			AbstractUIAction.PEPlanEditPartsAndCommandContext partsAndContext = AbstractUIAction.getSelectedPlanEditPartsAndCommandContext(selection);
			// The category item needs a command context, for its editor controller, and at least
			// one selected plan edit part; if either is missing this block is skipped.
			if (partsAndContext.getCommandContext() != null && partsAndContext.getPePlanEditParts() != null && !partsAndContext.getPePlanEditParts().isEmpty()) {
				
				List<IPlanAgentPlanElement> planElements = new ArrayList<IPlanAgentPlanElement>(partsAndContext.getPePlanEditParts().size());
				for (PEPlanEditPart singlePlaneElement : partsAndContext.getPePlanEditParts()) {
					// One edit part that is not a plan agent plan element nulls the whole list and
					// stops the loop, so the category item is offered only when all selected parts
					// qualify; with three parts where the second fails, no category item is added.
					if(!(singlePlaneElement instanceof IPlanAgentPlanElement)){
						//if not all elements are studio supported
						planElements = null;
						break;
					}else{
						planElements.add((IPlanAgentPlanElement)singlePlaneElement);
					}
				}
				
				if(planElements != null){
					IContributionItem categoryCI = partsAndContext.getCommandContext().getEditorController().getObjectTypeCategoryContributionItem(planElements);
					// The controller may return null, in which case no category entry appears.
					if(categoryCI != null){
						actions.add(categoryCI);
					}
				}
			}
		}

		// Each action is built with the context and then asked through interested whether it
		// applies; actions that decline are not added to the list.
		final UIRenameAction rename = new UIRenameAction(context);
		if (rename.interested(context)) {
			actions.add(rename);
		}

		final UICreateNameSupplement createNameSupplement = new UICreateNameSupplement(context);
		if (createNameSupplement.interested(context)) {
			actions.add(createNameSupplement);
		}

		final UIDeleteNameSupplement deleteNameSupplement = new UIDeleteNameSupplement(context);
		if (deleteNameSupplement.interested(context)) {
			actions.add(deleteNameSupplement);
		}

		final UIChangeDescriptionAction changeDescription = new UIChangeDescriptionAction(context);
		if (changeDescription.interested(context)) {
			actions.add(changeDescription);
		}

		final UICreateDescriptionSupplement createDescriptionSupplement = new UICreateDescriptionSupplement(context);
		if (createDescriptionSupplement.interested(context)) {
			actions.add(createDescriptionSupplement);
		}

		final UIDeleteDescriptionSupplement deleteDescriptionSupplement = new UIDeleteDescriptionSupplement(context);
		if (deleteDescriptionSupplement.interested(context)) {
			actions.add(deleteDescriptionSupplement);
		}

		final UICreateShadow createShadow = new UICreateShadow(context);
		if (createShadow.interested(context)) {
			actions.add(createShadow);
		}

		final UIRemoveShadow removeShadow = new UIRemoveShadow(context);
		if (removeShadow.interested(context)) {
			actions.add(removeShadow);
		}

		final UICreateCommentText createTextComment = new UICreateCommentText(context);
		if (createTextComment.interested(context)) {
			actions.add(createTextComment);
		}

		final UICreateCommentImage createImageComment = new UICreateCommentImage(context);
		if (createImageComment.interested(context)) {
			actions.add(createImageComment);
		}

		final UIDeleteCommentText deleteTextComment = new UIDeleteCommentText(context);
		if (deleteTextComment.interested(context)) {
			actions.add(deleteTextComment);
		}

		final UIDeleteCommentImage deleteImageComment = new UIDeleteCommentImage(context);
		if (deleteImageComment.interested(context)) {
			actions.add(deleteImageComment);
		}

		final UISetCommentText setCommentText = new UISetCommentText(context);
		if (setCommentText.interested(context)) {
			actions.add(setCommentText);
		}

		final UISetCommentImage setCommentImage = new UISetCommentImage(context);
		if (setCommentImage.interested(context)) {
			actions.add(setCommentImage);
		}

		final UICreateStickmanAction createStickmanAction = new UICreateStickmanAction(context);
		if (createStickmanAction.interested(context)) {
			actions.add(createStickmanAction);
		}

		// Declared as the stickman base class, but the instance is the delete stickman action.
		final UIAbstractStickmanAction deleteStickmanAction = new UIDeleteStickmanAction(context);
		if (deleteStickmanAction.interested(context)) {
			actions.add(deleteStickmanAction);
		}
		
		return actions;
	}

}
