// Stand-in for the maker's library class com.velrevia.lib.graphics.plugin.DefaultRendererExtensionPoint (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.plugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.Java2DRenderer;

/**
 * The default renderer manager: the first one contributed to the extension point
 * {@value #EXTENSION_POINT_ID} (element "defaultRendererManager", attribute "class"), or a
 * Java2D one when nothing is contributed or no extension registry runs.
 */
public final class DefaultRendererExtensionPoint {

	public static final String EXTENSION_POINT_ID = "com.velrevia.lib.defaultRendererManager";

	private static final DefaultRendererExtensionPoint INSTANCE = new DefaultRendererExtensionPoint();

	private IDefaultRendererManager manager;

	private DefaultRendererExtensionPoint() {
	}

	public static DefaultRendererExtensionPoint getInstance() {
		return INSTANCE;
	}

	public synchronized IDefaultRendererManager getDefaultRendererManager() {
		if (manager == null) {
			IExtensionRegistry registry = RegistryFactory.getRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
					try {
						manager = (IDefaultRendererManager) element.createExecutableExtension("class");
						break;
					} catch (CoreException e) {
						// try the next contribution
					}
				}
			}
			if (manager == null) {
				final IRenderer renderer = new Java2DRenderer();
				manager = new IDefaultRendererManager() {
					public IRenderer getDefaultRendererOfCurrentThread() {
						return renderer;
					}
				};
			}
		}
		return manager;
	}
}
