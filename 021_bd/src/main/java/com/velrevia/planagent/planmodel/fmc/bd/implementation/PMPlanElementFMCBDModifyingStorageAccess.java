/*
 * Models a block-diagram modifying storage access made of three line-shape figures found by role:
 * a geometry line and two edges. The geometry line stands in as outline, nesting, edit, projection
 * and comment figure, so base-class operations on those figures act on it. getRootSource and
 * getChildSources form an anchoring pair. An endpoint of either edge is rooted at the nearer end
 * of the geometry line, and an end of the geometry line has as children the nearer endpoint of
 * each edge. Both edges must exist for any anchoring link; the end and center widths are fixed
 * constants.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDModifyingStorageAccessRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDModifyingStorageAccessRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PMPoint;
import com.velrevia.planagent.planmodel.implementation.PMPointList;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementFMCBDModifyingStorageAccess extends PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementFMCBDModifyingStorageAccessRO, IPMPlanElementFMCBDModifyingStorageAccessRW {

	/**
	 * Type string and the three figure roles under which the geometry line and both edges are
	 * stored; the edge and geometry getters look them up by these strings.
	 */
	public static final String	XML_TYPE						= "fmc.bd.modifyingstorageaccess";
	public static final String	XML_FIGURE_EDGE1_ROLE			= "edge1";
	public static final String	XML_FIGURE_EDGE2_ROLE			= "edge2";
	public static final String	XML_FIGURE_GEOMETRYLINE_ROLE	= "geometryLine";

	public static final String	XML_SUPPLEMENT_COMMENT_ROLE		= "comment";

	private static final String DEFAULT_NAME = "Modifying Storage Access";

	/**
	 * The center width is derived as twice the end width: 5.0 * 2 = 10.0.
	 */
	public static final double	DEFAULT_END_WIDTH				= 5.0;
	public static final double	DEFAULT_CENTER_WIDTH			= DEFAULT_END_WIDTH * 2;

	/**
	 * These final fields are initialised from the defaults and never change, so every instance
	 * reports an end width of 5.0 and a center width of 10.0.
	 */
	private final double		endWidth						= PMPlanElementFMCBDModifyingStorageAccess.DEFAULT_END_WIDTH;

	private final double		centerWidth						= PMPlanElementFMCBDModifyingStorageAccess.DEFAULT_CENTER_WIDTH;

	/**
	 * Built once per instance and returned by every getTransactionValidator call, unlike the
	 * channel, which builds a new validator per call.
	 */
	private final ITransactionValidator	transactionValidator			= new ForceValidFiguresTransactionValidator(this) {
		@Override
		protected boolean isPlanObjectOk(final IPMPlanObjectRO planObject) {

			boolean isPlanObjectOk = super.isPlanObjectOk(planObject);

			return isPlanObjectOk;
		}
	};

	/**
	 * Constructor to be used when deserializing a plan element.
	 */
	@Deprecated
	public PMPlanElementFMCBDModifyingStorageAccess(PlanModelMgr planModelMgr, EOPlanElement planElement) {
		// Deserializing constructor: it sets neither type nor default name, leaving both to the
		// persisted data.
		super(planModelMgr, planElement);
	}

	/**
	 * Constructor to be used when building up a new object from scratch.
	 */
	@Deprecated
	public PMPlanElementFMCBDModifyingStorageAccess(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// Only the plan-based constructor applies the default name; this one sets just the type.
		this.setType(PMPlanElementFMCBDModifyingStorageAccess.XML_TYPE);
	}

	@Deprecated
	protected PMPlanElementFMCBDModifyingStorageAccess(PMPlan plan) {
		// Builds the element inside the given plan using that plan's manager, then sets the type
		// and the default name in that order.
		super(plan.getPlanModelMgr(), plan);

		this.setType(PMPlanElementFMCBDModifyingStorageAccess.XML_TYPE);

		this.setup();
	}

	private void setup() {
		super.setName(DEFAULT_NAME);
	}

	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	/**
	 * Projection area is defined by the geometry line, not by the edges.
	 */
	protected IPMPlanObjectRO getProjectionAreaDefiningPlanObject() {
		return this.getGeometryLine();
	}

	/**
	 * Returns null when the geometry line holds no comment supplement.
	 */
	public Action createSetCommentAction(String text, ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW comment = getComment();
		return comment == null ? null : new ACSetTextGraphicalSupplementText(actionContext, comment, text);
	}

	@Override
	public boolean isBendable(PMFigure figure) {
		assert (this.getFigureIndex(figure) >= 0);

		boolean bendable;
		// The outline and geometry-line roles are always bendable; edge figures follow the base
		// class rule.
		if (figure.getRole().equals("outline") || figure.getRole().equals(XML_FIGURE_GEOMETRYLINE_ROLE)) {
			bendable = true;
		}
		else {
			bendable = super.isBendable(figure);
		}
		return bendable;
	}

	/**
	 * Returns null unless both edges exist and the point is the very same instance as one of the
	 * four edge endpoints. In that case it returns the geometry-line end closer to the point, so
	 * distances of 5 to the start and 10 to the end pick the start.
	 */
	public IAnchoringSource getRootSource(PMPoint point) {
		PMPoint rootSource = null;

		assert point != null : "point is NULL.";

		// This branch reads the geometry line without a null check, so it assumes a geometry line
		// exists whenever both edges do.
		if (this.getEdge1Figure() != null && this.getEdge2Figure() != null) {
			final PMPointList edge1PointList = this.getEdge1Figure().getPointList();
			final PMPointList edge2PointList = this.getEdge2Figure().getPointList();
			final PMPointList geoPointList = this.getGeometryLine().getPointList();

			assert edge1PointList != null : "edgePoint1List is null";
			assert edge1PointList.getPointCount() > 0 : "edgePoint1List is empty";
			assert edge2PointList != null : "edgePoint2List is null";
			assert edge2PointList.getPointCount() > 0 : "edgePoint2List is empty";
			assert geoPointList != null : "geoPointList is null";
			assert geoPointList.getPointCount() > 0 : "geoPointList is empty";

			final PMPoint edge1Start = edge1PointList.getPoint(0);
			final PMPoint edge1End = edge1PointList.getPoint(edge1PointList.getPointCount() - 1);

			final PMPoint edge2Start = edge2PointList.getPoint(0);
			final PMPoint edge2End = edge2PointList.getPoint(edge2PointList.getPointCount() - 1);

			// The comparison is by identity: a different PMPoint at the same position does not
			// match.
			if (point == edge1Start || point == edge1End || point == edge2Start || point == edge2End) {
				// connection point of an edge: its root source is the nearest end of the geometry line
				final PMPoint geometryStart = geoPointList.getPoint(0);
				final PMPoint geometryEnd = geoPointList.getPoint(geoPointList.getPointCount() - 1);

				final double distanceToStart = new GeoVector(point.getPosition(), geometryStart.getPosition()).abs();
				final double distanceToEnd = new GeoVector(point.getPosition(), geometryEnd.getPosition()).abs();

				// On equal distances the start of the geometry line wins.
				if (distanceToStart <= distanceToEnd) {
					rootSource = geometryStart;
				}
				else {
					rootSource = geometryEnd;
				}
			}
		}

		return rootSource;
	}

	/**
	 * Inverse of getRootSource. It returns an empty list unless the source is the exact start or
	 * end point of the geometry line and both edges exist. Otherwise it holds exactly two entries,
	 * the nearer endpoint of edge1 and then that of edge2, with ties going to the start point.
	 */
	public Collection<IAnchoringSource> getChildSources(PMPoint source) {

		final Collection<IAnchoringSource> childSources = new ArrayList<IAnchoringSource>(2);

		assert source != null : "rootSource is NULL.";

		// The geometry line is read before any other check, so this method requires it to be
		// present even when the edges are missing.
		final PMPointList geoPointList = this.getGeometryLine().getPointList();

		assert geoPointList != null : "geoPointList is null";
		assert geoPointList.getPointCount() > 0 : "geoPointList is empty";

		final PMPoint geometryStart = geoPointList.getPoint(0);
		final PMPoint geometryEnd = geoPointList.getPoint(geoPointList.getPointCount() - 1);

		if ((source == geometryStart || source == geometryEnd) && this.getEdge1Figure() != null && this.getEdge2Figure() != null) {

			final PMPointList edge1PointList = this.getEdge1Figure().getPointList();
			final PMPointList edge2PointList = this.getEdge2Figure().getPointList();

			assert edge1PointList != null : "edgePoint1List is null";
			assert edge1PointList.getPointCount() > 0 : "edgePoint1List is empty";
			assert edge2PointList != null : "edgePoint2List is null";
			assert edge2PointList.getPointCount() > 0 : "edgePoint2List is empty";

			final PMPoint edge1Start = edge1PointList.getPoint(0);
			final PMPoint edge1End = edge1PointList.getPoint(edge1PointList.getPointCount() - 1);

			final PMPoint edge2Start = edge2PointList.getPoint(0);
			final PMPoint edge2End = edge2PointList.getPoint(edge2PointList.getPointCount() - 1);

			final double distanceToStart1 = new GeoVector(source.getPosition(), edge1Start.getPosition()).abs();
			final double distanceToEnd1 = new GeoVector(source.getPosition(), edge1End.getPosition()).abs();

			final double distanceToStart2 = new GeoVector(source.getPosition(), edge2Start.getPosition()).abs();
			final double distanceToEnd2 = new GeoVector(source.getPosition(), edge2End.getPosition()).abs();

			// For example, distances of 3 to edge1's start and 7 to its end select the start;
			// equal distances also select the start.
			if (distanceToStart1 <= distanceToEnd1) {
				childSources.add(edge1Start);
			}
			else {
				childSources.add(edge1End);
			}

			if (distanceToStart2 <= distanceToEnd2) {
				childSources.add(edge2Start);
			}
			else {
				childSources.add(edge2End);
			}
		}

		return childSources;
	}

	/**
	 * Returns null when no figure has the edge1 role; otherwise it casts the first figure, and the
	 * single-figure and type rules are only asserted.
	 */
	public PMFigureLineShape getEdge1Figure() {
		final List edges = this.getFiguresRO(XML_FIGURE_EDGE1_ROLE);

		if (edges.size() == 0) {
			return null;
		}

		assert edges.get(0) instanceof PMFigureLineShape : "edges.get(0) returned an object that is not of type PMFigureLineShape.";
		assert edges.size() == 1 : "more than one edge found";

		return (PMFigureLineShape) edges.get(0);
	}
	@Override
	public IPMFigureLineShapeRO getEdge1FigureRO() {
		return this.getEdge1Figure();
	}
	@Override
	public IPMFigureLineShapeRW getEdge1FigureRW() {
		return this.getEdge1Figure();
	}
	/**
	 * Same lookup as getEdge1Figure, for the edge2 role.
	 */
	public PMFigureLineShape getEdge2Figure() {
		final List edges = this.getFiguresRO(XML_FIGURE_EDGE2_ROLE);

		if (edges.size() == 0) {
			return null;
		}

		assert edges.get(0) instanceof PMFigureLineShape : "edges.get(0) returned an object that is not of type PMFigureLineShape.";
		assert edges.size() == 1 : "more than one edge found";

		return (PMFigureLineShape) edges.get(0);
	}
	@Override
	public IPMFigureLineShapeRO getEdge2FigureRO() {
		return this.getEdge2Figure();
	}
	@Override
	public IPMFigureLineShapeRW getEdge2FigureRW() {
		return this.getEdge2Figure();
	}
	/**
	 * Same lookup pattern for the geometry-line role; most other accessors in this class route
	 * through this method.
	 */
	public PMFigureLineShape getGeometryLine() {
		final List edges = this.getFiguresRO(XML_FIGURE_GEOMETRYLINE_ROLE);

		if (edges.size() == 0) {
			return null;
		}

		assert edges.get(0) instanceof PMFigureLineShape : "edges.get(0) returned an object that is not of type PMFigureLineShape.";
		assert edges.size() == 1 : "more than one edge found";

		return (PMFigureLineShape) edges.get(0);
	}
	@Override
	public IPMFigureLineShapeRO getGeometryLineRO() {
		return this.getGeometryLine();
	}
	@Override
	public IPMFigureLineShapeRW getGeometryLineRW() {
		return this.getGeometryLine();
	}
	/**
	 * The outline figure is the geometry line, so outline-based behaviour such as bendability of
	 * "outline" and nesting works on it.
	 */
	@Override
	public PMFigure getOutlineFigure() {
		return this.getGeometryLine();
	}

	@Override
	public double getEndWidth() {
		return this.endWidth;
	}

	@Override
	public double getCenterWidth() {
		return this.centerWidth;
	}

	public ITransactionValidator getTransactionValidator() {
		return this.transactionValidator;
	}

	/**
	 * Only the geometry line is offered for editing; the edges are not directly editable through
	 * this collection.
	 */
	public Collection<PMFigureLineShape> getEditFigures() {
		return Collections.<PMFigureLineShape> singleton(this.getGeometryLine());
	}

	protected PMFigure getNestingOutlineFigure() {
		return this.getGeometryLine();
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return this.getComment();
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return this.getComment();
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return this.getGeometryLineRW();
	}

	private PMGraphicalSupplementText getComment() {
		// The comment is looked up on the nesting inline figure, which is the geometry line,
		// matching getFigureToCommentRW.
		final PMFigure outlineFigure = this.getNestingInlineFigure();
		assert outlineFigure != null : "outlineFigure is NULL.";

		// get the reference to comment
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		assert supplementRefs != null : "supplementRefs is NULL.";

		if (supplementRefs.size() == 0) {
			return null;
		}
		assert supplementRefs.size() == 1 : "it was not exactly one reference found";

		final PMGraphicalSupplementText ref = (PMGraphicalSupplementText) supplementRefs.get(0);
		return ref;
	}

	protected PMFigure getNestingInlineFigure() {
		return this.getGeometryLine();
	}
	
	public Collection<? extends IPMFigureLineShapeRO> getLineShapeFiguresRO() {
		final ArrayList<IPMFigureLineShapeRO> lineShapeFigures = new ArrayList<IPMFigureLineShapeRO>();
		
		final PMFigureLineShape edge1Figure = getEdge1Figure();
		final PMFigureLineShape edge2Figure = getEdge2Figure();
		
		if(edge1Figure != null) {
			lineShapeFigures.add(getEdge1Figure());
		}
		
		if(edge2Figure != null) {
			lineShapeFigures.add(getEdge2Figure());
		}
		
		// The result is an immutable one-element collection holding the geometry line.
		return Collections.<IPMFigureLineShapeRO>singleton(this.getGeometryLine());
		
	}
}
