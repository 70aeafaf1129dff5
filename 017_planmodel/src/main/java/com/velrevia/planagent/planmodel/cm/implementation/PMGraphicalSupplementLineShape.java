/*
 * Represents a line-shape graphical supplement with three appearances, for the line, the start
 * marker and the end marker, all held by the first persistent data entry. New instances set the
 * "lineshape" type and install one fresh data record. The figure constructor runs that same setup
 * and then passes the figure to constructPMGraphicalSupplement. Each appearance has a read-only
 * getter and a read-write getter, and both call the same data-record method.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementLineShapeRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementLineShapeRW;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataLineShape;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementLineShape extends PMGraphicalSupplement implements IPMGraphicalSupplementLineShapeRO, IPMGraphicalSupplementLineShapeRW {

	public final static String XML_TYPE = "lineshape"; //$NON-NLS-1$

	public PMGraphicalSupplementLineShape(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	
		setType(XML_TYPE);
	
		EOData[] datas = { new EOGraphicalSupplementDataLineShape() };
		setDatas(datas);
	}

	/**
	 * Protected access still lets the factory in this package call it, because Java's protected
	 * includes package access.
	 */
	protected PMGraphicalSupplementLineShape(PlanModelMgr planModelMgr, EOGraphicalSupplement polymorphicEO) {
		super(planModelMgr, polymorphicEO);
	}

	public PMGraphicalSupplementLineShape(PlanModelMgr planModelMgr, PMFigure figure) {
		// Runs the plain constructor first, so the type and the data record exist before
		// constructPMGraphicalSupplement receives the figure.
		this(planModelMgr);
		constructPMGraphicalSupplement(figure);
	}

	protected EOGraphicalSupplementDataLineShape getPersistentGraphicalSupplementDataLineShape() {
		return (EOGraphicalSupplementDataLineShape) getDatas()[0];
	}

	/**
	 * These RO getters and their RW twins below call the same data-record methods; only the
	 * declared return type differs.
	 */
	public ILineMarkerAppearanceRO getLineStartMarkerAppearanceRO() {
		return getPersistentGraphicalSupplementDataLineShape().getStartMarkerAppearance();
	}
	public ILineMarkerAppearanceRO getLineEndMarkerAppearanceRO() {
		return getPersistentGraphicalSupplementDataLineShape().getEndMarkerAppearance();
	}
	public ILineAppearanceRO getLineAppearanceRO() {
		return getPersistentGraphicalSupplementDataLineShape().getLineAppearance();
	}
	
	public ILineMarkerAppearance getLineStartMarkerAppearanceRW() {
		return getPersistentGraphicalSupplementDataLineShape().getStartMarkerAppearance();
	}

	public ILineMarkerAppearance getLineEndMarkerAppearanceRW() {
		return getPersistentGraphicalSupplementDataLineShape().getEndMarkerAppearance();
	}

	public ILineAppearance getLineAppearanceRW() {
		return getPersistentGraphicalSupplementDataLineShape().getLineAppearance();
	}

}
