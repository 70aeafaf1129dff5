/*
 * Tool for placing plans that installs IPPlace and then IPMagnifyByWheel as its input processors.
 * It holds an IRequestUpdateCallback, which callers set through setPlanPlacer and read through
 * getPlanPlacer. Deactivation clears that callback and the cursor, so after reactivation
 * getPlanPlacer returns null until a placer is set again.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import java.util.List;

public class PlaceTool extends GenericTool {

    private static final ILogger logger = Logger.getLogger(PlaceTool.class); 

	private IRequestUpdateCallback planPlacer;

	protected void configureInputProcessors(List<IInputProcessor> inputProcessors) {
        if (logger.isTraceEnabled()) {
            logger.trace("configureInputProcessors(List inputProcessors = " + inputProcessors + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        IInputProcessor inputProcessor = new IPPlace(this);
		inputProcessors.add(inputProcessor);
		
		inputProcessor = new IPMagnifyByWheel(this);
		inputProcessors.add(inputProcessor);

        if (logger.isTraceEnabled()) {
            logger.trace("configureInputProcessors(List) - end"); //$NON-NLS-1$
        }

	}

	public void setPlanPlacer(IRequestUpdateCallback placer){
		this.planPlacer = placer;
	}
	
	public IRequestUpdateCallback getPlanPlacer(){
		return planPlacer;
	}
	
	public void deactivate() {
		super.deactivate();
		planPlacer = null;
		setCursor(null);
	}
}
