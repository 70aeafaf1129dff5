package com.velrevia.planagent.planimporterexporter.graphs;

import com.velrevia.lib.java.Assert;
import com.velrevia.planagent.planimporterexporter.DataElement;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A data element holding the nodes that a plan generator turns into the elements of one plan.
 */
public class Graph extends DataElement {

	private final Collection<Node> nodes = new ArrayList<Node>();

	public Graph(String oName, String oDescription) {
		super(oName, oDescription);
	}

	public void addNode(Node oNode) {
		Assert.checkArgumentBeeingNotNull(oNode);
		nodes.add(oNode);
	}

	/**
	 * Returns the live list, so changes by the caller alter this graph.
	 */
	public Collection<Node> getNodes() {
		return nodes;
	}
}
