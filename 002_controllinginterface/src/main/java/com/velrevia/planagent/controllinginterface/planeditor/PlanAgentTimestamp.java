/*
 * Empty type returned by getTimestamp of the plan editor extension.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

public class PlanAgentTimestamp {

}
