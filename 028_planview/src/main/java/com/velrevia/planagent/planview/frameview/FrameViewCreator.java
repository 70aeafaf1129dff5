/*
 * Builds a PVView that holds a rectangular frame around a plan area, plus up to two legend views
 * anchored at the frame's lower left and lower right corners. The frame is sized by one of four
 * strategies chosen from the FrameViewConfig flags. Each strategy computes a frame rectangle in
 * its own working coordinates, may grow it to whole page sizes from config.pageInfo, and places
 * the legends. It then passes frame and legends to addFrameAndLegends with a transformation that
 * maps the working plan rectangle onto the real plan bounds. getFramedPlan additionally scales the
 * plan itself before framing it, and in its fallback mode it writes to the fitToWidth and
 * fitToHeight flags of the config it receives.
 */
package com.velrevia.planagent.planview.frameview;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planview.view.PVFigurePlane;
import com.velrevia.planagent.planview.view.PVFrameViewPart;
import com.velrevia.planagent.planview.view.PVLegendView;
import com.velrevia.planagent.planview.view.PVPlanViewPart;
import com.velrevia.planagent.planview.view.PVTransformedViewPart;
import com.velrevia.planagent.planview.view.PVView;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Has no instance fields; every method works only from its arguments and the static logger.
 */
public class FrameViewCreator {

    /**
     * Fitting and expansion problems are reported here and not rethrown, so callers still receive
     * a view.
     */
    private static final ILogger logger = Logger.getLogger(FrameViewCreator.class);

    /**
     * Builds fixed sample legends and frames the given plan with them; the result depends only on
     * the plan's outer bounds, not on its content.
     */
    @Deprecated
    public PVView getSomething(final PVPlanViewPart plan, final FrameViewConfig config) {
            final PVFigurePlane planeLegend = new PVFigurePlane();
            planeLegend.setFillAppearance(new FillAppearance());
            planeLegend.setLineAppearance(new LineAppearance());
            
            // Six-point polygon used as the sample legend outline; the coordinates are passed to
            // the figure unchanged.
            final Points points = new Points();
            points.add(new Point(0,0));
            points.add(new Point(20,0));
            points.add(new Point(20,10));
            points.add(new Point(3,10));
            points.add(new Point(3,5));
            points.add(new Point(0,5));
            
            planeLegend.setPoints(points);
            
            // The same figure instance is added three times, so each legend view receives three
            // references to one object.
            final LinkedList<PVFigurePlane> testSet = new LinkedList<PVFigurePlane>();
            testSet.add(planeLegend);
            testSet.add(planeLegend);
            testSet.add(planeLegend);
            
            final PVLegendView left = new PVLegendView();
            for (final Iterator iter = testSet.iterator(); iter.hasNext();) {
                final PVPlanViewPart legend = (PVPlanViewPart) iter.next();
                // The raw Iterator requires this cast; each left entry is added with the arguments
                // 10 and 0.0.
                left.addLowerLeftLegend(legend, 10, 0.0);
            }

            final PVLegendView right = new PVLegendView();
            for (final Iterator iter = testSet.iterator(); iter.hasNext();) {
                final PVPlanViewPart legend = (PVPlanViewPart) iter.next();
                // The right legend receives the same three entries, added with the arguments 5.0
                // and 5.0.
                right.addLowerRightLegend(legend, 5.0, 5.0);
            }
            
            // Only the plan's bounds without children are framed; the plan itself is not added to
            // the returned view.
            return getFrameAndLegends(plan.getOuterBoundsWithoutChildren(), left, right, config);
    }
    
    /**
     * Dispatches to a sizing strategy and always returns a view; left and right may be null and
     * are then simply omitted.
     */
    public PVView getFrameAndLegends(final Rectangle rect, final PVLegendView left, final PVLegendView right, final FrameViewConfig config) {
        Rectangle planRect = rect;
        // A null bounds rectangle becomes a 0x0 rectangle at the origin, so the strategies never
        // dereference null. The zero-size guards further down then keep the derived plan dimension
        // at 0.
        if (planRect == null) {
            planRect = new Rectangle(0, 0, 0, 0);
        }

        
        PVView view = null;
        
        try{
            // Both flags set takes precedence over either single flag; the order of these checks
            // decides the strategy.
            if (config.fitToHeight && config.fitToWidth) {
                view = getFrameAndLegendsFitToBoth(planRect, left, right, config);
            } else if(config.fitToWidth){
                view = getFrameAndLegendsFitToWidth(planRect, left, right, config, false);
            } else if(config.fitToHeight){
                view = getFrameAndLegendsFitToHeight(planRect, left, right, config);
            } else {
                view = getFrameAndLegendsNoFitting(planRect, left, right, config);
            }
        } catch(final EXFittingException e){
            logger.error("Error in frame size calculation; cannot fit: Either fit to width or fit height was not / should be possible.", e);
            view = new PVView();
        }
        
        return view;
    }
    
    /**
     * Fit-to-both is fit-to-width with an extra cap on plan height; the true argument turns that
     * cap on.
     */
    private PVView getFrameAndLegendsFitToBoth(final Rectangle planRect, final PVLegendView left, final PVLegendView right, final FrameViewConfig config) throws EXFittingException {
        final PVView view = getFrameAndLegendsFitToWidth(planRect, left, right, config, true);
        return view;
    }

    /**
     * Keeps the plan at config.zoom, builds everything in zoomed coordinates, and maps the group
     * back to plan coordinates at the end.
     */
    private PVView getFrameAndLegendsNoFitting(final Rectangle planRect, final PVLegendView left, final PVLegendView right, final FrameViewConfig config){
        // Example: with a zoom of 2, a 100x50 plan becomes a 200x100 working rectangle, and the
        // frame insets below are added in these zoomed units.
        final Rectangle scaledPlanRect = planRect.transform(TransformationAffiliate.newTransformationScaling(config.zoom));
        
        final PVView view = new PVView();
        
        PVTransformedViewPart leftLegends = null;
        PVTransformedViewPart rightLegends = null;
        
        if(left != null){
            leftLegends = new PVTransformedViewPart(left);
        }
        if(right != null){
            rightLegends = new PVTransformedViewPart(right);
        }

        

        // get outer size of legends
        double legendsHeight = 0.0;
        // Legend height is taken as the absolute upperLeft.y of each legend's bounds, which treats
        // a legend as extending from its anchor origin. The taller of the two legends wins.
        if(left != null){
            //left 
             legendsHeight  = Math.abs(left.getOuterBoundsWithoutChildren().upperLeft.y);
        }
        if(right != null){
            final double rightHeight = Math.abs(right.getOuterBoundsWithoutChildren().upperLeft.y);
            if(rightHeight > legendsHeight){
                legendsHeight = rightHeight;
            }
        }
        

        // construct frame rectangle
        Rectangle frameRect = scaledPlanRect.expand(config.frameInsets);
        
        
        // The value becomes positive when the two legend widths plus the gap between them exceed
        // the frame width. Example: a frame 100 wide with legends of 60 and 50 and a gap of 10
        // gives a surplus of 20, so each side grows by 10.
        double tooLarge = -frameRect.w();
        if(left != null){
            tooLarge += Math.abs(left.getOuterBoundsWithoutChildren().lowerRight.x);
        }
        if(right != null){
            tooLarge += Math.abs(right.getOuterBoundsWithoutChildren().upperLeft.x);
        }
        if(left != null && right != null){
            tooLarge += config.minLegendDistance;
        }
        
        // Splitting the surplus equally keeps the plan centred horizontally within the widened
        // frame.
        if(tooLarge > 0){
            frameRect = frameRect.expand(tooLarge / 2, 0.0, tooLarge / 2, 0);
        }
        
        // Only the last expand argument is non-zero, so the frame grows vertically on one side by
        // the legend height. This leaves room for the legends anchored at lowerRight.y.
        frameRect = frameRect.expand(0, 0, 0, legendsHeight);


        // Page expansion runs last, so it sees the frame with insets, legend surplus and legend
        // height already included.
        if(config.expandFrame){
            frameRect = expandFrame(frameRect, config);
        }
        
        // The frame part is built from the final frame rectangle together with the fixed value
        // 0.5.
        final PVFrameViewPart frame = new PVFrameViewPart(frameRect, 0.5);
       
        // calculate position of legend
        if(leftLegends != null){
            //left 
            final TransformationAffiliate trafo = leftLegends.getTransformationInner2Outer().getCopy();
            // The left legends are anchored at the frame's left x and lower y, which is its lower
            // left corner.
            trafo.translate(new GeoVector(new Point(frameRect.upperLeft.x, frameRect.lowerRight.y)));
            leftLegends.setPlan2canvasTrafo(trafo);
        }

        if(rightLegends != null){
            //right
            final TransformationAffiliate trafo = rightLegends.getTransformationInner2Outer().getCopy();
            // The right legends are anchored at the frame's lower right corner, mirroring the left
            // anchor.
            trafo.translate(new GeoVector(frameRect.lowerRight));
            rightLegends.setPlan2canvasTrafo(trafo);
        }
        
        // The frame and legends are built in scaled coordinates. The passed transformation maps
        // scaledPlanRect onto planRect, so the whole group is mapped back to unscaled plan
        // coordinates.
        addFrameAndLegends(view, leftLegends, rightLegends, frame, Transformation.createTransformation(scaledPlanRect, planRect));
        
        return view;
    }

    /**
     * Scales the plan so that plan, insets and legend strip exactly fill config.height; the width
     * then follows from the plan's aspect ratio.
     */
    private PVView getFrameAndLegendsFitToHeight(final Rectangle planRect, final PVLegendView left, final PVLegendView right, final FrameViewConfig config) throws EXFittingException {
        final PVView view = new PVView();
        
        PVTransformedViewPart leftLegends = null;
        PVTransformedViewPart rightLegends = null;
        
        if(left != null){
            leftLegends = new PVTransformedViewPart(left);
        }
        if(right != null){
            rightLegends = new PVTransformedViewPart(right);
        }

        

        // get outer size of legends
        double legendsHeight = 0.0;
        if(left != null){
            //left 
             legendsHeight  = Math.abs(left.getOuterBoundsWithoutChildren().upperLeft.y);
        }
        if(right != null){
            final double rightHeight = Math.abs(right.getOuterBoundsWithoutChildren().upperLeft.y);
            if(rightHeight > legendsHeight){
                legendsHeight = rightHeight;
            }
        }
        
        //fit to height
        final double planHeight = config.height - config.frameInsets.upperInset - config.frameInsets.lowerInset - legendsHeight;
        
        // A plan with practically zero height yields width 0 instead of a division by zero.
        double planWidth = 0.0;
        
        // Example: height 100, upper and lower insets 5, legend height 20 give a plan height of
        // 70. A 200x100 plan then gets a width of 140.
        if(planRect.h() > 1e-10){
            planWidth = (planHeight * planRect.w()) / planRect.h(); 
        }
        
        
        
        // The working plan rectangle starts at the origin, and the frame is placed relative to it.
        final Dimension finalPlanDimension = new Dimension(planWidth, planHeight);
        Rectangle finalPlanRectangle = new Rectangle(0,0,finalPlanDimension);

        // Continuing the example, left and right insets of 5 give a frame 150 wide, while its
        // height is exactly config.height.
        Dimension frameDimension = new Dimension(finalPlanDimension.width + config.frameInsets.leftInset + config.frameInsets.rightInset,
                config.height
                );     

        
        // Legend surplus is computed as in the no-fitting case, but here the plan rectangle is
        // shifted instead of the frame being expanded around it.
        double tooLarge = -frameDimension.width;
        if(left != null){
            tooLarge += Math.abs(left.getOuterBoundsWithoutChildren().lowerRight.x);
        }
        if(right != null){
            tooLarge += Math.abs(right.getOuterBoundsWithoutChildren().upperLeft.x);
        }
        if(left != null && right != null){
            tooLarge += config.minLegendDistance;
        }
        
        if(tooLarge > 0){
            // Moving the plan by half the surplus and widening the frame by the full surplus keeps
            // the plan centred. With legends needing 170 in a 150 frame, the plan moves 10 and the
            // frame becomes 170 wide.
            finalPlanRectangle = finalPlanRectangle.move(new GeoVector(tooLarge / 2, 0));
            frameDimension = new Dimension(frameDimension.width + tooLarge, frameDimension.height);
        }
        
        // The frame's upper left corner sits one inset above and to the left of the plan origin.
        Rectangle frameRect = new Rectangle(-config.frameInsets.leftInset, -config.frameInsets.upperInset, frameDimension);

        // Only width is page-expanded here, because height is already fixed to config.height; a
        // page width too large for a fit-to-width config propagates as the exception.
        if(config.expandFrame){
            frameRect = expandFrameHorizontally(frameRect, config);
        }

        
        final PVFrameViewPart frame = new PVFrameViewPart(frameRect, 0.5);
       
        // calculate position of legend
        if(leftLegends != null){
            //left 
            final TransformationAffiliate trafo = leftLegends.getTransformationInner2Outer().getCopy();
            trafo.translate(new GeoVector(new Point(frameRect.upperLeft.x, frameRect.lowerRight.y)));
            leftLegends.setPlan2canvasTrafo(trafo);
        }

        if(rightLegends != null){
            //right
            final TransformationAffiliate trafo = rightLegends.getTransformationInner2Outer().getCopy();
            trafo.translate(new GeoVector(frameRect.lowerRight));
            rightLegends.setPlan2canvasTrafo(trafo);
        }
        
        // The transformation maps the working plan rectangle onto the real plan bounds, so frame
        // and legends end up in plan coordinates.
        addFrameAndLegends(view, leftLegends, rightLegends, frame, Transformation.createTransformation(finalPlanRectangle, planRect));
        
        return view;
    }

    /**
     * Scales the legends down if they are too wide, fills config.width with plan plus insets, and
     * optionally caps the plan height as well when fitToHeightAlso is set.
     */
    private PVView getFrameAndLegendsFitToWidth(final Rectangle planRect, final PVLegendView left, final PVLegendView right, final FrameViewConfig config, final boolean fitToHeightAlso) throws EXFittingException {
        final PVView view = new PVView();
        
        PVTransformedViewPart leftLegends = null;
        PVTransformedViewPart rightLegends = null;
        
        if(left != null){
            leftLegends = new PVTransformedViewPart(left);
        }
        if(right != null){
            rightLegends = new PVTransformedViewPart(right);
        }

        //fit legends to width
        
        final double desiredLegendsWidthWithPadding = config.width;
        
        // Each legend's width counts its bounds width plus the absolute offset of its outer edge
        // from the origin: upperLeft.x for the left legend and lowerRight.x for the right.
        double legendsWidth = 0.0;
        
        if(left != null){
            legendsWidth += left.getOuterBoundsWithoutChildren().w();
            legendsWidth += Math.abs(left.getOuterBoundsWithoutChildren().upperLeft.x);
        }
        if(right != null){
            legendsWidth += right.getOuterBoundsWithoutChildren().w();
            legendsWidth += Math.abs(right.getOuterBoundsWithoutChildren().lowerRight.x);
        }
        
        
        // The gap between legends only counts when both are present.
        double legendsWidthWithPadding = legendsWidth;
        if(left != null && right != null){
            legendsWidthWithPadding += config.minLegendDistance ;
        }
        
        
        double legendScaleFactor = 1.0;
        
        // Example: config.width 100 with legends of 60 and 50 and a gap of 10 gives 120 needed.
        // The factor becomes (100 - 10) / 110, about 0.818; the gap is excluded from the scaling
        // and remains unscaled.
        if(legendsWidthWithPadding > desiredLegendsWidthWithPadding && legendsWidth > 1e-10){
            double desiredLegendsWidth = desiredLegendsWidthWithPadding;
            if(left != null && right != null){
                desiredLegendsWidth -= config.minLegendDistance;
            }
            
            // The zero-width guard in the condition above ensures this division never divides by
            // zero.
            legendScaleFactor = desiredLegendsWidth / legendsWidth;
            
        }
        
        // The scaling is set before the bounds are read below, so the legend height is measured on
        // the scaled legends.
        if(leftLegends != null){
            leftLegends.setPlan2canvasTrafo(TransformationAffiliate.newTransformationScaling(legendScaleFactor));
        }

        if(rightLegends != null){
            rightLegends.setPlan2canvasTrafo(TransformationAffiliate.newTransformationScaling(legendScaleFactor));
        }


        // get outer size of legends
        Rectangle legendsRect = null;
        // The union of both legend bounds gives a combined height; a single legend is used alone,
        // and no legends leave the rectangle null.
        if(leftLegends != null){
             legendsRect  = leftLegends.getOuterBoundsWithoutChildren();
        }
        if(rightLegends != null){
            if(legendsRect == null){
                legendsRect = rightLegends.getOuterBoundsWithoutChildren();
            } else {
                legendsRect = legendsRect.union(rightLegends.getOuterBoundsWithoutChildren());
            }
        }
        

        // With no legends the strip height stays 0, and the frame is just plan plus insets.
        double legendsHeight = 0.0;
        if(legendsRect != null){
            legendsHeight = Math.abs(legendsRect.upperLeft.y);
        }
        
        
        
        //fit to width
        double planWidth = config.width - config.frameInsets.leftInset - config.frameInsets.rightInset;
        // A plan of practically zero width gets height 0 instead of a division by zero.
        double planHeight = 0.0;
        
        if(planRect.w() > 1e-10){
            planHeight = (planWidth * planRect.h()) / planRect.w(); 
        }
        
        // In fit-to-both mode the plan is scaled uniformly down until plan, insets and legend
        // strip fit config.height. It is never scaled up.
        if(fitToHeightAlso){
            //fit to height
            final double maxPlanHeight = config.height - config.frameInsets.upperInset - config.frameInsets.lowerInset - legendsHeight;
            
            // Example: a plan height of 120 against a maximum of 80 gives a scale of 2/3,
            // shrinking width and height together and keeping the aspect ratio.
            if(planHeight > maxPlanHeight && planHeight > 1e-10){
                final double scale = maxPlanHeight / planHeight;
                planWidth *= scale;
                planHeight *= scale;
            }
        }
        
        
        
        final Dimension finalPlanDimension = new Dimension(planWidth, planHeight);
        final Rectangle finalPlanRectangle = new Rectangle(0,0,finalPlanDimension);

        // The frame is always exactly config.width wide; its height is whatever plan, insets and
        // legend strip need.
        final Dimension frameDimension = new Dimension(config.width,
                config.frameInsets.upperInset + finalPlanDimension.height + config.frameInsets.lowerInset + legendsHeight
               );     

        
        // Centres the frame on the plan horizontally: with width 100 and a plan 60 wide, the frame
        // spans x from -20 to 80.
        Rectangle frameRect = new Rectangle((planWidth - config.width)/2, -config.frameInsets.upperInset, frameDimension);

        // Only height is page-expanded here, because width is already fixed to config.width.
        if(config.expandFrame){
            frameRect = expandFrameVertically(frameRect, config);
        }
        
        final PVFrameViewPart frame = new PVFrameViewPart(frameRect, 0.5);
       
        // calculate position of legend
        if(leftLegends != null){
            //left 
            final TransformationAffiliate trafo = leftLegends.getTransformationInner2Outer().getCopy();
            // The legends are placed after their scaling was set, so the translation is added on
            // top of the scaled transformation.
            trafo.translate(new GeoVector(new Point(frameRect.upperLeft.x, frameRect.lowerRight.y)));
            leftLegends.setPlan2canvasTrafo(trafo);
        }

        if(rightLegends != null){
            //right
            final TransformationAffiliate trafo = rightLegends.getTransformationInner2Outer().getCopy();
            trafo.translate(new GeoVector(frameRect.lowerRight));
            rightLegends.setPlan2canvasTrafo(trafo);
        }
        
        // Maps the working plan rectangle onto the given plan bounds, the same way as in the
        // fit-to-height case.
        addFrameAndLegends(view, leftLegends, rightLegends, frame, Transformation.createTransformation(finalPlanRectangle, planRect));
        
        return view;
    }

    /**
     * Adds legends and frame to the view; with a transformation they are first grouped in an inner
     * view and wrapped in one transformed part.
     */
    private void addFrameAndLegends(final PVView view, final PVTransformedViewPart leftLegends, final PVTransformedViewPart rightLegends, final PVFrameViewPart frame, final TransformationAffiliate frameTransformation) {
        PVView parentView = view;
        
        // The inner view lets a single transformation apply to legends and frame together, without
        // changing their individual transformations.
        if(frameTransformation != null){
            parentView = new PVView();
        }
        
        if(leftLegends != null){
            parentView.addChild(leftLegends);
        }

        if(rightLegends != null){
            parentView.addChild(rightLegends);
        }
        // The frame is added after the legends, so it is the last child of the group.
        parentView.addChild(frame);
        
        // The wrapped group becomes a single child of the returned view.
        if(frameTransformation != null){
            final PVTransformedViewPart frameAndLegendsViewPart = new PVTransformedViewPart(parentView);
            frameAndLegendsViewPart.setPlan2canvasTrafo(frameTransformation);
            view.addChild(frameAndLegendsViewPart);
        }
    }
    
    /**
     * Scales the plan to the fit target, frames the scaled bounds with legends, and appends the
     * scaled plan after frame and legends.
     */
    public PVView getFramedPlan(final PVPlanViewPart plan, final PVLegendView left, final PVLegendView right, final FrameViewConfig config) {
        Rectangle planRect = plan.getOuterBoundsWithoutChildren();
        if (planRect == null) {
            planRect = new Rectangle(0, 0, 0, 0);
        }

        // first transform plan
        TransformationAffiliate planScaling;

        // Example: width 200 with insets of 10 and 10 leaves 180, so a plan 90 wide is scaled by a
        // factor of 2.
        if (config.fitToWidth) {
            final double desiredPlanWidth = config.width - config.frameInsets.leftInset - config.frameInsets.rightInset;
            // planRect may be the 0x0 placeholder. A plan with practically zero width keeps
            // scale factor 1 instead of dividing by zero.
            final double planScaleFactor = planRect.w() > 1e-10 ? desiredPlanWidth / planRect.w() : 1.0;
            planScaling = TransformationAffiliate.newTransformationScaling(planScaleFactor);
        } else if (config.fitToHeight) {

            // calculate legend size
            Rectangle legendsRect = left.getOuterBoundsWithoutChildren();
            // Both legend views must be non-null in this branch, because both are dereferenced
            // without a check.
            legendsRect = legendsRect.union(right.getOuterBoundsWithoutChildren());

            // The legend height counts the union's height plus its lower y coordinate.
            double legendsHeight = legendsRect.h();
            legendsHeight += legendsRect.lowerRight.y;

            // The target plan height is whatever config.height leaves after the legend height and
            // both vertical insets.
            final double desiredHeight = config.height - legendsHeight - config.frameInsets.lowerInset - config.frameInsets.upperInset;

            // A plan with practically zero height keeps scale factor 1 as well.
            final double planScaleFactor = planRect.h() > 1e-10 ? desiredHeight / planRect.h() : 1.0;

            planScaling = TransformationAffiliate.newTransformationScaling(planScaleFactor);
        } else {
            // Without fit-to-width or fit-to-height, this branch temporarily mutates the shared
            // config. It renders fit-to-width first, then falls back to fit-to-height if the
            // result is taller than config.height. On return both flags are restored to false,
            // so a second call with the same config takes this branch again.
            config.fitToHeight = false;
            config.fitToWidth = true;

            // The recursive call enters the fit-to-width branch, so it does not come back here.
            PVView result = getFramedPlan(plan, left, right, config);

            // The fit-to-width result is measured by its outer bounds without children; only if it
            // exceeds config.height is fit-to-height rendered instead.
            if (result.getOuterBoundsWithoutChildren().h() > config.height) {

                config.fitToHeight = true;
                config.fitToWidth = false;

                result = getFramedPlan(plan, left, right, config);
            }

            config.fitToHeight = false;
            config.fitToWidth = false;

            return result;
        }

        // The plan is wrapped in a transformed part, and its scaled bounds replace planRect as the
        // frame target.
        final PVTransformedViewPart scaledPlan = new PVTransformedViewPart(plan);
        scaledPlan.setPlan2canvasTrafo(planScaling);

        planRect = scaledPlan.getOuterBoundsWithoutChildren();

        // Because the config flags are set at this point, getFrameAndLegends picks the matching
        // fitting strategy for the scaled bounds.
        final PVView view = getFrameAndLegends(planRect, left, right, config);

        // The plan is added after the frame group, making it the last child of the returned view.
        view.addChild(scaledPlan);
        return view;
    }
    
    
    /**
     * Rounds the frame width up to what a whole number of pages holds: one page if it fits,
     * otherwise first plus last page plus as many centre pages as needed.
     */
    private double calculateExpandedFrameWidth(final Rectangle frameRect, final FrameViewConfig config) throws EXFittingException{
        double width = config.pageInfo.widthOfSinglePage();
        
        // When page insets form the outer border, 0.5 is subtracted from the available width.
        if (config.pageInfo.pageInsetsAreOuterBorder()) {
            width -= 0.5;
        }
        
        final double desiredMinimalWidth = frameRect.w();
        
        // Example: single page width 100 and frame width 250. With first and last pages of 90 each
        // the sum is 180, and one centre page of 80 gives 260, which covers 250.
        if (desiredMinimalWidth > width + 1e-10) {
            width = config.pageInfo.widthOfFirstPage() + config.pageInfo.widthOfLastPage();
            
            if (config.pageInfo.pageInsetsAreOuterBorder()) {
                width -= 0.5;
            }
            
            // This comparison and the loop have no 1e-10 tolerance, unlike the single-page check
            // above.
            if (desiredMinimalWidth > width) {
                width += config.pageInfo.widthOfCenterPage();
                
                while (desiredMinimalWidth > width) {
                    width += config.pageInfo.widthOfCenterPage();
                }
            }
        }
        
        // In fit-to-width mode the page-rounded width must not exceed config.width. If it does,
        // the exception signals the conflict; otherwise config.width itself is returned.
        if(config.fitToWidth){
            if(width > config.width + 1e-10){
                throw new EXFittingException();
            }
            
            width = config.width;
        }
        
        return width;
    }
    
    /**
     * Mirrors the width calculation on page heights: one page, then first plus last, then added
     * centre pages. The same fit check applies against config.height in fit-to-height mode.
     */
    private double calculateExpandedFrameHeight(final Rectangle frameRect, final FrameViewConfig config) throws EXFittingException{
        double height = config.pageInfo.heightOfSinglePage();
        
        if (config.pageInfo.pageInsetsAreOuterBorder()) {
            height -= 0.5;
        }
        
        final double desiredMinimalHeight = frameRect.h();
        
        if (desiredMinimalHeight > height + 1e-10) {
            height = config.pageInfo.heightOfFirstPage() + config.pageInfo.heightOfLastPage();
            
            if (config.pageInfo.pageInsetsAreOuterBorder()) {
                height -= 0.5;
            }
            
            if (desiredMinimalHeight > height) {
                height += config.pageInfo.heightOfCenterPage();
                
                while (desiredMinimalHeight > height) {
                    height += config.pageInfo.heightOfCenterPage();
                }
            }
        }
        
        if(config.fitToHeight){
            if(height > config.height + 1e-10){
                throw new EXFittingException();
            }
            
            height = config.height;
        }
        
        return height;
    }
    
    /**
     * Grows the frame symmetrically in both directions to page-rounded size, and is used only by
     * the no-fitting strategy.
     */
    private Rectangle expandFrame(final Rectangle original, final FrameViewConfig config) {
        double width = original.w();
        double height = original.h();
        
        // If the height calculation throws, the width already computed is kept, while the height
        // stays the original height.
        try {
            width = calculateExpandedFrameWidth(original, config);
            height = calculateExpandedFrameHeight(original, config);
        } catch (final EXFittingException e) {
            logger.error("Frame wxpansion not possible. This case should not happen (No fitting was chosen).", e);
        }
        
        // Half the growth goes to each side, so the frame's centre stays fixed.
        final double deltaY = (height - original.h()) / 2;
        if (deltaY < 0) {
            logger.error("This should not happen. Error in calculation of expanded frame");
        }
        
        final double deltaX = (width - original.w()) / 2;
        if (deltaX < 0) {
            logger.error("This should not happen. Error in calculation of expanded frame");
        }

        // The deltas are applied even when negative, after the log messages above.
        return original.expand(deltaX, deltaY, deltaX, deltaY);
    }
    
    /**
     * Grows the frame only horizontally, splitting the extra width equally on both sides; a
     * fitting conflict propagates to the caller.
     */
    private Rectangle expandFrameHorizontally(final Rectangle original, final FrameViewConfig config) throws EXFittingException {
        final double width = calculateExpandedFrameWidth(original, config);
        
        final double deltaX = (width - original.w()) / 2;
        // Differences down to -1e-10 count as zero and are not logged.
        if (deltaX < -1e-10) {
            logger.error("This should not happen. Error in calculation of expanded frame");
        }
        
        return original.expand(deltaX, 0.0, deltaX, 0.0);
    }


    /**
     * Vertical counterpart of the horizontal expansion: it splits the extra height equally above
     * and below and propagates a fitting conflict.
     */
    private Rectangle expandFrameVertically(final Rectangle original,  final FrameViewConfig config) throws EXFittingException {
        final double height = calculateExpandedFrameHeight(original, config);
        
        final double deltaY = (height - original.h()) / 2;
        if (deltaY < -1e-10) {
            logger.error("This should not happen. Error in calculation of expanded frame");
        }
        
        return original.expand(0, deltaY, 0.0, deltaY);
    }

    
    /**
     * Checked signal that a page-rounded size exceeds the fixed fit size. It has no message, and
     * getFrameAndLegends catches it and returns an empty view.
     */
    private static class EXFittingException extends Exception {
        
        public EXFittingException() {
            super();
        }
        
    }
    
}
