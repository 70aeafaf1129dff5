/*
 * Edit part for an event element that also holds a separate event figure, identified by its
 * "event" role. That figure's line and fill appearances are added to the inherited templates, but
 * the figure itself is never selectable. Line handles on the outline are filtered by each line's
 * force. A handle bar below the element offers shortcut creation of event, function, AND, OR and
 * XOR elements. Editor mode adds name and comment editing policies after the inherited ones.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.bpre.epc.handles.EPCHandleTemplates;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planeditor.handles.HandleBar;
import com.velrevia.planagent.planeditor.handles.HandleLine;
import com.velrevia.planagent.planeditor.handles.HandlePointCreatePlanElementStructure;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCEventRO;
import com.velrevia.planagent.planmodel.implementation.PMLine;
import com.velrevia.planagent.planmodel.implementation.PMPointList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PEPlanElementBPREEPCEvent extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {
    
    @Override
    protected void createEditPolicies() {
        // Base policies come first; editor mode then adds three roles, and projector mode adds
        // none.
        super.createEditPolicies();
        
        switch(getPEPlan().getMode()){
        case IPlanEditorExtension.WORKINGMODE_EDITOR:
            installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
            installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
            installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
            break;
        case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
            break;
        default:
            // This is reached only for an unknown mode, and it fails only when assertions are
            // enabled.
            assert false;
            break;
        }
    }

    public PEFigure getEditFigure() {
        return getOutlineFigure();
    }
    
    public Points getDefaultCommentArea() {
        // The default comment area is the bounding box of the outline's points.
        Rectangle bounds = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
        return bounds.toPoints();
    }
    
    
    
    @Override
    public List<IHandle> getPointHandlesFor(PEPlanObject child) {
   
        // Point handles are exactly the inherited ones; this override changes nothing.
        List<IHandle> handles = super.getPointHandlesFor(child);
        
        
        return handles;
    }
    
    @Override
    public List<IHandle> getLineHandlesFor(PEPlanObject child) {
   
        List<IHandle> handles;
        
        // Only the outline figure gets force-filtered line handles; any other child gets the
        // inherited line handles instead.
        if(child == getOutlineFigure()){
            FeedbackManager feedbackManager = getFeedbackManager() ;
    
            PMPointList pointList = child.getPMPointList();
            // The capacity is the line count, since the loop adds at most one handle per line.
            handles = new ArrayList<IHandle>(pointList.getLineCount());
            // Each line is checked in turn. A FORCE_V line always gets a main handle, built with
            // the extra FORCE_NONE argument. Any other line gets a plain main handle only when
            // both neighbour lines reached through its endpoints have a force other than
            // FORCE_NONE: the first line of its first point and the second line of its second
            // point. So a line with one FORCE_NONE neighbour gets no handle at all.
            for(int i=0; i<pointList.getLineCount(); i++){
            PMLine pMLine = pointList.getLine(i);
            if (pMLine.getForce()==PMLine.FORCE_V) {
                handles.add(new HandleLine(child, getPEPlan().getViewMgr(), feedbackManager, pMLine,IHandle.TYPE_MAIN,PMLine.FORCE_NONE));
            }else  
                if (  (pMLine.getPoint1st().getLine1st().getForce()!=PMLine.FORCE_NONE) && 
                      (pMLine.getPoint2nd().getLine2nd().getForce()!=PMLine.FORCE_NONE))
                {
                // no handle when a neighbouring line has force 1
                handles.add(new HandleLine(child, getPEPlan().getViewMgr(), feedbackManager, pMLine, IHandle.TYPE_MAIN));
            }
            }
            
        }else{
            // Children other than the outline keep the base class's line handles unchanged.
            handles = super.getLineHandlesFor(child);
        }
        
        return handles;
    }
    
    @Override
    public boolean provideAppearancesFor(PEPlanObject child) {
        // The outline (edit) figure receives no appearance templates from this element; the base
        // class decides for every other child.
        if (child == getEditFigure())
            return false;
        else
            return super.provideAppearancesFor(child);
    }
    
    
    public IPMPlanElementBPREEPCEventRO getPMPlanElementBPREEPCEventRO() {
        // This cast is unchecked, so the plan element model must implement the event read-only
        // interface.
        return (IPMPlanElementBPREEPCEventRO) getPMPlanElement();
    }
    

    @SuppressWarnings("unchecked")
    @Override
    public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
        
        // The raw type lets the inherited collection be copied without generic checks, which is
        // why unchecked warnings are suppressed.
        Collection supercollection = super.getTemplateApplicationTuples();
        // The list is sized for the inherited tuples plus the two event-figure tuples added below.
        ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(supercollection.size()+2);        
        tuples.addAll(supercollection);
        IPMFigurePlaneRO first = getPMPlanElementBPREEPCEventRO().getEventFigureRO();
        // The order is kept: inherited tuples first, then the event figure's line appearance, then
        // its fill appearance. For example, three inherited tuples yield a list of five.
        TemplateApplicationTuple tuple = new TemplateApplicationTuple(first, first.getLineAppearanceRO());
        tuples.add(tuple);        
        tuple = new TemplateApplicationTuple(first, first.getFillAppearanceRO());
        tuples.add(tuple);
        return tuples;
    }

  @Override
    public boolean isFigureSelectable(PEFigure figureToCheck) {
        
        // This casts the figure's model to IPMFigureRO and calls equals on its role, so each
        // checked figure needs such a model with a non-null role.
        boolean isEventFigure = ((IPMFigureRO)figureToCheck.getModel()).getRole().equals("event");
      // the event figure itself is never selectable
        if(!isEventFigure && super.isFigureSelectable(figureToCheck))
        {
            // Both conditions must hold: the figure is not the event figure, and the base class
            // also allows it.
            return true;
        }
        return false;
    }

  protected void addShortcutCreationHandles(List<IHandlePoint> pointHandles) {
      FeedbackManager feedbackManager = getFeedbackManager() ;
        // The plan's view manager and the feedback manager are shared by all five handles created
        // below.
        EditMgr viewMgr = getPEPlan().getViewMgr();

      // The bar is anchored to the lower side of this element.
      HandleBar handleBar = new HandleBar(this, HandleBar.LOWER_SIDE);
      // Five creation handles are added in a fixed order: event, function, AND, OR, XOR. Each
      // passes false as its last argument.
      handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager,EPCHandleTemplates.EVENT,false));
      handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager,EPCHandleTemplates.FUNCTION,false));
      handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager,EPCHandleTemplates.AND,false));
      handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager,EPCHandleTemplates.OR,false));
      handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager,EPCHandleTemplates.XOR,false));

      // The bar computes positions for its handles and appends them all to the caller's list
      // without removing any existing entries.
      pointHandles.addAll(handleBar.calculatePositionedHandles());
}

  }
