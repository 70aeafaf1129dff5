package com.velrevia.planagent.controllinginterface.planagent;

/**
 * Main direction in which a plan is read.
 */
public enum FlowType {
	/**
	 * Only the vertical direction is named; UNKNOWN covers every other case.
	 */
	UNKNOWN, VERTICAL
}
