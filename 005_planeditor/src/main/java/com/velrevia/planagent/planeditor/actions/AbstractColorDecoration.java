/*
 * Renders color swatches as images for menu entries and as a strip along the bottom of icons.
 * Every swatch is a five-pixel hatch over a fill inside a one-pixel frame. A null or transparent
 * color gives a dark gray hatch on light gray, while an alpha below 255 blends the color fill over
 * a gray hatch. Drawing happens in SWT images whose pixel data is copied out, and all SWT
 * resources are disposed before a descriptor over that data is returned. Subclasses supply only
 * the label for the unfilled case.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractColorDecoration implements IAppearanceButtonDecorationWithMenu {

	@Override
	public ImageDescriptor getMenuEntryImage(final Object state) {
		// The state must be this library's Color or null; any other type throws
		// ClassCastException.
		final Color color = (Color)state;
		return getMenuEntryImage(color, 255);
	}

	public ImageDescriptor getMenuEntryImage(final Color color, final int alpha) {

		final int w = 16;
		final int h = 16;

		// Display.getCurrent() is null off the UI thread, so this must run on it.
		Image image = new Image(Display.getCurrent(), w, h);
		GC g = new GC(image);

		final org.eclipse.swt.graphics.Color gray = new org.eclipse.swt.graphics.Color(null, 80, 80, 80);
		final org.eclipse.swt.graphics.Color fc;
		final org.eclipse.swt.graphics.Color bc;

		final int alphaBg;
		// For an unfilled color the alpha argument is ignored and the swatch is always opaque.
		if(color == null || color.transparent) {
			fc = new org.eclipse.swt.graphics.Color(null, 80, 80, 80);
			bc = new org.eclipse.swt.graphics.Color(null, 200, 200, 200);
			alphaBg = 255;
		} else {
			fc = new org.eclipse.swt.graphics.Color(null, color.r, color.g, color.b);
			bc = new org.eclipse.swt.graphics.Color(null, color.r, color.g, color.b);
			alphaBg = alpha;
		}

		g.setForeground(fc);
		g.setBackground(bc);
		// When opaque and filled, fill and hatch share one color, so the swatch looks solid; only
		// the unfilled case shows a visible hatch.
		if(alphaBg == 255) {
			drawMusterBg(g, 0, 0, w, h);
			drawMusterFg(g, 0, 0, w, h);
		} else {
			// The gray hatch is drawn first and the fill is blended over it at alphaBg, so the
			// hatch shows through; alpha is then reset and the foreground restored for the frame.
			g.setForeground(gray);
			drawMusterFg(g, 0, 0, w, h);
			g.setAlpha(alphaBg);
			drawMusterBg(g, 0, 0, w, h);
			g.setAlpha(255);
			g.setForeground(fc);
		}
		drawMusterFrame(g, 0, 0, w, h);

		// Colors and GC are released before reading the pixels; the descriptor holds only the
		// copied ImageData, so the image can be disposed too.
		gray.dispose();
		fc.dispose();
		bc.dispose();
		g.dispose();

		final ImageData imageData = image.getImageData();
		image.dispose();

		final ImageDescriptor desc = new ImageDescriptor()
		{
			public ImageData getImageData() {
				return imageData;
			}
		};

		return desc;
	}

	@Override
	public String getMenuEntryText(final Object state) {
		final Color color = (Color)state;
		final String colorName;
		if(color == null || color.transparent) {
			colorName = getUnfilledName();
		} else {
			// A filled color is labelled through NamedColor.
			colorName = NamedColor.getNameForColor(color);
		}
		return colorName;
	}

	protected abstract String getUnfilledName();

	protected ImageDescriptor getCombiImage(final Color color, final ImageDescriptor subImageDescriptor) {
		return getCombiImage(color, subImageDescriptor, 255);
	}

	protected ImageDescriptor getCombiImage(final Color color, final ImageDescriptor subImageDescriptor, final int alpha) {

		// subImageDescriptor must not be null; the strip matches its width and is 4 pixels high.
		final ImageData subImageData = subImageDescriptor.getImageData();
		final int w = subImageData.width;
		final int h = subImageData.height;

		Image musterAsImage = new Image(Display.getCurrent(), w, 4);
		GC g = new GC(musterAsImage);


		final org.eclipse.swt.graphics.Color gray = new org.eclipse.swt.graphics.Color(null, 80, 80, 80);
		final org.eclipse.swt.graphics.Color fc;
		final org.eclipse.swt.graphics.Color bc;
		final int alphaBg;
		if(color == null || color.transparent) {
			fc = new org.eclipse.swt.graphics.Color(null, 80, 80, 80);
			bc = new org.eclipse.swt.graphics.Color(null, 200, 200, 200);
			alphaBg = 255;
		} else {
			fc = new org.eclipse.swt.graphics.Color(null, color.r, color.g, color.b);
			bc = new org.eclipse.swt.graphics.Color(null, color.r, color.g, color.b);
			alphaBg = alpha;
		}

		g.setForeground(fc);
		g.setBackground(bc);
		if(alphaBg == 255) {
			drawMusterBg(g, 0, 0, w, 4);
			drawMusterFg(g, 0, 0, w, 4);
		} else {
			g.setForeground(gray);
			drawMusterFg(g, 0, 0, w, 4);
			g.setAlpha(alphaBg);
			drawMusterBg(g, 0, 0, w, 4);
			g.setAlpha(255);
			g.setForeground(fc);
		}
		drawMusterFrame(g, 0, 0, w, 4);

		gray.dispose();
		fc.dispose();
		bc.dispose();
		g.dispose();

		// A fresh image is built from the sub-image data, so the strip is drawn on a copy.
		final Image combiImage = new Image(null, subImageData);
		g = new GC(combiImage);
		// The strip covers the bottom 4 rows (y = h - 4); a 16-pixel icon gets it on rows 12 to
		// 15.
		g.drawImage(musterAsImage, 0, 0, w, 4, 0, h-4, w, 4);
		g.dispose();

		final ImageData imageData = combiImage.getImageData();
		combiImage.dispose();

		musterAsImage.dispose();


		final ImageDescriptor desc = new ImageDescriptor()
		{
			public ImageData getImageData() {
				return imageData;
			}
		};

		return desc;
	}

	private void drawMusterBg(final GC gc, final int x, final int y, final int w, final int h) {
		gc.fillRectangle(x, y, w, h);
	}

	private void drawMusterFg(final GC gc, final int x, final int y, final int w, final int h) {
		// Hatch lines run every 5 pixels starting 3 in; a width of 16 gives vertical lines at x =
		// 3, 8 and 13.
		for(int x1 = x+3; x1 <= x+w-1; x1 += 5) {
			gc.drawLine(x1, y, x1, y+h);
		}
		for(int y1 = y+3; y1 <= y+h-1; y1 += 5) {
			gc.drawLine(x, y1, x+w, y1);
		}
	}

	private void drawMusterFrame(final GC gc, final int x, final int y, final int w, final int h) {
		// Width and height minus one keep the right and bottom edges of the frame inside the
		// image.
		gc.drawRectangle(x, y, w-1, h-1);
	}
}
