/*
 * Maps a model object to a new output updater by testing its type in a fixed order, then stores
 * the model on that updater. Built-in types are constructed directly, while graphical supplements
 * go through the plug-in dispatcher, whose checked failures are rethrown as unchecked ones.
 * Callers then use createPlanViewPart and refreshVisuals on the returned updater.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureDotRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.nonpermanent.PMArrow;
import com.velrevia.planagent.planmodel.nonpermanent.PMDecorator;
import com.velrevia.planagent.planmodel.nonpermanent.PMLegend;
import com.velrevia.planagent.planmodel.nonpermanent.PMMarker;
import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;

public class POOutputUpdaterFactory {

	public POOutputUpdater createOutputUpdater(final Object model) {
		POOutputUpdater outputUpdater = null;

		// The first matching branch wins, so a model that implements several of these types gets
		// the earliest updater listed.
		if (model instanceof IPMPlanRO) {
			outputUpdater = new POPlan();
		} else if (model instanceof IPMPlanElementRO) {
			outputUpdater = new POPlanElement();
		} else if (model instanceof IPMFigurePlaneRO) {
			outputUpdater = new POFigurePlane();
		} else if (model instanceof IPMFigureLineShapeRO) {
			outputUpdater = new POFigureLineShape();
		} else if (model instanceof IPMFigureDotRO) {
			outputUpdater = new POFigureDot();
		} else if (model instanceof IPMGraphicalSupplementRO) {
			try {
				// The dispatcher singleton is created on first use here, so no extension lookup
				// happens until a supplement is met.
				outputUpdater = POGraphicalSupplementFactoryDispatcher.getInstance().create((IPMGraphicalSupplementRO) model);
			} catch (final PlugInClassExtensionFactoryException e) {
				// Each checked failure is wrapped in a RuntimeException, so createOutputUpdater
				// declares no checked exceptions.
				throw new RuntimeException(e);
			} catch (final CoreException e) {
				throw new RuntimeException(e);
			} catch (final EXOutputUpdaterFactoryException e) {
				throw new RuntimeException(e);
			}
		} else if (model instanceof PMProjection) {
			outputUpdater = new POProjection();
		} else if (model instanceof PMLegend) {
			outputUpdater = new POLegend();
		} else if (model instanceof PMMarker) {
			outputUpdater = new POMarker();
		} else if (model instanceof PMDecorator) {
			outputUpdater = new PODecorator();
		} else if (model instanceof PMArrow) {
			outputUpdater = new POArrow();
		} else {
			// Any other type, and null too (because instanceof is false for null), ends in
			// IllegalArgumentException.
			throw new IllegalArgumentException();
		}

		// The model is attached after construction because the updaters read it through getModel
		// in createPlanViewPart and refreshVisuals.
		outputUpdater.setModel(model);

		return outputUpdater;
	}
}
