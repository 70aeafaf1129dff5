// Stand-in for the maker's library class com.velrevia.lib.graphics.Alignment (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics;

/**
 * Horizontal (LEFT 1, CENTER 2, RIGHT 4) and vertical (TOP 8, MIDDLE 16, BOTTOM 32) alignment.
 */
public class Alignment {

	public static final int LEFT = 1;
	public static final int CENTER = 2;
	public static final int RIGHT = 4;
	public static final int TOP = 8;
	public static final int MIDDLE = 16;
	public static final int BOTTOM = 32;

	public int h;
	public int v;

	public Alignment(int h, int v) {
		this.h = h;
		this.v = v;
	}

	/**
	 * Centred both ways.
	 */
	public Alignment() {
		this(CENTER, MIDDLE);
	}

	public Alignment(Alignment other) {
		this(other.h, other.v);
	}

	public boolean equalsAlignment(Alignment other) {
		return other != null && h == other.h && v == other.v;
	}

	public boolean equals(Object o) {
		return o instanceof Alignment && equalsAlignment((Alignment) o);
	}

	public int hashCode() {
		return h * 64 + v;
	}
}
