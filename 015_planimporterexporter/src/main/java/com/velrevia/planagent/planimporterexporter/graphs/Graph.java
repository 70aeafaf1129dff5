package com.velrevia.planagent.planimporterexporter.graphs;

import com.velrevia.planagent.planimporterexporter.DataElement;

/**
 * A data element from which a plan generator makes one plan.
 */
public class Graph extends DataElement {

	/**
	 * Name and description are stored as given by DataElement.
	 */
	public Graph(String oName, String oDescription) {
		super(oName, oDescription);
	}
}
