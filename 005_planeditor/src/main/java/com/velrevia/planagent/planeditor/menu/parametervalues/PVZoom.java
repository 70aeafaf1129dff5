/*
 * Supplies the fixed set of values a zoom command parameter can take, pairing each label shown to
 * the user with an action id for that zoom step. The class keeps no state, and every call to
 * getParameterValues builds the same table anew from the constants below.
 */
package com.velrevia.planagent.planeditor.menu.parametervalues;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.IParameterValues;

public class PVZoom implements IParameterValues {

	/**
	 * Step-wise zoom ids, reached through the keys zoomIn and zoomOut below.
	 */
	private final static String action_id_zoomin        = "com.velrevia.cockpitplanagent.editor.actions.zoomin";
	private final static String action_id_zoomout       = "com.velrevia.cockpitplanagent.editor.actions.zoomout";
	
	/**
	 * Fixed percentage steps; the key of each, such as 25% for zoom.25, matches the number that
	 * ends its id.
	 */
	private final static String action_id_zoom25  = "com.velrevia.cockpitplanagent.editor.actions.zoom.25";
	private final static String action_id_zoom30  = "com.velrevia.cockpitplanagent.editor.actions.zoom.30";
	private final static String action_id_zoom40  = "com.velrevia.cockpitplanagent.editor.actions.zoom.40";
	private final static String action_id_zoom50  = "com.velrevia.cockpitplanagent.editor.actions.zoom.50";
	private final static String action_id_zoom60  = "com.velrevia.cockpitplanagent.editor.actions.zoom.60";
	private final static String action_id_zoom75  = "com.velrevia.cockpitplanagent.editor.actions.zoom.75";
	private final static String action_id_zoom80  = "com.velrevia.cockpitplanagent.editor.actions.zoom.80";
	private final static String action_id_zoom90  = "com.velrevia.cockpitplanagent.editor.actions.zoom.90";
	private final static String action_id_zoom100 = "com.velrevia.cockpitplanagent.editor.actions.zoom.100";
	private final static String action_id_zoom200 = "com.velrevia.cockpitplanagent.editor.actions.zoom.200";
	
	/**
	 * Fit ids, reached through the keys size, width and height.
	 */
	private final static String action_id_fitto_size   = "com.velrevia.cockpitplanagent.editor.actions.fitto.size";
	private final static String action_id_fitto_width  = "com.velrevia.cockpitplanagent.editor.actions.fitto.width";
	private final static String action_id_fitto_height = "com.velrevia.cockpitplanagent.editor.actions.fitto.height";

	/**
	 * Keys are the names offered for the parameter and values are the action ids, both strings, as
	 * IParameterValues expects. A HashMap keeps no insertion order, so callers cannot rely on the
	 * 25% to 200% sequence.
	 */
	public Map<?,?> getParameterValues() {
		 Map<String,String> zoom2actionID = new HashMap<String, String>();		 
		 zoom2actionID.put("25%", action_id_zoom25);
		 zoom2actionID.put("30%", action_id_zoom30);
		 zoom2actionID.put("40%", action_id_zoom40);
		 zoom2actionID.put("50%", action_id_zoom50);
		 zoom2actionID.put("60%", action_id_zoom60);
		 zoom2actionID.put("75%", action_id_zoom75);
		 zoom2actionID.put("80%", action_id_zoom80);
		 zoom2actionID.put("90%", action_id_zoom90);
		 zoom2actionID.put("100%", action_id_zoom100);
		 zoom2actionID.put("200%", action_id_zoom200);
		 
		 zoom2actionID.put("zoomIn", action_id_zoomin);
		 zoom2actionID.put("zoomOut", action_id_zoomout);
		 
		 zoom2actionID.put("size", action_id_fitto_size);
		 zoom2actionID.put("width", action_id_fitto_width);
		 zoom2actionID.put("height", action_id_fitto_height);
		 
		 return zoom2actionID;
	}

}
