/*
 * Supplies the SWT Shell to code handed an input context.
 */
package com.velrevia.planagent.planeditor.inputinterpreter;

import org.eclipse.swt.widgets.Shell;

public interface IInputContext {

	Shell getShell();
}
