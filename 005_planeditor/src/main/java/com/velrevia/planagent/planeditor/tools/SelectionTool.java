/*
 * Default editing tool. It builds one SelectionManager and hands that same instance to the
 * processors that select, drag, edit, move by arrow keys and duplicate. A selection made by click
 * or by rubber band is therefore the one the other processors act on.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.edit.SelectionManager;

import java.util.List;

public class SelectionTool extends GenericTool {

    private static final ILogger logger = Logger.getLogger(SelectionTool.class); 
	
	/**
	 * Creates a new SelectionTool.
	 */
	public SelectionTool() {
		super();

        if (logger.isTraceEnabled()) {
            logger.trace("SelectionTool() - start"); //$NON-NLS-1$
        }

        if (logger.isTraceEnabled()) {
            logger.trace("SelectionTool() - end"); //$NON-NLS-1$
        }
	}

	/**
	 * A fresh SelectionManager is created each time processors are configured, so the selection
	 * state belongs to this set of processors. The twelve processors are added in a fixed order,
	 * starting with IPKeyEnableMagnify and ending with IPMouseHover; IPSelectionByClick and
	 * IPSelectionByClickHandle come before IPSelectionByClickNDrag.
	 */
	protected void configureInputProcessors(List<IInputProcessor> inputProcessors) {
        if (logger.isTraceEnabled()) {
            logger.trace("configureInputProcessors(List inputProcessors = " + inputProcessors + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
        }

		final SelectionManager selectionManager = new SelectionManager();

        IInputProcessor inputProcessor = new IPKeyEnableMagnify(this);
		inputProcessors.add(inputProcessor);

		inputProcessor = new IPSelectionByClick(this, selectionManager);
		inputProcessors.add(inputProcessor);

		inputProcessor = new IPSelectionByClickHandle(this);
		inputProcessors.add(inputProcessor);

		inputProcessor = new IPSelectionByClickNDrag(this, selectionManager);
		inputProcessors.add(inputProcessor);
		
		inputProcessor = new IPRightClickContextMenu(this);
		inputProcessors.add(inputProcessor);

        inputProcessor = new IPDragNDrop(this, selectionManager);
		inputProcessors.add(inputProcessor);

		inputProcessor = new IPDragNDropHandle(this, selectionManager);
		inputProcessors.add(inputProcessor);
		
		inputProcessor = new IPEdit(this, selectionManager);
		inputProcessors.add(inputProcessor);
		
		inputProcessor = new IPArrowMove(this, selectionManager);
		inputProcessors.add(inputProcessor);
		
		inputProcessor = new IPDuplicate(this, selectionManager);
		inputProcessors.add(inputProcessor);
		
		inputProcessor = new IPMagnifyByWheel(this);
		inputProcessors.add(inputProcessor);

		inputProcessor = new IPMouseHover(this);
		inputProcessors.add(inputProcessor);
		
        if (logger.isTraceEnabled()) {
            logger.trace("configureInputProcessors(List) - end"); //$NON-NLS-1$
        }
	}

	/**
	 * The cursor is reset after the base deactivation, so a cursor set by a processor, such as the
	 * rubber-band crosshair, does not outlive the tool.
	 */
	public void deactivate() {
		super.deactivate();
		setCursor(null);
	}
}
