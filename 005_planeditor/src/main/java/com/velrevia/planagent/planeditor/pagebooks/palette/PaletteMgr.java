/*
 * Drives the palette view of the plan editor. installPalette asks the factory dispatcher for the
 * palette of a plan type, and both it and changeMode then show or hide that palette according to
 * the working mode. Only the editor mode hands the palette to the page book as content and opens
 * the view. Any other mode clears the content and closes the view if nothing else needs it.
 * removePalette detaches the view first and then disposes the palette.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookMgr;

import de.plans.lib.eclipse.PlugInClassExtensionFactoryException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IWorkbenchPart;

public class PaletteMgr extends AbstractPageBookMgr {

	private static final ILogger logger = Logger.getLogger(PaletteMgr.class);

	/**
	 * Current palette; null before installPalette, after removePalette, or when creation failed.
	 */
	Palette palette = null;

	public PaletteMgr(final IWorkbenchPart facade) {
		super(facade, PalettePageBookViewDescriptor.INSTANCE);
	}

	public void installPalette(final String planTypeID, final int mode) {
		if(logger.isDebugEnabled(70)) { logger.debug(70,new StringBuilder(".. [PALETTE_MGR] Installing palette for plan type ").append(planTypeID).append(" in mode ").append(mode).toString()); }

		try {
			// After any of the three failures the palette is null, and updatePalette still runs,
			// with null as the content provider.
			this.palette  = PaletteFactoryDispatcher.getInstance().create(planTypeID);
		} catch (final EXPaletteFactoryException e) {
			this.palette = null;
			logger.error("Could not create palette.", e);
		} catch (final CoreException e) {
			this.palette = null;
			logger.error("Could not create palette.", e);
		} catch (final PlugInClassExtensionFactoryException e) {
			this.palette = null;
			logger.error("Could not create palette.", e);
		}

		updatePalette(mode);

		if(logger.isDebugEnabled(70)) { logger.debug(70,".. [PALETTE_MGR] ... installation finished."); }
	}

	public void changeMode(final int mode) {
		if(logger.isDebugEnabled(70)) { logger.debug(70,new StringBuilder(".. [PALETTE_MGR] Switch into mode ").append(mode).toString()); }
		updatePalette(mode);
		if(logger.isDebugEnabled(70)) { logger.debug(70,".. [PALETTE_MGR] ... mode switch finished."); }
	}

	public void removePalette() {
		if(logger.isDebugEnabled(70)) { logger.debug(70,".. [PALETTE_MGR] Removing Palette ..."); }
		// The content provider is detached before the palette is disposed, so the view no longer
		// refers to a disposed palette.
		setContentProvider(null);
		closeViewIfNotNeededAnymore();

		if (this.palette != null) {
			this.palette.dispose();
		}
		this.palette = null;

		if(logger.isDebugEnabled(70)) { logger.debug(70,".. [PALETTE_MGR] ... removing Palette finished."); }
	}

	/**
	 * Shared by installPalette and changeMode, so a mode switch reuses the palette already
	 * created.
	 */
	private void updatePalette(final int mode) {
		if(mode == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			if(logger.isDebugEnabled(70)) { logger.debug(70,".. [PALETTE_MGR] Show palette!"); }

			setContentProvider(this.palette);
			openView();
		} else {
			if(logger.isDebugEnabled(70)) { logger.debug(70,".. [PALETTE_MGR] Hide palette!"); }

			setContentProvider(null);
			closeViewIfNotNeededAnymore();
		}

	}
}
