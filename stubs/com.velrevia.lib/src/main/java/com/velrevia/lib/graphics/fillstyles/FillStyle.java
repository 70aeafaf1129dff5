// Stand-in for the maker's library class com.velrevia.lib.graphics.fillstyles.FillStyle (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.fillstyles;

/**
 * How an area is filled: SOLID paints the fill's foreground colour, NONE paints nothing.
 */
public class FillStyle {

	public static final FillStyle NONE = new FillStyle("none", false);
	public static final FillStyle SOLID = new FillStyle("solid", true);

	private static final FillStyle[] DEFAULTS = { NONE, SOLID };

	private final String name;
	private final boolean paints;

	private FillStyle(String name, boolean paints) {
		this.name = name;
		this.paints = paints;
	}

	public String getName() {
		return name;
	}

	public boolean paints() {
		return paints;
	}

	/**
	 * The predefined style of that name, or null.
	 */
	public static FillStyle fillStyleDefaultGetByName(String name) {
		for (FillStyle style : DEFAULTS) {
			if (style.name.equals(name)) {
				return style;
			}
		}
		return null;
	}
}
