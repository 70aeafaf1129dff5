/*
 * Pairs a GEF command with the command stack it should run on, and hands both to CommandExecuter
 * when executed.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.commands.CommandExecuter;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;

public class ExecutableCommand {

    private final Command command;
    private final CommandStack commandStack;

    public ExecutableCommand(final Command command, final CommandStack commandStack) {
        this.command = command;
        this.commandStack = commandStack;
    }

    public void execute() {
        // Does nothing when either part is null.
        if (this.commandStack != null && this.command != null) {
            CommandExecuter.execute(this.commandStack, this.command);
        }
    }
}
