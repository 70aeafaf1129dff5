/*
 * Key-press event that keeps the SWT KeyEvent itself, so processors read character, key code and
 * state mask from it; toString prints those three.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.swt.events.KeyEvent;

public class IEKeyDown extends IEKey{
	private final KeyEvent pressedKey;
	
	protected IEKeyDown(KeyEvent keyEvent) {
		super();
		assert keyEvent != null : "pressedKey is null";
		
		this.pressedKey = keyEvent;
	}
	
	protected KeyEvent getPressedKey() {
		return pressedKey;
	}

	public String toString() {
		return "Key Pressed - Character " + pressedKey.character + " Key Code " + pressedKey.keyCode + " State Mask " + pressedKey.stateMask;
	}
}
