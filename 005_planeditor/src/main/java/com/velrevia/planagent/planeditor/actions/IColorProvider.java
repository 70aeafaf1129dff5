/*
 * Read and write access to a single Color value.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;

public interface IColorProvider {
	Color getColor();

	void setColor(final Color color);
}
