package com.velrevia.planagent.controllinginterface.planagent;

import com.velrevia.lib.geometry.Direction;

/**
 * One request flow of a plan element, with the role of the graphical part that shows it.
 */
public interface IPlanElementRequestFlowInfo {

	/**
	 * The role names the graphical part showing this flow, as in IPlanElementTextInfo.
	 */
	String getRole();

	Direction getDirection();
}
