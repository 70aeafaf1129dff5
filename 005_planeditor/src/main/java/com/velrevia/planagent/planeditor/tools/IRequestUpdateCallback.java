/*
 * Callback that produces a Request for the given pointer position.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

public interface IRequestUpdateCallback {

    public abstract Request updateRequest(Point position);

}
