package com.velrevia.planagent.controllinginterface.planagent;

/**
 * One text of a plan element, with the role of the graphical part that shows it.
 */
public interface IPlanElementTextInfo {

	String getRole();

	String getText();

	/**
	 * Height of one line of this text, not of the whole text.
	 */
	double getTextLineHeight();
}
