/*
 * Request flow described only by its geometric direction.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.lib.geometry.Direction;

public interface IRequestFlow {

	public Direction getDirection();
}
