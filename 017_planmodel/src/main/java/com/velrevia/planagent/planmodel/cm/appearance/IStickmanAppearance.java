/*
 * Writable stickman appearance adding setters for size and line appearance;
 * CMAppearanceCopier.stickman copies through exactly these two.
 */
package com.velrevia.planagent.planmodel.cm.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

public interface IStickmanAppearance extends IAppearance, IStickmanAppearanceRO {
	abstract public void setLineAppearance(ILineAppearanceRO lineAppearance);

	abstract public void setSize(double size);
}
