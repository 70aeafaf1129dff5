// Stand-in for the maker's library class com.velrevia.lib.eclipse.graphics.print.ISWTPrinterRequiringDispose (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.graphics.print;

import com.velrevia.lib.graphics.print.IPrinter;

/**
 * A printer holding an SWT printer; its user disposes it when done.
 */
public interface ISWTPrinterRequiringDispose extends IPrinter {

	void dispose();
}
