/*
 * Draws one palette entry as a fixed 65 by 65 SWT canvas, with an image centred in the upper area
 * and a label of one or two lines in a 25-pixel strip along the bottom. paintControl composes both
 * into offscreen images before copying the result to the screen. The label font height and the
 * line split are computed on the first paint and cached in fields for later paints. Mouse enter
 * and exit set the hover flag and repaint, which adds a one-pixel frame while the pointer is over
 * the item.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

import com.velrevia.lib.stringtools.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class CanvasItem extends Canvas implements PaintListener,
		MouseListener, MouseTrackListener {

	/**
	 * Horizontal margin in pixels kept free on each side of the label text.
	 */
	private static final int TEXT_INSET = 2;

	private Image image;

	private String text = ""; //$NON-NLS-1$

	private boolean mouseOver = false;

	/**
	 * Label font height in points, computed on the first paint; null until then.
	 */
	private Integer labelTextHeight;

	/**
	 * Cached label lines: element 0 is the first line, and element 1 is the second line or null
	 * for a single line; null until the first paint.
	 */
	private String[] splittedText = null;

	public CanvasItem(Composite parent) {
		super(parent, SWT.NONE);

		addPaintListener(this);
		addMouseTrackListener(this);
		addMouseListener(this);
	}

	public Image getImage() {
		return this.image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void paintControl(PaintEvent e) {
		Display display = e.display;
		GC gc = e.gc;

		Composite source = (Composite) e.widget;

		Rectangle rect = source.getClientArea();

		Image buf = new Image(display, rect.width, rect.height);
		GC bufGC = new GC(buf);

		// The label strip is a fixed 25 pixels high and is later copied to the bottom of the main
		// buffer.
		Image labelBuf = new Image(display, rect.width, 25);
		GC labelGC = new GC(labelBuf);

		labelGC.setXORMode(false);
		Color background = labelGC.getBackground();
		Color foreground = labelGC.getForeground();

		labelGC.setBackground(ColorConstants.white);
		labelGC.setForeground(ColorConstants.white);
		labelGC.fillRectangle(0, 0, labelBuf.getImageData().width, labelBuf
				.getImageData().height);

		labelGC.setForeground(ColorConstants.black);

		if (mouseOver) {
			labelGC.fillRectangle(labelBuf.getBounds());
		}

		double centerX = rect.width / 2.0D;
		// The image is centred in the area above the label strip; for a 65 by 65 client area, that
		// centre is (32.5, 20).
		double centerY = (rect.height - 25.0D) / 2.0D;

		// Requires setImage to have been called with a non-null image before the first paint.
		int originX = (int) Math.round(centerX - image.getBounds().width / 2.0D);
		int originY = (int) Math
				.round(centerY - image.getBounds().height / 2.0D);

		bufGC.drawImage(image, originX, originY);

		// Starting at 10 points, finds a test size whose pixel height differs from the next
		// smaller size; if 10 points measures 16 pixels and 9 points measures 15, the loop does
		// not run at all.
		if (labelTextHeight == null) {

			int TEST_FONT_SIZE = 10;

			int testFontHeightInPixel = getFontHeightInPixel(display, labelGC,
					TEST_FONT_SIZE);
			int nextFontHeightInPixel = getFontHeightInPixel(display, labelGC,
					TEST_FONT_SIZE - 1);

			// step down until the next smaller size renders with a different pixel height
			while (nextFontHeightInPixel == testFontHeightInPixel) {
				TEST_FONT_SIZE--;

				testFontHeightInPixel = getFontHeightInPixel(display, labelGC,
						TEST_FONT_SIZE);
				nextFontHeightInPixel = getFontHeightInPixel(display, labelGC,
						TEST_FONT_SIZE - 1);
			}

			// Scales the test size toward a 12-pixel text height: 10 points at 16 pixels gives
			// 12*10/16 = 7.5, floored to 7. The tiny subtraction makes an exact quotient such as
			// 10.0 floor to 9.
			labelTextHeight = (Integer) (int) Math.floor(12.0 * TEST_FONT_SIZE
					/ testFontHeightInPixel - 1.0E-10D);
		}
		int fontHeight = labelTextHeight.intValue();

		if (splittedText == null) {
			// Trimmed text that fits the width less both insets stays on one line; widths here are
			// measured with the GC's current font, not with the label font chosen above.
			if (rect.width >= labelGC.stringExtent(text.trim()).x + 2 * TEXT_INSET) {
				splittedText = new String[] { text.trim(), null };
			} else {

				List<String> lineElements = StringUtil.wrapTextLine(text);

				// Caches the extent of each distinct piece, so repeated pieces and the balancing
				// loop need no new measurements.
				Map<String, Point> lineElementExtents = new HashMap<String, Point>();
				int firstLineExtend = 0;
				int secondLineExtend = 0;

				List<String> firstLineElements = new ArrayList<String>();
				List<String> secondLineElements = new ArrayList<String>();

				for (String lineElement : lineElements) {
					Point lineElementExtent = lineElementExtents
							.get(lineElement);
					if (lineElementExtent == null) {
						lineElementExtent = labelGC.stringExtent(lineElement);
						lineElementExtents.put(lineElement, lineElementExtent);
					}

					// Greedy fill: the first piece always goes to the first line, and later pieces
					// join it until one would exceed the width less both insets. Every piece after
					// that goes to the second line, which may therefore be wider than the item.
					if (!secondLineElements.isEmpty()
							|| (!firstLineElements.isEmpty() && firstLineExtend
									+ lineElementExtent.x > rect.width
									- (2 * TEXT_INSET))) {
						secondLineExtend += lineElementExtent.x;
						secondLineElements.add(lineElement);
					} else {
						firstLineExtend += lineElementExtent.x;
						firstLineElements.add(lineElement);
					}
				}

				// balance both lines by moving leading elements of the second line up
				while (secondLineExtend > firstLineExtend) {
					String firstElementOfSecondLine = secondLineElements.get(0);
					int firstElementOfSecondLineExtent = lineElementExtents
							.get(firstElementOfSecondLine).x;

					// A piece moves up only if the first line does not become wider than the
					// current second line. Example: first 40, second 100 and a leading piece of 30
					// give 70 and 70, and the loop ends; with a leading piece of 80, 120 exceeds
					// 100 and the loop stops.
					if (firstLineExtend + firstElementOfSecondLineExtent <= secondLineExtend) {
						secondLineElements.remove(0);
						secondLineExtend -= firstElementOfSecondLineExtent;
						firstLineExtend += firstElementOfSecondLineExtent;
						firstLineElements.add(firstElementOfSecondLine);
					} else {
						break;
					}
				}

				// Pieces are joined without separators, so any spacing must already be part of the
				// pieces.
				StringBuilder firstLineBuilder = new StringBuilder();
				for (String firstLineElement : firstLineElements) {
					firstLineBuilder.append(firstLineElement);
				}

				StringBuilder secondLineBuilder = new StringBuilder();
				for (String secondLineElement : secondLineElements) {
					secondLineBuilder.append(secondLineElement);
				}

				splittedText = new String[] { firstLineBuilder.toString(),
						secondLineBuilder.toString() };
			}
		}

		Font currentFont = labelGC.getFont();

		FontData currentFontData = currentFont.getFontData()[0];

		// The label font keeps the GC's font name and style and changes only the height.
		FontData textFontData = new FontData(currentFontData.getName(),
				fontHeight, currentFontData.getStyle());

		Font textFont = new Font(display, textFontData);

		labelGC.setFont(textFont);

		String firstLine = splittedText[0];
		String secondLine = splittedText[1];
		if (firstLine != null) {
			Point firstLineExtent = labelGC.stringExtent(firstLine);
			Point secondLineExtent;
			int maxLineExtent;
			if (secondLine != null) {
				secondLineExtent = labelGC.stringExtent(secondLine);
				maxLineExtent = Math.max(firstLineExtent.x, secondLineExtent.x);
			} else {
				secondLineExtent = null;
				maxLineExtent = firstLineExtent.x;
			}

			// Lines may still be too wide in the label font, so the font shrinks by the ratio of
			// available width to widest line: height 7, width 65 and an 80-pixel line give
			// floor(7*61/80) = 5.
			if (maxLineExtent > getSize().x - 2 * TEXT_INSET) {
				int drawFontHeight = (int) Math.floor(fontHeight
						* ((double) (getSize().x - 2 * TEXT_INSET)
						/ maxLineExtent));
				textFontData = new FontData(currentFontData.getName(),
						drawFontHeight, currentFontData.getStyle());

				textFont.dispose();
				textFont = new Font(display, textFontData);
				labelGC.setFont(textFont);

				// Clearing the extents forces the lines to be measured again with the smaller font
				// below.
				firstLineExtent = null;
				secondLineExtent = null;
			}

			if (firstLineExtent == null) {
				firstLineExtent = labelGC.stringExtent(firstLine);
			}

			// Each line is centred on the item's horizontal midpoint, and the second line starts
			// right below the first, at the first line's height.
			labelGC.drawString(firstLine, (int) Math.round(centerX
					- firstLineExtent.x / 2.0), 0);

			if (secondLine != null) {
				if (secondLineExtent == null) {
					secondLineExtent = labelGC.stringExtent(secondLine);
				}

				labelGC.drawString(secondLine, (int) Math.round(centerX
						- secondLineExtent.x / 2.0), 0 + firstLineExtent.y);
			}
		}

		// Restores the GC's original font before the temporary label font is disposed.
		labelGC.setFont(currentFont);
		textFont.dispose();

		labelGC.setBackground(background);
		labelGC.setForeground(foreground);

		bufGC.drawImage(labelBuf, 0, rect.height - labelBuf.getBounds().height);

		// Shrinking by one pixel keeps the hover frame inside the client area, because
		// drawRectangle covers width plus one pixels.
		rect.width -= 1;
		rect.height -= 1;

		if (mouseOver) {
			gc.drawImage(buf, 0, 0);
			gc.drawRectangle(rect);
		} else {
			gc.drawImage(buf, 0, 0);
		}

		buf.dispose();

		bufGC.dispose();

		labelBuf.dispose();
		labelGC.dispose();
	}

	/**
	 * Returns the pixel height of a sample string at the given point size in the GC's font name
	 * and style; the test font is disposed and the GC's font restored before returning.
	 */
	private int getFontHeightInPixel(Display display, GC labelGC,
			int fontHeightInPoints) {
		Font currentFont = labelGC.getFont();

		FontData currentFontData = currentFont.getFontData()[0];

		FontData testFontData = new FontData(currentFontData.getName(),
				fontHeightInPoints, currentFontData.getStyle());

		Font testFont = new Font(display, testFontData);

		labelGC.setFont(testFont);

		int testFontHeightInPixel = Math.round(labelGC
				.stringExtent("Ây").y); //$NON-NLS-1$
		testFont.dispose();

		labelGC.setFont(currentFont);

		return testFontHeightInPixel;
	}

	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
	}

	public void mouseEnter(MouseEvent e) {
		mouseOver = true;
		redraw();
	}

	public void mouseExit(MouseEvent e) {
		mouseOver = false;
		redraw();
	}

	public void mouseHover(MouseEvent e) {
	}

	public void setActive(boolean active) {
		redraw();
	}

	public String getText() {
		return text;
	}

	public void setText(String newText) {
		this.text = newText;
	}

	public void dispose() {
		super.dispose();
	}

	/**
	 * Always reports 65 by 65 and ignores both size hints.
	 */
	public Point computeSize(int wHint, int hHint) {
		return new Point(65, 65);
	}
}
