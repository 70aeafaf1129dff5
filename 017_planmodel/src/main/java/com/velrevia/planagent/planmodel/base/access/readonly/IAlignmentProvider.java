/*
 * Read-only source of the default alignment for name text.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.lib.graphics.Alignment;

public interface IAlignmentProvider {

	Alignment getDefaultNameAlignment();
}
