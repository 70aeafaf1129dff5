// Stand-in for the maker's library class com.velrevia.lib.eclipse.graphics.SWTDefaultRendererManager (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.graphics;

import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.Java2DRenderer;
import com.velrevia.lib.graphics.plugin.IDefaultRendererManager;

import org.eclipse.swt.widgets.Display;

/**
 * Default renderers under SWT: UI threads get an SWT renderer on their display, other threads a
 * Java2D one (they may not touch the display). Contributed to the library's default renderer
 * manager extension point.
 */
public class SWTDefaultRendererManager implements IDefaultRendererManager {

	private static final IRenderer JAVA2D_RENDERER = new Java2DRenderer();

	public IRenderer getDefaultRendererOfCurrentThread() {
		final Display display = Display.getCurrent();
		return display != null ? new SWTRenderer(display) : JAVA2D_RENDERER;
	}

	/**
	 * An SWT renderer on the current thread's display, or on the default display for other threads.
	 */
	public static SWTRenderer getDefaultSWTRendererOfCurrentThread() {
		final Display display = Display.getCurrent();
		return new SWTRenderer(display != null ? display : Display.getDefault());
	}
}
