/*
 * Defines the fixed set of fifteen text sizes offered to text size actions. Each size is keyed by
 * an action ID built from a shared prefix plus the size as written in the constant's name. The
 * static initializer fills two structures from the same private ID constants: a hash map from ID
 * to size value, and a list of the same IDs in ascending size order, because the map keeps no
 * order of its own. Code that needs a size looks it up by ID, and code that needs the sizes in
 * order walks the list. Adding a size means adding a constant, a map entry and a list entry at the
 * right position.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Defines some common constants and maps for all text size actions and 
 * menu contribution items */
public class CITextSizeConstantsAndMaps {

	/**
	 *  Initial text size of a text field
	 */
	public static final Double INIT_TEXT_SIZE = new Double(10.0);
	
	/** Button decoration for text size.
	 */
	public static final IAppearanceButtonDecoration APPEARANCE_DECORATION = TextSizeDecoration.getInstance();
	
	/** Prefix for the specific text size action IDs; 
	 *  text size action ID = ACTION_ID_PREFIX + "." + text size (as string);
	 *  Examples are:
	 *  com.velrevia.cockpitplanagent.editor.actions.fontSize.16.0, 
	 *  com.velrevia.cockpitplanagent.editor.actions.fontSize.1.75, ...
	 */
	public static final String ACTION_ID_PREFIX = "com.velrevia.cockpitplanagent.editor.actions.fontSize";
	
	/** Action IDs of text size buttons */
	private final static String ACTION_ID_FONTSIZE_1_75 = ACTION_ID_PREFIX + ".1.75";	
	/**
	 * The suffix after the prefix is the whole size, dots included. For example, ".1.75" gives
	 * "...fontSize.1.75", whose last dot-separated token is "75", so the size must be read from
	 * everything after the prefix and not from the last token.
	 */
	private final static String ACTION_ID_FONTSIZE_2_5  = ACTION_ID_PREFIX + ".2.5";
	private final static String ACTION_ID_FONTSIZE_3_5  = ACTION_ID_PREFIX + ".3.5";
	private final static String ACTION_ID_FONTSIZE_4_0  = ACTION_ID_PREFIX + ".4.0";
	private final static String ACTION_ID_FONTSIZE_4_5  = ACTION_ID_PREFIX + ".4.5";
	private final static String ACTION_ID_FONTSIZE_5_0  = ACTION_ID_PREFIX + ".5.0";
	private final static String ACTION_ID_FONTSIZE_5_5  = ACTION_ID_PREFIX + ".5.5";
	private final static String ACTION_ID_FONTSIZE_7_0  = ACTION_ID_PREFIX + ".7.0";
	private final static String ACTION_ID_FONTSIZE_8_0  = ACTION_ID_PREFIX + ".8.0";
	private final static String ACTION_ID_FONTSIZE_9_0  = ACTION_ID_PREFIX + ".9.0";
	private final static String ACTION_ID_FONTSIZE_10_0 = ACTION_ID_PREFIX + ".10.0";
	private final static String ACTION_ID_FONTSIZE_16_0 = ACTION_ID_PREFIX + ".16.0";
	private final static String ACTION_ID_FONTSIZE_20_0 = ACTION_ID_PREFIX + ".20.0";
	private final static String ACTION_ID_FONTSIZE_35_0 = ACTION_ID_PREFIX + ".35.0";
	private final static String ACTION_ID_FONTSIZE_50_0 = ACTION_ID_PREFIX + ".50.0";
	
	/**
	 * Common factor applied to all text sizes.
	 */
	private static final double factor = 1.0;

	/** 
	 * Maps action ID to its associated text size. 
	 */
	public static final Map<String, Double> textSizeMaps;
	
	/** 
	 * Action IDs of text sizes in increasing order
	 */
	public static final ArrayList<String> sortedFontSizeID;
	
	static {
		// Each stored value is the nominal size times factor, so with factor 1.0 the ".16.0" ID
		// maps to 16.0. Changing factor rescales every value but not the ID strings, so factor 2.0
		// would map ".16.0" to 32.0.
		textSizeMaps = new HashMap<String, Double>();
		textSizeMaps.put(ACTION_ID_FONTSIZE_1_75, new Double(1.75*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_2_5,  new Double(2.5*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_3_5,  new Double(3.5*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_4_0,  new Double(4.0*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_4_5,  new Double(4.5*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_5_0,  new Double(5.0*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_5_5,  new Double(5.5*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_7_0,  new Double(7.0*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_8_0,  new Double(8.0*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_9_0,  new Double(9.0*factor));
		// This 10.0 entry equals INIT_TEXT_SIZE, so the initial size of a text field is one of the
		// listed sizes.
		textSizeMaps.put(ACTION_ID_FONTSIZE_10_0, new Double(10.0*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_16_0, new Double(16.0*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_20_0, new Double(20.0*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_35_0, new Double(35.0*factor));
		textSizeMaps.put(ACTION_ID_FONTSIZE_50_0, new Double(50.0*factor));
		
		// Nothing sorts this list; the ascending order comes only from the order of these add
		// calls. It must hold exactly the same fifteen IDs as textSizeMaps, otherwise ordered
		// walks and map lookups disagree.
		sortedFontSizeID = new ArrayList<String>();
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_1_75);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_2_5);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_3_5);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_4_0);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_4_5);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_5_0);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_5_5);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_7_0);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_8_0);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_9_0);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_10_0);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_16_0);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_20_0);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_35_0);
		sortedFontSizeID.add(ACTION_ID_FONTSIZE_50_0);
	}

}
