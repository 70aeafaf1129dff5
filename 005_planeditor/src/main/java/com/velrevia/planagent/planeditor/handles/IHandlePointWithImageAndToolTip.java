/*
 * A point handle that also supplies a bitmap to draw and a Draw2D tooltip label.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.graphics.image.IOffscreenBitmap;

import org.eclipse.draw2d.Label;

public interface IHandlePointWithImageAndToolTip extends IHandlePoint {

	IOffscreenBitmap getImage();
	Label getToolTip();
	
}
