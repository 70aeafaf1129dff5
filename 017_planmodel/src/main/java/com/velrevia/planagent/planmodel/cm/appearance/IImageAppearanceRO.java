/*
 * Read-only image appearance that exposes only the current image proxy.
 */
package com.velrevia.planagent.planmodel.cm.appearance;

import com.velrevia.lib.graphics.image.IImageProxy;

public interface IImageAppearanceRO {
	public IImageProxy getImageProxy();
}
