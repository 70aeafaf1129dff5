/*
 * Builds an undoable editor command that adds a start cardinality label to a UML class-diagram
 * relation. The constructor copies a text appearance from a shared static template. It then
 * inspects the first segment of the relation's outline to choose the copy's alignment. Finally it
 * wraps a TACreateStartCardinality transaction, holding the relation, action parameters,
 * appearance, position and text, under a localized label.
 */
package com.velrevia.planagent.planeditor.uml.cd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.uml.cd.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;
import com.velrevia.planagent.planmodel.uml.cd.transactions.TACreateStartCardinality;

public class CMCreateStartCardinality extends TransactionCommand {

   /**
    * The localized label is looked up once, at class load, and is passed to construct.
    */
   private static final String COMMAND_LABEL = Messages.getString("CMCreateStartCardinality.Create_StartCardinality"); //$NON-NLS-1$
   /**
    * This template is static and shared. Every constructor resets its line height to 5 and then
    * copies it, so alignment changes affect only the per-command copy.
    */
   private static final ITextAppearance textAppearance = new TextAppearance();

   /**
    * This constructor sets the parameters.
    */
   public CMCreateStartCardinality (final IPMPlanElementUMLCDRelationRO planElement, final Points geometry, final String text, final ICommandContext commandContext){
      super(commandContext);
      textAppearance.setTextLineHeight(5);
      // This is checked only when assertions are enabled; otherwise a null planElement fails at
      // getOutlineFigureRO.
      assert planElement != null;
      final ITextAppearance textAppearanceJustified = new TextAppearance(textAppearance);

      final IPMPointListRO pointList = planElement.getOutlineFigureRO().getPointListRO();
      // An alignment is set only when the first segment is forced horizontal or vertical and its
      // ends differ along that axis. For other forces, or equal coordinates, the template's
      // alignment stays.
      if(pointList.getLineRO(0).getForce() == IPMLineRW.FORCE_H){
         if(pointList.getPointRO(0).getPosition().x < pointList.getPointRO(1).getPosition().x){
            textAppearanceJustified.setAlignment(new Alignment(2,16));
         } else if(pointList.getPointRO(0).getPosition().x > pointList.getPointRO(1).getPosition().x){
            textAppearanceJustified.setAlignment(new Alignment(2,16));
         }
      } else if(pointList.getLineRO(0).getForce() == IPMLineRW.FORCE_V){
         if(pointList.getPointRO(0).getPosition().y < pointList.getPointRO(1).getPosition().y){
            textAppearanceJustified.setAlignment(new Alignment(2,16));
         } else if(pointList.getPointRO(0).getPosition().y > pointList.getPointRO(1).getPosition().y){
            textAppearanceJustified.setAlignment(new Alignment(2,16));
         }
      }

      final Transaction transaction = new TACreateStartCardinality( 
            planElement,
            getActionParameters(),
            textAppearanceJustified,
            geometry,
            text);

      // The label and the completed transaction are handed to construct last, after every input
      // has been gathered.
      super.construct(COMMAND_LABEL, transaction);
   }
}
