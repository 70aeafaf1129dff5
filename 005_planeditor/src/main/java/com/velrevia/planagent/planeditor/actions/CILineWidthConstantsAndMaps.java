package com.velrevia.planagent.planeditor.actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a helper class for line width menus such as CILineWidth. It
 * holds the constants and the maps used by these classes to perform
 * their job.
 * 
 * @see CILineWidth
 */
public class CILineWidthConstantsAndMaps {
	
	/**
	 * Used only as the sample value for the enablement check. It is also one of the standard
	 * widths, 0.5.
	 */
	public static final Double INIT_WIDTH = new Double(0.5);
	
	public static final IAppearanceButtonDecoration APPEARANCE_DECORATION = LineWidthDecoration.getInstance();
	
	/**
	 * Standard and extra action IDs share this prefix. Extra IDs append Double.toString of the
	 * width, and the standard suffixes below are written in that same form.
	 */
	public static final String ACTION_ID_PREFIX = "com.velrevia.cockpitplanahent.editor.actions.linewidth.";
	
	/**
	 * Each suffix must match Double.toString of its value in widthMaps, e.g. "1.0" rather than
	 * "1". An extra width's generated ID would then equal the standard one.
	 */
	private static final String ACTION_ID_LINEWIDTH_0_1 = ACTION_ID_PREFIX + "0.1";
	private static final String ACTION_ID_LINEWIDTH_0_25 = ACTION_ID_PREFIX + "0.25";
	private static final String ACTION_ID_LINEWIDTH_0_5 = ACTION_ID_PREFIX + "0.5";
	private static final String ACTION_ID_LINEWIDTH_0_75 = ACTION_ID_PREFIX + "0.75";
	private static final String ACTION_ID_LINEWIDTH_1_0 = ACTION_ID_PREFIX + "1.0";
	private static final String ACTION_ID_LINEWIDTH_1_5 = ACTION_ID_PREFIX + "1.5";
	private static final String ACTION_ID_LINEWIDTH_2_0 = ACTION_ID_PREFIX + "2.0";
	private static final String ACTION_ID_LINEWIDTH_2_5 = ACTION_ID_PREFIX + "2.5";
	private static final String ACTION_ID_LINEWIDTH_3_0 = ACTION_ID_PREFIX + "3.0";
	private static final String ACTION_ID_LINEWIDTH_4_0 = ACTION_ID_PREFIX + "4.0";
	private static final String ACTION_ID_LINEWIDTH_5_0 = ACTION_ID_PREFIX + "5.0";
	
	/*
	 * Hashmap:
	 * This HashMap holds the IDs that identify an action concerning the
	 * LineWidth. The IDs are mapped to the actual line width value of type
	 * Double.
	 */
	public static final Map<String, Double> widthMaps = new HashMap<String, Double>();
	
	static {
		/*
		 * Store the different LineWidth Actions in the Map and bind them to the 
		 * corresponding double value.
		 */
		widthMaps.put(ACTION_ID_LINEWIDTH_0_1,  new Double(0.1));
		// A new standard width needs an entry here and in sortedLineWidthIDList. Without the list
		// entry it is never shown, yet it no longer counts as an extra width, so it disappears
		// from the menu entirely.
		widthMaps.put(ACTION_ID_LINEWIDTH_0_25, new Double(0.25));
		widthMaps.put(ACTION_ID_LINEWIDTH_0_5,  new Double(0.5));
		widthMaps.put(ACTION_ID_LINEWIDTH_0_75, new Double(0.75));
		widthMaps.put(ACTION_ID_LINEWIDTH_1_0,  new Double(1.0));
		widthMaps.put(ACTION_ID_LINEWIDTH_1_5,  new Double(1.5));
		widthMaps.put(ACTION_ID_LINEWIDTH_2_0,  new Double(2.0));
		widthMaps.put(ACTION_ID_LINEWIDTH_2_5,  new Double(2.5));
		widthMaps.put(ACTION_ID_LINEWIDTH_3_0,  new Double(3.0));
		widthMaps.put(ACTION_ID_LINEWIDTH_4_0,  new Double(4.0));
		widthMaps.put(ACTION_ID_LINEWIDTH_5_0,  new Double(5.0));
	}

	/*
	 * ArrayList:
	 * This <code>ArrayList</code> holds the width's ID's in ascending order of
	 * their widths. The IDs are not sorted alphabetically, because that would
	 * not give the numeric order.
	 */
	static final ArrayList<String> sortedLineWidthIDList = new ArrayList<String>();

	static {
		// The add order is the menu order, so keep the widths ascending when inserting a new one.
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_0_1);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_0_25);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_0_5);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_0_75);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_1_0);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_1_5);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_2_0);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_2_5);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_3_0);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_4_0);
		sortedLineWidthIDList.add(ACTION_ID_LINEWIDTH_5_0);
	}
}
