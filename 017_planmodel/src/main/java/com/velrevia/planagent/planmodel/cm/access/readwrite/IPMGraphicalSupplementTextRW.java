/*
 * Extends the writable base supplement with the text appearance and with both a getter and a
 * setter for the text string.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;

public interface IPMGraphicalSupplementTextRW extends IPMGraphicalSupplementRW {
	ITextAppearance getTextAppearance();
	void setText(String text);
	String getText();
}
