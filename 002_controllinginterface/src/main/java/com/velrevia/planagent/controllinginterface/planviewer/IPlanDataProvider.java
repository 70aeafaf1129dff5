/*
 * Supplies plan data as an XML root element, from which plan elements are created.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.codec.xml.IXMLRootElementRO;

public interface IPlanDataProvider {
	public IXMLRootElementRO getPlanData();
}
