/*
 * Provides the BID context-menu actions: getActions delegates to a static builder that creates a
 * fresh list and adds no actions, so each call returns a new, empty list.
 */
package com.velrevia.planagent.planeditor.obashi.bid.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanEditPartAction;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuActionProvider implements IContextMenuActionProvider {

    public List<AbstractUIPlanEditPartAction<?>> getActions(final ContextMenuContext context) {
        return createActions(context);
    }

    private static List<AbstractUIPlanEditPartAction<?>> createActions(final ContextMenuContext context) {
        // A new list is made on every call, so a caller that changes the returned list affects no
        // other menu.
        final List<AbstractUIPlanEditPartAction<?>> actions = new ArrayList<AbstractUIPlanEditPartAction<?>>();

        return actions;
    }
}
