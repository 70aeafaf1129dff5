/*
 * Defines the fixed data behind the text colour menu: action IDs built from one prefix, a map from
 * each ID to its colour, and a list giving the order in which IDs are offered. The shared
 * change-colour action is built once from the initial colour and the text-colour decoration. Every
 * field is static and set during class initialisation, so the map and list are filled before any
 * other class can read them.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecoration;
import com.velrevia.planagent.planeditor.actions.NamedColor;
import com.velrevia.planagent.planeditor.actions.UIChangeColorAppearanceAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CITextColorConstantsAndMaps {
	
	
	/**
	 * Default text colour, taken from entry 8 of the shared palette; it seeds changeColorAction
	 * below.
	 */
	public static final Color INIT_COLOR = new Color (NamedColor.DEFAULT_PALETTE[8]);
	
	/**
	 * One decoration instance serves every text-colour action, so all of them draw the same
	 * button.
	 */
	static final IAppearanceButtonDecoration APPEARANCE_DECORATION = TextColorDecoration.getInstance();

	/**
	 * Every text-colour ID in this class, including the one of changeColorAction, is this prefix
	 * followed by its suffix exactly as written.
	 */
	static final String ACTION_ID_PREFIX = "com.velrevia.cockpitplanagent.editor.actions.textcolor.";

	/**
	 * Maps to Color.TRANSPARENT below but is left out of sortedColorIDList, so it never appears
	 * among the ordered colours.
	 */
	static final String ACTION_ID_TEXTCOLOR_NONE = ACTION_ID_PREFIX + ".none";

	static final String ACTION_ID_TEXTCOLOR_WHITE = ACTION_ID_PREFIX + ".white";
	static final String ACTION_ID_TEXTCOLOR_GRAY_25 = ACTION_ID_PREFIX + ".gray25";
	static final String ACTION_ID_TEXTCOLOR_GRAY_50 = ACTION_ID_PREFIX + ".gray50";
	static final String ACTION_ID_TEXTCOLOR_GRAY_75 = ACTION_ID_PREFIX + ".gray75";
	static final String ACTION_ID_TEXTCOLOR_BLACK = ACTION_ID_PREFIX + ".black";

	static final String ACTION_ID_TEXTCOLOR_YELLOW = ACTION_ID_PREFIX + ".yellow";
	static final String ACTION_ID_TEXTCOLOR_ORANGE = ACTION_ID_PREFIX + ".orange";
	static final String ACTION_ID_TEXTCOLOR_RED = ACTION_ID_PREFIX + ".red";
	static final String ACTION_ID_TEXTCOLOR_BLUE = ACTION_ID_PREFIX + ".blue";
	static final String ACTION_ID_TEXTCOLOR_GREEN = ACTION_ID_PREFIX + ".green";
	static final String ACTION_ID_TEXTCOLOR_BROWN = ACTION_ID_PREFIX + ".brown";
	
	/**
	 * Has no entry in colorMaps and none in sortedColorIDList, so a map lookup with this ID yields
	 * null.
	 */
	static final String ACTION_ID_TEXTCOLOR_CUSTOM = ACTION_ID_PREFIX + ".custom";

	
	
	
	/**
	 * Static fields are set in source order, so this action can use INIT_COLOR and
	 * APPEARANCE_DECORATION only because both are declared above it.
	 */
	static final UIChangeColorAppearanceAction changeColorAction = new UIChangeColorAppearanceAction(ACTION_ID_PREFIX + "addTextColor",Messages.getString("UISetColor.Change_color"), INIT_COLOR, APPEARANCE_DECORATION);
	
	
	/**
	 * Action ID to colour. A HashMap keeps no order, so code that needs the menu order walks
	 * sortedColorIDList instead.
	 */
	static final Map<String, Color> colorMaps = new HashMap<String, Color>();

	static { //--- static block -------------------------------------------------------------
		
		colorMaps.put(ACTION_ID_TEXTCOLOR_NONE, Color.TRANSPARENT);
	
		// Each colour is resolved through its localised name from Messages and then wrapped in a
		// new Color.
		colorMaps.put(ACTION_ID_TEXTCOLOR_WHITE, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.White"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_GRAY_25, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Gray_25"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_GRAY_50, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Gray_50"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_GRAY_75, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Gray_75"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_BLACK, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Black"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_YELLOW, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Yellow"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_ORANGE, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Orange_4"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_RED, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Red_4"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_BLUE, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Blue_4"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_GREEN, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Green_4"))));
		colorMaps.put(ACTION_ID_TEXTCOLOR_BROWN, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Brown"))));

		
	}

	/**
	 * Declared ahead of the static block that fills it, since static initialisers run in source
	 * order.
	 */
	static final ArrayList<String> sortedColorIDList = new ArrayList<String>();

	static {
		// Lists the eleven colours from white to brown; NONE and CUSTOM are left out.
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_WHITE);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_GRAY_25);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_GRAY_50);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_GRAY_75);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_BLACK);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_YELLOW);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_ORANGE);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_RED);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_BLUE);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_GREEN);
		sortedColorIDList.add(ACTION_ID_TEXTCOLOR_BROWN);
		
	}

}
