/*
 * Zoom control for a view. It offers listener registration, direct zoom setters and zoom-in and
 * zoom-out steps, zoom calculated from a width, height and point or from an int mode, and a
 * getter. Every setter and step returns a double.
 */
package com.velrevia.planagent.planeditor.edit;

public interface IZoomMgr {

	int	ZOOM_FIT_PAGE_IF_NEEDED	= 0;
	int	ZOOM_FIT_PAGE			= 1;
	int	ZOOM_FIT_WIDTH			= 2;
	int	ZOOM_FIT_HEIGHT			= 3;
	int	ZOOM_JUST_CENTER		= 4;


	void						    	addZoomChangedListener(IZoomChangedListener listener);

	void							removeZoomChangedListener(IZoomChangedListener listener);


	double							setZoom(double axis);

	double							setZoom(double axis, double x, double y, boolean animated);

	double							zoomIn();

	double							zoomIn(double x, double y);

	double							zoomOut();



	double							setCalculatedZoom(double width, double height, double x, double y, double boundaryFactor);

	double							setCalculatedZoom(int mode);

	
	double							getZoom();

}
