/*
 * Describes a plan type: ID, small and large icon URLs, file extension and resource keys for
 * singular and plural names. Each name getter first checks its own per-locale map; on a miss it
 * loads the "plugin" bundle for that locale through the stored class loader, reads the key and
 * caches the result, so a locale reaches the bundle once per form.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

import com.velrevia.lib.java.locale.resourcebundles.VelreviaStandardResourceBundleLoader;

import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class PlanTypeDescription {

	private final ClassLoader classLoader;
	private final String planTypeID;
	private final String planTypeNameKey;
	private final String planTypeNameInPluralKey;
	private final URL iconURL;
	private final URL iconLargeURL;
	private final String fileExtension;
	private final Map<Locale, String> planTypeNameCache = new HashMap<Locale, String>();
	private final Map<Locale, String> planTypeNameInPluralCache = new HashMap<Locale, String>();


	public PlanTypeDescription(ClassLoader classLoader, String planTypeID, String planTypeNameKey, String planTypeNameInPluralKey, URL iconURL, URL iconLargeURL, String fileExtension) {
		this.classLoader = classLoader;

		// Every argument except the class loader must be non-null, enforced only when assertions
		// are enabled.
		assert(planTypeID != null && planTypeNameKey != null && planTypeNameInPluralKey != null && iconURL != null && iconLargeURL != null && fileExtension != null);

		this.planTypeID = planTypeID;
		this.planTypeNameKey = planTypeNameKey;
		this.planTypeNameInPluralKey = planTypeNameInPluralKey;
		this.iconURL = iconURL;
		this.iconLargeURL = iconLargeURL;
		this.fileExtension = fileExtension;
	}


	public String getPlanTypeID() {
		return planTypeID;
	}


	public String getPlanTypeName(Locale contentLocale) {
		String name = planTypeNameCache.get(contentLocale);
		
		// A missing key makes getString throw MissingResourceException before the put, so the next
		// call for that locale retries the lookup.
		if(name == null){
			ResourceBundle resourceBundle = VelreviaStandardResourceBundleLoader.getBundle("plugin", contentLocale, classLoader); 
			
			name = resourceBundle.getString(planTypeNameKey);
			planTypeNameCache.put(contentLocale, name);
		}
		
		return name;
	}
	

	public String getPlanTypeNameInPlural(Locale contentLocale) {
		String name = planTypeNameInPluralCache.get(contentLocale);
		
		// Uses a separate cache from the singular form, so the two names for one locale load
		// independently.
		if(name == null){
			ResourceBundle resourceBundle = VelreviaStandardResourceBundleLoader.getBundle("plugin", contentLocale, classLoader); 
			
			name = resourceBundle.getString(planTypeNameInPluralKey);
			planTypeNameInPluralCache.put(contentLocale, name);
		}
		
		return name;
	}


	public URL getIconURL() {
		return iconURL;
	}


	public URL getIconLargeURL() {
		return iconLargeURL;
	}


	public String getFileExtension() {
		return fileExtension;
	}
}
