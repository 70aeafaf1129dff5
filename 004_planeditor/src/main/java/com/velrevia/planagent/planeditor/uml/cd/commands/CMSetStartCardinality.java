/*
 * Builds an undoable command that replaces the text of a relation's existing start cardinality.
 * The start cardinality actions use it when the relation already has one. It wraps a
 * TASetStartCardinality transaction, holding the relation, the action parameters and the new text,
 * under a localized label.
 */
package com.velrevia.planagent.planeditor.uml.cd.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.uml.cd.Messages;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;
import com.velrevia.planagent.planmodel.uml.cd.transactions.TASetStartCardinality;

public class CMSetStartCardinality extends TransactionCommand {

   private static final String COMMAND_LABEL = Messages.getString("CMSetStartCardinality.Set_StartCardinality"); //$NON-NLS-1$

   /**
    * This constructor sets the parameters.
    */
   public CMSetStartCardinality (final IPMPlanElementUMLCDRelationRO relation, final String text, final ICommandContext commandContext){
      super(commandContext);
      // The relation and the text must both be non-null, but this is checked only when assertions
      // are enabled.
      assert relation != null;
      assert text != null;

      final Transaction transaction = new TASetStartCardinality(
            relation,
            getActionParameters(),
            text
      );

      super.construct(COMMAND_LABEL, transaction);
   }
}
