/*
 * Holds the shared constants for six named aspects: a color for each, a fill color wrapping that
 * color, and a string id. Two static maps built when the class loads link each id to its fill
 * color and to an order number. A hardware-server color and fill exist, but no id or map entry
 * refers to them.
 */
package com.velrevia.planagent.planmodel.obashi.method;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;

import java.util.HashMap;
import java.util.Map;

public class OBASHIMethod {

	/**
	 * The private constructor stops instances, since every member is static.
	 */
	private OBASHIMethod() {
	}


	/**
	 * Each color is built from three channel values; these must be declared before the fill
	 * colors, because static fields initialize in textual order.
	 */
	public static final Color COLOR_OWNER = new Color(213, 183, 225);
	public static final Color COLOR_PROCESS = new Color(232, 214, 227);
	public static final Color COLOR_APPLICATION = new Color(255, 176, 183);
	public static final Color COLOR_SYSTEM = new Color(196, 216, 229);
	public static final Color COLOR_HARDWARE = new Color(238, 234, 157);
	public static final Color COLOR_INFRASTRUCTURE = new Color(171, 222, 190);
	public static final Color COLOR_HARDWARESERVER = new Color(255, 200, 46);

	/**
	 * Each fill wraps the color constant above, so a fill read earlier than its color would wrap
	 * null.
	 */
	public static final FillColor FILLCOLOR_OWNER = new FillColor(COLOR_OWNER);
	public static final FillColor FILLCOLOR_PROCESS = new FillColor(COLOR_PROCESS);
	public static final FillColor FILLCOLOR_APPLICATION = new FillColor(COLOR_APPLICATION);
	public static final FillColor FILLCOLOR_SYSTEM = new FillColor(COLOR_SYSTEM);
	public static final FillColor FILLCOLOR_HARDWARE = new FillColor(COLOR_HARDWARE);
	public static final FillColor FILLCOLOR_INFRASTRUCTURE = new FillColor(COLOR_INFRASTRUCTURE);
	public static final FillColor FILLCOLOR_HARDWARESERVER = new FillColor(COLOR_HARDWARESERVER);

	/**
	 * These ids are the keys of both maps; calling get with any other string, or with differently
	 * cased text, returns null.
	 */
	public static final String ASPECTID_OWNER = "obashi.owner";
	public static final String ASPECTID_PROCESS = "obashi.process";
	public static final String ASPECTID_APPLICATION = "obashi.application";
	public static final String ASPECTID_SYSTEM = "obashi.system";
	public static final String ASPECTID_HARDWARE = "obashi.hardware";
	public static final String ASPECTID_INFRASTRUCTURE = "obashi.infrastructure";



	/**
	 * The static block fills this map once at class load, after every id and fill above exists.
	 */
	public static final Map<String, FillColor> OBASHI_ASPECTID_2_FILLCOLOR = new HashMap<String, FillColor>();
	static {
		OBASHI_ASPECTID_2_FILLCOLOR.put(ASPECTID_OWNER, FILLCOLOR_OWNER);
		OBASHI_ASPECTID_2_FILLCOLOR.put(ASPECTID_PROCESS, FILLCOLOR_PROCESS);
		OBASHI_ASPECTID_2_FILLCOLOR.put(ASPECTID_APPLICATION, FILLCOLOR_APPLICATION);
		OBASHI_ASPECTID_2_FILLCOLOR.put(ASPECTID_SYSTEM, FILLCOLOR_SYSTEM);
		OBASHI_ASPECTID_2_FILLCOLOR.put(ASPECTID_HARDWARE, FILLCOLOR_HARDWARE);
		OBASHI_ASPECTID_2_FILLCOLOR.put(ASPECTID_INFRASTRUCTURE, FILLCOLOR_INFRASTRUCTURE);
	}

	/**
	 * Order numbers are not unique: hardware and infrastructure both map to 4. Sorting by this
	 * value alone leaves ties in an unspecified relative order.
	 */
	public static final Map<String, Integer> OBASHI_ASPECTID_2_ORDERNR = new HashMap<String, Integer>();
	static {
		// Owner gets 0, then process 1, application 2, and system 3.
		OBASHI_ASPECTID_2_ORDERNR.put(ASPECTID_OWNER, 0);
		OBASHI_ASPECTID_2_ORDERNR.put(ASPECTID_PROCESS, 1);
		OBASHI_ASPECTID_2_ORDERNR.put(ASPECTID_APPLICATION, 2);
		OBASHI_ASPECTID_2_ORDERNR.put(ASPECTID_SYSTEM, 3);
		OBASHI_ASPECTID_2_ORDERNR.put(ASPECTID_HARDWARE, 4);
		OBASHI_ASPECTID_2_ORDERNR.put(ASPECTID_INFRASTRUCTURE, 4);
	}
}
