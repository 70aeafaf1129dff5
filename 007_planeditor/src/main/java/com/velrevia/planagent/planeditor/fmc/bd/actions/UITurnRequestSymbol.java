/*
 * Context-menu action that turns the request symbol of the selected channel. It is enabled only
 * when the base channel check passes and that channel already has a request symbol. Because it is
 * hidden while disabled, it shows up only in that case. getCommand then wraps the channel in a
 * CMTurnFMCBDRequestSymbol built with the action's command context.
 */
package com.velrevia.planagent.planeditor.fmc.bd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planeditor.fmc.bd.commands.CMTurnFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UITurnRequestSymbol extends UIAbstractChannelAction {

    private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uiturnrequestsymbol";//NON-NLS //$NON-NLS-1$

    public UITurnRequestSymbol(ContextMenuContext context) {
        super(context);

        this.setText(Messages.getString("UITurnRequestSymbol.Turn_request_symbol")); //$NON-NLS-1$
        this.setToolTipText(Messages.getString("UITurnRequestSymbol.Turns_the_request_symbol_for_the_current_channel"));//NON-NLS //$NON-NLS-1$
        this.setId(ID);
    }

    @Override
    protected boolean calculateEnabled() {
        // Starts false so that any failed check leaves the action disabled; the channel is read
        // only after the base check has passed.
        boolean toReturn = false;
        
        if (super.calculateEnabled()) {
            IPMPlanElementFMCBDChannelRW channel = this.getSelectedChannel();
            if (channel.getRequestSymbolRW()!=null) {
                toReturn = true;
            }
        }
        
        return toReturn;
    }
    
    protected Command getCommand(List<PEPlanElement> items) {
        assert items!=null:"items is null"; //$NON-NLS-1$
        
        // Enablement is checked again here, so a disabled action or an empty item list yields null
        // and no command is built.
        if (this.calculateEnabled() && !items.isEmpty()) {
            IPMPlanElementFMCBDChannelRW channel = this.getSelectedChannel(items);
            return new CMTurnFMCBDRequestSymbol(channel, this.getCommandContext());
        }
        else {
            return null;
        }
    }

    /**
     * False hides the menu item instead of greying it out when there is no request symbol to turn.
     */
    @Override
    protected boolean isVisibleIfDisabled() {
        return false;
    }

    /**
     * The action is also left out of the menu in projection mode.
     */
    @Override
    protected boolean isVisibleInProjectionMode() {
        return false;
    }
}
