/*
 * Builds an undoable editor command that adds an end cardinality label to a UML class-diagram
 * relation. The constructor copies a text appearance from a shared static template. It then
 * inspects the last segment of the relation's outline to choose the copy's alignment. Finally it
 * wraps a TACreateEndCardinality transaction, carrying the relation, action parameters,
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
import com.velrevia.planagent.planmodel.uml.cd.transactions.TACreateEndCardinality;

public class CMCreateEndCardinality extends TransactionCommand {

   /**
    * The localized label is resolved once, when the class is loaded, and is passed to construct.
    */
   private static final String COMMAND_LABEL = Messages.getString("CMCreateEndCardinality.Create_EndCardinality"); //$NON-NLS-1$
   /**
    * One template is shared by every instance. Each constructor sets its line height to 5 and then
    * copies it, so only the copy receives an alignment.
    */
   private static final ITextAppearance textAppearance = new TextAppearance();

   /**
    * This constructor sets the parameters.
    */
   public CMCreateEndCardinality (final IPMPlanElementUMLCDRelationRO planElement, final Points geometry, final String text, final ICommandContext commandContext){
      super(commandContext);
      textAppearance.setTextLineHeight(5);
      // The assertion runs only when assertions are enabled; without it, a null planElement fails
      // at getOutlineFigureRO.
      assert planElement != null;
      final ITextAppearance textAppearanceJustified = new TextAppearance(textAppearance);

      final IPMPointListRO pointList = planElement.getOutlineFigureRO().getPointListRO();
      final int lc = pointList.getLineCount();
      final int pc = pointList.getPointCount();
      // An alignment is set only when the last segment is forced horizontal or vertical and its
      // two ends differ along that axis. For any other force, or for equal coordinates, the copy
      // keeps the template's alignment.
      if(pointList.getLineRO(lc-1).getForce() == IPMLineRW.FORCE_H){
         if(pointList.getPointRO(pc-2).getPosition().x < pointList.getPointRO(pc-1).getPosition().x){
            textAppearanceJustified.setAlignment(new Alignment(2,16));
         } else if(pointList.getPointRO(pc-2).getPosition().x > pointList.getPointRO(pc-1).getPosition().x){
            textAppearanceJustified.setAlignment(new Alignment(2,16));
         }
      } else if(pointList.getLineRO(lc-1).getForce() == IPMLineRW.FORCE_V){
         if(pointList.getPointRO(pc-2).getPosition().y < pointList.getPointRO(pc-1).getPosition().y){
            textAppearanceJustified.setAlignment(new Alignment(2,16));
         } else if(pointList.getPointRO(pc-2).getPosition().y > pointList.getPointRO(pc-1).getPosition().y){
            textAppearanceJustified.setAlignment(new Alignment(2,16));
         }
      }

      final Transaction transaction = new TACreateEndCardinality( 
            planElement,
            getActionParameters(),
            textAppearanceJustified,
            geometry,
            text);

      // construct receives the finished transaction together with the label, so building the
      // transaction must come first.
      super.construct(COMMAND_LABEL, transaction);
   }
}
