package com.velrevia.planagent.controllinginterface.planagent;

/**
 * A plan could not be created or loaded.
 */
public class EXSetupPlanException extends Exception {

	/**
	 * Any of message, cause or both. With only a cause, Throwable takes its toString as the
	 * message.
	 */
	public EXSetupPlanException(String message) {
		super(message);
	}

	public EXSetupPlanException(Throwable cause) {
		super(cause);
	}

	public EXSetupPlanException(String message, Throwable cause) {
		super(message, cause);
	}
}
