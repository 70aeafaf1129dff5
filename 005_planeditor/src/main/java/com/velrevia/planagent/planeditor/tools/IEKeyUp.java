/*
 * Key-release counterpart of IEKeyDown that holds the released SWT KeyEvent; unlike IEKeyDown it
 * does not assert that the event is non-null.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.swt.events.KeyEvent;

public class IEKeyUp extends IEKey{
	private final KeyEvent releasedKey;
	
	protected IEKeyUp(KeyEvent keyEvent) {
		super();
		this.releasedKey = keyEvent;
	}
	
	protected KeyEvent getReleasedKey() {
		return releasedKey;
	}

	public String toString() {
		return "Key Released - Character " + releasedKey.character + " Key Code " + releasedKey.keyCode + " State Mask " + releasedKey.stateMask;
	}
}
