/*
 * Immutable pair of a relation type (ACCESS, CAUSALITY, CONTAINMENT) and a direction (START2END,
 * END2START, BIDIRECTIONAL).
 */
package com.velrevia.planagent.planmodel.relations;

public class PlanElementRelation {

	public static final int ACCESS = 0;

	public static final int CAUSALITY = 1;

	public static final int CONTAINMENT = 2;

	
	
	public static final int START2END = 0;

	public static final int END2START = 1;

	public static final int BIDIRECTIONAL = 2;

	
	
	private final int type;

	private final int direction;

	
	/**
	 * Both sets use the values 0 to 2, so only argument order tells type from direction, and any
	 * int is accepted.
	 */
	public PlanElementRelation(int type, int direction) {
		this.type = type;
		this.direction = direction;
	}

	public int getType() {
		return type;
	}

	public int getDirection() {
		return direction;
	}

}
