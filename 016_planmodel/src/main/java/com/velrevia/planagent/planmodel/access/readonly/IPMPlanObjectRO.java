/*
 * Viewable plan object with a point list, an owning plan element and an edit type. The edit type
 * is one of five shared constant instances of the empty interface PlanObjectEditType. Each
 * instance is anonymous and overrides only toString.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IPMPlanObjectRO extends IPMViewableRO {

	IPMPointListRO getPointListRO();

	IPMPlanElementRO getPlanElementRO();

	PlanObjectEditType getPlanObjectEditType();

    static final PlanObjectEditType FIGURE_EDIT_TYPE_FREE = new PlanObjectEditType(){
    	public String toString() {return "figure edit type free";};
    }; 
	
	static final PlanObjectEditType FIGURE_EDIT_TYPE_FULL_EDGE =  new PlanObjectEditType() {
		public String toString() {return "figure edit type full edge";};
	};		
	
	static final PlanObjectEditType FIGURE_EDIT_TYPE_HALF_EDGE = new PlanObjectEditType() {
		public String toString() {return "figure edit type half edge";};
	}; 

	static final PlanObjectEditType FIGURE_EDIT_TYPE_HALF_NODE = new PlanObjectEditType() {
		public String toString() {return "figure edit type half node";};
	};

	static final PlanObjectEditType FIGURE_EDIT_TYPE_FULL_NODE = new PlanObjectEditType() {
		public String toString() {return "figure edit type fill node";};
	};

    /**
     * The interface has no methods and the constants do not override equals, so an edit type is
     * recognised by comparing its identity with one of the constants above.
     */
    public interface PlanObjectEditType {
        
    }

}
