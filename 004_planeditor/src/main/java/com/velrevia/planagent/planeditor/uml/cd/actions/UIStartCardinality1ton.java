/*
 * Offers a context-menu action that gives the selected relation a start cardinality of "1..n". The
 * enable check and the command building both read the selected relation. If the relation has no
 * start cardinality, a create command adds one at its default start text area. If it has one with
 * other text, a set command overwrites that text. If the text already reads "1..n", the action is
 * disabled and produces no command.
 */
package com.velrevia.planagent.planeditor.uml.cd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.cd.Messages;
import com.velrevia.planagent.planeditor.uml.cd.commands.CMCreateStartCardinality;
import com.velrevia.planagent.planeditor.uml.cd.commands.CMSetStartCardinality;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * This class provides the action that sets or creates the start cardinality of the
 * channel to '1..n'
 */
public class UIStartCardinality1ton extends UIAbstractCardinalityAction {

   private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uistartcardinality1..n";  //$NON-NLS-1$
   /**
    * A single value serves as the comparison text in calculateEnabled and as the new text in both
    * commands.
    */
   private static final String CTEXT = "1..n";  //$NON-NLS-1$

   public UIStartCardinality1ton(final ContextMenuContext actionContext) {
      super(actionContext);
      setText(Messages.getString("UIStartCardinality.1..n"));  //$NON-NLS-1$
      setToolTipText(Messages.getString("UIStartCardinality.1..n_desc"));  //$NON-NLS-1$
      setId(ID);
   }

   /**
    * This method decides whether this action can be enabled.
    * 
    * @return true if the action is enabled
    */
   @Override
   protected boolean calculateEnabled() {
      boolean toReturn = false;

      // The result stays false unless the base check passes. The relation from getSelectedRelation
      // is used without a null test, so this relies on the base check.
      if (super.calculateEnabled()) {
         toReturn = true;

         final IPMPlanElementUMLCDRelationRO channel = getSelectedRelation();
         // A relation without a start cardinality stays enabled so that one can be created. For
         // example, "1" stays enabled, while "1..n" disables the action, because setting it again
         // would change nothing.
         if (channel.getStartCardinalityRO() != null) {
            if (CTEXT.equals(channel.getStartCardinalityRO().getText())) {
               toReturn = false;
            }
         }
      }
      return toReturn;
   }

   protected Command getCommand(final List<PEPlanElement> items) {
      assert items != null : "items is null";  //$NON-NLS-1$
      // The enable check is repeated, so null comes back when the action is disabled or when the
      // item list is empty.
      if (calculateEnabled()) {
         if (items.isEmpty() == false) {
            // The relation is read from the passed items, while calculateEnabled used the current
            // selection; the create branch takes the default start text area from the selected
            // edit-part relation.
            final IPMPlanElementUMLCDRelationRO channel = getSelectedRelation(items);
            if (channel.getStartCardinalityRO() == null) {
               return new CMCreateStartCardinality(channel, getSelectedPERelation().getDefaultStartCardinalityTextArea(), CTEXT, super.getCommandContext());
            } else {
               return new CMSetStartCardinality(channel, CTEXT, super.getCommandContext());
            }
         }
      }
      return null;
   }

   /**
    * Both hooks return false, telling the base class to hide this entry when it is disabled or in
    * projection mode.
    */
   protected boolean isVisibleIfDisabled() {
      return false;
   }

   protected boolean isVisibleInProjectionMode() {
      return false;
   }
}
