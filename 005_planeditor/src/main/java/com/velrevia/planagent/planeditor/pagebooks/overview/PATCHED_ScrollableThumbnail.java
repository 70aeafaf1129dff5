/*
 * Keeps a scaled picture of the viewport's source and a translucent selector rectangle in step
 * with the view. Changes of the view location and moves of the viewport both trigger a repaint.
 * Each paint recomputes the fit scale, draws the source and places the selector. Dragging the
 * selector maps the mouse offset back to content coordinates with the scale stored by the last
 * paint, so a drag relies on at least one earlier paint and on the press that recorded its start.
 */
package com.velrevia.planagent.planeditor.pagebooks.overview;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.parts.Thumbnail;

/**
 * Overview thumbnail of a viewport with a draggable selector for the visible area. Unlike draw2d's
 * ScrollableThumbnail, the source is painted directly through {@link PATCHED_ScaledGraphics}, so
 * plan figures draw on the target graphics (draw2d's ScaledGraphics lacks the path functions).
 */
public class PATCHED_ScrollableThumbnail extends Thumbnail {

	private final Viewport viewport;
	private final Figure selector = new Figure() {
		@Override
		protected void paintFigure(final Graphics graphics) {
			// Shrinking by one pixel keeps the right and bottom outline edges inside the bounds,
			// because drawRectangle strokes one pixel past the given width and height.
			final Rectangle r = getBounds().getResized(-1, -1);
			// Alpha 60 of 255 gives a see-through fill; full alpha is restored so the outline is
			// opaque.
			graphics.setAlpha(60);
			graphics.fillRectangle(r);
			graphics.setAlpha(255);
			graphics.drawRectangle(r);
		}
	};
	/**
	 * Thumbnail pixels per content pixel, rewritten on every paint; it stays 1.0 until the first
	 * paint.
	 */
	private double selectorScale = 1.0;
	/**
	 * Mouse location and view location captured at the press; both stay null until the selector is
	 * first pressed.
	 */
	private Point dragStart;
	private Point dragViewLocation;

	public PATCHED_ScrollableThumbnail(final Viewport viewport) {
		this.viewport = viewport;
		selector.setBackgroundColor(ColorConstants.menuBackgroundSelected);
		selector.setForegroundColor(ColorConstants.menuBackgroundSelected);
		add(selector);
		viewport.addPropertyChangeListener(Viewport.PROPERTY_VIEW_LOCATION, e -> repaint());
		viewport.addFigureListener(new FigureListener() {
			public void figureMoved(final IFigure source) {
				repaint();
			}
		});
		selector.addMouseListener(new MouseListener.Stub() {
			@Override
			public void mousePressed(final MouseEvent me) {
				dragStart = me.getLocation();
				dragViewLocation = viewport.getViewLocation();
				me.consume();
			}
		});
		selector.addMouseMotionListener(new MouseMotionListener.Stub() {
			@Override
			public void mouseDragged(final MouseEvent me) {
				// A drag that started before the view took the press (activating it) has no start.
				if (dragStart == null) {
					return;
				}
				final Point delta = me.getLocation().getTranslated(dragStart.getNegated());
				// The delta is divided by selectorScale to get content pixels and applied to the
				// view location saved at the press, so steps do not add up: at scale 0.1, a 5 px
				// drag moves the view 50 px.
				viewport.setViewLocation(dragViewLocation.getTranslated((int) Math.round(delta.x / selectorScale), (int) Math.round(delta.y / selectorScale)));
				me.consume();
			}
		});
	}

	@Override
	protected void paintFigure(final Graphics graphics) {
		final Rectangle area = getClientArea();
		final Rectangle source = getSourceRectangle();
		// The smaller ratio makes the whole source fit: a 200x100 area and a 1000x800 source give
		// min(0.2, 0.125) = 0.125.
		final float scale = Math.min(area.width / (float) source.width, area.height / (float) source.height);
		setScales(scale, scale);
		graphics.setBackgroundColor(viewport.getBackgroundColor());
		// Only the scaled source size is filled (125x100 in that example), not the whole client
		// area.
		graphics.fillRectangle(area.x, area.y, Math.round(source.width * scale), Math.round(source.height * scale));

		final PATCHED_ScaledGraphics scaled = new PATCHED_ScaledGraphics(graphics);
		// Order matters: move to the area origin, scale, then shift by the source offset in
		// unscaled units, so the source's top-left corner lands at the area origin.
		scaled.translate(area.x, area.y);
		scaled.scale(scale);
		scaled.translate(-source.x, -source.y);
		getSource().paint(scaled);
		scaled.dispose();

		// The visible part of the viewport's contents, scaled like the contents to the thumbnail.
		selectorScale = source.width * scale / viewport.getContents().getBounds().width;
		final Point offset = viewport.getViewLocation();
		// The offset is measured from the range minimums, so contents that start at a negative
		// coordinate still map to the thumbnail's left and top edges.
		offset.translate(-viewport.getHorizontalRangeModel().getMinimum(), -viewport.getVerticalRangeModel().getMinimum());
		final Rectangle visible = new Rectangle(offset, viewport.getClientArea().getSize());
		// For example, a 400x320 client area at offset 200,80 with selectorScale 0.125 gives a
		// 50x40 selector at 25,10, before the area origin is added.
		selector.setBounds(visible.scale(selectorScale).translate(area.getLocation()));
	}
}
