/*
 * Unchecked exception that adds no behaviour beyond the four standard RuntimeException
 * constructors.
 */
package com.velrevia.planagent.planeditor.handles;

public class EXDontKnowHowToFixException extends RuntimeException{

    public EXDontKnowHowToFixException() {
        super();
    }

    public EXDontKnowHowToFixException(String message) {
        super(message);
    }

    public EXDontKnowHowToFixException(Throwable cause) {
        super(cause);
    }

    public EXDontKnowHowToFixException(String message, Throwable cause) {
        super(message, cause);
    }
}
