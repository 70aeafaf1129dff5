// Stand-in for the maker's library class de.plans.lib.util.Logger (no registry serves it), written from its callers in this project.
package de.plans.lib.util;

/**
 * The older logger of the library; it logs like com.velrevia.lib.logging.Logger.
 */
public class Logger extends com.velrevia.lib.logging.Logger {

	private Logger(final Class<?> clazz) {
		super(clazz);
	}

	public static Logger getLogger(final Class<?> clazz) {
		return new Logger(clazz);
	}
}
