// Stand-in for the maker's library class de.plans.lib.eclipse.PlugInClassExtensionFactoryException (no registry serves it), written from its callers in this project.
package de.plans.lib.eclipse;

/**
 * The extension point or the contribution for a key is missing.
 */
public class PlugInClassExtensionFactoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public PlugInClassExtensionFactoryException(final String message) {
		super(message);
	}
}
