// Stand-in for the maker's library interface com.velrevia.lib.logging.ILogger (no registry serves it), written from its callers in this project.
package com.velrevia.lib.logging;

/**
 * Logging facade. The numbered debug calls address a debug channel; the number is kept in the
 * logged text.
 */
public interface ILogger {
	void error(Object message);
	void error(Object message, Throwable t);
	void warn(Object message);
	void warn(Object message, Throwable t);
	void info(Object message);
	boolean isDebugEnabled();
	boolean isDebugEnabled(int channel);
	void debug(Object message);
	void debug(Object message, Throwable t);
	void debug(int channel, Object message);
	void debug(int channel, Object message, Throwable t);
	boolean isTraceEnabled();
	void trace(Object message);
}
