/*
 * Collects a titled group of palette items, each built around a read-only plan template. Templates
 * come from three sources: the first registered template for an element type (optionally within a
 * plan type), a plan file loaded from a plug-in resource, or a plan passed in directly. All of
 * them end in addItem. When a template cannot be found or loaded, the error is logged and the item
 * is skipped, so a section can hold fewer items than were requested.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.IPaletteSection;
import com.velrevia.planagent.planmodel.PlanModelExtensionMgr;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class PaletteSection implements IPaletteSection {
	private static final ILogger logger = Logger.getLogger(PaletteSection.class);

	private final String title;

	/**
	 * Kept in insertion order; getItems returns this list itself, so changes made by callers
	 * affect the section.
	 */
	private final List<PaletteItem> items;

	public PaletteSection(final String title) {
		this.title = title;
		this.items = new ArrayList<PaletteItem>();
	}

	/**
	 * Looks up the first template registered for the plan type and element type; if none exists,
	 * an error is logged and nothing is added.
	 */
	public void addDefaultItem(final String planTypeID, final String planElementTypeID, final String label, final String description) {
		final IPMPlanRO template = PlanModelExtensionMgr.getDefault().getFirstTemplate(planTypeID, planElementTypeID);
		if(template != null) {
			addPlanItem(template, label, description);
		} else {
			logger.error(new StringBuilder("No default palette item defined for ").append(planTypeID).append("/").append(planElementTypeID).append(".").toString());		 //$NON-NLS-1$	//$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Same lookup keyed by the plan element type alone.
	 */
	public void addDefaultItem(final String planElementTypeID, final String label, final String description) {
		final IPMPlanRO template = PlanModelExtensionMgr.getDefault().getFirstTemplate(planElementTypeID);
		if(template != null) {
			addPlanItem(template, label, description);
		} else {
			logger.error(new StringBuilder("No default palette item defined for ").append(planElementTypeID).append(".").toString());	 //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void addFileItem(final EclipseUIPlugin plugin, final String fileName, final String label, final String description) {
		addFileItem(plugin, fileName, label, description, null);
	}

	public void addFileItem(final EclipseUIPlugin plugin, final String fileName, final String label, final String description, final Image thumbnail) {
		// A new model manager is created for each file, and the plan it loads becomes the item's
		// template.
		final PlanModelMgr pmmgr = new PlanModelMgr();
		try {
			InputStream planIs = null;

			try {
				planIs = ResourceLoader.getURL(plugin, fileName).openStream();
				pmmgr.load(planIs);
				addPlanItem(pmmgr.getPlan(), label, description, thumbnail);
			} finally {
				if (planIs != null) {
					planIs.close();
				}
			}
		} catch (final IOException e) {
			logger.error(new StringBuilder("Could not load palette item ").append(fileName).append(".").toString(), e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (final EXPlanCreationException e) {
			logger.error(new StringBuilder("Could not load palette item ").append(fileName).append(".").toString(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void addPlanItem(final IPMPlanRO template, final String label, final String description) {
		addPlanItem(template, label, description, null);
	}

	/**
	 * A null thumbnail makes the item render its image from the template when its control is
	 * created.
	 */
	public void addPlanItem(final IPMPlanRO template, final String label, final String description, final Image thumbnail) {
		addItem(new PaletteItem(label, description, thumbnail, template));
	}

	/**
	 * Null or duplicate items are not checked; the list keeps them as given.
	 */
	public void addItem(final PaletteItem item) {
		this.items.add(item);
	}

	public String getTitle() {
		return this.title;
	}

	public List<PaletteItem> getItems() {
		return this.items;
	}
}
