/*
 * Draws a small help picture for plotter output: a supplied preview image centred in a fixed
 * square, framed with a drop shadow and flanked by two tractor-feed strips, left and right or,
 * when rotation is set, above and below. The constructor forwards dispose, paint and resize events
 * to private handlers. The canvas owns the preview image: setNewValues and widget disposal both
 * dispose it, along with the colours each instance creates.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class PrintPlotterHelpCanvas extends Canvas {

	private static final Image IMG_HH = ResourceLoader.getImageDescriptor("hh.gif", FMCAPlanEditorPlugin.getDefault()).createImage();  //$NON-NLS-1$
	private static final Image IMG_HV = ResourceLoader.getImageDescriptor("hv.gif", FMCAPlanEditorPlugin.getDefault()).createImage();  //$NON-NLS-1$
	private static final Image IMG_VH = ResourceLoader.getImageDescriptor("vh.gif", FMCAPlanEditorPlugin.getDefault()).createImage();  //$NON-NLS-1$
	private static final Image IMG_VV = ResourceLoader.getImageDescriptor("vv.gif", FMCAPlanEditorPlugin.getDefault()).createImage();  //$NON-NLS-1$

	/**
	 * Larger side of the hh.gif image loaded at class initialisation; computeSize adds
	 * PREVIEW_SPACE to it on both axes and ignores any hints.
	 */
	public static final int PREVIEW_SIZE = Math.max(IMG_HH.getImageData().width, IMG_HH.getImageData().height);
	private static final int TRACTOR_WIDTH = 10;
	private static final int PREVIEW_SPACE = 30;
	private boolean rotation, portrait;
	private Image previewImage;

	/**
	 * Colours are created on the display of the constructing thread, so instances must be built on
	 * the UI thread.
	 */
	private final Color lightGray = new Color(Display.getCurrent(), 150, 150, 150);
	private final Color darkGray = new Color(Display.getCurrent(), 100, 100, 100);
	private final Color black = new Color(Display.getCurrent(), 0, 0, 0);
	private final Color tractorBackground = new Color(Display.getCurrent(), 130, 200, 240);
	private final Color tractorForeground = new Color(Display.getCurrent(), 30, 30, 155);


	public PrintPlotterHelpCanvas(Composite parent, Image previewImage, int style, boolean rotation, boolean portrait) {
		super(parent, style);
		this.portrait = portrait;
		this.rotation = rotation;
		this.previewImage = previewImage;
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				PrintPlotterHelpCanvas.this.widgetDisposed(e);
			}
		});
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				PrintPlotterHelpCanvas.this.paintControl(e);
			}
		});
		addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				PrintPlotterHelpCanvas.this.resize();
			}
		});
		updateImage();
	}

	private void updateImage() {
		if (portrait) {
		}
	}

	/**
	 * Keeps the current position but forces the size back to computeSize, so a layout cannot
	 * stretch or shrink the canvas.
	 */
	private void resize() {
		Point extent = computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
		setBounds(getBounds().x, getBounds().y, extent.x, extent.y);
	}

	private void paintControl(PaintEvent e) {
		if (previewImage != null) {
			// Bild zentrieren
			Image previewImageSWT = previewImage;
			int imageWidth = previewImageSWT.getBounds().width;
			int imageHeight = previewImageSWT.getBounds().height;
			// Centres the image in the current bounds; a 120 by 80 image in a 150 by 150 canvas
			// lands at (15, 35).
			int x = (this.getBounds().width - imageWidth) / 2;
			int y = (this.getBounds().height - imageHeight) / 2;

			GC gc = e.gc;

			// Vorschauimage
			gc.setForeground(lightGray);
			// Light grey frame one pixel outside the image, then dark grey lines one pixel past
			// the right and bottom edges, starting two pixels in, as a drop shadow.
			gc.drawRectangle(x - 1, y - 1, imageWidth + 1, imageHeight + 1);
			gc.setForeground(darkGray);
			gc.drawLine(x + imageWidth + 1, y + 2, x + imageWidth + 1, y + imageHeight + 1);
			gc.drawLine(x + 2, y + imageHeight + 1, x + imageWidth + 1, y + imageHeight + 1);
			gc.drawImage(previewImageSWT, x, y);

			// Traktorschienen
			if (! rotation) {
				// Strips are drawn after the frame, so they paint over the frame edges they adjoin
				// and, where they pass it, the shadow line.
				drawTractorVertical(gc, x - TRACTOR_WIDTH, y - 1, TRACTOR_WIDTH, imageHeight + 2);
				drawTractorVertical(gc, x + imageWidth, y - 1, TRACTOR_WIDTH, imageHeight + 2);
			} else {
				drawTractorHorizontal(gc, x - 1, y - TRACTOR_WIDTH, imageWidth + 2, TRACTOR_WIDTH);
				drawTractorHorizontal(gc, x - 1, y + imageHeight, imageWidth + 2, TRACTOR_WIDTH);
			}
		}
	}

	/**
	 * Fills the strip, outlines its two long edges in black and places 5-pixel grey holes every 12
	 * pixels, centred across the width (2 pixels in for width 10). Clipping to the strip cuts off
	 * a last hole that overruns its end, such as a hole at offset 96 in a 100-pixel strip; the
	 * caller's clipping is restored afterwards.
	 */
	private void drawTractorVertical(GC gc, int x, int y, int width, int height) {
		// to restore later
		Rectangle oldClipping = gc.getClipping();
		// set new Clipping
		gc.setClipping(x, y, width, height);

		gc.setBackground(tractorBackground);
		gc.fillRectangle(x, y, width, height);
		gc.setForeground(black);
		gc.drawLine(x, y, x, y + height);
		gc.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		gc.setBackground(lightGray);
		int bubbleWidth = 5;
		int bubbleDistance = 12;
		int bubbleX = x + (width - bubbleWidth) / 2;
		for (int bubbleY = y; bubbleY < y + height; bubbleY = bubbleY + bubbleDistance) {
			gc.fillOval(bubbleX, bubbleY, bubbleWidth, bubbleWidth);
			gc.drawOval(bubbleX, bubbleY, bubbleWidth, bubbleWidth);
		}

		// set old Clipping
		gc.setClipping(oldClipping);
	}

	/**
	 * Same drawing as drawTractorVertical with the axes swapped: black lines on the top and bottom
	 * edges and holes running left to right.
	 */
	private void drawTractorHorizontal(GC gc, int x, int y, int width, int height) {
		// to restore later
		Rectangle oldClipping = gc.getClipping();
		// set new Clipping
		gc.setClipping(x, y, width, height);
		gc.setBackground(tractorBackground);
		gc.fillRectangle(x, y, width, height);
		gc.setForeground(black);
		gc.drawLine(x, y, x + width - 1, y);
		gc.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		gc.setBackground(lightGray);
		int bubbleWidth = 5;
		int bubbleDistance = 12;
		int bubbleY = y + (height - bubbleWidth) / 2;
		for (int bubbleX = x; bubbleX < x + width; bubbleX = bubbleX + bubbleDistance) {
			gc.fillOval(bubbleX, bubbleY, bubbleWidth, bubbleWidth);
			gc.drawOval(bubbleX, bubbleY, bubbleWidth, bubbleWidth);
		}
		// set old Clipping
		gc.setClipping(oldClipping);
	}

	private void widgetDisposed(DisposeEvent e) {
		lightGray.dispose();
		darkGray.dispose();
		black.dispose();
		tractorBackground.dispose();
		tractorForeground.dispose();
		if (previewImage != null) {
			previewImage.dispose();
		}
	}

	public Point computeSize(int wHint, int hHint, boolean changed) {
		return new Point(PREVIEW_SIZE + PREVIEW_SPACE, PREVIEW_SIZE + PREVIEW_SPACE);
	}

	/**
	 * Disposes the previous preview image before taking the new one, so the caller must hand over
	 * a fresh image each time and never the one currently shown.
	 */
	public void setNewValues(Image previewImage2, boolean rotation, boolean portrait) {
		if (this.previewImage != null) {
			this.previewImage.dispose();
		}
		this.rotation = rotation;
		this.portrait = portrait;
		this.previewImage = previewImage2;
		updateImage();
		this.redraw();
	}
}
