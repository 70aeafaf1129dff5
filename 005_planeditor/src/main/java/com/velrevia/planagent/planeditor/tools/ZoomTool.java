/*
 * Magnifying tool that installs IPKeyDisableMagnify, IPMagnifyByClickNDrag, IPMagnifyByClick and
 * IPMagnifyByWheel in that order. It also keeps an isKeyActivated flag, which only setKeyActivated
 * changes and which starts out false. Deactivation resets the cursor but leaves that flag as it
 * is.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import java.util.List;

public class ZoomTool extends GenericTool {

    private static final ILogger logger = Logger.getLogger(ZoomTool.class); 
    
    private boolean isKeyActivated = false;

    protected void configureInputProcessors(List<IInputProcessor> inputProcessors) {
        if (logger.isTraceEnabled()) {
            logger.trace("configureInputProcessors(List inputProcessors = " + inputProcessors + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        IInputProcessor inputProcessor;
		inputProcessor = new IPKeyDisableMagnify(this);
		inputProcessors.add(inputProcessor);

		inputProcessor = new IPMagnifyByClickNDrag(this);
		inputProcessors.add(inputProcessor);

		inputProcessor = new IPMagnifyByClick(this);
		inputProcessors.add(inputProcessor);

		inputProcessor = new IPMagnifyByWheel(this);
		inputProcessors.add(inputProcessor);

        if (logger.isTraceEnabled()) {
            logger.trace("configureInputProcessors(List) - end"); //$NON-NLS-1$
        }
    }

    public void setKeyActivated(boolean keyActivated) {
        this.isKeyActivated = keyActivated;
    }

    public boolean isKeyActivated() {
        return isKeyActivated;
    }

	public void deactivate() {
		super.deactivate();
		setCursor(null);
	}
}
