/*
 * Adds a node type ID to a named, described data element. The three constants give the type IDs
 * for information, function and event nodes, but the constructor and setter do not restrict the ID
 * to these values.
 */
package com.velrevia.planagent.planimporterexporter.graphs;

import com.velrevia.lib.java.Assert;
import com.velrevia.planagent.planimporterexporter.DataElement;

public class Node extends DataElement {

	private String nodeTypeID;

	static public final String NODE_TYPE_INFORMATION = "I";
	static public final String NODE_TYPE_FUNCTION = "F";
	static public final String NODE_TYPE_EVENT = "E";
	
	public Node(String oName, String oDescription, String oNodeTypeID) {
		super(oName, oDescription);
		
		Assert.checkArgumentBeeingNotNull(oName);
		Assert.checkArgumentBeeingNotNull(oNodeTypeID);
		
		nodeTypeID = oNodeTypeID;
		
	}
	
	
	public String getNodeTypeID() {
		return nodeTypeID;	
	}
	public void setNodeTypeID(String oNodeTypeID) {
		// This check runs only when assertions are enabled, unlike the checks in the constructor.
		assert Assert.checkArgumentBeeingNotNull(oNodeTypeID);
		nodeTypeID = oNodeTypeID;
	}
	
	
}
