/*
 * Writable image appearance that builds an image proxy from a stream resource and sets the current
 * proxy; ACSetImageGraphicalSupplementImage uses both for redo and undo.
 */
package com.velrevia.planagent.planmodel.cm.appearance;

import com.velrevia.lib.graphics.image.IImageProxy;
import com.velrevia.lib.resource.IStreamResource;

public interface IImageAppearance extends IImageAppearanceRO {
	public IImageProxy createImageProxy(IStreamResource image);

	public void setImageProxy(IImageProxy imageProxy);
}
