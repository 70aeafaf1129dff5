/*
 * Read-only node of a viewable tree: child viewables, display name, type ID, UID and a
 * transformation that the node may offer.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.lib.geometry.TransformationAffiliate;

import java.util.Collection;

public interface IPMViewableRO extends IPMPlanModelObjectRO {

	public Collection<IPMViewableRO> getChildIPMViewableROs();
	
	public String getViewableName();
	public String getViewableTypeID();
	public String getViewableUID();
	
	public TransformationAffiliate getOptionalTransformation();
	
}
