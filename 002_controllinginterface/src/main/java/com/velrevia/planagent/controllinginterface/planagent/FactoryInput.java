package com.velrevia.planagent.controllinginterface.planagent;

/**
 * Input for a plan agent factory; each plan agent type has its own subclass.
 */
public abstract class FactoryInput {
}
