/*
 * Holds one minimal depth value, which stays -1 until setMinimalDepth is called.
 */
package com.velrevia.planagent.planeditor.handles;

public class HandlePointCreatePlanElementStructureStorage {

	private int minimalDepth = -1;

	public HandlePointCreatePlanElementStructureStorage() {
	}

	public int getMinimalDepth() {
		return minimalDepth;
	}

	public void setMinimalDepth(int minimalDepth) {
		this.minimalDepth = minimalDepth;
	}

}
