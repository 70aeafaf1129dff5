package com.velrevia.planagent.controllinginterface.planagent;

/**
 * Whether plan elements of a type nest into one another (DEEP) or not (FLAT).
 */
public enum TopologyType {
	/**
	 * Declared order FLAT, DEEP; code using ordinals depends on it.
	 */
	FLAT, DEEP
}
