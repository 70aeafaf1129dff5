/*
 * A line handle that turns a drag into a command that moves the model line, optionally locked to
 * one axis. getCommand converts the drag's screen start and end to plan coordinates and builds a
 * CMMoveLine from their difference. getCommandType reports which kind of move a "drag handle"
 * request will be. The axis comes from the line's own force unless a constructor value overrides
 * it.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planeditor.commands.AbstractCommand;
import com.velrevia.planagent.planeditor.commands.CMMoveLine;
import com.velrevia.planagent.planeditor.commands.RQDragNDropHandle;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.implementation.PMLine;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class HandleLine extends HandleLineNOP {
    /**
     * Null means the line's own force decides; when set, it replaces that force in both methods.
     */
    private final Integer forceForce;

    public HandleLine(EditPart editPart, EditMgr viewManager,
            FeedbackManager feedbackManager, IPMLineRO line, int type) {
        super(editPart, viewManager, feedbackManager, line, type);       
        this.forceForce = null;
    }

    public HandleLine(EditPart editPart, EditMgr viewManager,
            FeedbackManager feedbackManager, IPMLineRO line, int type, int forceForce) {
        super(editPart, viewManager, feedbackManager, line, type);
        this.forceForce = forceForce;
    }

    @Override
    public Command getCommand(Request request) {
        // Any request other than RQDragNDropHandle yields null.
        if (request instanceof RQDragNDropHandle) {
            final RQDragNDropHandle requestDnD = (RQDragNDropHandle) request;
            final Point fromScreen = requestDnD.getFrom();
            final Point toScreen = requestDnD.getTo();
            final com.velrevia.lib.geometry.Point from = transformToPlanCoordinates(fromScreen);
            final com.velrevia.lib.geometry.Point to = transformToPlanCoordinates(toScreen);
            GeoVector translation = new GeoVector(from, to);            
            
            // FORCE_H, or an override of 2, keeps only the y part; FORCE_V, or 3, keeps only the x
            // part; anything else moves freely. Example: a drag from (0,0) to (5,3) under FORCE_H
            // becomes (0,3).
            if(this.forceForce == null){
                if(getIPMLineRO().getForce() == PMLine.FORCE_H){
                    translation  = new GeoVector(0, translation.y);
                }else if(getIPMLineRO().getForce() == PMLine.FORCE_V){
                    translation  = new GeoVector(translation.x, 0);
                }
            }else{
                if(this.forceForce.intValue() == 2){
                    translation  = new GeoVector(0, translation.y);
                }else if(this.forceForce.intValue() == 3){
                    translation  = new GeoVector(translation.x, 0);
                }
            }
            
            final PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();
            return new CMMoveLine(translation, getIPMLineRO(),
                    pEPlanEditPart.getCommandContext());
        }

        return null;
    }

    @Override
    public int getCommandType(String requestType) {
        int commandType = AbstractCommand.TYPE_NONE;

        // Any other request type leaves TYPE_NONE.
        if ("drag handle".equals(requestType)) {
            int force;
            if(this.forceForce == null){
                force = getIPMLineRO().getForce();
            }else{
                force = this.forceForce.intValue();
            }
            
            // An unforced line borrows its axis from its neighbours: the line before its first
            // point and the line after its second point. Only when both exist and share H or V
            // does it take the opposite force.
            if(force == PMLine.FORCE_NONE){
                final IPMLineRO line1st = getIPMLineRO().getPoint1stRO().getLine1stRO();
                final IPMLineRO line2nd = getIPMLineRO().getPoint2ndRO().getLine2ndRO();

                // both neighbouring lines share a force: move perpendicular to it
                if (line1st != null && line2nd != null
                        && line1st.getForce() == line2nd.getForce()) {
                    switch (line1st.getForce()) {
                    case PMLine.FORCE_H:
                        force = PMLine.FORCE_V;
                        break;
                    case PMLine.FORCE_V:
                        force = PMLine.FORCE_H;
                        break;
                    default:
                        break;
                    }
                }
                
            }

            // A horizontal force means a vertical move and a vertical force a horizontal move,
            // which matches the component getCommand keeps.
            switch (force) {
            case PMLine.FORCE_H:
                commandType = AbstractCommand.TYPE_MOVE_VERTICAL;
                break;
            case PMLine.FORCE_V:
                commandType = AbstractCommand.TYPE_MOVE_HORIZONTAL;
                break;
            default:
                commandType = AbstractCommand.TYPE_MOVE;
                break;
            }
        }

        return commandType;
    }

}
