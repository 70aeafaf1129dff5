/*
 * Holds the static data the fill-color menu is built from: the preset colors keyed by action ID,
 * the order they are shown in, the opacity steps offered for a selected color, and the one dialog
 * action that every menu reuses. The static initializer fills colorMaps, sortedColorIDList and
 * alphas once, when the class loads. Each preset color comes from NamedColor looking up the string
 * that Messages returns for that preset's key. CIFillColor only reads these collections, but on
 * each build it resets the enabled and checked state of changeFillColorAction.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.planeditor.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CIFillColorConstantsAndMaps {

	/**
	 * This is the starting color of the dialog action and the reference that CIFillColor compares
	 * the dialog color's foreground against, so a dialog color with this foreground never gets its
	 * own menu entry. It is also passed to isActionEnabled.
	 */
	public static final FillColor INIT_COLOR = new FillColor(new Color(0xca, 0x28, 0x28));

	/**
	 * One decoration instance supplies the button type, the menu texts and the icons for every
	 * entry.
	 */
	static final IAppearanceButtonDecoration APPEARANCE_DECORATION = FillColorDecoration.getInstance();
	

	/**
	 * Every action ID starts with this prefix. Preset IDs add a dot and a name, while the IDs for
	 * variants and new colors append the color's toString directly, and the dialog action appends
	 * its suffix without a dot.
	 */
	final static String ACTION_ID_PREFIX = "com.velrevia.cockpitplanagent.editor.actions.fillcolor";
	
	
	final static String ACTION_ID_FILLCOLOR_NONE = ACTION_ID_PREFIX + ".none"; 
	final static String ACTION_ID_FILLCOLOR_WHITE = ACTION_ID_PREFIX + ".white"; 
	final static String ACTION_ID_FILLCOLOR_GRAY_25 = ACTION_ID_PREFIX + ".gray25"; 
	final static String ACTION_ID_FILLCOLOR_GRAY_50 = ACTION_ID_PREFIX + ".gray50"; 
	final static String ACTION_ID_FILLCOLOR_GRAY_75 = ACTION_ID_PREFIX + ".gray75"; 
	final static String ACTION_ID_FILLCOLOR_BLACK = ACTION_ID_PREFIX + ".black"; 
	final static String ACTION_ID_FILLCOLOR_YELLOW_1 = ACTION_ID_PREFIX + ".yellow1"; 
	final static String ACTION_ID_FILLCOLOR_YELLOW_2 = ACTION_ID_PREFIX + ".yellow2"; 
	final static String ACTION_ID_FILLCOLOR_ORANGE_1 = ACTION_ID_PREFIX + ".orange1"; 
	final static String ACTION_ID_FILLCOLOR_ORANGE_2 = ACTION_ID_PREFIX + ".orange2"; 
	final static String ACTION_ID_FILLCOLOR_ORANGE_3 = ACTION_ID_PREFIX + ".orange3"; 
	final static String ACTION_ID_FILLCOLOR_RED_1 = ACTION_ID_PREFIX + ".red1"; 
	final static String ACTION_ID_FILLCOLOR_RED_2 = ACTION_ID_PREFIX + ".red2"; 
	final static String ACTION_ID_FILLCOLOR_RED_3 = ACTION_ID_PREFIX + ".red3"; 
	final static String ACTION_ID_FILLCOLOR_BLUE_1 = ACTION_ID_PREFIX + ".blue1"; 
	final static String ACTION_ID_FILLCOLOR_BLUE_2 = ACTION_ID_PREFIX + ".blue2"; 
	final static String ACTION_ID_FILLCOLOR_BLUE_3 = ACTION_ID_PREFIX + ".blue3"; 
	final static String ACTION_ID_FILLCOLOR_PURPLE = ACTION_ID_PREFIX + ".purple"; 
	final static String ACTION_ID_FILLCOLOR_GREEN_LIME = ACTION_ID_PREFIX + ".greenlime"; 
	final static String ACTION_ID_FILLCOLOR_GREEN_1 = ACTION_ID_PREFIX + ".green1"; 
	final static String ACTION_ID_FILLCOLOR_GREEN_2 = ACTION_ID_PREFIX + ".green2"; 
	final static String ACTION_ID_FILLCOLOR_GREEN_3 = ACTION_ID_PREFIX + ".green3"; 

	/**
	 * This ID belongs to the entry that shows the dialog's current color, which is separate from
	 * the dialog action itself.
	 */
	final static String ACTION_ID_FILLCOLOR_CUSTOM = ACTION_ID_PREFIX + ".custom";
	

	/**
	 * One static action is shared by every menu build, so its color, enabled state and checked
	 * state carry over between builds; CIFillColor initializes it with the current page before
	 * using it.
	 */
	final static UIChangeFillColorAppearanceAction changeFillColorAction = new UIChangeFillColorAppearanceAction(ACTION_ID_PREFIX + "addFillColor",
			Messages.getString("UISetColor.Change_color"),  INIT_COLOR, APPEARANCE_DECORATION);

	/**
	 * A HashMap keeps no order, so the menu order comes from sortedColorIDList. The map is used
	 * for lookups and by isNewColor, which also sees the transparent entry.
	 */
	final static Map<String, FillColor> colorMaps = new HashMap<String, FillColor>();
	final static ArrayList<String> sortedColorIDList;
	final static ArrayList<Integer> alphas;
	
	static {
		// The no-fill entry is kept in the map so that a transparent selection never counts as a
		// new color. It is left out of sortedColorIDList because CIFillColor adds it on its own.
		colorMaps.put(ACTION_ID_FILLCOLOR_NONE, FillColor.TRANSPARENT);

		colorMaps.put(ACTION_ID_FILLCOLOR_WHITE, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.White"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_GRAY_25, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Gray_25"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_GRAY_50, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Gray_50"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_GRAY_75, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Gray_75"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_BLACK, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Black"))));

		colorMaps.put(ACTION_ID_FILLCOLOR_YELLOW_1, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Yellow1"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_YELLOW_2, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Yellow2"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_ORANGE_1, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Orange_1"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_ORANGE_2, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Orange_2"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_ORANGE_3, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Orange_3"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_RED_1, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Red_1"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_RED_2, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Red_2"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_RED_3, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Red_3"))));

		colorMaps.put(ACTION_ID_FILLCOLOR_BLUE_1, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Blue_1"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_BLUE_2, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Blue_2"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_BLUE_3, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Blue_3"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_PURPLE, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Purple"))));

		colorMaps.put(ACTION_ID_FILLCOLOR_GREEN_LIME, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Green_Lime"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_GREEN_1, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Green_1"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_GREEN_2, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Green_2"))));
		colorMaps.put(ACTION_ID_FILLCOLOR_GREEN_3, new FillColor(NamedColor.getColorForName(Messages.getString("NamedColor.Green_3"))));

		// The order of these additions is the order in which the palette appears in the menu. An
		// ID that is put in colorMaps but not added here is never shown as a palette entry.
		sortedColorIDList = new ArrayList<String>();
		
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_WHITE);

		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_GRAY_25);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_GRAY_50);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_GRAY_75);

		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_BLACK);

		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_YELLOW_1);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_YELLOW_2);

		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_ORANGE_1);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_ORANGE_2);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_ORANGE_3);

		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_RED_1);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_RED_2);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_RED_3);

		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_BLUE_1);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_BLUE_2);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_BLUE_3);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_PURPLE);

		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_GREEN_LIME);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_GREEN_1);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_GREEN_2);
		sortedColorIDList.add(CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_GREEN_3);
		

		// opacity steps offered as variations of a selected color
		alphas = new ArrayList<Integer>();
		// Math.round on these float products gives 38, 64, 102, 128, 153, 191, 217 and 255, with
		// 127.5 rounding up to 128. CIFillColor copies the list into a TreeSet and adds the
		// selection's alpha, so the order here does not affect the menu.
		alphas.add(Integer.valueOf(Math.round(255f * 0.15f)));  
		alphas.add(Integer.valueOf(Math.round(255f * 0.25f)));  
		alphas.add(Integer.valueOf(Math.round(255f * 0.40f)));  
		alphas.add(Integer.valueOf(Math.round(255f * 0.50f)));
		alphas.add(Integer.valueOf(Math.round(255f * 0.60f)));
		alphas.add(Integer.valueOf(Math.round(255f * 0.75f)));
		alphas.add(Integer.valueOf(Math.round(255f * 0.85f)));
		alphas.add(Integer.valueOf(Math.round(255f * 1.00f)));
	}
}
