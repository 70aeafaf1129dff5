/*
 * Makes a level of the plan tree nameable. It is a Plans container that also keeps its own name,
 * description, custom attributes and checked flag. The checked flag decides whether the recursive
 * checked-plan queries in Plans descend into this directory. Custom attributes live in a HashMap,
 * so setting an existing ID replaces its value and clearing an absent ID does nothing.
 */
package com.velrevia.planagent.planimporterexporter.plans;

import com.velrevia.planagent.planimporterexporter.IDataElement;

import java.util.HashMap;
import java.util.Map;

public class PlanDirectory extends Plans implements IDataElement {
	
	private String directoryName;
	private String directoryDescription;

	private final Map<String, String> customAttributes = new HashMap<String, String>();
	
	private boolean checked;

	public PlanDirectory (String oName, String oDescription, boolean bChecked) {
		directoryName = oName;
		directoryDescription = oDescription;

		checked = bChecked;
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
	
	
	public void setChecked(boolean bChecked) {
		checked = bChecked;
	}

	public boolean isChecked() {
		return checked;
	}
	
	public void clearCustomAttribute(String oAttributeID){
		customAttributes.remove(oAttributeID);
	}
	
	public void setCustomAttribute(String oAttributeID, String oAttributeValueAsString){
		customAttributes.put(oAttributeID, oAttributeValueAsString);
	}

	/**
	 * Returns the live map, so changes made by the caller show up on this directory.
	 */
	public Map<String, String> getCustomAttributes(){
		return customAttributes;
	}

}
