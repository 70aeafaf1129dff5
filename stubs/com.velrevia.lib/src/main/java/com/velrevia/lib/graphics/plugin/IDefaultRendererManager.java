// Stand-in for the maker's library interface com.velrevia.lib.graphics.plugin.IDefaultRendererManager (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.plugin;

import com.velrevia.lib.graphics.IRenderer;

/**
 * Knows which renderer the code running on the current thread should use.
 */
public interface IDefaultRendererManager {
	IRenderer getDefaultRendererOfCurrentThread();
}
