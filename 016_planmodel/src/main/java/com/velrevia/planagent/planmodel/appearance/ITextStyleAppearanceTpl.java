/*
 * Template of a text style, exposing bold, italic and font name; ITextAppearanceTpl uses it for
 * its style.
 */
package com.velrevia.planagent.planmodel.appearance;

public interface ITextStyleAppearanceTpl extends IAppearanceTpl {
	public boolean isBold();
	public boolean isItalic();
	public String getFont();
}
