/*
 * Collects preview figures and anchoring point markers and draws them together as one deprecated
 * view part. The add methods build PVFigurePlane, PVFigureLineShape and PVMarker objects and
 * append them to three lists. Figure appearances are copies of the given ones, recolored with
 * GHOST_COLOR or a corona color, with fills set to FillStyle.NONE, so the caller's appearance
 * objects are left as they are. drawFigure then draws the lists in order: figures first, then
 * remove markers, then create markers.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated	
public class PVFeedbackViewPart extends PVPlanViewPart {
	
	public final static Color GHOST_COLOR = new Color(255, 64, 12);

	private static final LineMarker ANCHORING_REMOVE_MARKER_STYLE = LineMarker.CROSS;
	private static final Color ANCHORING_REMOVE_MARKER_COLOR = new Color(200, 64, 128);
	private static final FillColor ANCHORING_REMOVE_MARKER_FILLCOLOR = FillColor.TRANSPARENT;
	private static final double ANCHORING_REMOVE_MARKER_SIZE = 0.35277777777777775;
	private static final double ANCHORING_REMOVE_MARKER_ANGLE = 0;

	private static final LineMarker ANCHORING_CREATE_MARKER_STYLE = LineMarker.DOT;
	private static final Color ANCHORING_CREATE_MARKER_COLOR = new Color(64, 240, 32);
	private static final FillColor ANCHORING_CREATE_MARKER_FILLCOLOR = FillColor.TRANSPARENT;
	private static final double ANCHORING_CREATE_MARKER_SIZE = 0.35277777777777775;
	private static final double ANCHORING_CREATE_MARKER_ANGLE = 0;
	private static final double CORONA_WIDTH = 0.4;
	
	
	/**
	 * Raw lists; drawPVPlanViews casts every element to PVPlanViewPart, so only such parts may be
	 * added.
	 */
	private final List figures;
	private final List removeMarkers;
	private final List createMarkers;
	

	@Deprecated
	public PVFeedbackViewPart() {
		this.figures = new ArrayList();
		this.removeMarkers = new ArrayList();
		this.createMarkers = new ArrayList();
	}
	
	
	public void addFigurePlane(final Points points, final ILineAppearanceRO lineAppearance, final IFillAppearanceRO fillAppearance){
		final PVFigurePlane figure = new PVFigurePlane();
		
		figure.setPoints(points);
		figure.setLineAppearance(makeGhost(lineAppearance));
		figure.setFillAppearance(makeGhost(fillAppearance));	
		

		this.figures.add(figure);
	}
	
	/**
	 * Adds two figures for the same points: first a wider outline in the corona color, then the
	 * unchanged line appearance. Because the list is drawn in order, the normal outline comes
	 * after the corona.
	 */
	public void addCoronaPlane(final Points points, final ILineAppearanceRO lineAppearance, final IFillAppearanceRO fillAppearance, final Color coronaColor){
		PVFigurePlane figure = new PVFigurePlane();
		figure.setPoints(points);
		figure.setLineAppearance(makeCorona(lineAppearance,coronaColor));
		figure.setFillAppearance(makeGhost(fillAppearance));	
		figures.add(figure);

		figure = new PVFigurePlane();
		figure.setPoints(points);
		// This line appearance is used as given, not as a ghost copy, so the figure keeps its own
		// line color.
		figure.setLineAppearance(lineAppearance);
		figure.setFillAppearance(makeGhost(fillAppearance));	
		figures.add(figure);
	}
	

	public void addFigureLineShape(final Points points, final ILineAppearanceRO lineAppearance, final ILineMarkerAppearanceRO lineStartMarkerAppearance, final ILineMarkerAppearanceRO lineEndMarkerAppearance){
		final PVFigureLineShape figure = new PVFigureLineShape();
		
		figure.setPoints(points);
		figure.setLineAppearance(makeGhost(lineAppearance));
		figure.setLineStartMarkerAppearance(makeGhost(lineStartMarkerAppearance));
		figure.setLineEndMarkerAppearance(makeGhost(lineEndMarkerAppearance));
		
		figures.add(figure);
	}
	
	
	
	public void addRemoveAnchoringPointMarker(final Point point){
		final PVMarker marker = new PVMarker();
		marker.setPosition(point);
		marker.setMarkerStyle(ANCHORING_REMOVE_MARKER_STYLE,
				ANCHORING_REMOVE_MARKER_COLOR,
				ANCHORING_REMOVE_MARKER_FILLCOLOR,
				ANCHORING_REMOVE_MARKER_SIZE,
				ANCHORING_REMOVE_MARKER_ANGLE);
		
		this.removeMarkers.add(marker);
	}

	public void addCreateAnchoringPointMarker(final Point point){
		final PVMarker marker = new PVMarker();
		marker.setPosition(point);
		marker.setMarkerStyle(ANCHORING_CREATE_MARKER_STYLE,
				ANCHORING_CREATE_MARKER_COLOR,
				ANCHORING_CREATE_MARKER_FILLCOLOR,
				ANCHORING_CREATE_MARKER_SIZE,
				ANCHORING_CREATE_MARKER_ANGLE);
		
		this.createMarkers.add(marker);
	}
	
	
	private ILineAppearanceRO makeGhost(ILineAppearanceRO lineAppearance){
		ILineAppearance ghost = new LineAppearance(lineAppearance);
		ghost.setLineColor(GHOST_COLOR);
		return (ILineAppearanceRO) ghost;
	}
	
	private ILineAppearanceRO makeCorona(ILineAppearanceRO lineAppearance, Color coronaColor){
		ILineAppearance ghost = new LineAppearance(lineAppearance);
		ghost.setLineColor(coronaColor);
		// The corona line is the effective line width plus CORONA_WIDTH on each side, e.g.
		// thickness 0.5 with width factor 1 gives 0.5 + 0.8 = 1.3.
		ghost.setLineThickness(lineAppearance.getLineThickness()*lineAppearance.getLineStyle().getWidthFactor() + CORONA_WIDTH*2);
		return (ILineAppearanceRO) ghost;
	}
	
	private ILineMarkerAppearanceRO makeGhost(ILineMarkerAppearanceRO lineAppearance){
		ILineMarkerAppearance ghost = new LineMarkerAppearance(lineAppearance);
		ghost.setLineMarkerColor(GHOST_COLOR);
		return (ILineMarkerAppearanceRO) ghost;
	}


	private IFillAppearanceRO makeGhost(IFillAppearanceRO fillAppearance){
		IFillAppearance ghost = new FillAppearance(fillAppearance);
		// A ghost fill keeps the other fill settings of the copy but draws no fill style.
		ghost.setFillStyle(FillStyle.NONE);
		return (IFillAppearanceRO) ghost;
	}
		
	

	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		// The bounds come from the inherited measure-by-drawing method, not from the points of the
		// collected figures.
		return getOuterBoundsWithoutChildrenByDrawing();
	}
	
	@Override
	public void drawFigure(Device device) {
		drawPVPlanViews(device, this.figures);
		drawPVPlanViews(device, this.removeMarkers);
		drawPVPlanViews(device, this.createMarkers);
	}

	/**
	 * Each element is drawn with its own drawFigure, in the order it was added.
	 */
	private void drawPVPlanViews(final Device device, final List planViews) {
		Iterator i = planViews.iterator();
		while(i.hasNext()){
			PVPlanViewPart planView = (PVPlanViewPart) i.next();
			planView.drawFigure(device);
		}
	}

}
