/*
 * Helpers that resolve selected plan-editor edit parts to plan-model objects and build commands on
 * them. A part resolves either to its own model, filtered by a model type, or to its owning
 * PEPlanElement. A PEFigure counts only when it is its element's edit figure, while a graphical
 * supplement always counts for its element. The command factories run that resolution first and
 * then create move, delete, rename, description-change or open commands. Every factory except
 * delete returns null when nothing suitable remains.
 */
package com.velrevia.planagent.planeditor.inputinterpreter;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planeditor.commands.CMChangePlanElementDescription;
import com.velrevia.planagent.planeditor.commands.CMDeletePlanElements;
import com.velrevia.planagent.planeditor.commands.CMMoveFigureStructure;
import com.velrevia.planagent.planeditor.commands.CMMoveGraphicalSupplementStructure;
import com.velrevia.planagent.planeditor.commands.CMMovePlanElementStructure;
import com.velrevia.planagent.planeditor.commands.CMOpenPlanElement;
import com.velrevia.planagent.planeditor.commands.CMRenamePlanElement;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.commands.Command;

public class IIUtilities {

    /**
     * @param pEPlanEditParts
     *            not null
     * @param expectedPMType
     * 			If null the no filter is applied (returned list will have same size as first parameter)
     * @return a list of filtered items.
     */
    public static List getFilteredPMItems(final List<PEPlanEditPart> pEPlanEditParts, final Class expectedPMType) {
        // Keeps the input order and collects the models, not the edit parts; duplicates are not
        // removed.
        ArrayList filteredItems = new ArrayList(pEPlanEditParts.size());

        Iterator iterator = pEPlanEditParts.iterator();
        while (iterator.hasNext()) {
        	Object currentItem = iterator.next();
            // Raw lists reach this method from createCMMoveCommand, so the element type is also
            // asserted at run time.
            assert currentItem instanceof PEPlanEditPart : "item is not an instance of PEPlanEditPart";

            Object model = ((PEPlanEditPart) currentItem).getModel();
            boolean toAdd = true;
            if (expectedPMType != null) {
                // isInstance returns false for a null model, so null models are dropped whenever a
                // type is given.
                toAdd = expectedPMType.isInstance(model);
            }

            if (toAdd){
                filteredItems.add(model);
            }
        }
        return filteredItems;
    }

    /**
     * @param pEPlanEditParts
     * 		not null
     * @return
     * 		a list of all related EPPlanElements without empty elements and no duplicates
     * 		but in the same order as the original list.
     */
    public static List<PEPlanElement> getRelatedPEPlanElements(final List<? extends PEPlanEditPart> pEPlanEditParts, final Class<? extends IPMPlanElementRO> expectedPMType){
		// The set is used up as the loop runs: each related element is taken out on first sight,
		// so later occurrences are skipped and the result follows the input order. Example: parts
		// [main figure of A, A, supplement of B] give [A, B].
		Set<PEPlanElement> unsortedPEPlanElementsSet = getRelatedPEPlanElements(pEPlanEditParts);
        
        List<PEPlanElement> sortedAndFilteredPEPlanElements = new ArrayList<PEPlanElement>(unsortedPEPlanElementsSet.size());

		//filter and sort
		for (PEPlanEditPart planEditPart : pEPlanEditParts) {
			
			PEPlanElement relatedPlanElement = getRelatedPEPlanElement(planEditPart);
			
			if (relatedPlanElement != null){
				// prevent duplicates and non PMModels from in list
				if (unsortedPEPlanElementsSet.remove(relatedPlanElement)){
					Object modelObject = relatedPlanElement.getModel();
		            boolean toAdd = true;
		            if (expectedPMType != null) {
		                // Type filtering happens after the element has left the set, so an element
		                // filtered out once stays out even if it appears again.
		                toAdd &= expectedPMType.isInstance(modelObject);
		            }

		            if (toAdd){
		            	sortedAndFilteredPEPlanElements.add(relatedPlanElement);
		            }
				}
	        }
		}
		
		return sortedAndFilteredPEPlanElements;
    }
    
    /**
     * @param pEPlanEditParts
     * 		not null
     * @return
     * 		a list of all related PMPlanElements without empty elements.
     */
    public static List<PMPlanElement> getRelatedPMPlanElements(final List<? extends PEPlanEditPart> pEPlanEditParts, final Class expectedPMType){
		// Iterates a HashSet, so duplicates collapse but the result does not follow the input
		// order.
		Set<PEPlanElement> pEPlanElements = getRelatedPEPlanElements(pEPlanEditParts);
        List<PMPlanElement> pMPlanElements = new ArrayList<PMPlanElement>(pEPlanElements.size());

		for (PEPlanElement planEditPart : pEPlanElements) {
			
			Object modelObject = planEditPart.getModel();

            boolean toAdd = true;
            if (expectedPMType != null) {
                toAdd &= expectedPMType.isInstance(modelObject);
            }

            if (toAdd){
            	// The cast assumes every kept model is a PMPlanElement.
            	pMPlanElements.add((PMPlanElement) modelObject);
            }
        }
        
        return pMPlanElements;
    }

    /**
     * @param pEPlanEditParts
     * 		not null
     * @return
     * 		related plan elements
     */
	private static Set<PEPlanElement> getRelatedPEPlanElements(List<? extends PEPlanEditPart> pEPlanEditParts) {
		// Duplicates collapse here, and parts with no related element are skipped.
		Set<PEPlanElement> pEPlanElements = new HashSet<PEPlanElement>(pEPlanEditParts.size());

		for (PEPlanEditPart planEditPart : pEPlanEditParts) {			
			PEPlanElement relatedPlanElement = getRelatedPEPlanElement(planEditPart);
			
			if (relatedPlanElement != null){
				pEPlanElements.add(relatedPlanElement);
	        }
		}
		return pEPlanElements;
	}

	/**
	 * @param planEditPart
	 * 		can be null
	 * @return
	 * 		null if input is null or no related {@link PEPlanElement} can be found.
	 */
	private static PEPlanElement getRelatedPEPlanElement(PEPlanEditPart planEditPart) {
		PEPlanElement relatedPlanElement;
		
		// A null part fails every instanceof test and reaches the final branch, which gives null.
		if (planEditPart instanceof PEPlanElement){
			relatedPlanElement = (PEPlanElement) planEditPart;
		} else if (planEditPart instanceof PEFigure){
			PEFigure pEFigure = (PEFigure)planEditPart;
			PEPlanElement planElement = pEFigure.getPEPlanElement();
			if (planElement.getEditFigure() == pEFigure){ // I.e. that pEFigure is a main figure
				relatedPlanElement = planElement;
			} else {
				// A figure that is not its element's edit figure maps to nothing, so selecting
				// only such figures yields no element.
				relatedPlanElement = null;
			}
		} else if (planEditPart instanceof PEGraphicalSupplement){
			PEGraphicalSupplement pEFigure = (PEGraphicalSupplement)planEditPart;
			PEPlanElement planElement = pEFigure.getPEPlanElement();
			// Supplements map to their element without any further check.
			relatedPlanElement = planElement;
		} else {
			relatedPlanElement = null;
		}
		return relatedPlanElement;
	}

    /**
     * Creates the correct move command.
     * 
     * @param pePlanEditParts
     *            (not null, not empty).
     * @return null, if item does not match a supported plan element.
     */
    public static Command createCMMoveCommand(final List pePlanEditParts, final GeoVector translation, final boolean moveChildrenAlso,
            final ICommandContext commandContext) {
        Command cmd = null;

        // All three lists filter the same selection, each by a different model type.
        List pmPlanElements = getFilteredPMItems(pePlanEditParts, IPMPlanElementRO.class);
        List pmFigures = getFilteredPMItems(pePlanEditParts, IPMFigureRO.class);
        List pmSupplements = getFilteredPMItems(pePlanEditParts, IPMGraphicalSupplementRO.class);

        // The order of precedence is plan elements, then figures, then supplements, and only the
        // first non-empty group is moved. Example: selecting one plan element and two figures
        // moves only the plan element.
        if (pmPlanElements.size() > 0) {
            cmd = new CMMovePlanElementStructure(pmPlanElements, translation, moveChildrenAlso, commandContext);
        } else if (pmFigures.size() > 0) {
            cmd = new CMMoveFigureStructure(pmFigures, translation, moveChildrenAlso, commandContext);
        } else if (pmSupplements.size() > 0) {
            // moveChildrenAlso is not passed on for supplements.
            cmd = new CMMoveGraphicalSupplementStructure(pmSupplements, translation, commandContext);
        }

        // The result is null when no part's model matches any of the three types.
        return cmd;
    }

    /**
     * @return not null
     */
	public static Command createCMDeleteCommand(List<PEPlanEditPart> pePlanEditParts, int deletionMode, ICommandContext commandContext) {
		// There is no type filter and no empty check, so the command is built even for an empty
		// list.
		List<PMPlanElement> pMItems = getRelatedPMPlanElements(pePlanEditParts, null);
		return new CMDeletePlanElements(pMItems, deletionMode, commandContext);
	}

    public static Command createCMRenameCommand(final PEPlanElement editPart, final ICommandContext commandContext) {
        // Wraps the single part in a list to reuse the resolution helpers. A part whose model is
        // not an IPMPlanElementRO gives null.
        ArrayList<PEPlanEditPart> editPartList = new ArrayList<PEPlanEditPart>(1);
        editPartList.add(editPart);

        List<PMPlanElement> pmPlanElements = getRelatedPMPlanElements(editPartList,IPMPlanElementRO.class);
        if (pmPlanElements.isEmpty()) {
            return null;
        }

        IPMPlanElementRO planModel = pmPlanElements.get(0);

        // The rename transaction comes from the edit part and is fed the context's action
        // parameters.
        return new CMRenamePlanElement(planModel, editPart.getRenameTransaction(commandContext.getActionParameters()), commandContext);
    }

    public static Command createCMChangeDescriptionCommand(final PEPlanElement editPart, final ICommandContext commandContext) {
        ArrayList<PEPlanEditPart> editPartList = new ArrayList<PEPlanEditPart>(1);
        editPartList.add(editPart);

        // Resolves the part the same way as rename, so the result is null when the part's model is
        // not a plan element.
        List<PMPlanElement> pmPlanElements = getRelatedPMPlanElements(editPartList,IPMPlanElementRO.class);
        if (pmPlanElements.isEmpty()) {
            return null;
        }

        IPMPlanElementRO planModel = pmPlanElements.get(0);

        return new CMChangePlanElementDescription(planModel, editPart.getChangeDescriptionTransaction(commandContext
                .getActionParameters()), commandContext);
    }

    public static Command createCMOpenCommand(final PEPlanElement editPart, final ICommandContext commandContext) {

        ArrayList<PEPlanEditPart> editPartList = new ArrayList<PEPlanEditPart>(1);
        editPartList.add(editPart);

        // Resolves the part the same way as rename; the open command gets only the model and the
        // context.
        List<PMPlanElement> pmPlanElements = getRelatedPMPlanElements(editPartList,IPMPlanElementRO.class);
        if (pmPlanElements.isEmpty()) {
            return null;
        }

        IPMPlanElementRO planModel = pmPlanElements.get(0);

        return new CMOpenPlanElement(planModel, commandContext);
    }



}
