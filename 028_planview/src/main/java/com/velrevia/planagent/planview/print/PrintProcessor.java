/*
 * Prints a PVView over a grid of pages. fillPrinterConfig reads the printer's page and drawable
 * area and derives the printer margins from them. It then finds the plan bounds and a scale from
 * fit mode or zoom, builds the transformation chain, and writes the zoom and page counts back into
 * the PageSetup. print calls it first and computes an alignment offset inside the usable area of
 * the whole grid. It then submits one page per column and row cell, each drawn through its own
 * shifted transformation. The fields carry the results of fillPrinterConfig into the page loop.
 */
package com.velrevia.planagent.planview.print;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.device.IDeviceRunnable;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planview.view.PVView;

public class PrintProcessor {
	
	private Rectangle drawableRect;
	private Rectangle pageRect;
	private Rectangle planRect;
	private Insets margin;
	private Insets printerMargin;
	/**
	 * Built in fillPrinterConfig from unit scaling, a negative translation to the plan corner plus
	 * the user offset, and then the scale.
	 */
	private TransformationAffiliate unitsToMMTranslateScaleTransformation;
	private TransformationAffiliate scaleTransformation;

	public void print(IPrinter printer, final PVView pvView, PageSetup config, String jobName) throws PrintingFailure {

		assert (jobName != null) : "jobName must not be null";



		fillPrinterConfig(printer, pvView, config);

        final int maxX = config.getPageCountX();

        final int maxY = config.getPageCountY();
        
        // With no pages, or a zoom that is not positive (NaN included), nothing is printed.
        if (maxX <= 0 || maxY <= 0 || !(config.getZoom() > 0.0)) {
        	return;
        }
        
        // This is the usable width of the whole grid: every page width, minus the application
        // margins on the outer edges, minus both printer margins at each of the maxX-1 inner
        // joins. Example: 2 pages of 210, margins 20/20 and printer margins 5/5 give 420-40-10 =
        // 370.
        double widthByLeafs  = maxX * pageRect.w() - margin.leftInset - margin.rightInset - (maxX - 1) * (printerMargin.leftInset + printerMargin.rightInset);
        double heightByLeafs = maxY * pageRect.h() - margin.upperInset - margin.lowerInset - (maxY - 1) * (printerMargin.upperInset + printerMargin.lowerInset);
                
        Alignment align = config.getAlignment();
        double xPos=0.;
        double yPos=0.;
        // Case 2 puts half of the spare width before the plan and case 4 puts all of it there. Any
        // other value leaves xPos at 0.
        switch (align.h) {
        case 2:
            xPos = (widthByLeafs - planRect.w())/2.0;
            break;
        case 4:
            xPos = widthByLeafs - planRect.w();
            break;
        }
        
        switch (align.v) {
        case 16:
            yPos = (heightByLeafs - planRect.h())/2.0;
            break;
        case 32:
            yPos = heightByLeafs - planRect.h();
            break;
        }        
        
        // The drawable area's upper-left corner is added so the positions are measured from the
        // printer's page origin.
        final GeoVector alignmentVector = new GeoVector(xPos + drawableRect.upperLeft.x, yPos+drawableRect.upperLeft.y); 
        
		printer.performJob(jobName, new IPrinter.IPrintingJobProcessor(){

			public void processPrintingJob(IPrinter.IPrintingJob printingJob) throws PrintingFailure {
		        // Pages are submitted column by column: for each x, all y rows come before the
		        // next x.
		        for (int x=0;x<maxX;x++){
		            for (int y=0;y<maxY;y++){
		                // The first page starts at the application margin. The printer margin is
		                // subtracted because the drawable area already excludes it.
		                double offsetX=margin.leftInset - printerMargin.leftInset;
		                double offsetY=margin.upperInset - printerMargin.upperInset;
		                
		                // Later columns shift left by the first page's usable width and by x-1
		                // center-page widths. Example: page 210, left margin 20, printer margins
		                // 5/5 give a first width of 185, so x=2 gives -185-200 = -385.
		                if (x>=1){
		                	offsetX = -(pageRect.w() - margin.leftInset - printerMargin.rightInset);
		                	offsetX -= ((x-1) * (pageRect.w() - printerMargin.leftInset - printerMargin.rightInset));
		                }
		                
		                if (y>=1){
		                	offsetY = -(pageRect.h() - margin.upperInset - printerMargin.lowerInset);
		                	offsetY -= ((y-1) * (pageRect.h() - printerMargin.upperInset - printerMargin.lowerInset));
		                }
		    
		                GeoVector v = new GeoVector(offsetX, offsetY);
		                
		                // The page translation is placed between the inverse of
		                // scaleTransformation and scaleTransformation itself, so the offset and
		                // alignment values, which are in page units, are not rescaled.
		                TransformationAffiliate unitsToMMTranslateTransformation = unitsToMMTranslateScaleTransformation.transform(scaleTransformation.getInverse());
		                TransformationAffiliate unitsToMMTranslateAdjustedTransformation = unitsToMMTranslateTransformation.transform(TransformationAffiliate.newTransformationTranslation(GeoVector.add(v,alignmentVector)));
		                TransformationAffiliate unitsToMMTranslateAdjustedScaleTransformation = unitsToMMTranslateAdjustedTransformation.transform(scaleTransformation);
		                final TransformationAffiliate current = unitsToMMTranslateAdjustedScaleTransformation;

		                Rectangle totalDrawingAreaInPlanCoordinates = pvView.getOuterBoundsWithoutChildren();
						// A view with no outer bounds becomes a zero-size rectangle at the origin,
						// so the transform below still has a rectangle to work on.
						if (totalDrawingAreaInPlanCoordinates == null) {
		                    totalDrawingAreaInPlanCoordinates = new Rectangle(Point.ORIGIN, new Dimension(0.0, 0.0));
		                }
		                
		                final Rectangle totalDrawingAreaInPrinterCoordinates = totalDrawingAreaInPlanCoordinates.transform(current);
		                
		                final TransformationAffiliate currentFinal = current;
		                printingJob.drawPage(totalDrawingAreaInPrinterCoordinates, new IPrinter.IPagePrinter(){

							public void printPage(final Device page) throws PrintingFailure {
								// The device is locked while the view draws into a sub-element
								// that uses this page's transformation.
								synchronized(page){
		            				page.subElement(null, null, null, currentFinal, new IDeviceRunnable<RuntimeException>(){
		            					public void run() {
		            						pvView.drawFigure(page);
										}});
								}
							}});
		                
		    		}
				}
			}});
	}

    /**
     * Public and with side effects: it overwrites every field and also writes the zoom and page
     * counts into config.
     */
    public void fillPrinterConfig(IPrinter printer, PVView pvView, PageSetup config) {
        drawableRect = printer.getDrawingArea();

        pageRect = printer.getPageSize();
        // The printer margins are the gaps between the page and the drawable area, given in the
        // order upper, lower, left, right.
        printerMargin = new Insets(drawableRect.upperLeft.y - pageRect.upperLeft.y,
                                                    pageRect.lowerRight.y - drawableRect.lowerRight.y,
                                                    drawableRect.upperLeft.x - pageRect.upperLeft.x,
                                                    pageRect.lowerRight.x - drawableRect.lowerRight.x);

        margin = config.getMargin();
        // Without an application margin, the printer margins are used, so the first-page offset in
        // print becomes zero.
        if (margin == null) {
            margin = new Insets(printerMargin);
        }

        planRect = pvView.calculateBounds();
		// An empty view gets identity transforms, at least one page in each direction, and a zoom
		// of 1 if the zoom was zero.
		if (planRect == null) {
			planRect = new Rectangle(0.0, 0.0, 0.0, 0.0);
			scaleTransformation = TransformationAffiliate.newTransformationNOP();
			unitsToMMTranslateScaleTransformation = TransformationAffiliate.newTransformationNOP();
            
            if (config.getPageCountX()<1){
   			    config.setPageCountX(1);	
            }
            if (config.getPageCountY()<1){
                config.setPageCountY(1);    
               }
            if (config.getZoom()==0){
              config.setZoom(1.0);
            }
            
		}else{
		    /* Find units to mm scaling */
            TransformationAffiliate unitsToMillimeters = TransformationAffiliate.newTransformationScaling(new GeoVector(1.0,1.0));
            // The factor of 1 leaves planRect the same size; it still forms the first link of the
            // chain built below.
            planRect = planRect.transform(unitsToMillimeters);
        
            
            double scaling;
            int maxX = config.getPageCountX();
            int maxY = config.getPageCountY();
        
            if (config.isFitHorizontally() || config.isFitVertically()) {
		        // A page count of 0 counts as one page. Example: a drawable width of 200 with
		        // margins 20 over printer margins 5 on both sides gives 200-15-15 = 170, so a plan
		        // 340 wide yields scalingX 0.5.
		        double drawingWidth = Math.max(1, maxX) * drawableRect.w() - (margin.leftInset - printerMargin.leftInset) - (margin.rightInset - printerMargin.rightInset);
		        double scalingX = drawingWidth / planRect.w();
		        
		        double drawingHeight = Math.max(1, maxY) * drawableRect.h() - (margin.upperInset - printerMargin.upperInset) - (margin.lowerInset - printerMargin.lowerInset);
		        double scalingY = drawingHeight / planRect.h(); 
		        
		        // When there is no usable space, the scaling is 0. In fit mode that 0 is written
		        // back as the zoom, so print then stops at its guard.
		        if (drawingWidth <= 0 || drawingHeight <= 0) {
		        	scaling = 0.0;
					
				} else { 
		            if (config.isFitHorizontally() && config.isFitVertically()) {
		                // Fitting both ways takes the smaller factor, so the plan fits in both
		                // directions.
		                if (scalingX > scalingY) {
		                    scaling = scalingY;
		                }else{
		                    scaling = scalingX;
		                }
		            } else if (config.isFitHorizontally()) {
		                scaling = scalingX;
		            } else {
		                scaling = scalingY;
		            }
		        }
		    } else {
		        scaling = config.getZoom();
		    }
        
        
		    // A scaling of zero or less builds no new transforms and only raises the page counts
		    // to at least 1.
		    if (scaling > 0) {
		    	scaleTransformation = TransformationAffiliate.newTransformationScaling(new GeoVector(scaling, scaling));
		    	
        	    double offsetX = config.getOffsetXInMM();
        	    double offsetY = config.getOffsetYInMM();

        	    GeoVector offset = new GeoVector(offsetX, offsetY);
        	    
        	    // Remove actual (unpadded) plan position    
        	    
        	    GeoVector v = GeoVector.add(new GeoVector(this.planRect.upperLeft), offset);
        	    // The vector is negated so the plan's upper-left corner, shifted by the user
        	    // offset, moves to the origin.
        	    v = v.scale(-1.0);
        	    TransformationAffiliate translateTransform = TransformationAffiliate.newTransformationTranslation(v);
        	    
        	    unitsToMMTranslateScaleTransformation  = new TransformationAffiliate();
        	    unitsToMMTranslateScaleTransformation.addLast(unitsToMillimeters);
        	    unitsToMMTranslateScaleTransformation.addLast(translateTransform);
        	    unitsToMMTranslateScaleTransformation.addLast(scaleTransformation);
        
        	    // planRect is now in scaled page units, and it feeds the page counting below and
        	    // the alignment in print.
        	    planRect = planRect.transform(unitsToMMTranslateScaleTransformation);
        
        	    // Only page counts of zero or less are recomputed from the scaled plan size;
        	    // positive counts are kept.
        	    maxX = maxX>0 ? 
        	    		maxX : getNumberOfNeededPages(pageRect.w(), printerMargin.leftInset, printerMargin.rightInset, planRect.w(), margin.leftInset, margin.rightInset);
        	    maxY = maxY>0 ?
        	    		maxY : getNumberOfNeededPages(pageRect.h(), printerMargin.upperInset, printerMargin.lowerInset, planRect.h(), margin.upperInset, margin.lowerInset);
		    } else {
        	    maxX = Math.max(maxX, 1);
        	    maxY = Math.max(maxY, 1);
		    }
        		
        	if (config.isFitHorizontally() || config.isFitVertically()) {
        		// A fit mode overwrites the zoom with the computed factor. Fitting both ways only
        		// ever raises the page counts. Fitting one way writes back the counts for both
        		// directions.
        		config.setZoom((float)scaling);
        		if (config.isFitHorizontally() && config.isFitVertically()) {
        	    	if (config.getPageCountX()<maxX){
        				config.setPageCountX(maxX);	
        	    	}
        			if (config.getPageCountY()<maxY){
        				config.setPageCountY(maxY);	
        	    	}
        		} else if(config.isFitHorizontally()) {
        			config.setPageCountX(maxX);
        			config.setPageCountY(maxY);
        		} else {
        			config.setPageCountX(maxX);
        			config.setPageCountY(maxY);
        		}
        	} else {
        		config.setPageCountX(maxX);
        		config.setPageCountY(maxY);
        	}
        }
    }

	/**
	 * Counts pages along one axis. The first page loses the plan margin at its start, the last
	 * page loses it at its end, and each middle page loses both printer margins. Example: page
	 * 210, printer margins 5/5, plan 400, plan margins 20/20: 440 remains, minus 205 gives 235,
	 * which is not below 205, minus 205 gives 30, and 30/200 rounds up to 1 middle page, for 3
	 * pages in all.
	 */
	private int getNumberOfNeededPages (
												double pageSize,
												double pageMargin1,
												double pageMargin2,
												double planSize,
												double planMargin1,
												double planMargin2) {
		int neededPages;
		
		double lengthRemaining = planMargin1 + planSize + planMargin2;
		// The 1e-10 tolerance keeps a length that exactly fills the space from needing an extra
		// page.
		if (lengthRemaining-1e-10 < pageSize) {
			neededPages = 1;
		}
		else {
			lengthRemaining -= ( pageSize - pageMargin2 ); // -1 Page
			if (lengthRemaining-1e-10 < (pageSize - pageMargin1)) {
				neededPages = 2;
			}
			else {
				lengthRemaining -= ( pageSize - pageMargin1 );// -1 start page
				double neededMiddlePagesDouble = lengthRemaining / (pageSize - pageMargin1 - pageMargin2);
				neededPages = 2 + (int)Math.ceil(neededMiddlePagesDouble - 1e-10);
			}
		}
		return neededPages;
	}
}
