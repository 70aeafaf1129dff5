package com.velrevia.planagent.planeditor;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringContext;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * The action parameters shared by all plan editors (edge bending on or off); listeners are told
 * of every change.
 */
public class ActionParameterStorage {

	/**
	 * Created eagerly, so every editor shares one bending setting.
	 */
	private static final ActionParameterStorage INSTANCE = new ActionParameterStorage();

	/**
	 * Plain list without locking. Adding, removing and notifying must happen on one thread, and a
	 * listener must not add or remove listeners while being notified.
	 */
	private final List<IActionParameterListener> listeners = new ArrayList<>();

	private boolean bendingActive;

	private ActionParameterStorage() {
	}

	public static ActionParameterStorage getInstance() {
		return INSTANCE;
	}

	public boolean isBendingActive() {
		return bendingActive;
	}

	public void setIsBendingActive(final boolean bendingActive) {
		// Listeners hear only real changes; setting the current value again notifies no one.
		if (this.bendingActive != bendingActive) {
			this.bendingActive = bendingActive;
			final ActionParameters actionParameters = getActionParameters();
			for (final IActionParameterListener listener : listeners) {
				listener.actionParameterChanged(actionParameters);
			}
		}
	}

	/**
	 * A new parameter set for the current settings. Editor actions move no figures beforehand and
	 * anchor only exactly, as the model's dummy parameters do.
	 */
	public ActionParameters getActionParameters() {
		// Copied into a local, so a returned parameter set keeps the setting of its creation even
		// if bending is toggled later.
		final boolean bending = bendingActive;
		return new ActionParameters(IAnchoringContext.DUMMY, new IRoutingParameters() {
			public boolean isBendingActive() {
				return bending;
			}

			public GeoVector getDistanceWhenFiguresAreMoved(final IPMFigureRW movedFigure) {
				// Null: editor actions move no figures beforehand.
				return null;
			}
		});
	}

	public void addParameterListener(final IActionParameterListener listener) {
		listeners.add(listener);
	}

	public void removeParameterListener(final IActionParameterListener listener) {
		listeners.remove(listener);
	}
}
