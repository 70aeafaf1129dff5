/*
 * Plan units per meter, the same 1000 along x and y.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

public interface IPlanUnitConstants {
	final static double PLANUNITS_PER_METER_X = 1000.0; 
	final static double PLANUNITS_PER_METER_Y = 1000.0; 	
}
