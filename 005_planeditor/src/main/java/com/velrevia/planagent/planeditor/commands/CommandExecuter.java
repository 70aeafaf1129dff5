/*
 * Central entry point for running a command. It runs the command only when both the GEF check and,
 * for AbstractCommand, canExecuteNow agree. It then chooses between the command stack and a direct
 * execute call.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;

public class CommandExecuter {

	private final static ILogger logger = Logger.getLogger(CommandExecuter.class);

	public static void execute(CommandStack commandStack, Command command){

	
		try{
			
			boolean executeOnCommandStack = true;
			
			boolean canExecute;
			if(command==null){
				canExecute = false;
			}else{
				canExecute = command.canExecute();
				
				if(command instanceof AbstractCommand){
					AbstractCommand abstractCommand = (AbstractCommand) command;
					// Both checks must pass. executeOnCommandStack is consulted only when they do;
					// otherwise it keeps its default of true.
					canExecute &= abstractCommand.canExecuteNow();
					
					if(canExecute){
						executeOnCommandStack = abstractCommand.executeOnCommandStack();
					}
				}
			}
			
			if(canExecute){
				if(executeOnCommandStack){
					commandStack.execute(command);
				}else{
					// When run directly, the command bypasses the stack and is not recorded for
					// undo there.
					command.execute();
				}
			}
			
		}catch (Throwable e) {
			logger.error("Exception occured during execution of command = " + command, e); //$NON-NLS-1$
		}
	}
}
