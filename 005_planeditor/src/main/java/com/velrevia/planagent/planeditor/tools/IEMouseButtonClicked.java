/*
 * Delayed click report built by GenericTool.timeOut: button is the logical button, osButton the
 * physical one, times how many presses were merged, and stillPressed whether the button was down
 * when the delay ran out.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.geometry.Point;

public class IEMouseButtonClicked extends IEMouse{
	private final int button;
	/**
	 * Differs from button only for CTRL plus left click on Mac OS X, where button is 3 and
	 * osButton is 1.
	 */
	private final int osButton;
	private final int times;
	private final boolean stillPressed;

	protected IEMouseButtonClicked(Point currentPosition, int button, int osButton, int times, boolean stillPressed) {
		super(currentPosition);

		this.button = button;
		this.osButton = osButton;
		this.times = times;
		this.stillPressed = stillPressed;
	}

	protected int getButton() {
		return button;
	}

	protected int getOSButton() {
		return osButton;
	}

	protected boolean isButtonStillPressed() {
		return stillPressed;
	}

	protected int getTimes() {
		return times;
	}

	public String toString(){
		return "Mouse Button " + button + " Clicked " + times + " times at P(" + this.getCurrentPosition().x + "|" + this.getCurrentPosition().y + ")";
	}
}
