/*
 * Text content paired with the height of one text line.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IText {

	public String getText();

	public double getTextLineHeight();


	
}
