/*
 * Declares what a plan exporter extension adds to a plan viewer extension: paired show and hide
 * switches for projections, highlights, comments and information, a rotation setter, a view size
 * query, and export to a printer using a page setup.
 */
package com.velrevia.planagent.controllinginterface.planexporter;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.planagent.controllinginterface.planviewer.IPlanViewerExtension;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;

/**
 * The interface for the plan exporter extension.
 */
public interface IPlanExporterExtension extends IPlanViewerExtension
{
	public void close();

	
    public Rectangle getViewSize();

    /**
     * Declared to throw PrintingFailure, so every caller must handle or propagate a failed print.
     */
    public void export(IPrinter printer, PageSetup pageSetup) throws PrintingFailure;

    public void showProjections();
    public void hideProjections();

    public void showHighlights();
    public void hideHighlights();

    public void showComments();
    public void hideComments();

    public void showInformation();
    public void hideInformation();

    public void setRotation(double rotation);
}
