// Stand-in for the maker's library class de.plans.lib.eclipse.PlugInClassExtensionFactory (no registry serves it), written from its callers in this project.
package de.plans.lib.eclipse;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Creates objects of the classes contributed to an extension point, each contribution chosen by
 * the value of its key attribute and its class named by the class attribute.
 */
public class PlugInClassExtensionFactory {

	private final boolean reuseInstances;
	private final IExtensionPoint extensionPoint;
	private final String keyAttribute;
	private final String classAttribute;
	private final Map<String, Object> instances = new HashMap<String, Object>();

	/**
	 * @param reuseInstances if true, the object made for a key is kept and returned again for that key
	 * @throws PlugInClassExtensionFactoryException if the plug-in declares no such extension point
	 */
	public PlugInClassExtensionFactory(final boolean reuseInstances, final String pluginID, final String extensionPointID,
			final String keyAttribute, final String classAttribute) throws PlugInClassExtensionFactoryException {
		this.reuseInstances = reuseInstances;
		this.extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(pluginID, extensionPointID);
		if (this.extensionPoint == null) {
			throw new PlugInClassExtensionFactoryException("Extension point " + pluginID + "." + extensionPointID + " not found"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		this.keyAttribute = keyAttribute;
		this.classAttribute = classAttribute;
	}

	/**
	 * @throws CoreException if the contributed class cannot be loaded or instantiated
	 * @throws PlugInClassExtensionFactoryException if no contribution has the key
	 */
	public synchronized Object create(final String key) throws CoreException, PlugInClassExtensionFactoryException {
		Object instance = instances.get(key);
		if (instance == null) {
			instance = findElement(key).createExecutableExtension(classAttribute);
			if (reuseInstances) {
				instances.put(key, instance);
			}
		}
		return instance;
	}

	private IConfigurationElement findElement(final String key) throws PlugInClassExtensionFactoryException {
		for (final IConfigurationElement element : extensionPoint.getConfigurationElements()) {
			if (key.equals(element.getAttribute(keyAttribute))) {
				return element;
			}
		}
		throw new PlugInClassExtensionFactoryException("No contribution to " + extensionPoint.getUniqueIdentifier() + " with " //$NON-NLS-1$ //$NON-NLS-2$
				+ keyAttribute + "=" + key); //$NON-NLS-1$
	}
}
