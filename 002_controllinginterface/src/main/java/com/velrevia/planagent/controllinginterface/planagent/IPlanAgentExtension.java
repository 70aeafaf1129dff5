package com.velrevia.planagent.controllinginterface.planagent;

/**
 * Marker for the part of a plan agent that belongs to its type (editor, exporter, ...).
 */
public interface IPlanAgentExtension {
}
