/*
 * Holds the options shared by the print and save-as preview dialogs: four include flags, one inner
 * margin value, whether margins are set automatically, and a PageSetup. The copy constructor and
 * copyFrom take every one of these from another instance, giving the copy its own PageSetup object
 * rather than the source's. getAlignmentString turns alignment ids into localized labels for
 * display.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planeditor.Messages;

public abstract class AbstractPreviewDialogSettings {
	
	public AbstractPreviewDialogSettings(final AbstractPreviewDialogSettings copyFrom) {
		// Field initializers have already run here, so every default below is overwritten by the
		// source's value.
		copyFrom(copyFrom);
	}
	
	public void copyFrom(final AbstractPreviewDialogSettings copyFrom ) {
		this.includeHighlights = copyFrom.includeHighlights;
		this.includeComments = copyFrom.includeComments;
		this.includeInformation = copyFrom.includeInformation;
		this.includeProjections = copyFrom.includeProjections;
		this.setMarginsAutomatically = copyFrom.setMarginsAutomatically;
		
		// A new PageSetup is built from the source's one, so setters called through getPageSetup()
		// on this copy act on a different object from the source's.
		this.pageSetup = new PageSetup(copyFrom.getPageSetup());
		// The raw double is copied, not the Insets built by getInnerMargins.
		this.innerMargins = copyFrom.getInnerMarginsAsDouble();
	}
	

	/**
	 * pageSetup stays null until setPageSetup is called; AbstractSaveAsDialogSettings sets it in
	 * its own constructor.
	 */
	public AbstractPreviewDialogSettings() {
		
	}
	
	/**
	 * Alignment ids 2 and 16 are the two values getAlignmentString labels as center; the given
	 * insets are wrapped in a new Insets.
	 */
	public static PageSetup createDefaultPrintingHints(final Insets insets){
		// horizontally and vertically centered
		return new PageSetup(1, 1, new Alignment(2, 16), 1, true, true, new Insets(insets));
	}
	
	private PageSetup pageSetup;
	
	private boolean includeProjections = true;
	private boolean includeHighlights = false;
	private boolean includeComments = true;
	private boolean includeInformation = true;
	
	/**
	 * A single value; getInnerMargins builds an Insets from it on each call.
	 */
	private double innerMargins = 10;
	private boolean setMarginsAutomatically = true;
	
	/**
	 * Only the single ids 1, 2, 4, 8, 16 and 32 have labels, and both 2 and 16 give the center
	 * label. A combined value such as 18 (2 + 16) falls to the unknown label.
	 */
	public static String getAlignmentString(final int id) {
		String toReturn = "";
		
		switch (id) {
			case 1: 
				toReturn = Messages.getString("PreviewDialogSettings.left");  //$NON-NLS-1$
				break;
			case 2:
				toReturn = Messages.getString("PreviewDialogSettings.center");  //$NON-NLS-1$
				break;
			case 4:
				toReturn = Messages.getString("PreviewDialogSettings.right");  //$NON-NLS-1$
				break;
			case 8:
				toReturn = Messages.getString("PreviewDialogSettings.top");  //$NON-NLS-1$
				break;
			case 16:
				toReturn = Messages.getString("PreviewDialogSettings.center");  //$NON-NLS-1$
				break;
			case 32:
				toReturn = Messages.getString("PreviewDialogSettings.bottom");  //$NON-NLS-1$
				break;
			default:
				toReturn = Messages.getString("PreviewDialogSettings.unknown");  //$NON-NLS-1$
		}
		
		return toReturn;
	}
	
	// Accessors
	
	public PageSetup getPageSetup() {
		return this.pageSetup;
	}
	
	public Insets getInnerMargins() {
		// A new Insets is built on every call, so callers can change it without touching this
		// field.
		return new Insets(this.innerMargins);
	}
	
	public double getInnerMarginsAsDouble() {
		return this.innerMargins;
	}
	
	// Mutators
	
	public void setInnerMargins(final double innerMargins) {
		this.innerMargins = innerMargins;	
	}
	
	public void setPageSetup(final PageSetup pageSetup) {
		this.pageSetup = pageSetup;
	}
	
	public void setIncludeProjections(final boolean b) {
		this.includeProjections = b;
	}
	
	public void setIncludeComments(final boolean b) {
		this.includeComments = b;
	}
	
	public void setIncludeHighlights(final boolean b) {
		this.includeHighlights = b;
	}
	
	public void setIncludeInformation(final boolean b) {
		this.includeInformation = b;
	}
	
	public boolean isIncludeHighlights() {
		return this.includeHighlights;
	}
	
	public boolean isIncludeComments() {
		return this.includeComments;
	}
	
	public boolean isIncludeInformation() {
		return this.includeInformation;
	}
	
	public boolean isIncludeProjections() {
		return this.includeProjections;
	}
	
	public boolean isSetMarginsAutomatically() {
		return this.setMarginsAutomatically;
	}
	
	public void setSetMarginsAutomatically(final boolean b) {
		this.setMarginsAutomatically = b;
	}


	
}
