/*
 * Geometry and containment links an object exposes so the nesting code can test whether one
 * nestable lies inside another.
 */
package com.velrevia.planagent.planmodel.nesting;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.Polygon;

import java.util.Collection;

public interface INestable {
	public Collection getNestableContainedNestables();
	public Collection getNestableContainers();
	
	public Polygon getNestingInline();
	public Polygon getNestingOutline();

	public Rectangle getNestingInnerBounds();
	public Rectangle getNestingOuterBounds();
}
