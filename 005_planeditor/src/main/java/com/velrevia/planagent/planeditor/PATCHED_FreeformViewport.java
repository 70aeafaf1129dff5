package com.velrevia.planagent.planeditor;

import org.eclipse.draw2d.FreeformViewport;

/**
 * Root figure of the plan editor's viewer (see {@link PlanEditorScalableFreeformRootEditPart}).
 */
public class PATCHED_FreeformViewport extends FreeformViewport {
}
