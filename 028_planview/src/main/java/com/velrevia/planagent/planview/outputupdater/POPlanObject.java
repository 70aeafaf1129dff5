/*
 * Refreshes a plan object's view figure from its read-only model and recolors appearance objects
 * under a highlight hint. refreshVisuals copies the model's point list into the PVPlanObject and
 * then runs the inherited refresh. The static helpers let subclasses blend a hint into fill, line
 * and line-marker appearances, and they do nothing when the hint is null. Fill colors take the
 * hint's opacity and are blended only if the hint carries a fill color; line colors are blended
 * only if it carries a line color.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planview.view.PVPlanObject;

public abstract class POPlanObject extends POPlanEditPart {

    /**
     * The cast expects the model of this edit part to implement IPMPlanObjectRO; any other model
     * throws ClassCastException here.
     */
    protected IPMPlanObjectRO getPMPlanObjectRO() {
        return (IPMPlanObjectRO) this.getModel();
    }

    protected PVPlanObject getPVPlanObject() {
        return (PVPlanObject) this.getPVPlanViewPart();
    }
    
    

    public void refreshVisuals(IHighlightHint highlight) {
        PVPlanObject viewFigure = getPVPlanObject();

        IPMPlanObjectRO modelPlanObject = getPMPlanObjectRO();

        // Geometry is pushed into the figure on every refresh, before the inherited refresh runs.
        viewFigure.setPoints(modelPlanObject.getPointListRO().getPoints());

        super.refreshVisuals(highlight);
    }

    /**
     * A null hint leaves the appearance untouched; otherwise the appearance is changed in place
     * through its setter.
     */
    protected static void applyHighlight(IHighlightHint highlight, FillAppearance fillAppearance){
        if(highlight != null){
            fillAppearance.setFillColor(applyHighlightToFillColor(highlight, fillAppearance.getFillColor()));
        }
    }

    protected static void applyHighlight(IHighlightHint highlight, LineAppearance lineAppearance){
        if(highlight != null){
            lineAppearance.setLineColor(applyHighlightToLineColor(highlight, lineAppearance.getLineColor()));
        }
    }

    /**
     * The marker gets both rules: its outline uses the line-color blend and its fill uses the
     * fill-color blend.
     */
    protected static void applyHighlight(IHighlightHint highlight, LineMarkerAppearance lineMarkerAppearance){
        if(highlight != null){
            lineMarkerAppearance.setLineMarkerColor(applyHighlightToLineColor(highlight, lineMarkerAppearance.getLineMarkerColor()));
            lineMarkerAppearance.setLineMarkerFillColor(applyHighlightToFillColor(highlight, lineMarkerAppearance.getLineMarkerFillColor()));
        }
    }

    /**
     * The hint must be non-null because it is dereferenced at once. The opacity is always replaced
     * by the hint's fill opacity, even when the hint has no fill color and both colors keep their
     * old values.
     */
    protected static FillColor applyHighlightToFillColor(IHighlightHint highlight, FillColor oldFillColor){
        FillColor newFillColor = oldFillColor.changeOpacity(highlight.getFillOpacity());

        Color highlightColor = highlight.getFillColor();
        if(highlightColor != null){
            newFillColor.foregroundColor = applyHighlightToFillColor(highlight, highlightColor, oldFillColor.foregroundColor);

            newFillColor.backgroundColor = applyHighlightToFillColor(highlight, highlightColor, oldFillColor.backgroundColor);
        }
        return newFillColor;

    }

    /**
     * Checks run in order, so a transparent old color always takes the highlight color, even when
     * that color is also transparent. For example, a transparent background under a red hint
     * becomes red. Two opaque colors are moved toward the highlight by the hint's color weight.
     */
    private static Color applyHighlightToFillColor(IHighlightHint highlight, Color highlightColor, Color oldColor){
        Color newColor;
        if(oldColor.transparent){
            newColor = highlightColor;
        }
        else if(highlightColor.transparent){
            newColor = oldColor;
        }
        else{
            newColor = oldColor.goToColor(highlightColor, highlight.getColorWeight());
        }
        return newColor;
    }

    /**
     * Without a line color in the hint, the old color is returned unchanged. Line colors never get
     * an opacity change.
     */
    protected static Color applyHighlightToLineColor(IHighlightHint highlight, Color oldColor){
        Color newColor;
        Color highlightColor = highlight.getLineColor();
        if(highlightColor != null){
            newColor = oldColor.goToColor(highlightColor, highlight.getColorWeight());
        }
        else{
            newColor = oldColor;
        }
        return newColor;
    }

}
