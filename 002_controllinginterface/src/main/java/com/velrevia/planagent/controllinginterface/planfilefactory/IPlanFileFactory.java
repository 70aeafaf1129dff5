/*
 * Declares one operation that creates a plan at a file path from a plan type ID and a plan name,
 * and reports any failure through the nested checked EXCreatePlanException.
 */
package com.velrevia.planagent.controllinginterface.planfilefactory;

import java.io.File;

public interface IPlanFileFactory {

	void createPlan(File path, String planTypeID, String planName) throws EXCreatePlanException;

	public static class EXCreatePlanException extends Exception {

		public EXCreatePlanException(String message) {
			super(message);
		}

		public EXCreatePlanException(String message, Throwable cause) {
			super(message, cause);
		}
		
		public EXCreatePlanException(Throwable cause) {
			super(cause);
		}
	}
}
