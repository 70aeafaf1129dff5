package com.velrevia.planagent.controllinginterface.planagent;

/**
 * The controller refused write access to the plan.
 */
public class EXWriteAccessDeniedException extends Exception {
}
