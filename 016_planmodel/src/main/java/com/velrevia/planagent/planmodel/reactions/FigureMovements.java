/*
 * Gathers per-figure displacement vectors, summing repeated movements of the same figure into one
 * total, and lets callers iterate over the moved figures. A figure that was never added reads as
 * GeoVector.NULL rather than null.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FigureMovements implements Iterable<IPMFigureRW> {

	private final Map<IPMFigureRW, GeoVector> figures2Distance;
	
	public FigureMovements() {
		this.figures2Distance = new HashMap<IPMFigureRW, GeoVector>();
	}

	/**
	 * The map is keyed by the figure's equals and hashCode, so two figure objects that compare
	 * equal share one summed distance.
	 */
	public void addMovement(final IPMFigureRW figure, final GeoVector distance) {
		final GeoVector oldDistance = this.figures2Distance.get(figure);
		final GeoVector sumDistance;
		if(oldDistance == null) {
			sumDistance = distance;
		} else {
			// A second movement of the same figure replaces the stored vector with the sum of the
			// old and new vectors.
			sumDistance = GeoVector.add(oldDistance, distance);
		}
		this.figures2Distance.put(figure, sumDistance);
	}

	/**
	 * Re-adds each entry through addMovement, so a figure present in both collections ends with
	 * the sum of its two distances.
	 */
	public void addAll(final FigureMovements figureMovements) {
		for (Map.Entry<IPMFigureRW, GeoVector> figure2Distance : figureMovements.figures2Distance.entrySet()) {
			final IPMFigureRW figure = figure2Distance.getKey(); final GeoVector distance = figure2Distance.getValue();
			this.addMovement(figure, distance);
		}
	}

	public Collection<IPMFigureRW> getMovedFigures() {
		// This is the live key set, so removing from it removes that figure's movement. Its order
		// follows the HashMap, not insertion order.
		return this.figures2Distance.keySet();
	}
	
	public GeoVector getDistance(final IPMFigureRW figure) {
		GeoVector distance = this.figures2Distance.get(figure);
		if(distance == null) {
			distance = GeoVector.NULL;
		}
		return distance;
	}
	
	public boolean isEmpty() {
		return this.figures2Distance.isEmpty();
	}
	
	public int size() {
		return this.figures2Distance.size();
	}

	public Iterator<IPMFigureRW> iterator() {
		return this.figures2Distance.keySet().iterator();
	}

}
