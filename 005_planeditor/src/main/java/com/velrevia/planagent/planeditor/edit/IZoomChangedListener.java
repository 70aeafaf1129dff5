/*
 * Callback that receives a zoom value as a double when notified.
 */
package com.velrevia.planagent.planeditor.edit;

public interface IZoomChangedListener {

	void zoomChanged(double zoom);

}
