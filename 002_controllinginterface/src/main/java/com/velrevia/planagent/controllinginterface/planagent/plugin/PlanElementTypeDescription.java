/*
 * Describes a plan element type: ID, icon URL, priority and resource keys for singular and plural
 * names. Names resolve lazily per locale from the "plugin" bundle loaded through the stored class
 * loader, then sit in one map per form, so later calls for that locale skip the lookup.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

import com.velrevia.lib.java.locale.resourcebundles.VelreviaStandardResourceBundleLoader;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class PlanElementTypeDescription {
	/**
	 * Passed to the bundle loader on every name lookup; it is not asserted non-null.
	 */
	private final ClassLoader classLoader;
	private final String planElementTypeID;
	private final String planElementTypeNameKey;
	private final String planElementTypeNameInPluralKey;
	private final URL iconURL;
	private final Map<Locale, String> planElementTypeNameCache = new HashMap<Locale, String>();
	private final Map<Locale, String> planElementTypeNameInPluralCache = new HashMap<Locale, String>();
	private final int priority;

	public PlanElementTypeDescription(ClassLoader classLoader, String planElementTypeID, String planElementTypeNameKey, String planElementTypeNameInPluralKey, URL iconURL, int priority) {
		this.classLoader = classLoader;

		// The ID and both name keys must be non-null (checked only under -ea); the icon URL and
		// class loader are not checked.
		assert(planElementTypeID != null && planElementTypeNameKey != null && planElementTypeNameInPluralKey != null);

		this.planElementTypeID = planElementTypeID;
		this.planElementTypeNameKey = planElementTypeNameKey;
		this.planElementTypeNameInPluralKey = planElementTypeNameInPluralKey;
		this.iconURL = iconURL;
		this.priority = priority;
	}


	public String getPlanElementTypeID() {
		return planElementTypeID;
	}


	public String getPlanElementTypeName(Locale contentLocale) {
		String name = planElementTypeNameCache.get(contentLocale);
		
		// A miss loads the bundle for this locale and stores the name; ResourceBundle.getString
		// throws MissingResourceException for an absent key, so nothing is cached then.
		if(name == null){
			ResourceBundle resourceBundle = VelreviaStandardResourceBundleLoader.getBundle("plugin", contentLocale, classLoader); 
			
			name = resourceBundle.getString(planElementTypeNameKey);
			planElementTypeNameCache.put(contentLocale, name);
		}
		
		return name;
	}
	

	public String getPlanElementTypeNameInPlural(Locale contentLocale) {
		String name = planElementTypeNameInPluralCache.get(contentLocale);
		
		if(name == null){
			ResourceBundle resourceBundle = VelreviaStandardResourceBundleLoader.getBundle("plugin", contentLocale, classLoader); 
			
			name = resourceBundle.getString(planElementTypeNameInPluralKey);
			planElementTypeNameInPluralCache.put(contentLocale, name);
		}
		
		return name;
	}


	public URL getIconURL() {
		return iconURL;
	}


	public int getPriority() {
		return priority;
	}
}
