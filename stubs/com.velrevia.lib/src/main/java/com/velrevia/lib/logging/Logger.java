// Stand-in for the maker's library class com.velrevia.lib.logging.Logger (no registry serves it), written from its callers in this project.
package com.velrevia.lib.logging;

import java.util.logging.Level;

/**
 * Writes through java.util.logging, one JUL logger per class: error = SEVERE, warn = WARNING,
 * info = INFO, debug = FINE, trace = FINER.
 */
public class Logger implements ILogger {

	private final java.util.logging.Logger jul;
	private final String className;

	protected Logger(final Class<?> clazz) {
		this.className = clazz.getName();
		this.jul = java.util.logging.Logger.getLogger(className);
	}

	public static Logger getLogger(final Class<?> clazz) {
		return new Logger(clazz);
	}

	private void log(final Level level, final Object message, final Throwable t) {
		if (jul.isLoggable(level)) {
			jul.logp(level, className, null, String.valueOf(message), t);
		}
	}

	public void error(final Object message) {
		log(Level.SEVERE, message, message instanceof Throwable ? (Throwable) message : null);
	}

	public void error(final Object message, final Throwable t) {
		log(Level.SEVERE, message, t);
	}

	public void warn(final Object message) {
		log(Level.WARNING, message, null);
	}

	public void warn(final Object message, final Throwable t) {
		log(Level.WARNING, message, t);
	}

	public void info(final Object message) {
		log(Level.INFO, message, null);
	}

	public boolean isDebugEnabled() {
		return jul.isLoggable(Level.FINE);
	}

	public boolean isDebugEnabled(final int channel) {
		return isDebugEnabled();
	}

	public void debug(final Object message) {
		log(Level.FINE, message, null);
	}

	public void debug(final Object message, final Throwable t) {
		log(Level.FINE, message, t);
	}

	public void debug(final int channel, final Object message) {
		debug(channel, message, null);
	}

	public void debug(final int channel, final Object message, final Throwable t) {
		if (isDebugEnabled()) {
			log(Level.FINE, "[" + channel + "] " + message, t);
		}
	}

	public boolean isTraceEnabled() {
		return jul.isLoggable(Level.FINER);
	}

	public void trace(final Object message) {
		log(Level.FINER, message, null);
	}
}
