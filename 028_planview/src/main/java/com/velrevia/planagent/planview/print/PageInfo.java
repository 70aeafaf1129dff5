package com.velrevia.planagent.planview.print;

import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.print.IPrinter;

/**
 * Usable page sizes for a plan tiled over several sheets. Application margins apply only on the
 * outer edges of the whole printout, while inner edges use just the printer's unprintable border.
 */
public class PageInfo{
    private double widthOfSinglePage;		// width of one page if only one page is used in x direction
    private double widthOfFirstPage;		// width of first page if more than one page is used in x direction
    private double widthOfCenterPage;		// width of center pages if more than two pages are used in x direction
    private double widthOfLastPage;			// width of last page if more than one page is used in x direction
    private double heightOfSinglePage;		// height of one page if only one page is used in y direction
    private double heightOfFirstPage;		// height of first page if more than one page is used in y direction
    private double heightOfCenterPage;		// height of center pages if more than two pages are used in y direction
    private double heightOfLastPage;		// height of last page if more than one page is used in y direction
    private boolean pageInsetsAreOuterBorder = true; // Flag to determine if page insets must be subtracted from the border (true) or from the center pages
    
    public PageInfo(IPrinter printer, Insets margins, boolean marginsAreOuterBorder){
        Rectangle	printRect = printer.getDrawingArea();
        Rectangle	pageRect = printer.getPageSize();
        // The printer margin is the gap between the page and its drawable area, in the order
        // upper, lower, left, right.
        Insets		printerMargin = new Insets(printRect.upperLeft.y - pageRect.upperLeft.y,
                                                    pageRect.lowerRight.y - printRect.lowerRight.y,
                                                    printRect.upperLeft.x - pageRect.upperLeft.x,
                                                    pageRect.lowerRight.x - printRect.lowerRight.x);

        setDimensions(pageRect, printerMargin, margins);
        setPageInsetsAreOuterBorder(marginsAreOuterBorder);
    }
    
    public PageInfo(Rectangle pageRect, Insets printerMargin, Insets margins, boolean marginsAreOuterBorder){
        setDimensions(pageRect, printerMargin, margins);
        setPageInsetsAreOuterBorder(marginsAreOuterBorder);
    }
    
    // Sets all page dimensions depending on page rectangle, printer margins and application margins
    private void setDimensions(Rectangle pageRect, Insets printerMargin, Insets margins){
        Rectangle	singleRect = pageRect.shrink(margins);
        
        widthOfSinglePage			= singleRect.w();
        heightOfSinglePage		= singleRect.h();
        // The first page uses the application margin on its left and the printer margin on its
        // right. Example: page width 210, margin left 20, printer right 5, giving 185.
        widthOfFirstPage			= pageRect.w() - margins.leftInset - printerMargin.rightInset;
        // Center pages lose only the printer margins on both sides, so tiles meet with no
        // application margin between them.
        widthOfCenterPage			= pageRect.w() - printerMargin.leftInset - printerMargin.rightInset;
        widthOfLastPage				= pageRect.w() - printerMargin.leftInset - margins.rightInset;
        heightOfFirstPage			= pageRect.h() - margins.upperInset - printerMargin.lowerInset;
        heightOfCenterPage			= pageRect.h() - printerMargin.upperInset - printerMargin.lowerInset;
        heightOfLastPage			= pageRect.h() - printerMargin.upperInset - margins.lowerInset;
    }
    
    public double widthOfSinglePage(){
        return widthOfSinglePage;
    }

    public double widthOfFirstPage(){
        return widthOfFirstPage;
    }

    public double widthOfCenterPage(){
        return widthOfCenterPage;
    }

    public double widthOfLastPage(){
        return widthOfLastPage;
    }

    public double heightOfSinglePage(){
        return heightOfSinglePage;
    }

    public double heightOfFirstPage(){
        return heightOfFirstPage;
    }

    public double heightOfCenterPage(){
        return heightOfCenterPage;
    }

    public double heightOfLastPage(){
        return heightOfLastPage;
    }

    public boolean pageInsetsAreOuterBorder(){
        return pageInsetsAreOuterBorder;
    }

    private void setPageInsetsAreOuterBorder(boolean pageInsetsAreOuterBorder){
        this.pageInsetsAreOuterBorder = pageInsetsAreOuterBorder;
    }

    public String toString() {
        String	s = "PageInfo[";
        s += "\nwidthOfSinglePage=" + widthOfSinglePage;
        s += ", \nwidthOfFirstPage=" + widthOfFirstPage;
        s += ", \nwidthOfCenterPage=" + widthOfCenterPage;
        s += ", \nwidthOfLastPage=" + widthOfLastPage;
        s += ", \nheightOfSinglePage=" + heightOfSinglePage;
        s += ", \nheightOfFirstPage=" + heightOfFirstPage;
        s += ", \nheightOfCenterPage=" + heightOfCenterPage;
        s += ", \nheightOfLastPage=" + heightOfLastPage;
        s += ", \npageInsetsAreOuterBorder=" + pageInsetsAreOuterBorder + "]";
        return s;
    }
}
