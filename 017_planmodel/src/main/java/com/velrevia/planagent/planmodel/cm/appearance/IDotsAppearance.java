/*
 * Writable side of a dots appearance: adds setters for size, color and distance to the read-only
 * getters and the IAppearance contract.
 */
package com.velrevia.planagent.planmodel.cm.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.appearance.IAppearance;

public interface IDotsAppearance extends IAppearance, IDotsAppearanceRO {

	public abstract void setSize(double size);

	public abstract void setColor(Color color);

	public abstract void setDistance(double distance);
}
