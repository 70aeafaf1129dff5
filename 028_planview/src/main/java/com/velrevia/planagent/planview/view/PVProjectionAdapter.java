/*
 * Wraps an IProjection in a PVProjectionViewPart and places it in its parent's coordinates by
 * translating it to the projection's position for the current area.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;

public class PVProjectionAdapter extends PVTransformingViewPart{

	public PVProjectionAdapter(IProjection projection) {
		super(new PVProjectionViewPart(projection));
	}
	
	protected PVProjectionViewPart getProjectionView(){
		return (PVProjectionViewPart)getTransformedView();
	}
	
	public void setArea(Rectangle area){
		getProjectionView().setArea(area);
	}
	
	/**
	 * Recomputed on each call because the position depends on the area set last; example: position
	 * (10, 5) maps the inner origin to (10, 5), and the method below maps it back.
	 */
	protected TransformationAffiliate getTransformationInner2Outer() {
		Point position = getProjectionView().getPosition();
		return TransformationAffiliate.newTransformationTranslation(new GeoVector(position.x, position.y));
	}

	protected TransformationAffiliate getTransformationOuter2Inner() {
		Point position = getProjectionView().getPosition();
		return TransformationAffiliate.newTransformationTranslation(new GeoVector(-position.x, -position.y));
	}
}
