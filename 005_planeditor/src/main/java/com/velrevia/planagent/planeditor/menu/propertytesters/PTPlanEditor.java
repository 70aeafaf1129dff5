/*
 * Answers enablement expressions about a plan editor: the workbench passes the editor as receiver
 * along with a property name, and test reads either the editor's graphical viewer selection or its
 * action registry to decide. A receiver that is not an editor, an editor without a viewer, or an
 * unknown property all yield false.
 */
package com.velrevia.planagent.planeditor.menu.propertytesters;

import com.velrevia.planagent.planeditor.actions.UIAlignPlanElementsAction;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;

public class PTPlanEditor extends PropertyTester {

	private static final String ALIGNABLE_PREFIX = "isAlignable_";

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {

	    if(receiver instanceof IEditorPart){
	        IEditorPart editorPart = (IEditorPart)receiver ;
	        
	        GraphicalViewer viewer = getViewer(editorPart);
	        if(viewer != null){
	            ISelection selection = viewer.getSelection();
	            
	            // True only when exactly one element is selected, it is a PEGraphicalSupplement,
	            // and it is not the viewer's root contents object.
	            if(property.equals("isSupplement")){
	                if (selection instanceof IStructuredSelection) {
	                    IStructuredSelection structuredSelection = ((IStructuredSelection)selection);
	                    if(structuredSelection.size() == 1){
	                        Object element = structuredSelection.getFirstElement();
	                        if(element != viewer.getContents() && element instanceof PEGraphicalSupplement){
	                            return true;
	                        }
	                    }
	                }
	                
	            }else if(property.startsWith(ALIGNABLE_PREFIX)){
                    // The text after the prefix picks the align action: isAlignable_X passes X to
                    // UIAlignPlanElementsAction.getID, and the result mirrors that registered
                    // action's enabled state. A missing registry or action gives false.
                    String alignablePostfix = property.substring(ALIGNABLE_PREFIX.length());
	                ActionRegistry actionRegistry = editorPart.getAdapter(ActionRegistry.class);
	                if(actionRegistry != null){
	                    IAction alignAction = actionRegistry.getAction(UIAlignPlanElementsAction.getID(alignablePostfix));
	                    if(alignAction != null){
	                        return alignAction.isEnabled();
	                    }
	                }
	            }
	            
	        }
	    }
	    
	    return false;
	}
	
	/**
	 * Returns the editor's GraphicalViewer adapter, or null when the editor offers none or returns
	 * another type; the instanceof test alone already rejects null.
	 */
	private static GraphicalViewer getViewer(IEditorPart receiver){
		GraphicalViewer viewer = null;
		Object viewerObject = receiver.getAdapter(GraphicalViewer.class);
		if(viewerObject != null && viewerObject instanceof GraphicalViewer){
			viewer = (GraphicalViewer)viewerObject;
		}
		return viewer;
	}
	

}
