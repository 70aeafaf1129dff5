/*
 * Read-only stickman appearance with getters for size and line appearance, a default size of 6.5
 * and the attribute tag "size".
 */
package com.velrevia.planagent.planmodel.cm.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

public interface IStickmanAppearanceRO extends IAppearanceRO {
	public final static double DEFAULT_SIZE = 6.5;

	public final static String ATTR_TAG_SIZE = "size";

	abstract public double getSize();

	abstract public ILineAppearanceRO getLineAppearanceRO();
}
