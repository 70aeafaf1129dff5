/*
 * Shows a fixed 360 by 360 pixel preview of printed pages, either as a grid of page images or as
 * one of four message states above a struck-through box. setRows and setImages feed the grid;
 * setImages takes ownership of the SWT images behind the given bitmaps, and the state setters
 * dispose them before switching. Paint, resize and dispose events go to private handlers, and
 * painting picks the grid or the message box from previewMode.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.eclipse.graphics.SWTOffscreenBitmap;
import com.velrevia.planagent.planeditor.Messages;

import java.util.List;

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
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class PrintPreviewCanvas extends Canvas {

	public static final int PREVIEW_DISTANCE = 4;
	public static final int PREVIEW_HEIGHT = 360;
	public static final int PREVIEW_WIDTH = 360;

	private static final int PREVIEW_DUMMY = 0;
	private static final int PREVIEW_NO = 1;
	private static final int PREVIEW_STD = 2;  
	private static final int PREVIEW_ERROR = 3;
	private static final int PREVIEW_PANIC = 4;

	private static final String DUMMY_PREVIEW = Messages.getString("PrintPreviewCanvas.Preview_is_only_available_for_up_to_24_pages");  //$NON-NLS-1$
	private static final String NO_PREVIEW = Messages.getString("PrintPreviewCanvas.Preview_is_not_activated");  //$NON-NLS-1$
	private static final String ERROR_PREVIEW = Messages.getString("PrintPreviewCanvas.Preview_is_not_available_for_invalid_settings");  //$NON-NLS-1$
	private static final String PANIC_PREVIEW = Messages.getString("PrintPreviewCanvas.Preview_error");  //$NON-NLS-1$

	/**
	 * Starts in the grid state, so nothing is painted until images arrive or a message state is
	 * set.
	 */
	private int previewMode = PREVIEW_STD;
	/**
	 * Number of grid rows; must be positive before a grid is painted, since the column count
	 * divides by it.
	 */
	private int rows;
	private Image[] images;

	private final Color lightGray = new Color(Display.getCurrent(), 150, 150, 150);
	private final Color darkGray = new Color(Display.getCurrent(), 100, 100, 100);
	private final Color black = new Color(Display.getCurrent(), 0, 0, 0);


	public PrintPreviewCanvas(Composite parent, int style) {
		super(parent, style);
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				PrintPreviewCanvas.this.widgetDisposed(e);
			}
		});
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				PrintPreviewCanvas.this.paintControl(e);
			}
		});
		addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				PrintPreviewCanvas.this.resize();
			}
		});
	}

	private void resize() {
		Point extent = computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
		// Pins the canvas at (8, 18) in its parent with the fixed size from computeSize, whatever
		// layout is applied.
		setBounds(8, 18, extent.x, extent.y);
	}

	private void paintControl(PaintEvent e) {
		GC gc = e.gc;
		int x = 1;
		int y = 1;
		int imageWidth = 0;
		int ImageHeight = 0;
		
		if (images != null && images.length > 0 && previewMode == PREVIEW_STD) {
			Image image0 = images[0];
			// Columns are images.length / rows rounded down, and every page is sized like the
			// first. Six 100 by 140 images in 2 rows give a 312 by 288 block starting at (24, 36).
			int totalWidth = (image0.getBounds().width + PREVIEW_DISTANCE) * (images.length / rows);
			int totalHeight = (image0.getBounds().height + PREVIEW_DISTANCE) * rows;
			x = (PREVIEW_WIDTH - totalWidth) / 2;
			y = (PREVIEW_HEIGHT - totalHeight) / 2;
			imageWidth = image0.getBounds().width;
			ImageHeight = image0.getBounds().height;
			//Vorschau für einzelne Seiten
			
			for (int r = 0; r < rows; r++) {
				// Pages are placed column by column: with 6 images and 2 rows, row 0 shows images
				// 0, 2, 4 and row 1 shows 1, 3, 5.
				for (int i = r; i < images.length; i = i + rows) {
					gc.setForeground(lightGray);
					gc.drawRectangle(x - 1, y - 1, imageWidth + 1, ImageHeight + 1);
					gc.setForeground(darkGray);
					gc.drawLine(x + imageWidth + 1, y + 2, x + imageWidth + 1, y + ImageHeight + 1);
					gc.drawLine(x + 2, y + ImageHeight + 1, x + imageWidth + 1, y + ImageHeight + 1);
					gc.drawImage(images[i], x, y);
					x = x + imageWidth + PREVIEW_DISTANCE;
				}
				x = (PREVIEW_WIDTH - totalWidth) / 2;
				y = y + ImageHeight + PREVIEW_DISTANCE;
			}
			return;
		}

		if (previewMode == PREVIEW_DUMMY 
			|| previewMode == PREVIEW_NO 
			|| previewMode == PREVIEW_ERROR
			|| previewMode == PREVIEW_PANIC) {
			// A 357 by 337 box at (1, 20) puts its shadow at pixel 359 across and 358 down, inside
			// the 360 square; the text sits above it at (1, 1).
			imageWidth = 357; 
			ImageHeight = imageWidth - 20;
			gc.setForeground(black);
			if (previewMode == PREVIEW_NO) {
				gc.drawString(NO_PREVIEW, x, y);
			} else if (previewMode == PREVIEW_DUMMY) {
				gc.drawString(DUMMY_PREVIEW, x, y);
			} else if (previewMode == PREVIEW_ERROR) {
				gc.drawString(ERROR_PREVIEW, x, y);
			} else if (previewMode == PREVIEW_PANIC) {
				gc.drawString(PANIC_PREVIEW, x, y);
			}
			y = 20;
			gc.setForeground(lightGray);
			gc.drawRectangle(x, y, imageWidth, ImageHeight);
			gc.setForeground(darkGray);
			gc.drawLine(x, y, x + imageWidth, y + ImageHeight);
			// Every message state gets one diagonal; the error state adds the second to form a
			// cross.
			if (previewMode == PREVIEW_ERROR) {
				gc.drawLine(x + imageWidth, y, x, y + ImageHeight);
			}
			gc.drawLine(x + imageWidth + 1, y + 2, x + imageWidth + 1, y + ImageHeight + 1);
			gc.drawLine(x + 2, y + ImageHeight + 1, x + imageWidth + 1, y + ImageHeight + 1);

		}
	}

	private void widgetDisposed(DisposeEvent e) {
		lightGray.dispose();
		darkGray.dispose();
		black.dispose();
		disposeImages();
	}

	public Point computeSize(int wHint, int hHint, boolean changed) {
		return new Point(PREVIEW_WIDTH, PREVIEW_HEIGHT);
	}


	/**
	 * Disposes the previous images; a non-empty list then switches to the grid and keeps each
	 * entry's wrapped SWT image for later disposal. Each entry must wrap an SWTOffscreenBitmap or
	 * the casts fail. An empty list only clears the old images and leaves the mode unchanged.
	 */
	public void setImages(List imageList) {
		assert imageList != null : "imageList is null"; //$NON-NLS-1$
		disposeImages();
		if (!imageList.isEmpty()) {
			previewMode = PREVIEW_STD;
			images = new Image[imageList.size()];
			for (int i=0; i<imageList.size(); i++) {
				images[i] = ((SWTOffscreenBitmap) ((com.velrevia.lib.graphics.image.Image)imageList.get(i)).getOffscreenBitmap()).getWrappedSWTImage();
			}
			resize();
			redraw();
		}
	}
	
	private void disposeImages() {
		if (images != null && images.length > 0) {
			for (Image element : images) {
				Image image = element;
				image.dispose();
			}
			// Nulling the array keeps paint and later calls from touching disposed images.
			images = null;
		}
	}
	
	public void setRows(int rows) {
		this.rows = rows;
	}
	
	/**
	 * Each state setter drops the page images, so returning to the grid needs a new setImages
	 * call.
	 */
	public void setDummyImage() {
		disposeImages();
		previewMode = PREVIEW_DUMMY;
		redraw();
	}
	
	public void setNoImage() {
		disposeImages();
		previewMode = PREVIEW_NO;
		redraw();
	}

	public void setErrorImage() {
		disposeImages();
		previewMode = PREVIEW_ERROR;
		redraw();
	}

	public void setPanicImage() {
		disposeImages();
		previewMode = PREVIEW_PANIC;
		redraw();
	}

}
