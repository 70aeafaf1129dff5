/*
 * Describes an element with a name, a description and a map of custom attributes keyed by
 * attribute ID, with values held as strings.
 */
package com.velrevia.planagent.planimporterexporter;

import java.util.Map;

public interface IDataElement {
	public String getName();

	public String getDescription();
	
	public void setName(String oName);

	public void setDescription(String oDescription);

	public void setCustomAttribute(String oAttributeID, String oAttributeValueAsString);
	
	public void clearCustomAttribute(String oAttributeID);
	
	public Map<String, String> getCustomAttributes();
}
