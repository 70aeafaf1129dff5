/*
 * Builds an undoable command that replaces the text of a relation's existing end cardinality. It
 * wraps a TASetEndCardinality transaction, holding the relation, the context's action parameters
 * and the new text, under a localized label.
 */
package com.velrevia.planagent.planeditor.uml.cd.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.uml.cd.Messages;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;
import com.velrevia.planagent.planmodel.uml.cd.transactions.TASetEndCardinality;

public class CMSetEndCardinality extends TransactionCommand {

   private static final String COMMAND_LABEL = Messages.getString("CMSetEndCardinality.Set_EndCardinality"); //$NON-NLS-1$

   /**
    * This constructor sets the parameters.
    */
   public CMSetEndCardinality (final IPMPlanElementUMLCDRelationRO relation, final String text, final ICommandContext commandContext){
      super(commandContext);
      // Both the relation and the text must be non-null; these checks run only when assertions are
      // enabled.
      assert relation != null;
      assert text != null;

      final Transaction transaction = new TASetEndCardinality(
            relation,
            getActionParameters(),
            text
      );
      super.construct(COMMAND_LABEL, transaction);
   }
}
