/*
 * Maps each GEF model object to a new edit part, picking the part class from the model's runtime
 * type. Plans get a PEPlan wired with the editor mode, view manager, input and command contexts
 * and special event handler. Plan elements and graphical supplements are built through plug-in
 * driven dispatcher singletons, and figures, projections, markers, decorators and arrows get plain
 * parts. Every part that is created is then given its model and an output updater from the one
 * POOutputUpdaterFactory owned by this instance.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planmodel.implementation.PMFigureDot;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.nonpermanent.PMArrow;
import com.velrevia.planagent.planmodel.nonpermanent.PMDecorator;
import com.velrevia.planagent.planmodel.nonpermanent.PMMarker;
import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdaterFactory;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class PlanEditPartFactory implements EditPartFactory {

	private final static ILogger logger = Logger.getLogger(PlanEditPartFactory.class);

	private final EditMgr viewManager;
	private final ICommandContext commandContext;
	private final IInputContext  inputContext;

	private final IEditorSpecialEventHandler specialEventHandler;
	
	/**
	 * The editor mode is handed only to PEPlan parts; setMode changes it for parts created
	 * afterwards, not for parts that already exist.
	 */
	private int mode;

	private final POOutputUpdaterFactory outputUpdaterFactory;

	public PlanEditPartFactory(int mode, EditMgr viewManager, IInputContext inputInterpreter, ICommandContext commandContext, IEditorSpecialEventHandler specialEventHandler) {
		super();

		// Only these three arguments are asserted; specialEventHandler is stored exactly as passed
		// in.
		assert viewManager != null : "viewManager is null";
		assert commandContext != null : "commandContext is null";
		assert inputInterpreter != null : "inputInterpreter is null";

		this.viewManager     = viewManager;
		this.commandContext  = commandContext;
		this.outputUpdaterFactory = new POOutputUpdaterFactory();
		this.inputContext    = inputInterpreter;
		this.specialEventHandler = specialEventHandler;
		
		setMode(mode);

	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public EditPart createEditPart(EditPart context, Object model) {

		PEPlanEditPart newEditPart = null;

		// The instanceof checks run in order and the first match wins, so a model that fits
		// several types gets the part of the earliest branch; PMPlan is tested before
		// PMPlanElement.
		if (model instanceof PMPlan) {
			newEditPart = new PEPlan(mode, viewManager, inputContext, commandContext, specialEventHandler);
		} else if (model instanceof PMPlanElement) {
			try {
				// Any of the three dispatcher failures is logged together with the model and
				// becomes a null result, so the caller gets no part for that model rather than an
				// exception.
				newEditPart = PlanElementFactoryDispatcher.getInstance().create((PMPlanElement)model);
			} catch (PlugInClassExtensionFactoryException e) {
				logger.error("Could not create PEPlanElement for " + model, e);
				newEditPart = null;
			} catch (CoreException e) {
				logger.error("Could not create PEPlanElement for " + model, e);
				newEditPart = null;
			} catch (EXPlanEditPartFactoryException e) {
				logger.error("Could not create PEPlanElement for " + model, e);
				newEditPart = null;
			}
		} else if (model instanceof PMFigurePlane) {
			newEditPart = new PEFigurePlane();
		} else if (model instanceof PMFigureLineShape) {
			newEditPart = new PEFigureLineShape();
		} else if (model instanceof PMFigureDot) {
			newEditPart = new PEFigureDot();
		} else if (model instanceof PMGraphicalSupplement) {
			try {
				newEditPart = GraphicalSupplementFactoryDispatcher.getInstance().create((PMGraphicalSupplement)model);
			} catch (PlugInClassExtensionFactoryException e) {
				logger.error("Could not create PEGraphicalSupplement for " + model, e);
				newEditPart = null;
			} catch (CoreException e) {
				logger.error("Could not create PEGraphicalSupplement for " + model, e);
				newEditPart = null;
			} catch (EXPlanEditPartFactoryException e) {
				logger.error("Could not create PEGraphicalSupplement for " + model, e);
				newEditPart = null;
			}
		} else if (model instanceof PMProjection) {
			newEditPart = new PEProjection();
		} else if (model instanceof PMMarker) {
			newEditPart = new PEMarker();
		} else if (model instanceof PMDecorator) {
			newEditPart = new PEDecorator();
		} else if (model instanceof PMArrow) {
			newEditPart = new PEArrow();
		} else {
			// Model types with no branch are logged and also give null.
			logger.error("Could not create EditPart for " + model);
			newEditPart = null;
		}

		// The model and output updater are set only when creation succeeded; a null result is
		// returned unchanged.
		if (newEditPart != null) {
			newEditPart.setModel(model);
			newEditPart.setOutputUpdater(outputUpdaterFactory.createOutputUpdater(model));
		}

		return newEditPart;
	}
}
