/*
 * A JFace action whose behavior is chosen by the action ID string given to the constructor. On
 * each run it fetches the editor's IZoomMgr adapter and dispatches on the ID: zoom in, zoom out, a
 * fixed factor, or fit to page, width or height. A fixed ID maps its percent suffix to a factor,
 * so zoom.75 becomes 0.75. A null editor, an editor without the adapter, or an ID matching no
 * constant makes run() do nothing.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.edit.IZoomMgr;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;

public class ZoomAction extends Action {

	
	/**
	 * These private IDs are the only values that select a behavior in run(); callers must pass one
	 * of the same strings.
	 */
	private static final String action_id_zoomin = "com.velrevia.cockpitplanagent.editor.actions.zoomin";
	private static final String action_id_zoomout = "com.velrevia.cockpitplanagent.editor.actions.zoomout";

	private static final String action_id_zoom25 = "com.velrevia.cockpitplanagent.editor.actions.zoom.25";
	private static final String action_id_zoom30 = "com.velrevia.cockpitplanagent.editor.actions.zoom.30";
	private static final String action_id_zoom40 = "com.velrevia.cockpitplanagent.editor.actions.zoom.40";
	private static final String action_id_zoom50 = "com.velrevia.cockpitplanagent.editor.actions.zoom.50";
	private static final String action_id_zoom60 = "com.velrevia.cockpitplanagent.editor.actions.zoom.60";
	private static final String action_id_zoom75 = "com.velrevia.cockpitplanagent.editor.actions.zoom.75";
	private static final String action_id_zoom80 = "com.velrevia.cockpitplanagent.editor.actions.zoom.80";
	private static final String action_id_zoom90 = "com.velrevia.cockpitplanagent.editor.actions.zoom.90";
	private static final String action_id_zoom100 = "com.velrevia.cockpitplanagent.editor.actions.zoom.100";
	private static final String action_id_zoom200 = "com.velrevia.cockpitplanagent.editor.actions.zoom.200";

	private static final String action_id_fitto_size = "com.velrevia.cockpitplanagent.editor.actions.fitto.size";
	private static final String action_id_fitto_width = "com.velrevia.cockpitplanagent.editor.actions.fitto.width";
	private static final String action_id_fitto_height = "com.velrevia.cockpitplanagent.editor.actions.fitto.height";
	
	
	private final IEditorPart editor;
	/**
	 * Must not be null. A null ID throws NullPointerException at the first equals once a zoom
	 * manager is found.
	 */
	private final String actionID;
	
	public ZoomAction(IEditorPart editor, String actionID) {
		this.editor = editor;
		this.actionID = actionID;
	}

	@Override
	public void run() {

		if (editor != null) {
			// The adapter is looked up on every run rather than at construction, so it follows the
			// editor's current state.
			IZoomMgr zoomMgr = editor.getAdapter(IZoomMgr.class);

			if (zoomMgr != null) {

				// IDs are compared by string content, so an equal string built elsewhere also
				// matches.
				if (actionID.equals(action_id_zoomin)) {
					zoomMgr.zoomIn();
				} else if (actionID.equals(action_id_zoomout)) {
					zoomMgr.zoomOut();
				} else if (actionID.equals(action_id_zoom25)) {
					zoomMgr.setZoom(0.25);
				} else if (actionID.equals(action_id_zoom30)) {
					zoomMgr.setZoom(0.30);
				} else if (actionID.equals(action_id_zoom40)) {
					zoomMgr.setZoom(0.40);
				} else if (actionID.equals(action_id_zoom50)) {
					zoomMgr.setZoom(0.50);
				} else if (actionID.equals(action_id_zoom60)) {
					zoomMgr.setZoom(0.60);
				} else if (actionID.equals(action_id_zoom75)) {
					zoomMgr.setZoom(0.75);
				} else if (actionID.equals(action_id_zoom80)) {
					zoomMgr.setZoom(0.80);
				} else if (actionID.equals(action_id_zoom90)) {
					zoomMgr.setZoom(0.90);
				} else if (actionID.equals(action_id_zoom100)) {
					zoomMgr.setZoom(1.0);
				} else if (actionID.equals(action_id_zoom200)) {
					// The largest fixed factor is 2.0 and the smallest is 0.25.
					zoomMgr.setZoom(2.0);
				} else if (actionID.equals(action_id_fitto_size)) {
					// 1 = fit size, 2 = fit width, 3 = fit height
					zoomMgr.setCalculatedZoom(IZoomMgr.ZOOM_FIT_PAGE);
				} else if (actionID.equals(action_id_fitto_width)) {
					// Fit width and fit height are calculated by the manager, not given as a fixed
					// factor.
					zoomMgr.setCalculatedZoom(IZoomMgr.ZOOM_FIT_WIDTH);
				} else if (actionID.equals(action_id_fitto_height)) {
					zoomMgr.setCalculatedZoom(IZoomMgr.ZOOM_FIT_HEIGHT);
				}

			}
		}
	}
}
