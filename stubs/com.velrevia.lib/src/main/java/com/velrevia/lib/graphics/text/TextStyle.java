// Stand-in for the maker's library class com.velrevia.lib.graphics.text.TextStyle (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.text;

/**
 * An immutable font description: family name, bold and italic.
 */
public class TextStyle {

	private final String fontName;
	private final boolean bold;
	private final boolean italic;

	public TextStyle(String fontName, boolean bold, boolean italic) {
		this.fontName = fontName;
		this.bold = bold;
		this.italic = italic;
	}

	public TextStyle(String fontName) {
		this(fontName, false, false);
	}

	public String getFontName() {
		return fontName;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean equals(Object o) {
		if (!(o instanceof TextStyle)) {
			return false;
		}
		TextStyle other = (TextStyle) o;
		return fontName.equals(other.fontName) && bold == other.bold && italic == other.italic;
	}

	public int hashCode() {
		return fontName.hashCode() * 4 + (bold ? 2 : 0) + (italic ? 1 : 0);
	}
}
