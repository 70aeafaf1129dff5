/*
 * Supplies the tolerance by which anchoring search bounds are grown; DUMMY returns zero.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringContext {

	IAnchoringContext DUMMY = new IAnchoringContext(){
		public double getAnchoringTolerance() {
			return 0.0;
		} 
	};
	
	double getAnchoringTolerance();
}
