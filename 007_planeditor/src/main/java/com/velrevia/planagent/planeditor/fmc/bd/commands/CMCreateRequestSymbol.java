/*
 * Undoable command that adds a request symbol to a channel that has none. The constructor reads
 * the bounding box of the channel's outline figure. It uses the forces of the lines at the
 * outline's anchorings to decide whether the channel runs vertically, then places one point and a
 * direction beside the box to match. The result is wrapped in a TACreateFMCBDRequestSymbol
 * transaction registered under the command label.
 */
package com.velrevia.planagent.planeditor.fmc.bd.commands;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateRequestSymbol extends TransactionCommand {

    /**
     * Gap between the outline's bounding box and the symbol's point, in the plan's geometry units.
     */
    private static final double REQUEST_SYMBOL_DISTANCE = 2.5;
    private static final String COMMAND_LABEL = Messages.getString("CMCreateRequestSymbol.Create_Request_Symbol"); //$NON-NLS-1$

    public CMCreateRequestSymbol(IPMPlanElementFMCBDChannelRW channel, ICommandContext commandContext) {
        super(commandContext);

        assert channel != null : "channel is null"; //$NON-NLS-1$
        assert channel.getRequestSymbolRW() == null : "channel already has a request symbol"; //$NON-NLS-1$
        
        IPMFigurePlaneRW outlineFigure = channel.getOutlineFigurePlaneRW();
        Rectangle bounds = outlineFigure.getPointListRW().getPoints().getBounds();
        
        double x, y;
        boolean isVertical = isVertical(outlineFigure);
        
        FMCBDRequestSymbolAppearance symbolApperance = new FMCBDRequestSymbolAppearance();
    
        // Example with upper left (10, 20) and lower right (50, 30): the vertical case gives the
        // point (52.5, 25) with ANGLE_270; otherwise the point is (30, 17.5) with ANGLE_0.
        if (isVertical) {
            symbolApperance.setDirection(Direction.ANGLE_270);
            x = bounds.lowerRight.x + REQUEST_SYMBOL_DISTANCE;
            y = bounds.center().y;
        }
        else {
            symbolApperance.setDirection(Direction.ANGLE_0);
            x = bounds.center().x;
            y = bounds.upperLeft.y - REQUEST_SYMBOL_DISTANCE;
        }
        
        Points geometry = new Points();
        geometry.add(new Point(x, y));
        
        Transaction transaction = new TACreateFMCBDRequestSymbol(channel, this.getActionParameters(),
        		geometry, symbolApperance);
        
        super.construct(COMMAND_LABEL, transaction);
    }

    /**
     * Each anchoring casts one vote, using its point's first line or, when there is none, its
     * second line. Points without lines, and lines with any other force, add nothing. A tie,
     * including an outline with no anchorings, returns false, so the symbol goes on the horizontal
     * side.
     */
    private static boolean isVertical(IPMFigurePlaneRW outlineFigure) {
        int verticals=0;
        int horizontals=0;
        
        for (int i=0; i<outlineFigure.getAnchoringCount(); i++) {
            IPMAnchoringPointToFigureRW anchoring = outlineFigure.getAnchoringRW(i); 
            IPMPointRW point = anchoring.getPointRW(); 
            
            IPMLineRW line = point.getLine1stRW();
            if (line==null) {
                line = point.getLine2ndRW();
            }
            if(line!=null) {
                // force 2 counts as horizontal, force 3 as vertical
                if(line.getForce()==IPMLineRW.FORCE_H){
                    horizontals++;
                }else if(line.getForce()==IPMLineRW.FORCE_V){
                    verticals++;
                }
            }
        }
        
        if (verticals > horizontals) {
            return true;
        }
        else {
            return false;
        }
        
    }
}
