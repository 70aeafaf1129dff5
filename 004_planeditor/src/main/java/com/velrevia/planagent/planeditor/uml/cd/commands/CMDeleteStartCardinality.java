/*
 * Builds an undoable editor command that removes a UML class-diagram relation's start cardinality.
 * It wraps a TADeleteStartCardinality transaction, given the relation and the context's action
 * parameters, under a localized label.
 */
package com.velrevia.planagent.planeditor.uml.cd.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.uml.cd.Messages;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;
import com.velrevia.planagent.planmodel.uml.cd.transactions.TADeleteStartCardinality;

public class CMDeleteStartCardinality extends TransactionCommand {

   /**
    * The message key carries the CMCreateStartCardinality prefix, so this label sits beside the
    * create command's label in the bundle.
    */
   private static final String COMMAND_LABEL = Messages.getString("CMCreateStartCardinality.Delete_StartCardinality"); //$NON-NLS-1$

   /**
    * This constructor sets the parameters.
    */
   public CMDeleteStartCardinality (final IPMPlanElementUMLCDRelationRO channel, final ICommandContext commandContext){
      super(commandContext);
      // This is checked only when assertions are enabled; otherwise a null channel reaches the
      // transaction unchecked.
      assert channel != null : "channel is null";             //$NON-NLS-1$

      final Transaction transaction = new TADeleteStartCardinality(
            channel,
            getActionParameters()
      );

      super.construct(COMMAND_LABEL, transaction);
   }
}
