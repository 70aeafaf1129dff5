/*
 * getDefault creates the one instance on its first call. The first call to
 * getPlanEditorConfigForPlanType reads every "config" element of the extension point into a map
 * keyed by its plantype attribute. Later calls only look up that map. Both methods are
 * synchronized, so concurrent first calls read the registry once. The extension point is looked up
 * under the ID that FMCAPlanEditorPlugin reports through its published instance, so that instance
 * must exist first.
 */
package com.velrevia.planagent.planeditor;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Lazily reads the "planeditorconfig" extension point of this bundle and keeps one editor
 * configuration per plan type.
 */
public class ExtensionMgr {

	private static final ILogger LOGGER = Logger.getLogger(ExtensionMgr.class);

	private static final String EXTENSION_POINT_ID_PLANEDITORCONFIG = "planeditorconfig";
	private static final String CONFIG_ELEMENT_NAME_CONFIG = "config";
	private static final String ATTR_PLAN_TYPE = "plantype";
	private static final String ATTR_CLASS = "class";

	/**
	 * Created on the first getDefault call, guarded by the class lock.
	 */
	private static ExtensionMgr singleton;

	/**
	 * Null until the first lookup and never refilled afterwards.
	 */
	private Map<String, IPlanEditorConfig> planEditorConfigs;

	private ExtensionMgr() {
	}

	public static synchronized ExtensionMgr getDefault() {
		if (singleton == null) {
			singleton = new ExtensionMgr();
		}
		return singleton;
	}

	/**
	 * The configuration declared for the plan type, or null if none is declared.
	 */
	public synchronized IPlanEditorConfig getPlanEditorConfigForPlanType(final String planTypeID) {
		// Filled under the instance lock, so the registry is read at most once per instance.
		if (planEditorConfigs == null) {
			planEditorConfigs = readPlanEditorConfigs();
		}
		return planEditorConfigs.get(planTypeID);
	}

	/**
	 * A declaration whose class cannot be created or is no IPlanEditorConfig is logged and left out.
	 */
	private static Map<String, IPlanEditorConfig> readPlanEditorConfigs() {
		final Map<String, IPlanEditorConfig> configs = new HashMap<>();
		final IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(
				FMCAPlanEditorPlugin.getPluginID(), EXTENSION_POINT_ID_PLANEDITORCONFIG);
		// Checked only when assertions are enabled.
		assert extensionPoint != null : "extensionPoint must not be null";

		for (final IConfigurationElement element : extensionPoint.getConfigurationElements()) {
			// Child elements with any other name are skipped without a log entry.
			if (CONFIG_ELEMENT_NAME_CONFIG.equals(element.getName())) {
				try {
					// Creates the class named in the "class" attribute; a CoreException is logged,
					// that declaration is skipped, and the other declarations are still read.
					final Object instance = element.createExecutableExtension(ATTR_CLASS);
					if (instance instanceof IPlanEditorConfig) {
						// Two declarations for one plan type: the one read later replaces the
						// earlier one. A missing plantype attribute yields a null key, which
						// HashMap accepts.
						configs.put(element.getAttribute(ATTR_PLAN_TYPE), (IPlanEditorConfig) instance);
					} else {
						LOGGER.error("Plan editor configuration of plan type " + element.getAttribute(ATTR_PLAN_TYPE) + " is not of type IPlanEditorConfig.");
					}
				} catch (final CoreException e) {
					LOGGER.error("Cannot instantiate plan editor configuration of plan type " + element.getAttribute(ATTR_PLAN_TYPE) + ".", e);
				}
			}
		}
		return configs;
	}
}
