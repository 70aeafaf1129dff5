/*
 * Creates the rubber-band feedback. On Mac OS X the outline is black lines on white without XOR
 * outlining; on every other platform it is white on black with XOR outlining.
 */
package com.velrevia.planagent.planeditor.tools;

public class RectangleFeedbackFactory {

	public static IRectangleFeedback createRectangleFeedback() {
		if (thisEnvironmentDoesSupportXORMode()) {
			return new RectangleFeedback(
					org.eclipse.draw2d.ColorConstants.white,
					org.eclipse.draw2d.ColorConstants.black, 
					true);
		} else {
			return new RectangleFeedback(
					org.eclipse.draw2d.ColorConstants.black,
					org.eclipse.draw2d.ColorConstants.white,
					false);
		}
	}

	private static boolean thisEnvironmentDoesSupportXORMode() {
		// XOR mode is not used on Mac OS X, so use standard colors there
		final String platform = org.eclipse.core.runtime.Platform.getOS();
		if (org.eclipse.core.runtime.Platform.OS_MACOSX.equals(platform)) {
			return false;
		}
		return true;
	}

}
