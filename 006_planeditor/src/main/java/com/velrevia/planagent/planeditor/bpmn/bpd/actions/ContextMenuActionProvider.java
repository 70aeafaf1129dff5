/*
 * Builds the context-menu entries for a plan-editor selection by creating every candidate action
 * from the same ContextMenuContext and keeping only those whose interested check accepts that
 * context. Related actions are grouped into JFace MenuManager submenus for activity variants,
 * activity types, activity markings, event variants, event types and gateway types. The flip,
 * sub-process delete, input/output, data-list and competency actions go straight into the
 * top-level list. A submenu joins the list only when something was added to it, and the list keeps
 * the order of the steps below. Nothing is kept between calls, so each call builds fresh action
 * and menu objects.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

public class ContextMenuActionProvider implements IContextMenuActionProvider {

	/**
	 * Returns a mix of action objects and MenuManager submenus, which is why the list's element
	 * type is Object; an empty list means that no candidate accepted the context. Every action is
	 * constructed before its interested check, so each constructor runs even for actions that are
	 * then dropped.
	 */
	@SuppressWarnings("deprecation")
	public List<?> getActions(ContextMenuContext context) {
		final List<Object> actions = new ArrayList<Object>();

		// These two direct actions are added before any submenu, so when they apply they come
		// first in the returned list.
		UIFlipControlFlowAction flipControlFlow = new UIFlipControlFlowAction(context);
		if (flipControlFlow.interested(context)) {
			actions.add(flipControlFlow);
		}

		UIDeleteSubProcessSymbolAction deleteSubProcessSymbolAction = new UIDeleteSubProcessSymbolAction(context);
		if (deleteSubProcessSymbolAction.interested(context)) {
			actions.add(deleteSubProcessSymbolAction);
		}

		// The submenu title is read from the bundle through Messages on every call. The entries
		// appear in the order they are added: task, transaction, event sub-process, then call
		// activity.
		MenuManager activityVariantSubmenu = new MenuManager(Messages.getString("UIChangeActivityVariantSubMenu.Change_ActivityVariantSubMenu"));

		UIChangeActivityVariantTaskAction changeActivityVariantToTaskAction = new UIChangeActivityVariantTaskAction(context);
		if (changeActivityVariantToTaskAction.interested(context)) {
			activityVariantSubmenu.add(changeActivityVariantToTaskAction);
		}

		UIChangeActivityVariantTransactionAction changeActivityVariantToTransaction = new UIChangeActivityVariantTransactionAction(context);
		if (changeActivityVariantToTransaction.interested(context)) {
			activityVariantSubmenu.add(changeActivityVariantToTransaction);
		}

		UIChangeActivityVariantEventSubProcessAction changeActivityVariantToEventSubProcessAction = new UIChangeActivityVariantEventSubProcessAction(context);
		if (changeActivityVariantToEventSubProcessAction.interested(context)) {
			activityVariantSubmenu.add(changeActivityVariantToEventSubProcessAction);
		}

		UIChangeActivityVariantCallActivityAction changeActivityVariantToCallActivityAction = new UIChangeActivityVariantCallActivityAction(context);
		if (changeActivityVariantToCallActivityAction.interested(context)) {
			activityVariantSubmenu.add(changeActivityVariantToCallActivityAction);
		}

		// The empty check keeps a cascade with no entries out of the menu. For example, if none of
		// the four variant actions is interested, this step adds nothing to the list.
		if (!activityVariantSubmenu.isEmpty()) {
			actions.add(activityVariantSubmenu);
		}

		// Eight create actions (send, receive, receive instance, user, manual, script, business,
		// service) are offered in this order, with the delete action last.
		MenuManager activityTypeSubmenu = new MenuManager(Messages.getString("UICreateActivityTypeSubMenu.UICreateActivityTypeSubMenuTitle"));

		UICreateActivitySendSymbolAction createActivitySendSymbolAction = new UICreateActivitySendSymbolAction(context);
		if (createActivitySendSymbolAction.interested(context)) {
			activityTypeSubmenu.add(createActivitySendSymbolAction);
		}

		UICreateActivityReceiveSymbolAction createActivityReceiveSymbolAction = new UICreateActivityReceiveSymbolAction(context);
		if (createActivityReceiveSymbolAction.interested(context)) {
			activityTypeSubmenu.add(createActivityReceiveSymbolAction);
		}

		UICreateActivityReceiveInstanceSymbolAction createActivityReceiveInstanceSymbolAction = new UICreateActivityReceiveInstanceSymbolAction(context);
		if (createActivityReceiveInstanceSymbolAction.interested(context)) {
			activityTypeSubmenu.add(createActivityReceiveInstanceSymbolAction);
		}

		UICreateActivityUserSymbolAction createActivityUserSymbolAction = new UICreateActivityUserSymbolAction(context);
		if (createActivityUserSymbolAction.interested(context)) {
			activityTypeSubmenu.add(createActivityUserSymbolAction);
		}

		UICreateActivityManualSymbolAction createActivityManualSymbolAction = new UICreateActivityManualSymbolAction(context);
		if (createActivityManualSymbolAction.interested(context)) {
			activityTypeSubmenu.add(createActivityManualSymbolAction);
		}

		UICreateActivityScriptSymbolAction createActivityScriptSymbolAction = new UICreateActivityScriptSymbolAction(context);
		if (createActivityScriptSymbolAction.interested(context)) {
			activityTypeSubmenu.add(createActivityScriptSymbolAction);
		}
		
		UICreateActivityBusinessSymbolAction createActivityBusinessSymbolAction = new UICreateActivityBusinessSymbolAction(context);
		if (createActivityBusinessSymbolAction.interested(context)) {
			activityTypeSubmenu.add(createActivityBusinessSymbolAction);
		}
		
		UICreateActivityServiceSymbolAction createActivityServiceSymbolAction = new UICreateActivityServiceSymbolAction(context);
		if (createActivityServiceSymbolAction.interested(context)) {
			activityTypeSubmenu.add(createActivityServiceSymbolAction);
		}

		// The separator is added only together with the delete action, so no separator is left
		// dangling when delete does not apply. If delete is the only interested action, the
		// submenu holds a separator followed by that action, and it still counts as non-empty
		// below.
		UIDeleteActivityTypeSymbolAction deleteActivitySendSymbolAction = new UIDeleteActivityTypeSymbolAction(context);
		if (deleteActivitySendSymbolAction.interested(context)) {
			activityTypeSubmenu.add(new Separator());
			activityTypeSubmenu.add(deleteActivitySendSymbolAction);
		}

		if (!activityTypeSubmenu.isEmpty()) {
			actions.add(activityTypeSubmenu);
		}

		// The six toggle actions (ad hoc, compensation, loop, parallel, sequential, sub-process)
		// come first, and the delete-all action follows behind its own separator.
		MenuManager activityMarkingSubmenu = new MenuManager(Messages.getString("UIToggleActivityMarkingSubMenu.UIToggleActivityMarkingSubMenuTitle"));

		UIToggleActivityMarkingAdHocAction toggleActivityMarkingAdHocAction = new UIToggleActivityMarkingAdHocAction(context);
		if (toggleActivityMarkingAdHocAction.interested(context)) {
			activityMarkingSubmenu.add(toggleActivityMarkingAdHocAction);
		}

		UIToggleActivityMarkingCompensationAction toggleActivityMarkingCompensationAction = new UIToggleActivityMarkingCompensationAction(context);
		if (toggleActivityMarkingCompensationAction.interested(context)) {
			activityMarkingSubmenu.add(toggleActivityMarkingCompensationAction);
		}

		UIToggleActivityMarkingLoopAction toggleActivityMarkingLoopAction = new UIToggleActivityMarkingLoopAction(context);
		if (toggleActivityMarkingLoopAction.interested(context)) {
			activityMarkingSubmenu.add(toggleActivityMarkingLoopAction);
		}

		UIToggleActivityMarkingParallelAction toggleActivityMarkingParallelAction = new UIToggleActivityMarkingParallelAction(context);
		if (toggleActivityMarkingParallelAction.interested(context)) {
			activityMarkingSubmenu.add(toggleActivityMarkingParallelAction);
		}

		UIToggleActivityMarkingSequentialAction toggleActivityMarkingSequentialAction = new UIToggleActivityMarkingSequentialAction(context);
		if (toggleActivityMarkingSequentialAction.interested(context)) {
			activityMarkingSubmenu.add(toggleActivityMarkingSequentialAction);
		}

		UIToggleActivityMarkingSubProcessAction toggleActivityMarkingSubProcessAction = new UIToggleActivityMarkingSubProcessAction(context);
		if (toggleActivityMarkingSubProcessAction.interested(context)) {
			activityMarkingSubmenu.add(toggleActivityMarkingSubProcessAction);
		}

		// This uses the same rule as the type submenus: the separator exists only when the
		// delete-all action is added.
		UIDeleteAllActivityMarkingSymbolsAction deleteAllActivityMarkingSymbolsAction = new UIDeleteAllActivityMarkingSymbolsAction(context);
		if (deleteAllActivityMarkingSymbolsAction.interested(context)) {
			activityMarkingSubmenu.add(new Separator());
			activityMarkingSubmenu.add(deleteAllActivityMarkingSymbolsAction);
		}

		if (!activityMarkingSubmenu.isEmpty()) {
			actions.add(activityMarkingSubmenu);
		}

		// Six variant actions are offered for events. This submenu has no delete entry and no
		// separator, so it is empty exactly when none of the six is interested.
		MenuManager eventVariantSubmenu = new MenuManager(Messages.getString("UIChangeEventVariantSubMenu.Change_EventVariantSubMenu"));

		UIChangeEventVariantStartAction changeEventVariantToStartAction = new UIChangeEventVariantStartAction(context);
		if (changeEventVariantToStartAction.interested(context)) {
			eventVariantSubmenu.add(changeEventVariantToStartAction);
		}

		UIChangeEventVariantStartNonCancelingAction changeEventVariantToStartNonCancelingAction = new UIChangeEventVariantStartNonCancelingAction(context);
		if (changeEventVariantToStartNonCancelingAction.interested(context)) {
			eventVariantSubmenu.add(changeEventVariantToStartNonCancelingAction);
		}

		UIChangeEventVariantIntermediateAction changeEventVariantToIntermediateAction = new UIChangeEventVariantIntermediateAction(context);
		if (changeEventVariantToIntermediateAction.interested(context)) {
			eventVariantSubmenu.add(changeEventVariantToIntermediateAction);
		}

		UIChangeEventVariantIntermediateNonCancelingAction changeEventVariantToIntermediateNonCancelingAction = new UIChangeEventVariantIntermediateNonCancelingAction(context);
		if (changeEventVariantToIntermediateNonCancelingAction.interested(context)) {
			eventVariantSubmenu.add(changeEventVariantToIntermediateNonCancelingAction);
		}

		UIChangeEventVariantIntermediateThrowingAction changeEventVariantToIntermediateThrowingAction = new UIChangeEventVariantIntermediateThrowingAction(context);
		if (changeEventVariantToIntermediateThrowingAction.interested(context)) {
			eventVariantSubmenu.add(changeEventVariantToIntermediateThrowingAction);
		}

		UIChangeEventVariantEndAction changeEventVariantToEndAction = new UIChangeEventVariantEndAction(context);
		if (changeEventVariantToEndAction.interested(context)) {
			eventVariantSubmenu.add(changeEventVariantToEndAction);
		}

		if (!eventVariantSubmenu.isEmpty()) {
			actions.add(eventVariantSubmenu);
		}

		// Twelve create actions are added in this order: message, time, condition, link, signal,
		// error, escalation, termination, compensation, abort, multi and multi parallel.
		MenuManager eventTypeSubmenu = new MenuManager(Messages.getString("UICreateEventTypeSymbolSubMenu.Create_EventTypeSymbolSubMenu"));
		
		UICreateEventMessageSymbolAction createEventMessageSymbolAction = new UICreateEventMessageSymbolAction(context);
		if (createEventMessageSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventMessageSymbolAction);
		}
		
		UICreateEventTimeSymbolAction createEventTimeSymbolAction = new UICreateEventTimeSymbolAction(context);
		if (createEventTimeSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventTimeSymbolAction);
		}
		
		UICreateEventConditionSymbolAction createEventConditionSymbolAction = new UICreateEventConditionSymbolAction(context);
		if (createEventConditionSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventConditionSymbolAction);
		}
		
		UICreateEventLinkSymbolAction createEventLinkSymbolAction = new UICreateEventLinkSymbolAction(context);
		if (createEventLinkSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventLinkSymbolAction);
		}

		UICreateEventSignalSymbolAction createEventSignalSymbolAction = new UICreateEventSignalSymbolAction(context);
		if (createEventSignalSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventSignalSymbolAction);
		}

		UICreateEventErrorSymbolAction createEventErrorSymbolAction = new UICreateEventErrorSymbolAction(context);
		if (createEventErrorSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventErrorSymbolAction);
		}
		
		UICreateEventEscalationSymbolAction createEventEscalationSymbolAction = new UICreateEventEscalationSymbolAction(context);
		if (createEventEscalationSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventEscalationSymbolAction);
		}
		
		UICreateEventTerminationSymbolAction createEventTerminationSymbolAction = new UICreateEventTerminationSymbolAction(context);
		if (createEventTerminationSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventTerminationSymbolAction);
		}		
		
		UICreateEventCompensationSymbolAction createEventCompensationSymbolAction = new UICreateEventCompensationSymbolAction(context);
		if (createEventCompensationSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventCompensationSymbolAction);
		}
		
		UICreateEventAbortSymbolAction createEventAbortSymbolAction = new UICreateEventAbortSymbolAction(context);
		if (createEventAbortSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventAbortSymbolAction);
		}

		UICreateEventMultiSymbolAction createEventMultiSymbolAction = new UICreateEventMultiSymbolAction(context);
		if (createEventMultiSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventMultiSymbolAction);
		}

		UICreateEventMultiParallelSymbolAction createEventMultiParallelSymbolAction = new UICreateEventMultiParallelSymbolAction(context);
		if (createEventMultiParallelSymbolAction.interested(context)) {
			eventTypeSubmenu.add(createEventMultiParallelSymbolAction);
		}

		// The delete action is added last, after a separator that appears only when delete
		// applies.
		UIDeleteEventTypeSymbolAction deleteEventSendSymbolAction = new UIDeleteEventTypeSymbolAction(context);
		if (deleteEventSendSymbolAction.interested(context)) {
			eventTypeSubmenu.add(new Separator());
			eventTypeSubmenu.add(deleteEventSendSymbolAction);
		}

		if (!eventTypeSubmenu.isEmpty()) {
			actions.add(eventTypeSubmenu);
		}

		// Gateway entries appear in add order: AND, OR, XOR, the delete action, then complex,
		// event, exclusive event and parallel event. No separator is added in this submenu.
		MenuManager gatewayTypeSubmenu = new MenuManager(Messages.getString("UICreateGatewaySubMenu.UICreateGatewaySubMenuTitle"));
		UICreateGatewayANDSymbolAction createGatewayANDSymbolAction = new UICreateGatewayANDSymbolAction(context);
		if (createGatewayANDSymbolAction.interested(context)) {
			gatewayTypeSubmenu.add(createGatewayANDSymbolAction);
		}

		UICreateGatewayORSymbolAction createGatewayORSymbolAction = new UICreateGatewayORSymbolAction(context);
		if (createGatewayORSymbolAction.interested(context)) {
			gatewayTypeSubmenu.add(createGatewayORSymbolAction);
		}

		UICreateGatewayXORSymbolAction createGatewayXORSymbolAction = new UICreateGatewayXORSymbolAction(context);
		if (createGatewayXORSymbolAction.interested(context)) {
			gatewayTypeSubmenu.add(createGatewayXORSymbolAction);
		}

		UIDeleteGatewayTypeSymbolAction deleteGatewayTypeSymbolAction = new UIDeleteGatewayTypeSymbolAction(context);
		if (deleteGatewayTypeSymbolAction.interested(context)) {
			gatewayTypeSubmenu.add(deleteGatewayTypeSymbolAction);
		}

		UICreateGatewayComplexSymbolAction createGatewayComplexSymbolAction = new UICreateGatewayComplexSymbolAction(context);
		if (createGatewayComplexSymbolAction.interested(context)) {
			gatewayTypeSubmenu.add(createGatewayComplexSymbolAction);
		}

		UICreateGatewayEventSymbolAction createGatewayEventSymbolAction = new UICreateGatewayEventSymbolAction(context);
		if (createGatewayEventSymbolAction.interested(context)) {
			gatewayTypeSubmenu.add(createGatewayEventSymbolAction);
		}

		UICreateGatewayExclusiveEventSymbolAction createGatewayExclusiveEventSymbolAction = new UICreateGatewayExclusiveEventSymbolAction(context);
		if (createGatewayExclusiveEventSymbolAction.interested(context)) {
			gatewayTypeSubmenu.add(createGatewayExclusiveEventSymbolAction);
		}

		UICreateGatewayParallelEventSymbolAction createGatewayParallelEventSymbolAction = new UICreateGatewayParallelEventSymbolAction(context);
		if (createGatewayParallelEventSymbolAction.interested(context)) {
			gatewayTypeSubmenu.add(createGatewayParallelEventSymbolAction);
		}

		// This submenu is attached only when at least one gateway action was interested.
		if (!gatewayTypeSubmenu.isEmpty()) {
			actions.add(gatewayTypeSubmenu);
		}		
		
		// The remaining actions are flat top-level entries placed after all submenus. They follow
		// this order: input create, output create, input/output delete, data list create and
		// delete, and competency multi-instance create and delete.
		UICreateInputSymbolAction createInputsSymbolAction = new UICreateInputSymbolAction(context);
		if (createInputsSymbolAction.interested(context)) {
			actions.add(createInputsSymbolAction);
		}
		
		UICreateOutputSymbolAction createOutputsSymbolAction = new UICreateOutputSymbolAction(context);
		if (createOutputsSymbolAction.interested(context)) {
			actions.add(createOutputsSymbolAction);
		}
		
		UIDeleteInputOutputSymbolAction deleteInputOutputSymbolAction = new UIDeleteInputOutputSymbolAction(context);
		if (deleteInputOutputSymbolAction.interested(context)) {
			actions.add(deleteInputOutputSymbolAction);
		}
		
		UICreateDataListSymbolAction createDataListSymbolAction = new UICreateDataListSymbolAction(context);
		if (createDataListSymbolAction.interested(context)) {
			actions.add(createDataListSymbolAction);
		}
		
		UIDeleteDataListSymbolAction deleteDataListSymbolAction = new UIDeleteDataListSymbolAction(context);
		if (deleteDataListSymbolAction.interested(context)) {
			actions.add(deleteDataListSymbolAction);
		}
		
		UICreateCompetencyMultiInstanceSymbolAction createCompetencyMultiInstanceSymbolAction = new UICreateCompetencyMultiInstanceSymbolAction(context);
		if (createCompetencyMultiInstanceSymbolAction.interested(context)) {
			actions.add(createCompetencyMultiInstanceSymbolAction);
		}
		
		UIDeleteCompetencyMultiInstanceSymbolAction deleteCompetencyMultiInstanceSymbolAction = new UIDeleteCompetencyMultiInstanceSymbolAction(context);
		if (deleteCompetencyMultiInstanceSymbolAction.interested(context)) {
			actions.add(deleteCompetencyMultiInstanceSymbolAction);
		}

		// For example, if only the flip action and two activity-type create actions are
		// interested, the result is the flip action followed by the activity-type submenu holding
		// those two actions.
		return actions;
	}

}
