package com.velrevia.planagent.planimporterexporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the plans and graph nodes that keep their own name, description and attributes.
 */
public abstract class DataElement implements IDataElement {

	private String name;
	private String description;

	/**
	 * Setting the same ID again replaces the value; clearing an unknown ID does nothing.
	 */
	private final Map<String, String> customAttributes = new HashMap<String, String>();

	/**
	 * Name and description are stored as given, with no null check.
	 */
	public DataElement(String oName, String oDescription) {
		name = oName;
		description = oDescription;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setName(String oName) {
		name = oName;
	}

	public void setDescription(String oDescription) {
		description = oDescription;
	}

	public void setCustomAttribute(String oAttributeID, String oAttributeValueAsString) {
		customAttributes.put(oAttributeID, oAttributeValueAsString);
	}

	public void clearCustomAttribute(String oAttributeID) {
		customAttributes.remove(oAttributeID);
	}

	/**
	 * Returns the internal map itself, so changes made through it change this element's
	 * attributes.
	 */
	public Map<String, String> getCustomAttributes() {
		return customAttributes;
	}
}
