package com.velrevia.planagent.planimporterexporter.graphs;

import com.velrevia.planagent.planimporterexporter.IDataElement;

import java.util.HashMap;
import java.util.Map;

/**
 * A directory node in the graph tree that also acts as a data element, keeping its own name,
 * description and attributes.
 */
public class GraphDirectory extends Graphs implements IDataElement {

	private String directoryName;
	private String directoryDescription;

	/**
	 * Setting the same ID again replaces the value; clearing an unknown ID does nothing.
	 */
	private final Map<String, String> customAttributes = new HashMap<String, String>();

	/**
	 * Extends Graphs instead of DataElement, so it keeps its own copies of the DataElement fields.
	 */
	public GraphDirectory(String oName, String oDescription) {
		directoryName = oName;
		directoryDescription = oDescription;
	}

	@Override
	public String getName() {
		return directoryName;
	}

	@Override
	public String getDescription() {
		return directoryDescription;
	}

	@Override
	public void setName(String oName) {
		directoryName = oName;
	}

	@Override
	public void setDescription(String oDescription) {
		directoryDescription = oDescription;
	}

	public void clearCustomAttribute(String oAttributeID) {
		customAttributes.remove(oAttributeID);
	}

	public void setCustomAttribute(String oAttributeID, String oAttributeValueAsString) {
		customAttributes.put(oAttributeID, oAttributeValueAsString);
	}

	/**
	 * Returns the internal map itself; changes made through it change this directory's attributes.
	 */
	public Map<String, String> getCustomAttributes() {
		return customAttributes;
	}
}
