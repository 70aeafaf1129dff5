/*
 * Holds print page settings: page counts across and down, zoom, alignment, fit-to-width and
 * fit-to-height flags, margin, and an offset in millimetres. Setters store copies of the given
 * alignment and margin. The copy constructor duplicates both objects as well. Getters, however,
 * return the stored objects themselves, so changing a getter's result alters this setup. The
 * alignment helpers replace one axis by building a new Alignment that keeps the other axis.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.java.To;

public class PageSetup {
	private int pageCountX;

	private int pageCountY;

	private double zoom;

	private Alignment alignment;

	private boolean fitHorizontally;

	private boolean fitVertically;

	private double offsetXInMM;

	private double offsetYInMM;

	private Insets margin = null;
	
	public PageSetup(int pageCountX, int pageCountY, Alignment alignment, double zoom, boolean fitH, boolean fitV, Insets margin){
		// Delegates with both offsets set to zero.
		this(pageCountX, pageCountY, alignment, zoom, fitH, fitV, margin, 0, 0);
	}

	public PageSetup(int pageCountX, int pageCountY, Alignment alignment, double zoom, boolean fitH, boolean fitV,
			Insets margin, double offsetXInMM, double offsetYInMM) {
		// Counts of zero pass this check, and the check runs only when assertions are enabled.
		assert pageCountX >= 0 && pageCountY >= 0 : "PrinterConfig: pageCount must be bigger than 0";
		// The small negative bound admits zero and values rounded to just below zero.
		assert zoom > -0.0000000001 : "PrinterConfig: zoom must be bigger than 0";
		setPageCountX(pageCountX);
		setPageCountY(pageCountY);
		if (alignment != null) {
			setAlignment(alignment);
		} else {
			// default alignment when none is given
			setAlignment(new Alignment(1, 8));
		}
		setZoom(zoom);
		setFitHorizontally(fitH);
		setFitVertically(fitV);
		setMargin(margin);
		setOffsetXInMM(offsetXInMM);
		setOffsetYInMM(offsetYInMM);
	}

	/**
	 * Copies fields directly rather than through the setters, so no assertions run; alignment and
	 * margin are duplicated, the rest are copied by value.
	 */
	public PageSetup(PageSetup copyFrom) {
		this.alignment = new Alignment(copyFrom.alignment);
		this.fitHorizontally = copyFrom.fitHorizontally;
		this.fitVertically = copyFrom.fitVertically;
		this.margin = new Insets(copyFrom.margin);
		this.pageCountX = copyFrom.pageCountX;
		this.pageCountY = copyFrom.pageCountY;
		this.zoom = copyFrom.zoom;
		this.offsetXInMM = copyFrom.offsetXInMM;
		this.offsetYInMM = copyFrom.offsetYInMM;
	}

	public int getPageCountX() {
		return pageCountX;
	}

	public void setPageCountX(int pageCount) {
		assert pageCount >= 0;
		this.pageCountX = pageCount;
	}

	public int getPageCountY() {
		return pageCountY;
	}

	public void setPageCountY(int pageCount) {
		assert pageCount >= 0;
		this.pageCountY = pageCount;
	}

	public void setOffsetXInMM(double offsetXInMM) {
		this.offsetXInMM = offsetXInMM;
	}
	
	public void setOffsetYInMM(double offsetYInMM) {
		this.offsetYInMM = offsetYInMM;
	}
	
	public double getOffsetXInMM() {
		return offsetXInMM;
	}
	
	public double getOffsetYInMM() {
		return offsetYInMM;
	}
	
	public double getZoom() {
		return zoom;
	}

	/**
	 * Unlike the constructor, no range check is applied here.
	 */
	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	public Alignment getAlignment() {
		return alignment;
	}

	public void setAlignment(Alignment alignment) {
		// Stores a copy, so later changes to the caller's Alignment do not reach this setup.
		this.alignment = new Alignment(alignment);
	}

	public boolean isFitHorizontally() {
		return fitHorizontally;
	}

	public void setFitHorizontally(boolean fit) {
		this.fitHorizontally = fit;
	}

	public boolean isFitVertically() {
		return fitVertically;
	}

	public void setFitVertically(boolean fit) {
		this.fitVertically = fit;
	}

	public Insets getMargin() {
		return margin;
	}

	public void setMargin(Insets margin) {
		this.margin = new Insets(margin);
	}

	public int getHorizontalAlignment() {
		return getAlignment().h;
	}

	public void setHorizontalAlignment(int horizontalAlignment) {
		// Keeps the vertical part; for example alignment (1, 8) with horizontal set to 3 becomes
		// (3, 8).
		setAlignment(new Alignment(horizontalAlignment, getAlignment().v));
	}

	public int getVerticalAlignment() {
		return getAlignment().v;
	}

	public void setVerticalAlignment(int verticalAlignment) {
		// Keeps the horizontal part; for example (1, 8) with vertical set to 2 becomes (1, 2).
		setAlignment(new Alignment(getAlignment().h, verticalAlignment));
	}

	@Override
	public String toString() {
		// The offsets are not included in this text.
		return "PageSetup[" 
			+ "\n" + "pageCountX" + "=" + pageCountX
			+ ", \n" + "pageCountY" + "=" + pageCountY 
			+ ", \n" + "zoom" + "=" + zoom
			+ ", \n" + "alignment" + "=" + To.makeNotNull(alignment)
			+ ", \n" + "fitHorizontally" + "=" + fitHorizontally
			+ ", \n" + "fitVertically" + "=" + fitVertically
			+ ", \n" + "margin" + "=" + To.makeNotNull(margin) + "]";
	}
}
