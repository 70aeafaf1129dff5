/*
 * Holds the shared static data for the line color menu: its decoration, action IDs, preset colors,
 * their display order, and one change-color action that every CILineColor menu reuses. Static
 * fields are set in textual order, so INIT_COLOR and APPEARANCE_DECORATION exist before
 * changeColorAction is built from them.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planeditor.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CILineColorConstantsAndMaps {
	/**
	 * Starting color of the change-color action; CILineColor shows no custom entry while the
	 * dialog color still equals it.
	 */
	public static final Color INIT_COLOR = new Color(NamedColor.DEFAULT_PALETTE[8]);
	static final IAppearanceButtonDecoration APPEARANCE_DECORATION = LineColorDecoration.getInstance();
	
	/**
	 * Extra colors found in a selection get this prefix followed by the color's toString; the
	 * preset IDs below also begin with it.
	 */
	static final String ACTION_ID_PREFIX = "com.velrevia.cockpitplanagent.editor.actions.linecolor.";
	static final String ACTION_ID_LINECOLOR_NONE = "com.velrevia.cockpitplanagent.editor.actions.linecolor..none";
	static final String ACTION_ID_LINECOLOR_WHITE = "com.velrevia.cockpitplanagent.editor.actions.linecolor..white";
	static final String ACTION_ID_LINECOLOR_GRAY_25 = "com.velrevia.cockpitplanagent.editor.actions.linecolor..gray25";
	static final String ACTION_ID_LINECOLOR_GRAY_50 = "com.velrevia.cockpitplanagent.editor.actions.linecolor..gray50";
	static final String ACTION_ID_LINECOLOR_GRAY_75 = "com.velrevia.cockpitplanagent.editor.actions.linecolor..gray75";
	static final String ACTION_ID_LINECOLOR_BLACK = "com.velrevia.cockpitplanagent.editor.actions.linecolor..black";
	static final String ACTION_ID_LINECOLOR_YELLOW = "com.velrevia.cockpitplanagent.editor.actions.linecolor..yellow";
	static final String ACTION_ID_LINECOLOR_ORANGE = "com.velrevia.cockpitplanagent.editor.actions.linecolor..orange";
	static final String ACTION_ID_LINECOLOR_RED = "com.velrevia.cockpitplanagent.editor.actions.linecolor..red";
	static final String ACTION_ID_LINECOLOR_BLUE = "com.velrevia.cockpitplanagent.editor.actions.linecolor..blue";
	static final String ACTION_ID_LINECOLOR_GREEN = "com.velrevia.cockpitplanagent.editor.actions.linecolor..green";
	static final String ACTION_ID_LINECOLOR_BROWN = "com.velrevia.cockpitplanagent.editor.actions.linecolor..brown";
	static final String ACTION_ID_LINECOLOR_CUSTOM = "com.velrevia.cockpitplanagent.editor.actions.linecolor..custom";
	
	
	/**
	 * Because this is a single static instance, a color picked through it stays set across menu
	 * builds and is seen by every CILineColor.
	 */
	static final UIChangeColorAppearanceAction changeColorAction = new UIChangeColorAppearanceAction("com.velrevia.cockpitplanagent.editor.actions.linecolor.addLineColor", Messages.getString("UISetColor.Change_color"), INIT_COLOR, APPEARANCE_DECORATION);
	
	/**
	 * CILineColor uses this map both for lookups by preset ID and, through its values, for the
	 * new-color test. Each color is found by its localized name through Messages and
	 * NamedColor.getColorForName.
	 */
	static final Map<String, Color> colorMaps =  new HashMap<String, Color>();
	
	static {
		// Transparent is listed here so that isNewColor treats a transparent selection as already
		// present, although the menu builds the no-line entry on its own.
		colorMaps.put(ACTION_ID_LINECOLOR_NONE, Color.TRANSPARENT);
		colorMaps.put(ACTION_ID_LINECOLOR_WHITE, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.White"))));
		colorMaps.put(ACTION_ID_LINECOLOR_GRAY_25, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Gray_25"))));
		colorMaps.put(ACTION_ID_LINECOLOR_GRAY_50, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Gray_50"))));
		colorMaps.put(ACTION_ID_LINECOLOR_GRAY_75, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Gray_75"))));
		colorMaps.put(ACTION_ID_LINECOLOR_BLACK, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Black"))));
		colorMaps.put(ACTION_ID_LINECOLOR_YELLOW, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Yellow"))));
		colorMaps.put(ACTION_ID_LINECOLOR_ORANGE, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Orange_4"))));
		colorMaps.put(ACTION_ID_LINECOLOR_RED, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Red_4"))));
		colorMaps.put(ACTION_ID_LINECOLOR_BLUE, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Blue_4"))));
		colorMaps.put(ACTION_ID_LINECOLOR_GREEN, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Green_4"))));
		colorMaps.put(ACTION_ID_LINECOLOR_BROWN, new Color(NamedColor.getColorForName(Messages.getString("NamedColor.Brown"))));
		
	}
	/**
	 * Sets the menu order of the presets by hand rather than by sorting, and leaves out the none
	 * ID. A preset added to colorMaps shows in the menu only if its ID is also added here.
	 */
	final static ArrayList<String> sortedColorIDList = new ArrayList<String>();
	static{
		sortedColorIDList.add(ACTION_ID_LINECOLOR_WHITE);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_GRAY_25);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_GRAY_50);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_GRAY_75);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_BLACK);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_YELLOW);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_ORANGE);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_RED);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_BLUE);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_GREEN);
		sortedColorIDList.add(ACTION_ID_LINECOLOR_BROWN);
	
	}
	
}
