/*
 * Builds trees of PVView nodes from plan model objects. For each object an output updater from the
 * factory creates the view part and refreshes it with the combined highlight hints; viewables get
 * a nested PVView of their own and are recursed into, with each child first filtered by isIgnored.
 * The editor-content overload builds the whole plan without legends and, given a frame
 * configuration, surrounds it with a frame whose legend areas hold separately built legend views,
 * projection legends and the plan info.
 */
package com.velrevia.planagent.planview.viewcreator;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.planmodel.access.readonly.IPMContainmentRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMViewableRO;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;
import com.velrevia.planagent.planmodel.nonpermanent.PMLegend;
import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;
import com.velrevia.planagent.planview.frameview.FrameViewConfig;
import com.velrevia.planagent.planview.frameview.FrameViewCreator;
import com.velrevia.planagent.planview.legends.PVTextLegend;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdaterFactory;
import com.velrevia.planagent.planview.view.HighlightHint;
import com.velrevia.planagent.planview.view.PVLegendView;
import com.velrevia.planagent.planview.view.PVPlanViewPart;
import com.velrevia.planagent.planview.view.PVView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ViewCreator {
	private static final ILogger LOGGER = Logger.getLogger(ViewCreator.class);
	
    /**
     * Passed as both spacing arguments to every legend added to a legend view.
     */
    private final static double DEFAULT_LEGEND_SPACING = 0.0;
    public static final double HIGHLIGHT_CORONA_WIDTH = 0.5;

    private final POOutputUpdaterFactory outputUpdaterfactory = new POOutputUpdaterFactory();

    public PVView createPVView(
        Object pmModel,
        HighlightHint ghostHint,
        PVView pvParent,
        boolean createComments,
        HighlightLevel createHighlightsUntilLevel,
        boolean createProjections,
        boolean ignoreLegends) {
    	
    	return createPVView(pmModel, ghostHint, pvParent, createComments, createHighlightsUntilLevel, createProjections, ignoreLegends, null);
    }

    /**
     * Returns the view holding the model's part: for an IPMViewableRO a new PVView with the part
     * as root, already added to pvParent if one is given; otherwise pvParent, or a new view if it
     * is null, with the part appended as a child. A non-null legend keeps only that legend and
     * what lies inside it among the direct children.
     */
    private PVView createPVView(
        Object pmModel,
        HighlightHint ghostHint,
        PVView pvParent,
        boolean createComments,
        HighlightLevel createHighlightsUntilLevel,
        boolean createProjections,
        boolean ignoreLegends,
        IPMPlanElementRO legend){
    	
    	PVView pvView;
		if(pvParent == null){
            pvView = new PVView();
        }else{
            pvView = pvParent;
        }

    	POOutputUpdater outputUpdater = outputUpdaterfactory.createOutputUpdater(pmModel);    	
    	
        PVPlanViewPart planViewPart = outputUpdater.createPlanViewPart();
        // Logged with an Exception so the entry carries a stack trace and names the model and
        // updater; the following assert stops execution only when assertions are enabled.
        if (planViewPart == null) {
        	LOGGER.error(new Exception (pmModel + ", " + outputUpdater));
        }
        assert planViewPart != null;

        // The part becomes the root, so it and the children built later are drawn inside one
        // sub-element carrying the viewable's name, type ID, UID and optional transformation.
        if (pmModel instanceof IPMViewableRO){
            pvView = new PVView();
            final IPMViewableRO pmViewable = (IPMViewableRO) pmModel;
        	pvView.setRoot(planViewPart, pmViewable.getViewableName(), pmViewable.getViewableTypeID(), pmViewable.getViewableUID(), pmViewable.getOptionalTransformation());
            if(pvParent != null){
                pvParent.addChild(pvView);
            }
            
        } else {
        	if (pvParent != null) {
				pvView = pvParent;
			} else {
				pvView = new PVView();
			}
			pvView.addChild(planViewPart);
        }


        IHighlightHint modelHint = new HighlightHint();
        // Model highlights apply only to figures, only when a level limit is given and only when
        // the plan element has highlights; the per-level hints are stacked up to
        // createHighlightsUntilLevel, otherwise the empty hint above stays.
        if (pmModel instanceof IPMFigureRO && createHighlightsUntilLevel != null) {
            IPMFigureRO pmFigure = (IPMFigureRO) pmModel;
            IPMPlanElementRO pe = pmFigure.getPlanElementRO();
            if(!pe.getHighlights().isEmpty()){

                SortedMap<HighlightLevel, ? extends IHighlightHint> modelHints;
                modelHints = createHighlightHint(pe.getHighlights());
    
                modelHint = HighlightHint.stack(modelHints, createHighlightsUntilLevel);
            }
        }

        IHighlightHint realHint;
        // The ghost hint is stacked over the model hint here, but the children receive the plain
        // ghostHint and compute their own model hints.
        if(ghostHint == null){
            realHint = modelHint; 
        }else{
            realHint = HighlightHint.stack(modelHint, ghostHint);
        }
        outputUpdater.refreshVisuals(realHint);
        
        if (pmModel instanceof IPMViewableRO) {
            final IPMViewableRO pmViewable = (IPMViewableRO) pmModel;
            createChildViews(pmViewable, ghostHint, pvView, createComments, createHighlightsUntilLevel, createProjections, ignoreLegends, legend);
        }
        
        return pvView;
    }

    /**
     * Goes through the public overload, which drops the legend: a selected legend filters only the
     * direct children of the model it was given for, and deeper levels face only the comment,
     * projection and ignoreLegends rules.
     */
    private void createChildViews(IPMViewableRO pmViewable, HighlightHint hint, PVView pvView, boolean createComments, HighlightLevel createHighlightsUntilLevel, boolean createProjections, boolean ignoreLegends, IPMPlanElementRO legend) {
    	
        final Collection<IPMViewableRO> children = pmViewable.getChildIPMViewableROs();

        for (IPMViewableRO childModel : children) {
        	if(!isIgnored(childModel, createComments, createProjections, ignoreLegends, legend)) {
        		createPVView(
                        childModel,
                        hint,
                        pvView,
                        createComments,
                        createHighlightsUntilLevel,
                        createProjections,
                        ignoreLegends 
                        );
        	}
        }
    }
 
    /**
     * Without a legend, a plan element is skipped when it is a comment and createComments is
     * false, a PMProjection when createProjections is false, and, when ignoreLegends is true, a
     * plan element that is a legend or lies inside one. With a legend, everything starts ignored
     * and the final &= clears that only for plan elements that are the legend or lie inside it,
     * which also overrides the projection rule; example: a label contained in legend L with L
     * selected ends as true & !true = false and is built.
     */
    private boolean isIgnored(IPMViewableRO model, boolean createComments, boolean createProjections, boolean ignoreLegends, IPMPlanElementRO legend){
        boolean ignored = legend != null; /* ignore everything except the currently selected legend */
        if(legend == null){
            if(!createComments){
                if(model instanceof IPMPlanElementRO){
                    IPMPlanElementRO planElement = (IPMPlanElementRO) model;
                    ignored = planElement.isComment();
                }else{
                	ignored = false;
                }
            }else{
            	ignored = false;
            }
        } else {
        	ignored = true;
		}
        
        if(!createProjections){
            ignored |= model instanceof PMProjection;
        }
        
        
       if(legend==null){
            if(ignoreLegends){
                if(model instanceof IPMPlanElementRO){
                    IPMPlanElementRO planElement = (IPMPlanElementRO) model;
                    ignored |= isLegend(planElement, null);
                }
            }
        }else{
            if(model instanceof IPMPlanElementRO){
                IPMPlanElementRO planElement = (IPMPlanElementRO) model;
                ignored &= !isLegend(planElement, legend); 
            }

        } 

        return ignored;
    }
    
    /**
     * An element matches when it has the legend type and is the given legend, or any legend when
     * legend is null; otherwise each element containing it is checked recursively, and the loop
     * stops at the first match.
     */
    private boolean isLegend(IPMPlanElementRO planElement, IPMPlanElementRO legend){
        boolean isLegend = false;
        if("fmc.cm.legend".equals(planElement.getType())){
            isLegend |= planElement == legend || legend == null;
        }
        if(! isLegend){
            for(int i = 0; !isLegend && i < planElement.getContainmentAsContainedCount(); i ++){
                IPMContainmentRO containment = planElement.getContainmentAsContainedRO(i);
                isLegend |= isLegend(containment.getContainingPlanElementRO(), legend);
            }
        }
        return isLegend;
    }

	/**
	 * Collects the highlight hints of the given highlights per highlight level,
	 * skipping highlights without a highlight request.
	 */
	public static SortedMap< HighlightLevel, ? extends IHighlightHint> createHighlightHint(SortedMap<HighlightLevel, PMHighlight> pMHighlights) {
	    // A TreeMap returns the hints sorted by the natural order of HighlightLevel; empty input
	    // gives an empty map.
	    SortedMap<HighlightLevel, IHighlightHint> hints = new TreeMap<HighlightLevel, IHighlightHint>();
	    
	    for (Iterator iterator = pMHighlights.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<HighlightLevel, PMHighlight> entry = (Map.Entry<HighlightLevel, PMHighlight>) iterator.next();
            
            HighlightLevel highlightLevel = entry.getKey();
            PMHighlight pMHighlight = entry.getValue();

            IHighlightRequest highlightRequest = pMHighlight.getHighlightRequest();
            if(highlightRequest != null){
                IHighlightHint highlightHint = highlightRequest.getHighlightHint();
                
                hints.put(highlightLevel, highlightHint);
            }
        }
	    return hints;
	}

    /**
     * Legends are ignored in the plan view itself and appear only in the frame's legend areas;
     * without a frameViewConfig the plan view is returned with no frame and no legends.
     */
    public PVView createPVView(IEditorContent editorContent, PVView pvParent, boolean createComments, HighlightLevel createHighlightsUntilLevel, boolean createProjections, FrameViewConfig frameViewConfig){
        final PVView pvPlan = createPVView(editorContent.getPlanModel(),
                                           null,
                                           pvParent,
                                           createComments,
                                           createHighlightsUntilLevel,
                                           createProjections,
                                           true);
        final IPlanInfo info = editorContent.getPlanInfo();
        
        if(frameViewConfig != null) {
        	PVLegendView leftLegend = null;
        	// The left legend view is created only when there is a plan legend or a projection
        	// legend to put in it; both kinds are stacked in its lower left.
        	List planLegends = getPlanLegends(editorContent.getPlanModel(), createHighlightsUntilLevel, createProjections);
	        if(!planLegends.isEmpty()) {
        		leftLegend = new PVLegendView(30.0);
        		for (Iterator i = planLegends.iterator(); i.hasNext();) {
    				PVPlanViewPart legendViewPart = (PVPlanViewPart) i.next();
    				leftLegend.addLowerLeftLegend(legendViewPart, DEFAULT_LEGEND_SPACING, DEFAULT_LEGEND_SPACING);
    			}
        	}
        	
        	List projectionLegends = editorContent.getPlanModel().getLegends();
	        if(!projectionLegends.isEmpty()) {
	        	if ( leftLegend == null) {
					leftLegend = new PVLegendView(30.0);
				}
        		for (Iterator i = projectionLegends.iterator(); i.hasNext();) {
    				PMLegend pMLegend = (PMLegend) i.next();
    				POOutputUpdater outputUpdater = outputUpdaterfactory.createOutputUpdater(pMLegend);
                    PVPlanViewPart legendViewPart = outputUpdater.createPlanViewPart();
    				leftLegend.addLowerLeftLegend(legendViewPart, DEFAULT_LEGEND_SPACING, DEFAULT_LEGEND_SPACING);
    			}
        	}
        	
        	PVLegendView rightLegend = null;
	        // The right legend holds a text legend built from the plan info and stays null without
	        // info; null legend views are handed to the frame creator as they are.
	        if(info!=null) {
        		PVTextLegend textLegend = new PVTextLegend(info);
	            rightLegend = new PVLegendView();
                rightLegend.addLowerRightLegend(textLegend, DEFAULT_LEGEND_SPACING, DEFAULT_LEGEND_SPACING);
	        }

	        final FrameViewCreator fvc = new FrameViewCreator();
			// The plan bounds are read before the frame is added, so they cover the plan content
			// only and not the frame itself.
			pvPlan.addChild(fvc.getFrameAndLegends(pvPlan.getOuterBoundsWithoutChildren(), leftLegend, rightLegend, frameViewConfig));
        }
        
        return pvPlan;
    }

    /**
     * Each legend-type element yields a view built from the whole plan model with that element
     * selected, comments on and legends not ignored, so only that legend and its contents pass the
     * filter on the plan's direct children.
     */
    private List getPlanLegends(IPMPlanRO planModel, HighlightLevel createHighlightsUntilLevel, boolean createProjections) {
        final List legends = new ArrayList();
        for (int i = 0; i < planModel.getPlanElementCount(); i++) {
            IPMPlanElementRO planElement = planModel.getPlanElementRO(i);

            if("fmc.cm.legend".equals(planElement.getType()) ) {
                PVPlanViewPart legendView = createPVView(planModel, HighlightHint.EMPTY, null, true, createHighlightsUntilLevel, createProjections, false, planElement);
                legends.add(legendView);
            }
        }
        return legends;
    }
}
