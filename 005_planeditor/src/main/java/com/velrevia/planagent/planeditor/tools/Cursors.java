/*
 * Adds editor-specific cursors to the inherited shared set: two system resize cursors and four
 * cursors built from bitmap and mask pairs loaded next to this class. Each cursor is created once
 * during class initialization and registered with ResourceDisposer as a singleton right
 * afterwards. Members used elsewhere but not declared here, such as WAIT and ARROW, come from the
 * superclass.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.eclipse.resources.ResourceDisposer;

import org.eclipse.gef.SharedCursors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.ImageData;

public class Cursors extends SharedCursors {
	
	// new cursors
	public static final Cursor SIZENS = new Cursor(null, SWT.CURSOR_SIZENS);
	static {
		// Each static block follows its field, so the cursor already exists when it is marked.
		ResourceDisposer.markResourceAsSingleton(SIZENS);
	}

	public static final Cursor SIZEWE = new Cursor(null, SWT.CURSOR_SIZEWE);
	static {
		ResourceDisposer.markResourceAsSingleton(SIZEWE);
	}
	
	/**
	 * Image cursors take a source bitmap, a mask bitmap and a hotspot; LENS and ALGEBRA place the
	 * hotspot at (16, 16).
	 */
	public static final Cursor LENS = new Cursor(null, new ImageData(Cursors.class.getResourceAsStream("lens.bmp")), new ImageData(Cursors.class.getResourceAsStream("lens_mask.bmp")), 16, 16);
	static {
		ResourceDisposer.markResourceAsSingleton(LENS);
	}

	public static final Cursor ALGEBRA = new Cursor(null, new ImageData(Cursors.class.getResourceAsStream("algebra.bmp")), new ImageData(Cursors.class.getResourceAsStream("algebra_mask.bmp")), 16, 16);
	static {
		ResourceDisposer.markResourceAsSingleton(ALGEBRA);
	}

	/**
	 * ADDARROW and MOVEARROW use their own hotspots, at (9, 6) and (19, 10) respectively.
	 */
	public static final Cursor ADDARROW = new Cursor(null, new ImageData(Cursors.class.getResourceAsStream("addarrow.bmp")), new ImageData(Cursors.class.getResourceAsStream("addarrow_mask.bmp")), 9, 6);
	static {
		ResourceDisposer.markResourceAsSingleton(ADDARROW);
	}

	public static final Cursor MOVEARROW = new Cursor(null, new ImageData(Cursors.class.getResourceAsStream("movearrow.bmp")), new ImageData(Cursors.class.getResourceAsStream("movearrow_mask.bmp")), 19, 10);
	static {
		ResourceDisposer.markResourceAsSingleton(MOVEARROW);
	}

	

}
