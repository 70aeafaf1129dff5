/*
 * Maps the editor's preset colours to display names and back, and supplies the palettes those
 * colours are picked from. Two static tables are filled once at class load from the Messages
 * bundle and hold the same 27 colour/name pairs in opposite directions, so every colour in both
 * palettes has a name. getNameForColor and getColorForName read those tables and fall back on
 * unknown input. Instances only pair one Color with a label.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planeditor.Messages;

import java.util.HashMap;
import java.util.Map;

public class NamedColor {

	
	
	/**
	 * Eleven line colours: five greys from white to black, then one entry each from the yellow,
	 * orange, red, blue, green and brown names in the tables.
	 */
	public static final Color[] DEFAULT_PALETTE = new Color[] {
			new Color(0xFF, 0xFF, 0xFF),
			new Color(0xBF, 0xBF, 0xBF),
			new Color(0x7F, 0x7F, 0x7F),
			new Color(0x3F, 0x3F, 0x3F),
			new Color(0x00, 0x00, 0x00),
			new Color(0xFF, 0xFF, 0x4E),
			new Color(0xCE, 0x67, 0x00),
			new Color(0x79, 0x00, 0x00),
			new Color(0x00, 0x00, 0x80),
			new Color(0x12, 0x77, 0x00),
			new Color(0x89, 0x75, 0x25)
	};
	
	/**
	 * Twenty-one fill colours: the same five greys followed by lighter tints. Each one has an
	 * entry in the name tables, and the array is visible only to this class, its subclasses and
	 * the package.
	 */
	protected final static Color[] DEFAULT_FILL_PALETTE = new Color[] {
			new Color(0xFF, 0xFF, 0xFF),
			new Color(0xBF, 0xBF, 0xBF),
			new Color(0x7F, 0x7F, 0x7F),
			new Color(0x3F, 0x3F, 0x3F),
			new Color(0x00, 0x00, 0x00),
			new Color(0xFF, 0xFF, 0xCC),
			new Color(0xFF, 0xFF, 0x4D),
			new Color(0xF8, 0xE4, 0xC3),
			new Color(0xF9, 0xD3, 0x68),
			new Color(0xF9, 0x8C, 0x09),
			new Color(0xFF, 0xE8, 0xE8),
			new Color(0xFF, 0x93, 0x93),
			new Color(0xCA, 0x28, 0x28),
			new Color(0xCB, 0xE3, 0xF4),
			new Color(0xA0, 0xC4, 0xF7),
			new Color(0x7B, 0xAD, 0xC1),
			new Color(0xA5, 0x74, 0xFF),
			new Color(0xCA, 0xFC, 0x53),
			new Color(0xE0, 0xFB, 0xC1),
			new Color(0x96, 0xE7, 0x37),
			new Color(0x78, 0xB7, 0x2F)
	};
	
	
	
	/**
	 * Lookups go through Color's equals and hashCode, so an entry is found only when those treat
	 * the argument as equal to the stored key. A capacity of 50 with the default load factor gives
	 * a resize threshold of 37, which is above the 27 entries put here.
	 */
	private final static Map<Color, String> COLOR_TO_NAME= new HashMap<Color, String>(50);
	static {
		
		// White, Gray, and Black
		{
			// Each name is read from Messages once, when the class initialises, and is never read
			// again.
			COLOR_TO_NAME.put(new Color(0xFF, 0xFF, 0xFF), Messages.getString("NamedColor.White")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0xBF, 0xBF, 0xBF), Messages.getString("NamedColor.Gray_25")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x7F, 0x7F, 0x7F), Messages.getString("NamedColor.Gray_50")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x3F, 0x3F, 0x3F), Messages.getString("NamedColor.Gray_75")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x00, 0x00, 0x00), Messages.getString("NamedColor.Black")); //$NON-NLS-1$
		}
		
		// Blue
		{
			COLOR_TO_NAME.put(new Color(0xCB, 0xE3, 0xF4), Messages.getString("NamedColor.Blue_1")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0xA0, 0xC4, 0xF7), Messages.getString("NamedColor.Blue_2")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x7B, 0xAD, 0xC1), Messages.getString("NamedColor.Blue_3")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x00, 0x00, 0x80), Messages.getString("NamedColor.Blue_4")); //$NON-NLS-1$
		}
		
		// Orange
		{
			COLOR_TO_NAME.put(new Color(0xF8, 0xE4, 0xC3), Messages.getString("NamedColor.Orange_1")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0xF9, 0xD3, 0x68), Messages.getString("NamedColor.Orange_2")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0xF9, 0x8C, 0x09), Messages.getString("NamedColor.Orange_3")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x89, 0x75, 0x25), Messages.getString("NamedColor.Brown")); //$NON-NLS-1$
		}
		
		// Yellow
		{
			COLOR_TO_NAME.put(new Color(0xFF, 0xFF, 0xCC), Messages.getString("NamedColor.Yellow1")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0xFF, 0xFF, 0x4D), Messages.getString("NamedColor.Yellow2")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0xFF, 0xFF, 0x4E), Messages.getString("NamedColor.Yellow")); //$NON-NLS-1$
			// The braces only scope each group and have no effect on the table, so Orange_4
			// sitting under yellow changes nothing.
			COLOR_TO_NAME.put(new Color(0xCE, 0x67, 0x00), Messages.getString("NamedColor.Orange_4")); //$NON-NLS-1$
		}
		
		// Red
		{
			COLOR_TO_NAME.put(new Color(0xFF, 0xE8, 0xE8), Messages.getString("NamedColor.Red_1")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0xFF, 0x93, 0x93), Messages.getString("NamedColor.Red_2")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0xCA, 0x28, 0x28), Messages.getString("NamedColor.Red_3")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x79, 0x00, 0x00), Messages.getString("NamedColor.Red_4")); //$NON-NLS-1$
		}
		
		// Green
		{
			COLOR_TO_NAME.put(new Color(0xCA, 0xFC, 0x53), Messages.getString("NamedColor.Green_Lime")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0xE0, 0xFB, 0xC1), Messages.getString("NamedColor.Green_1")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x96, 0xE7, 0x37), Messages.getString("NamedColor.Green_2")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x78, 0xB7, 0x2F), Messages.getString("NamedColor.Green_3")); //$NON-NLS-1$
			COLOR_TO_NAME.put(new Color(0x12, 0x77, 0x00), Messages.getString("NamedColor.Green_4")); //$NON-NLS-1$
		}
		
		
		// Purple
		{
			COLOR_TO_NAME.put(new Color(0xA5, 0x74, 0xFF), Messages.getString("NamedColor.Purple")); //$NON-NLS-1$
		}
		
	}

	/**
	 * Holds the same pairs as COLOR_TO_NAME, keyed by the translated text rather than the message
	 * key. If two keys translated to the same text, the later put would replace the earlier
	 * colour. A pair added to one table has to be added to the other by hand, or the round trip
	 * name to colour to name breaks.
	 */
	private final static Map<String, Color> NAME_TO_COLOR= new HashMap<String, Color>(50);
	static {
		
		// White, Gray, and Black
		{
			NAME_TO_COLOR.put(Messages.getString("NamedColor.White"), new Color(0xFF, 0xFF, 0xFF));  //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Gray_25"), new Color(0xBF, 0xBF, 0xBF));  //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Gray_50"), new Color(0x7F, 0x7F, 0x7F));  //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Gray_75"), new Color(0x3F, 0x3F, 0x3F));  //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Black"), new Color(0x00, 0x00, 0x00));  //$NON-NLS-1$
		}
		
		// Blue
		{
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Blue_1"), new Color(0xCB, 0xE3, 0xF4)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Blue_2"), new Color(0xA0, 0xC4, 0xF7)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Blue_3"), new Color(0x7B, 0xAD, 0xC1)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Blue_4"), new Color(0x00, 0x00, 0x80)); //$NON-NLS-1$
		}
		
		// Orange
		{
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Orange_1"), new Color(0xF8, 0xE4, 0xC3)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Orange_2"), new Color(0xF9, 0xD3, 0x68)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Orange_3"), new Color(0xF9, 0x8C, 0x09)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Brown"), new Color(0x89, 0x75, 0x25)); //$NON-NLS-1$
		}
		
		// Yellow
		{
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Yellow1"), new Color(0xFF, 0xFF, 0xCC)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Yellow2"), new Color(0xFF, 0xFF, 0x4D)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Yellow"), new Color(0xFF, 0xFF, 0x4E)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Orange_4"), new Color(0xCE, 0x67, 0x00)); //$NON-NLS-1$
		}
		
		// Red
		{
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Red_1"), new Color(0xFF, 0xE8, 0xE8)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Red_2"), new Color(0xFF, 0x93, 0x93)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Red_3"), new Color(0xCA, 0x28, 0x28)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Red_4"), new Color(0x79, 0x00, 0x00)); //$NON-NLS-1$
		}
		
		// Green
		{
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Green_Lime"), new Color(0xCA, 0xFC, 0x53)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Green_1"), new Color(0xE0, 0xFB, 0xC1)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Green_2"), new Color(0x96, 0xE7, 0x37)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Green_3"), new Color(0x78, 0xB7, 0x2F)); //$NON-NLS-1$
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Green_4"), new Color(0x12, 0x77, 0x00)); //$NON-NLS-1$
		}
		
		
		// Purple
		{
			NAME_TO_COLOR.put(Messages.getString("NamedColor.Purple"), new Color(0xA5, 0x74, 0xFF));  //$NON-NLS-1$
		}
		
	}

	
	
	/**
	 * Returns the table name for a known colour. Otherwise it builds the Messages RGB label, a
	 * space, and the decimal components joined by ", ". For example, an unlisted colour with r=10,
	 * g=20, b=30 yields the label followed by " 10, 20, 30". The colour must not be null, because
	 * the fallback dereferences it.
	 */
	public static String getNameForColor(final Color color) {
		String name = COLOR_TO_NAME.get(color);
		if (name == null) {
			name = new StringBuilder(Messages.getString("NamedColor.RGB")).append(' ').append(color.r).append(", ").append(color.g).append(", ").append(color.b).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		return name;
	}
	
	/**
	 * Resolves only names from the table. An unknown name, a null name or a string built by the
	 * fallback in getNameForColor yields Color.BLACK.
	 */
	public static Color getColorForName(final String name) {
		Color color = NAME_TO_COLOR.get(name);
		if (color == null) {
			color = Color.BLACK;
		}
		
		return color;
	}
	

	
	/**
	 * Colour and label of one instance, both fixed at construction.
	 */
	private final Color color;
	private final String name;
	
	/**
	 * Stores a new Color built from the argument rather than the caller's object. The name is kept
	 * as given and is not checked against the tables.
	 */
	public NamedColor(final Color color, final String name) {
		this.color = new Color(color);
		this.name = name;
	}
	
	/**
	 * Builds a new Color on each call, so every caller receives an object distinct from the stored
	 * one.
	 */
	public Color getColor() {
		return new Color(color);
	}
	
	public String getName() {
		return this.name;
	}

	
}
