package com.velrevia.planagent.controllinginterface.planagent;

/**
 * Marker for the controller part that belongs to one plan agent type.
 */
public interface IPlanAgentControllerExtension {
}
