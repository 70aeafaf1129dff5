package com.velrevia.planagent.controllinginterface.planagent;

/**
 * Highlight layers, lowest first: a higher level is drawn over the lower ones.
 */
public enum HighlightLevel {
	/**
	 * Declared order is the drawing order. Inserting a constant shifts the ordinals of all that
	 * follow.
	 */
	BUSINESS, SYNTAX_CHECK, SELECTION, BLINKER
}
