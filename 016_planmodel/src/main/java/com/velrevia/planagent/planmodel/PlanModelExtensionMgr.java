/*
 * Loads plan templates that bundles declare in the planelementtype extension point and serves them
 * by plan element type ID. The one instance comes from getDefault. The first call to getTemplates
 * or getPlanElementTypeIDs reads the registry once, loads each template file with a PlanModelMgr,
 * and caches the plans and the type IDs. Later calls read the caches without locking; getTemplates
 * returns copies built from the cached plans, and the getFirstTemplate methods choose from those
 * copies.
 */
package com.velrevia.planagent.planmodel;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class PlanModelExtensionMgr {	
	
	private static final ILogger logger = Logger.getLogger(PlanModelExtensionMgr.class);


	static private PlanModelExtensionMgr singelton;
	
	static private final String EXTENSION_POINT_ID_PLANELEMENTTYPES = "planelementtype";

	static private final String CONFIG_ELEMENT_ID_PLANELEMENTTYPES = "plan-element";
	static private final String PROPERTY_NAME_ELEMENT_TYPE = "id";
	static private final String PROPERTY_NAME_TEMPLATE_FILE = "template";

		
	/**
	 * Maps a plan element type ID to its loaded plans in registry order; it stays null until the
	 * first registry read.
	 */
	private volatile Map<String, Collection<IPMPlanRO>> planElementTemplates;
	/**
	 * Every type ID found in the registry, sorted, including IDs whose template failed to load.
	 */
	private volatile Set<String> planElementTypeIDs;
	
	private PlanModelExtensionMgr() {		
	}

	/**
	 * Every call takes the class lock, so only one instance is ever created; after that the field
	 * never changes.
	 */
	public static PlanModelExtensionMgr getDefault() {
		synchronized (PlanModelExtensionMgr.class) {
			if (singelton == null) {
				singelton = new PlanModelExtensionMgr();
			}
		}
		
		return singelton;
	}
	
	private String getPlugInID() {
		return FMCAPlanModelPlugin.getPluginID();
	}

	/**
	 * If planTypeID is null and at least one template exists, equals throws a
	 * NullPointerException; with no matching plan type the result is null.
	 */
	public IPMPlanRO getFirstTemplate(String planTypeID, String planElementTypeID) {

		IPMPlanRO template = null;

		for (PMPlan pmPlan : getTemplates(planElementTypeID)) {
			IPMPlanRO currentTemplate = pmPlan;
			if (planTypeID.equals(currentTemplate.getType())) {
				template = currentTemplate;
			}
		}

		return template;
	}

	/**
	 * The loop stops at the first plan getTemplates yields, so this returns the first template in
	 * registry order, or null if the type ID has none.
	 */
	public IPMPlanRO getFirstTemplate(String planElementTypeID) {
		IPMPlanRO template = null;

		Iterator<PMPlan> i = getTemplates(planElementTypeID).iterator();

		while (template == null && i.hasNext()) {
			IPMPlanRO currentTemplate = i.next();
			template = currentTemplate;
		}

		return template;
	}

	/**
	 * Same double-checked lazy load as getTemplates, keyed on this field; it returns the cached
	 * TreeSet itself.
	 */
	public Set<String> getPlanElementTypeIDs() {
		if (planElementTypeIDs == null) {
			synchronized (this) {
				if (planElementTypeIDs == null) {
					readTemplatesExtensionPoint();
				}
			}
		}
		return planElementTypeIDs;
	}

	public Collection<PMPlan> getTemplates(String planElementTypeID) {
		// Double-checked lazy load; readTemplatesExtensionPoint assigns both fields only after
		// filling them, so other threads never see partly filled maps.
		if (planElementTemplates == null) {
			synchronized (this) {
				if (planElementTemplates == null) {
					readTemplatesExtensionPoint();
				}
			}
		}

		// Each call builds a new list, and an unknown type ID gives an empty list, not null.
		Collection<PMPlan> copiedTemplates = new ArrayList<PMPlan>();

		Collection<IPMPlanRO> originalTemplates = planElementTemplates.get(planElementTypeID);
		if (originalTemplates != null) {
			for (IPMPlanRO ipmPlanRO : originalTemplates) {
				PMPlan originalTemplate = (PMPlan) ipmPlanRO;
				try {
					PMPlan copiedTemplate = originalTemplate.getCopy(null, new HashMap<String, String>());
					copiedTemplates.add(copiedTemplate);
				} catch (EXPlanCreationException e) {
					logger.error("unable to create template", e);
				}
			}
		}

		return copiedTemplates;
	}

	/**
	 * Called only while holding the instance lock. It gives each plan-element entry's id to the
	 * type set and loads that entry's template from the declaring bundle. For example, if two
	 * bundles both declare id X with templates that load, X ends up with a list of two plans. Load
	 * errors are logged, not thrown.
	 */
	private void readTemplatesExtensionPoint() {

		Map<String, Collection<IPMPlanRO>> planElementTemplates = new HashMap<String, Collection<IPMPlanRO>>();
		Set<String> planElementTypeIDs = new TreeSet<String>();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		assert registry != null : "registry must not be null";

		IExtensionPoint extensionPoint = registry.getExtensionPoint(getPlugInID(), EXTENSION_POINT_ID_PLANELEMENTTYPES);

		assert extensionPoint != null : "extensionPoint must not be null";

		IExtension[] extensions = extensionPoint.getExtensions();

		for (IExtension currentExtension : extensions) {
			IConfigurationElement[] configElements = currentExtension.getConfigurationElements();
			for (IConfigurationElement currentConfigElement : configElements) {
				if (CONFIG_ELEMENT_ID_PLANELEMENTTYPES.equals(currentConfigElement.getName())) {
					String planElementTypeID = currentConfigElement.getAttribute(PROPERTY_NAME_ELEMENT_TYPE);
					String templateFileName = currentConfigElement.getAttribute(PROPERTY_NAME_TEMPLATE_FILE);

					planElementTypeIDs.add(planElementTypeID);

					PlanModelMgr pmmgr = new PlanModelMgr();
					try {
						InputStream templateResIs = Platform.getBundle(currentExtension.getNamespace())
								.getResource(templateFileName).openStream();
						try {
							pmmgr.load(templateResIs);
						} finally {
							if (templateResIs != null) {
								templateResIs.close();
							}
						}
					} catch (EXPlanCreationException e) {
						logger.error("unable to load template " + templateFileName, e);
					} catch (IOException e) {
						logger.error("unable to load template " + templateFileName, e);
					}

					IPMPlanRO plan = pmmgr.getPlan();

					// When getPlan returns null, the type ID stays in the set but gets no template
					// list.
					if (plan != null) {
						Collection<IPMPlanRO> templates = planElementTemplates.get(planElementTypeID);

						if (templates == null) {
							templates = new ArrayList<IPMPlanRO>();
							planElementTemplates.put(planElementTypeID, templates);
						}

						templates.add(plan);
					}

				}
			}
		}

		this.planElementTypeIDs = planElementTypeIDs;
		// Assigned last, so a thread that sees this volatile field as non-null also sees the type
		// ID set written just before it.
		this.planElementTemplates = planElementTemplates;
	}

}
