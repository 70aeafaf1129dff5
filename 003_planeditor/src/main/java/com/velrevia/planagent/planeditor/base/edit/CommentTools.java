/*
 * Computes suggested rectangles, each as four corner points, for placing text next to a line
 * figure. The comment area is anchored at the upper end of the line's first segment. The
 * cardinality boxes are anchored at the line's last point or its first point. The overloads that
 * take a plan element call getCommentRO and hand the result to the overloads that take a text
 * supplement. Coordinates treat a smaller y as higher.
 */
package com.velrevia.planagent.planeditor.base.edit;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;

public class CommentTools {

	/**
	 * Default edge length: the comment area falls back to 20, and the cardinality boxes use half
	 * of it, 10.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 20;

	/**
	 * getCommentRO is called unconditionally, so element must be non-null.
	 */
	public static Points calculateCommentAreaSuggestion(
		IPMPlanElementWithCommentSupplementRO element,
		IPMFigureLineShapeRO figure) {
		
		return calculateCommentAreaSuggestion(element.getCommentRO(), figure);
	}


	public static Points calculateEndCardinalityAreaSuggestion(
		IPMPlanElementWithCommentSupplementRO element,
		IPMFigureLineShapeRO figure) {
		
		return calculateEndCardinalityAreaSuggestion(element.getCommentRO(), figure);
	}

	public static Points calculateStartCardinalityAreaSuggestion(
		IPMPlanElementWithCommentSupplementRO element,
		IPMFigureLineShapeRO figure) {
		
		return calculateStartCardinalityAreaSuggestion(element.getCommentRO(), figure);
	}
	
	public static Points calculateCommentAreaSuggestion(
			IPMGraphicalSupplementTextRO comment,
			IPMFigureLineShapeRO figure) {
			
	
		// Fallbacks used when there is no comment: width 20 and height -20, so the box reaches
		// upward from its anchor.
		double width = DEFAULT_COMMENT_WIDTH;
		double height = -DEFAULT_COMMENT_WIDTH;
	
		if(comment != null) {
			IPMPointListRO commentPoints = comment.getPointListRO();
			
			// The loop takes the bounding box of the comment's points; with zero points, width and
			// height both come out as negative infinity.
			double miny = Double.POSITIVE_INFINITY;
			double maxy = Double.NEGATIVE_INFINITY;
			double minx = Double.POSITIVE_INFINITY;
			double maxx = Double.NEGATIVE_INFINITY;
	
			for (int i = 0; i < commentPoints.getPointCount(); i++) {
				if (commentPoints.getPointRO(i).getPosition().y < miny) {
					miny = commentPoints.getPointRO(i).getPosition().y;
				}
				if (commentPoints.getPointRO(i).getPosition().y > maxy) {
					maxy = commentPoints.getPointRO(i).getPosition().y;
				}
				if (commentPoints.getPointRO(i).getPosition().x < minx) {
					minx = commentPoints.getPointRO(i).getPosition().x;
				}
				if (commentPoints.getPointRO(i).getPosition().x > maxx) {
					maxx = commentPoints.getPointRO(i).getPosition().x;
				}
			}

			// Example: points (10,5), (40,5), (40,25) and (10,25) give width 30 and height 20.
			height = maxy - miny;
			width = maxx - minx;
		}
		
		Points points = new Points(4);
		
		IPMFigureLineShapeRO line = figure;
		// Only the first segment is used, so the line needs at least two points.
		IPMPointRO upperPoint = line.getPointListRO().getPointRO(0);
		IPMPointRO lowerPoint = line.getPointListRO().getPointRO(1);
		
		if (upperPoint.getPosition().y > lowerPoint.getPosition().y) {
			// if second point higher (lower y value) than first -> swap
			IPMPointRO t = upperPoint;
			upperPoint = lowerPoint;
			lowerPoint = t;
		}
		
		// The orientation is decided by Geo.equals on the two y values after ordering.
		boolean horizontal = Geo.equals(upperPoint.getPosition().y, lowerPoint.getPosition().y);
		
		if (horizontal && upperPoint.getPosition().x > lowerPoint.getPosition().x) {
			// if line is horizontal and upper point is right of lower point -> swap
			IPMPointRO t = upperPoint;
			upperPoint = lowerPoint;
			lowerPoint = t;
		}
		
		// the area spans the line's length: as width for horizontal, as height for other lines
		if (horizontal) {
			// Example: a line from (50,10) to (10,10) is swapped, so width = 50 - 10 = 40 and the
			// height stays from the comment or the fallback.
			width = lowerPoint.getPosition().x - upperPoint.getPosition().x;
		} else {
			// Example: a line from (0,0) to (0,30) gives height 30, while the width stays the
			// comment's width or 20.
			height = lowerPoint.getPosition().y - upperPoint.getPosition().y;
		}
	
		// Corners are added in order: anchor, then along x, then the far corner, then along y.
		// Negative width or height puts the box to the left of or above the anchor.
		points.add(new Point(
			upperPoint.getPosition().x,
			upperPoint.getPosition().y));
		
		points.add(new Point(
			upperPoint.getPosition().x + width,
			upperPoint.getPosition().y));
		
		points.add(new Point(
			upperPoint.getPosition().x + width,
			upperPoint.getPosition().y + height));
		
		points.add(new Point(
			upperPoint.getPosition().x,
			upperPoint.getPosition().y + height));
		
		return points;
	}

	/**
	 * Anchors a 10 by 10 box at the line's last point, oriented by the last segment; the line
	 * needs at least two points.
	 */
	public static Points calculateEndCardinalityAreaSuggestion(
			IPMGraphicalSupplementTextRO comment,
			IPMFigureLineShapeRO figure) {
			
		// By default the box reaches left of and above the end point.
		double width = -DEFAULT_COMMENT_WIDTH/2;
		double height = -DEFAULT_COMMENT_WIDTH/2;
		
		Points points = new Points(4);
	
		IPMFigureLineShapeRO line = figure;
		
		int pointCount = line.getPointListRO().getPointCount();
		
		IPMPointRO upperPoint = line.getPointListRO().getPointRO(pointCount-2);
		IPMPointRO lowerPoint = line.getPointListRO().getPointRO(pointCount-1);
		
		if (upperPoint.getPosition().y > lowerPoint.getPosition().y) {
			// Example: previous point (0,50) and end (0,20): height becomes +10, so the box spans
			// y 20 to 30.
			height *= -1;
		}
		
		boolean horizontal = Geo.equals(upperPoint.getPosition().y, lowerPoint.getPosition().y);
		
		if (horizontal && upperPoint.getPosition().x > lowerPoint.getPosition().x) {
			// Example: previous point (60,20) and end (20,20): width becomes +10, so the box spans
			// x 20 to 30.
			width *= -1;
		}

		points.add(new Point(
			lowerPoint.getPosition().x,
			lowerPoint.getPosition().y));
		
		points.add(new Point(
			lowerPoint.getPosition().x + width,
			lowerPoint.getPosition().y));
		
		points.add(new Point(
			lowerPoint.getPosition().x + width,
			lowerPoint.getPosition().y + height));
		
		points.add(new Point(
			lowerPoint.getPosition().x,
			lowerPoint.getPosition().y + height));
		
		return points;
	}


	/**
	 * Mirrors the end-cardinality box, but anchored at the line's first point and oriented by the
	 * first segment.
	 */
	public static Points calculateStartCardinalityAreaSuggestion(
			IPMGraphicalSupplementTextRO comment,
			IPMFigureLineShapeRO figure) {
			
		double width = -DEFAULT_COMMENT_WIDTH/2;
		double height = -DEFAULT_COMMENT_WIDTH/2;
		
		Points points = new Points(4);
	
		IPMFigureLineShapeRO line = figure;
		
		IPMPointRO upperPoint = line.getPointListRO().getPointRO(1);
		IPMPointRO lowerPoint = line.getPointListRO().getPointRO(0);
		
		if (upperPoint.getPosition().y > lowerPoint.getPosition().y) {
			// if start point is higher (lower y value) than second point -> flip height
			height *= -1;
		}
		
		boolean horizontal = Geo.equals(upperPoint.getPosition().y, lowerPoint.getPosition().y);
		
		if (horizontal && upperPoint.getPosition().x > lowerPoint.getPosition().x) {
			// if line is horizontal and second point is right of start point -> flip width
			width *= -1;
		}

		points.add(new Point(
			lowerPoint.getPosition().x,
			lowerPoint.getPosition().y));
		
		points.add(new Point(
			lowerPoint.getPosition().x + width,
			lowerPoint.getPosition().y));
		
		points.add(new Point(
			lowerPoint.getPosition().x + width,
			lowerPoint.getPosition().y + height));
		
		points.add(new Point(
			lowerPoint.getPosition().x,
			lowerPoint.getPosition().y + height));
		
		return points;
	}

		
}
