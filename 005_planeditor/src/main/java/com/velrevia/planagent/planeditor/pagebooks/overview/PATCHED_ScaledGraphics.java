package com.velrevia.planagent.planeditor.pagebooks.overview;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScaledGraphics;

/**
 * Scaled graphics that show their target graphics, zoom and the fractional part of the
 * translation, so that figures can draw on the target graphics themselves without the integer
 * rounding of the scaled calls. The values follow the same rules and state stack as in
 * {@link ScaledGraphics}.
 */
public class PATCHED_ScaledGraphics extends ScaledGraphics {

	public final Graphics graphics;
	/**
	 * Public so figures can read these while drawing; they change only through the overridden
	 * calls below.
	 */
	public double zoom = 1.0;
	public double fractionalX;
	public double fractionalY;

	private final List<double[]> states = new ArrayList<>();

	public PATCHED_ScaledGraphics(final Graphics graphics) {
		super(graphics);
		this.graphics = graphics;
	}

	@Override
	public void scale(final double amount) {
		super.scale(amount);
		// Cumulative, like the parent's zoom: scale(2) then scale(1.5) gives 3.
		zoom *= amount;
	}

	@Override
	public void translate(final int dx, final int dy) {
		super.translate(dx, dy);
		// The integer offset is scaled and the carried fraction added, then only the part after
		// the floor is kept. At zoom 1.5, translate(3, 0) gives 4.5, keeping 0.5; a second
		// translate(3, 0) gives 5.0, keeping 0.
		final double x = dx * zoom + fractionalX;
		final double y = dy * zoom + fractionalY;
		fractionalX = x - Math.floor(x);
		fractionalY = y - Math.floor(y);
	}

	@Override
	public void pushState() {
		super.pushState();
		// Kept in step with the parent's state stack. Every restoreState or popState needs a prior
		// pushState, or the list access throws.
		states.add(new double[] { zoom, fractionalX, fractionalY });
	}

	@Override
	public void restoreState() {
		super.restoreState();
		// Restores without removing, so the same state can be restored again before it is popped.
		restore(states.get(states.size() - 1));
	}

	@Override
	public void popState() {
		super.popState();
		restore(states.remove(states.size() - 1));
	}

	private void restore(final double[] state) {
		zoom = state[0];
		fractionalX = state[1];
		fractionalY = state[2];
	}
}
