/*
 * Holds one level of a graph tree: the graphs at this level and the sub-directories below it, each
 * kept in its own list in insertion order. getGraphs and getSubDirectories return the live lists,
 * so callers change this object when they change those lists.
 */
package com.velrevia.planagent.planimporterexporter.graphs;

import com.velrevia.lib.java.Assert;

import java.util.ArrayList;
import java.util.Collection;

public class Graphs  {
	
	private final Collection<Graph> graphs;
	private final Collection<GraphDirectory> subDirectories;

	
	public Graphs() {
		graphs = new ArrayList<Graph>();
		subDirectories = new ArrayList<GraphDirectory>();
	}

	public void addGraph(Graph oGraph) {
		Assert.checkArgumentBeeingNotNull(oGraph);
		graphs.add(oGraph);
	}
	public void addGraphs(Collection<Graph> oGraph) {
		Assert.checkArgumentBeeingNotNull(oGraph);
		graphs.addAll(oGraph);
	}

	public Collection<Graph> getGraphs() {
		return graphs;
	}


	public void addSubDirectory(GraphDirectory oDirectory) {
		Assert.checkArgumentBeeingNotNull(oDirectory);
		subDirectories.add(oDirectory);
	}
	
	public Collection<GraphDirectory> getSubDirectories() {
		return subDirectories;
	}
	
	/**
	 * Returns a new list with this level's graphs first and its sub-directories after them; nested
	 * directories are not expanded.
	 */
	public Collection<Object> getAllGraphs() {
		Collection<Object> oList = new ArrayList<Object>();
		oList.addAll(graphs);
		oList.addAll(subDirectories);
		
		return oList;
	}

	
}
