/*
 * Reads the plugin's extension points for plan types, plan file factories, plan element types,
 * plan agent types, plan agent extension types, the two kinds of type assignments, and projection
 * types, and turns each contributed configuration element into a description object or a factory
 * instance. One shared instance is handed out by getDefault, and each category is loaded from the
 * Eclipse extension registry on its first request and then cached in a field for the life of that
 * instance. The lookup methods search those cached collections by ID and throw a typed exception
 * when nothing matches. getPlanAgentTypeDescriptionAndCheckAvailability chains these lookups to
 * check that an agent type's required extension types are all assigned to a given plan type.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentFactory;
import com.velrevia.planagent.controllinginterface.planfilefactory.IPlanFileFactory;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionType;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Holds one cache per extension category; a field stays null until its getter first runs, and it
 * is never reset, so extensions added to the registry later are not seen.
 */
public class PlanAgentExtensionMgr {

	/**
	 * Receives every rejected configuration element; bad entries are logged and skipped rather
	 * than thrown, so callers only see the entries that were accepted.
	 */
	private static final ILogger LOGGER = Logger.getLogger(PlanAgentExtensionMgr.class);

	/**
	 * Created on the first getDefault call and kept for the rest of the run.
	 */
	private static PlanAgentExtensionMgr singleton;

	/**
	 * Returned as is by getDefaultPlanTypeID; nothing here checks it against the plan types
	 * actually contributed.
	 */
	private static final String DEFAULT_PLAN_TYPE = "fmc.bd";

	/**
	 * Extension point IDs are local names that are resolved together with getPlugInID in each
	 * getter; element names filter the configuration elements inside each extension.
	 */
	private static final String EXTENSION_POINT_ID_PLAN_TYPES = "plantypes";
	private static final String CONFIG_ELEMENT_NAME_PLAN_TYPE = "PlanTypeDescription";
	//XML element and attribute names
	private static final String ATTR_PLAN_TYPE_ID = "id";
	private static final String ATTR_PLAN_TYPE_NAME_KEY = "namekey";
	private static final String ATTR_PLAN_TYPE_NAMES_KEY = "nameskey";
	private static final String ATTR_PLAN_TYPE_ICON = "icon";
	private static final String ATTR_PLAN_TYPE_ICON_LARGE = "icon_large";
	private static final String ATTR_PLAN_TYPE_FILE_EXTENSION = "fileExtension";

	private static final String EXTENSION_POINT_ID_PLAN_FILE_FACTORIES = "planfilefactories";
	private static final String CONFIG_ELEMENT_NAME_PLAN_FILE_FACTORIES = "PlanFileFactoryDescription";
	//XML element and attribute names
	private static final String ATTR_PLAN_FILE_FACTORY_PLAN_TYPE_ID = "planTypeID";
	private static final String ATTR_PLAN_FILE_FACTORY_TEMPLATE_NAME = "templateName";
	private static final String ATTR_PLAN_FILE_FACTORY_PLAN_FILE_FACTORY = "planFileFactory";
	private static final String ATTR_PLAN_FILE_FACTORY_PRIORITY = "priority";

	private static final String EXTENSION_POINT_ID_PLAN_ELEMENT_TYPES = "planelementtypes";
	private static final String CONFIG_ELEMENT_NAME_PLAN_ELEMENT_TYPE = "PlanElementTypeDescription";
	//XML element and attribute names
	private static final String ATTR_PLAN_ELEMENT_TYPE_ID = "id";
	private static final String ATTR_PLAN_ELEMENT_TYPE_NAME_KEY = "namekey";
	private static final String ATTR_PLAN_ELEMENT_TYPE_NAMES_KEY = "nameskey";
	private static final String ATTR_PLAN_ELEMENT_TYPE_ICON = "icon";
	private static final String ATTR_PLAN_ELEMENT_TYPE_PRORITY = "priority";

	private static final String EXTENSION_POINT_ID_PLAN_AGENT_TYPES = "planagenttypes";
	private static final String CONFIG_ELEMENT_NAME_PLAN_AGENT_TYPE = "PlanAgentTypeDescription";
	//XML element and attribute names
	private static final String ATTR_PLAN_AGENT_TYPE_ID = "planAgentTypeID";
	private static final String ATTR_PLAN_AGENT_TYPE_NAME = "name";
	private static final String ATTR_PLAN_AGENT_TYPE_ICON = "icon";
	private static final String ATTR_PLAN_AGENT_TYPE_ICON_LARGE = "icon_large";
	private static final String ATTR_PLAN_AGENT_TYPE_FACTORY = "planAgentFactory";

	private static final String EXTENSION_POINT_ID_PLAN_AGENT_EXTENION_TYPES = "planagentextensiontypes";
	private static final String CONFIG_ELEMENT_NAME_PLAN_AGENT_EXTENSION_TYPE = "PlanAgentExtensionTypeDescription";
	//XML element and attribute names
	private static final String ATTR_PLAN_AGENT_EXTENSION_TYPE_PLAN_AGENT_EXTENSION_TYPE_ID = "planAgentExtensionTypeID";

	private static final String EXTENSION_POINT_ID_PLAN_AGENT_EXTENSION_TYPE_PLAN_TYPE_ASSIGNMENTS = "planagentextensiontypeplantypeassignments";
	private static final String CONFIG_ELEMENT_NAME_PLAN_AGENT_EXTENSION_TYPE_PLAN_TYPE_ASSIGNMENT = "PlanAgentExtensionTypePlanTypeAssignment";
	//XML element and attribute names
	private static final String ATTR_PLAN_AGENT_EXTENSION_TYPE_PLAN_TYPE_ASSIGNMENT_PLAN_AGENT_EXTENSION_ID = "planAgentExtensionTypeID";
	private static final String ATTR_PLAN_AGENT_EXTENSION_TYPE_PLAN_TYPE_ASSIGNMENT_PLAN_TYPE_ID = "planTypeID";

	private static final String EXTENSION_POINT_ID_PLAN_AGENT_TYPE_PLAN_AGENT_EXTENSION_TYPE_ASSIGNMENTS = "planagenttypeplanagentextensiontypeassignments";
	private static final String CONFIG_ELEMENT_NAME_PLAN_AGENT_TYPE_PLAN_AGENT_EXTENSION_TYPE_ASSIGNMENT = "PlanAgentTypePlanAgentExtensionTypeAssignment";
	//XML element and attribute names
	private static final String ATTR_PLAN_AGENT_TYPE_PLAN_AGENT_EXTENSION_TYPE_ASSIGNMENT_PLAN_AGENT_TYPE_ID = "planAgentTypeID";
	private static final String ATTR_PLAN_AGENT_TYPE_PLAN_AGENT_EXTENSION_TYPE_ASSIGNMENT_PLAN_AGENT_EXTENSION_TYPE_ID = "planAgentExtensionTypeID";

	/**
	 * The extension point ID, the element name and the executable attribute below all use the same
	 * string, so one value serves as the point name, the element name and the class attribute.
	 */
	private static final String EXTENSION_POINT_ID_PROJECTION_TYPES = "projectiontype";
	private static final String CONFIG_ELEMENT_NAME_PROJECTION_TYPE = "projectiontype";
	//XML element and attribute names
	private static final String ATTR_PROJECTION_TYPE_PROJECTION_TYPE_ID = "id";
	private static final String ATTR_PROJECTION_TYPE_PROJECTION_TYPE = "projectiontype";

	/**
	 * Kept in registry order; the lookups by ID return the first match, so when two extensions
	 * declare the same plan type ID the earlier one wins.
	 */
	private List<PlanTypeDescription> planTypes;
	/**
	 * Sorted once after loading, using the natural ordering of PlanFileFactoryDescription.
	 */
	private List<PlanFileFactoryDescription> planFileFactories;
	/**
	 * Sorted by ascending numeric priority after loading.
	 */
	private List<PlanElementTypeDescription> planElementTypes;
	private List<PlanAgentExtensionTypeDescription> planAgentExtensionTypes;
	/**
	 * Each entry pairs an extension type ID with a plan type ID; the pairs are not checked against
	 * the loaded type lists when read.
	 */
	private List<PlanAgentExtensionTypePlanTypeAssignment> planAgentExtensionTypePlanTypeAssignments;
	private List<PlanAgentTypeDescription> planAgentTypes;
	/**
	 * Each entry says that an agent type needs an extension type; getNeededPlanAgentExtensionTypes
	 * reads it and resolves the extension type IDs.
	 */
	private List<PlanAgentTypePlanAgentExtensionTypeAssignment> planAgentTypePlanAgentExtensionTypeAssignments;

	/**
	 * Unlike the lists, this map keeps the last instance put for an ID, because a later put
	 * replaces an earlier one.
	 */
	private Map<String, IProjectionType> projectionTypeID2projectionTypes;

	//lazy loading

	private PlanAgentExtensionMgr() {

	}

	/**
	 * Only the creation of the instance is synchronized; the lazy loading in the getters below
	 * runs outside this lock.
	 */
	public static PlanAgentExtensionMgr getDefault() {

		synchronized (PlanAgentExtensionMgr.class) {
			if (singleton == null) {
				singleton = new PlanAgentExtensionMgr();
			}
		}

		return singleton;

	}

	/**
	 * Used as the namespace for every getExtensionPoint call, so all extension points are looked
	 * up under the owning plugin's ID.
	 */
	private String getPlugInID() {

		return PlanAgentControllingInterfacePlugin.getDefault().getPlugInID();

	}

	/**
	 * A plan type element is kept only when all six attributes are present, and its icon paths are
	 * resolved relative to the contributing bundle's root.
	 */
	public List<PlanTypeDescription> getPlanTypeDescriptions() {//TODO: maybe use a hashmap instead or in addition

		if (this.planTypes == null) {

			this.planTypes = new ArrayList<PlanTypeDescription>();

			IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			IExtensionPoint extensionPoint = registry.getExtensionPoint(this.getPlugInID(), EXTENSION_POINT_ID_PLAN_TYPES);
			assert extensionPoint != null : "extensionPoint must not be null";

			IExtension[] extensions = extensionPoint.getExtensions();
			for (IExtension currentExtension : extensions) {

				// The contributor name is used as the bundle symbolic name, and the bundle's root
				// entry serves as the base for icon URLs and for the class loader.
				String namespace = currentExtension.getContributor().getName();
				Bundle bundle = Platform.getBundle(namespace);
				URL pluginURL = bundle.getEntry("/");
				// A class loader over the bundle root is created once per extension and shared by
				// all plan type descriptions from that extension.
				URLClassLoader urlClassLoader = new URLClassLoader(new URL[] { pluginURL });

				IConfigurationElement[] configElemens = currentExtension.getConfigurationElements();
				for (IConfigurationElement currentConfigElement : configElemens) {

					if (CONFIG_ELEMENT_NAME_PLAN_TYPE.equals(currentConfigElement.getName())) {

						String planTypeID = currentConfigElement.getAttribute(ATTR_PLAN_TYPE_ID);
						String planTypeNameKey = currentConfigElement.getAttribute(ATTR_PLAN_TYPE_NAME_KEY);
						String planTypeNamesKey = currentConfigElement.getAttribute(ATTR_PLAN_TYPE_NAMES_KEY);
						String iconFilePath = currentConfigElement.getAttribute(ATTR_PLAN_TYPE_ICON);
						String iconLargeFilePath = currentConfigElement.getAttribute(ATTR_PLAN_TYPE_ICON_LARGE);
						String fileExtension = currentConfigElement.getAttribute(ATTR_PLAN_TYPE_FILE_EXTENSION);

						// A missing attribute drops the element without a log entry; only URL
						// errors are logged.
						if ((planTypeID != null) && (planTypeNameKey != null) && (planTypeNamesKey != null) && (iconFilePath != null) && (iconLargeFilePath != null) && (fileExtension != null)) {
							try {
								// Relative paths resolve against the bundle root, so with a root
								// URL ending in "/" the path "icons/plan.gif" becomes that root
								// plus "icons/plan.gif".
								URL iconURL = new URL(pluginURL, iconFilePath);
								URL iconLargeURL = new URL(pluginURL, iconLargeFilePath);
								PlanTypeDescription planTypeDescription = new PlanTypeDescription(urlClassLoader, planTypeID, planTypeNameKey, planTypeNamesKey, iconURL, iconLargeURL, fileExtension);
								this.planTypes.add(planTypeDescription);
							}
							catch (MalformedURLException e) {
								LOGGER.error("Malformed icon file path in Extension " + currentExtension.getUniqueIdentifier() + "(" + currentExtension.getLabel() + ")");
							}
						}
					}
				}
			}
		}

		return this.planTypes;

	}

	/**
	 * Loads the plan file factories, instantiating each factory class through the registry, then
	 * sorts them; an element needs a numeric priority, a plan type ID, a template name and a
	 * factory that implements IPlanFileFactory.
	 */
	public List<PlanFileFactoryDescription> getPlanFileFactoryDescriptions() {

		if (this.planFileFactories == null) {

			this.planFileFactories = new ArrayList<PlanFileFactoryDescription>();

			IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			IExtensionPoint extensionPoint = registry.getExtensionPoint(this.getPlugInID(), EXTENSION_POINT_ID_PLAN_FILE_FACTORIES);
			assert extensionPoint != null : "extensionPoint must not be null";

			IExtension[] extensions = extensionPoint.getExtensions();
			for (IExtension currentExtension : extensions) {

				IConfigurationElement[] configElemens = currentExtension.getConfigurationElements();
				for (IConfigurationElement currentConfigElement : configElemens) {

					if (CONFIG_ELEMENT_NAME_PLAN_FILE_FACTORIES.equals(currentConfigElement.getName())) {

						String planTypeID = currentConfigElement.getAttribute(ATTR_PLAN_FILE_FACTORY_PLAN_TYPE_ID);
						String templateName = currentConfigElement.getAttribute(ATTR_PLAN_FILE_FACTORY_TEMPLATE_NAME);

						String priorityAsString = currentConfigElement.getAttribute(ATTR_PLAN_FILE_FACTORY_PRIORITY);
						// The priority attribute is parsed before the other attributes are
						// checked. A missing or non-numeric value skips the entry.
						int priority;
						try {
							priority = Integer.parseInt(priorityAsString);
						}
						catch (NumberFormatException e) {
							LOGGER.error("Invalid plan file factory priority in Extension " + currentExtension.getUniqueIdentifier() + "(" + currentExtension.getLabel() + ")");
							continue;
						}

						IPlanFileFactory planFileFactory = null;

						try {
							// The factory class is instantiated before the ID and template
							// attributes are checked, so an element that lacks those still creates
							// an instance, which is then dropped.
							final Object instance = currentConfigElement.createExecutableExtension(ATTR_PLAN_FILE_FACTORY_PLAN_FILE_FACTORY);
							if (instance instanceof IPlanFileFactory) {
								planFileFactory = (IPlanFileFactory) instance;
							}
							else {
								LOGGER.error("Created instance of plan file factory is not of type IPlanFileFactory.");
							}
						}
						catch (final CoreException e) {
							LOGGER.error("Cannot instanciate plan file factory.");
						}

						if ((planTypeID != null) && (templateName != null) && (planFileFactory != null)) {

							PlanFileFactoryDescription planFileFactoryDescription = new PlanFileFactoryDescription(planTypeID, templateName, planFileFactory, priority);
							this.planFileFactories.add(planFileFactoryDescription);

						}

					}
				}
			}

			// Collections.sort is stable, so factories that compare as equal keep the order in
			// which the registry listed them.
			Collections.sort(this.planFileFactories); // default sorting is ascending order
		}

		return this.planFileFactories;

	}

	/**
	 * Plan element types need an ID, both name keys and a priority; the icon is optional and may
	 * end up null.
	 */
	public List<PlanElementTypeDescription> getPlanElementTypeDescriptions() {

		if (this.planElementTypes == null) {

			this.planElementTypes = new ArrayList<PlanElementTypeDescription>();

			IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			IExtensionPoint extensionPoint = registry.getExtensionPoint(this.getPlugInID(), EXTENSION_POINT_ID_PLAN_ELEMENT_TYPES);
			assert extensionPoint != null : "extensionPoint must not be null";

			IExtension[] extensions = extensionPoint.getExtensions();
			for (IExtension currentExtension : extensions) {

				String namespace = currentExtension.getContributor().getName();
				Bundle bundle = Platform.getBundle(namespace);
				URL pluginURL = bundle.getEntry("/");
				// The same pattern as for plan types: one class loader per contributing extension,
				// passed into each description it yields.
				URLClassLoader urlClassLoader = new URLClassLoader(new URL[] { pluginURL });

				IConfigurationElement[] configElemens = currentExtension.getConfigurationElements();
				for (IConfigurationElement currentConfigElement : configElemens) {

					if (CONFIG_ELEMENT_NAME_PLAN_ELEMENT_TYPE.equals(currentConfigElement.getName())) {

						String planElementTypeID = currentConfigElement.getAttribute(ATTR_PLAN_ELEMENT_TYPE_ID);
						String planElementTypeNameKey = currentConfigElement.getAttribute(ATTR_PLAN_ELEMENT_TYPE_NAME_KEY);
						String planElementTypeNamesKey = currentConfigElement.getAttribute(ATTR_PLAN_ELEMENT_TYPE_NAMES_KEY);
						String planElementTypeIcon = currentConfigElement.getAttribute(ATTR_PLAN_ELEMENT_TYPE_ICON);

						String planElementTypePriority = currentConfigElement.getAttribute(ATTR_PLAN_ELEMENT_TYPE_PRORITY);

						// The icon is not part of this check, so an element without an icon is
						// still accepted.
						if ((planElementTypeID != null) && (planElementTypeNameKey != null) && (planElementTypeNamesKey != null) && (planElementTypePriority != null)) {

							URL iconURL = null;
							// Null or empty icon paths leave iconURL null; a malformed path is
							// logged and the element is still added, also with a null icon.
							if ((planElementTypeIcon != null) && (planElementTypeIcon.length() > 0)) {
								try {
									iconURL = new URL(pluginURL, planElementTypeIcon);
								}
								catch (MalformedURLException e) {
									LOGGER.error("Malformed icon file path in Extension " + currentExtension.getUniqueIdentifier() + "(" + currentExtension.getLabel() + ")");
								}
							}
							// The priority string is parsed here without a surrounding catch, so a
							// non-numeric value raises NumberFormatException from this getter.
							PlanElementTypeDescription planElementDescription = new PlanElementTypeDescription(urlClassLoader, planElementTypeID, planElementTypeNameKey, planElementTypeNamesKey,
									iconURL, Integer.parseInt(planElementTypePriority));
							this.planElementTypes.add(planElementDescription);

						}
					}
				}
			}

			// sort according to priority
			Collections.sort(this.planElementTypes, new Comparator() {

				@Override
				public int compare(Object o1, Object o2) {

					PlanElementTypeDescription planElementTypeDescription1 = (PlanElementTypeDescription) o1;
					PlanElementTypeDescription planElementTypeDescription2 = (PlanElementTypeDescription) o2;

					// Subtracting the priorities orders them ascending: priorities 10 and 20 give
					// -10, so the 10 entry comes first; equal priorities give 0 and keep registry
					// order because the sort is stable.
					return planElementTypeDescription1.getPriority() - planElementTypeDescription2.getPriority();
				}

			});

		}

		return this.planElementTypes;
	}

	/**
	 * Triggers loading of the element types if needed; the result can be null when the element
	 * type declared no usable icon.
	 */
	public URL getPlanElementIconForType(final String planElementTypeID) throws EXPlanElementTypeUnknown {

		assert planElementTypeID != null;

		PlanElementTypeDescription description = getPlanElementTypeDescriptionForType(planElementTypeID);
		return description.getIconURL();
	}

	/**
	 * Returns the small icon of the plan type; the plan type list is loaded first if this is the
	 * first access.
	 */
	public URL getPlanIconForType(final String planTypeID) throws EXPlanTypeUnknown {

		assert planTypeID != null;

		PlanTypeDescription description = getPlanTypeDescriptionForType(planTypeID);
		return description.getIconURL();
	}

	/**
	 * The locale is passed through to the description, which decides how the name key is turned
	 * into text.
	 */
	public String getPlanElementNameForType(final String planElementTypeID, final Locale contentLocale) throws EXPlanElementTypeUnknown {

		assert planElementTypeID != null;

		final PlanElementTypeDescription description = this.getPlanElementTypeDescriptionForType(planElementTypeID);
		return description.getPlanElementTypeName(contentLocale);
	}

	/**
	 * Linear search over the sorted element type list that stops at the first ID match, so with
	 * duplicate IDs the lowest-priority entry is returned.
	 */
	public PlanElementTypeDescription getPlanElementTypeDescriptionForType(final String planElementTypeID) throws EXPlanElementTypeUnknown {

		assert planElementTypeID != null;

		PlanElementTypeDescription description = null;

		// Calling the getter rather than the field makes sure the list has been loaded from the
		// registry.
		Iterator<PlanElementTypeDescription> i = this.getPlanElementTypeDescriptions().iterator();
		while ((description == null) && i.hasNext()) {
			PlanElementTypeDescription currentDescription = i.next();
			if (currentDescription.getPlanElementTypeID().equals(planElementTypeID)) {
				description = currentDescription;
			}
		}

		if (description == null) {
			throw new EXPlanElementTypeUnknown(planElementTypeID);
		}

		return description;
	}

	/**
	 * Linear search in registry order; an ID that matches no loaded plan type, including one
	 * dropped for a missing attribute, ends in EXPlanTypeUnknown.
	 */
	public PlanTypeDescription getPlanTypeDescriptionForType(final String planTypeID) throws EXPlanTypeUnknown {

		assert planTypeID != null : "planTypeID can't be null";

		PlanTypeDescription description = null;

		Iterator<PlanTypeDescription> i = this.getPlanTypeDescriptions().iterator();
		while ((description == null) && i.hasNext()) {
			PlanTypeDescription currentDescription = i.next();
			if (currentDescription.getPlanTypeID().equals(planTypeID)) {
				description = currentDescription;
			}
		}

		if (description == null) {
			throw new EXPlanTypeUnknown(planTypeID);
		}

		return description;
	}

	// plan agent extension types
	public List<PlanAgentExtensionTypeDescription> getPlanAgentExtensionTypeDescriptions() {

		// Extension types carry only an ID; an element without one is dropped silently.
		if (this.planAgentExtensionTypes == null) {

			this.planAgentExtensionTypes = new ArrayList<PlanAgentExtensionTypeDescription>();

			IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			IExtensionPoint extensionPoint = registry.getExtensionPoint(this.getPlugInID(), EXTENSION_POINT_ID_PLAN_AGENT_EXTENION_TYPES);
			assert extensionPoint != null : "extensionPoint must not be null";

			IExtension[] extensions = extensionPoint.getExtensions();
			for (IExtension currentExtension : extensions) {

				IConfigurationElement[] configElemens = currentExtension.getConfigurationElements();
				for (IConfigurationElement currentConfigElement : configElemens) {

					if (CONFIG_ELEMENT_NAME_PLAN_AGENT_EXTENSION_TYPE.equals(currentConfigElement.getName())) {

						String planAgentExtensionTypeID = currentConfigElement.getAttribute(ATTR_PLAN_AGENT_EXTENSION_TYPE_PLAN_AGENT_EXTENSION_TYPE_ID);

						if (planAgentExtensionTypeID != null) {

							PlanAgentExtensionTypeDescription planAgentExtensionTypeDescription = new PlanAgentExtensionTypeDescription(planAgentExtensionTypeID);
							this.planAgentExtensionTypes.add(planAgentExtensionTypeDescription);

						}
					}
				}
			}
		}

		return this.planAgentExtensionTypes;

	}

	/**
	 * Loads the pairs that declare which plan types an extension type supports; both IDs must be
	 * present.
	 */
	public List<PlanAgentExtensionTypePlanTypeAssignment> getPlanAgentExtensionTypePlanTypeAssignments() {

		if (this.planAgentExtensionTypePlanTypeAssignments == null) {

			this.planAgentExtensionTypePlanTypeAssignments = new ArrayList<PlanAgentExtensionTypePlanTypeAssignment>();

			IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			IExtensionPoint extensionPoint = registry.getExtensionPoint(this.getPlugInID(), EXTENSION_POINT_ID_PLAN_AGENT_EXTENSION_TYPE_PLAN_TYPE_ASSIGNMENTS);
			assert extensionPoint != null : "extensionPoint must not be null";

			IExtension[] extensions = extensionPoint.getExtensions();
			for (IExtension currentExtension : extensions) {

				IConfigurationElement[] configElemens = currentExtension.getConfigurationElements();
				for (IConfigurationElement currentConfigElement : configElemens) {

					if (CONFIG_ELEMENT_NAME_PLAN_AGENT_EXTENSION_TYPE_PLAN_TYPE_ASSIGNMENT.equals(currentConfigElement.getName())) {

						String planAgentExtensionTypeID = currentConfigElement.getAttribute(ATTR_PLAN_AGENT_EXTENSION_TYPE_PLAN_TYPE_ASSIGNMENT_PLAN_AGENT_EXTENSION_ID);
						String planTypeID = currentConfigElement.getAttribute(ATTR_PLAN_AGENT_EXTENSION_TYPE_PLAN_TYPE_ASSIGNMENT_PLAN_TYPE_ID);

						if ((planAgentExtensionTypeID != null) && (planTypeID != null)) {

							PlanAgentExtensionTypePlanTypeAssignment planAgentExtensionTypePlanTypeAssignment = new PlanAgentExtensionTypePlanTypeAssignment(planAgentExtensionTypeID, planTypeID);
							this.planAgentExtensionTypePlanTypeAssignments.add(planAgentExtensionTypePlanTypeAssignment);

						}
					}
				}
			}
		}

		return this.planAgentExtensionTypePlanTypeAssignments;

	}

	// plan agent types
	public List<PlanAgentTypeDescription> getPlanAgentTypeDescriptions() {

		// A plan agent type needs an ID, a name, an icon path and a factory that implements
		// IPlanAgentFactory; the large icon attribute is not read here.
		if (this.planAgentTypes == null) {

			this.planAgentTypes = new ArrayList<PlanAgentTypeDescription>();

			IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			IExtensionPoint extensionPoint = registry.getExtensionPoint(this.getPlugInID(), EXTENSION_POINT_ID_PLAN_AGENT_TYPES);
			assert extensionPoint != null : "extensionPoint must not be null";

			IExtension[] extensions = extensionPoint.getExtensions();
			for (IExtension currentExtension : extensions) {

				IConfigurationElement[] configElemens = currentExtension.getConfigurationElements();
				for (IConfigurationElement currentConfigElement : configElemens) {

					if (CONFIG_ELEMENT_NAME_PLAN_AGENT_TYPE.equals(currentConfigElement.getName())) {

						String planAgentTypeID = currentConfigElement.getAttribute(ATTR_PLAN_AGENT_TYPE_ID);
						String planAgentTypeName = currentConfigElement.getAttribute(ATTR_PLAN_AGENT_TYPE_NAME);
						String iconFilePath = currentConfigElement.getAttribute(ATTR_PLAN_AGENT_TYPE_ICON);

						IPlanAgentFactory planAgentFactory = null;

						try {
							// The factory is instantiated before the other attributes are checked,
							// so an incomplete element still causes one factory instance to be
							// created and then discarded.
							final Object instance = currentConfigElement.createExecutableExtension(ATTR_PLAN_AGENT_TYPE_FACTORY);
							if (instance instanceof IPlanAgentFactory) {
								planAgentFactory = (IPlanAgentFactory) instance;
							}
							else {
								LOGGER.error("Created instance of plan agent factory is not of type IPlanAgentFactory.");
							}
						}
						catch (final CoreException e) {
							LOGGER.error("Cannot instanciate plan agent factory.");
						}

						if ((planAgentTypeID != null) && (planAgentTypeName != null) && (iconFilePath != null) && (planAgentFactory != null)) {

							try {
								// The contributing bundle is only resolved for elements that
								// passed the attribute check, unlike the plan type loader, which
								// resolves it once per extension.
								String namespace = currentExtension.getContributor().getName();
								Bundle bundle = Platform.getBundle(namespace);
								URL pluginURL = bundle.getEntry("/");
								URL iconURL = new URL(pluginURL, iconFilePath);

								PlanAgentTypeDescription planAgentTypeDescription = new PlanAgentTypeDescription(planAgentTypeID, planAgentTypeName, iconURL, planAgentFactory);
								this.planAgentTypes.add(planAgentTypeDescription);

							}
							catch (MalformedURLException e) {

								LOGGER.error("Malformed icon file path in Extension " + currentExtension.getUniqueIdentifier() + "(" + currentExtension.getLabel() + ")");
							}
						}
					}
				}
			}
		}

		return this.planAgentTypes;

	}

	/**
	 * Loads the pairs that list which extension types an agent type needs; either ID missing drops
	 * the pair without logging.
	 */
	public List<PlanAgentTypePlanAgentExtensionTypeAssignment> getPlanAgentTypePlanAgentExtensionTypeAssignments() {

		if (this.planAgentTypePlanAgentExtensionTypeAssignments == null) {

			this.planAgentTypePlanAgentExtensionTypeAssignments = new ArrayList<PlanAgentTypePlanAgentExtensionTypeAssignment>();

			IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			IExtensionPoint extensionPoint = registry.getExtensionPoint(this.getPlugInID(), EXTENSION_POINT_ID_PLAN_AGENT_TYPE_PLAN_AGENT_EXTENSION_TYPE_ASSIGNMENTS);
			assert extensionPoint != null : "extensionPoint must not be null";

			IExtension[] extensions = extensionPoint.getExtensions();
			for (IExtension currentExtension : extensions) {

				IConfigurationElement[] configElemens = currentExtension.getConfigurationElements();
				for (IConfigurationElement currentConfigElement : configElemens) {

					if (CONFIG_ELEMENT_NAME_PLAN_AGENT_TYPE_PLAN_AGENT_EXTENSION_TYPE_ASSIGNMENT.equals(currentConfigElement.getName())) {

						String planAgentTypeID = currentConfigElement.getAttribute(ATTR_PLAN_AGENT_TYPE_PLAN_AGENT_EXTENSION_TYPE_ASSIGNMENT_PLAN_AGENT_TYPE_ID);
						String planAgentExtensionTypeID = currentConfigElement.getAttribute(ATTR_PLAN_AGENT_TYPE_PLAN_AGENT_EXTENSION_TYPE_ASSIGNMENT_PLAN_AGENT_EXTENSION_TYPE_ID);

						if ((planAgentTypeID != null) && (planAgentExtensionTypeID != null)) {

							PlanAgentTypePlanAgentExtensionTypeAssignment planAgentTypePlanAgentExtensionTypeAssignment = new PlanAgentTypePlanAgentExtensionTypeAssignment(planAgentTypeID,
									planAgentExtensionTypeID);
							this.planAgentTypePlanAgentExtensionTypeAssignments.add(planAgentTypePlanAgentExtensionTypeAssignment);

						}
					}
				}
			}
		}

		return this.planAgentTypePlanAgentExtensionTypeAssignments;

	}

	/**
	 * Compares with the argument on the left, so a description whose ID is null simply never
	 * matches.
	 */
	public PlanAgentTypeDescription getPlanAgentTypeDescriptionForType(final String planAgentTypeID) throws EXPlanAgentTypeUnknown {

		assert planAgentTypeID != null;

		PlanAgentTypeDescription planAgentTypeDescription = null;

		Iterator<PlanAgentTypeDescription> i = this.getPlanAgentTypeDescriptions().iterator();
		while ((planAgentTypeDescription == null) && i.hasNext()) {
			PlanAgentTypeDescription currentPlanAgentTypeDescription = i.next();
			if (planAgentTypeID.equals(currentPlanAgentTypeDescription.getPlanAgentTypeID())) {
				planAgentTypeDescription = currentPlanAgentTypeDescription;
			}
		}

		if (planAgentTypeDescription == null) {
			throw new EXPlanAgentTypeUnknown(planAgentTypeID);
		}

		return planAgentTypeDescription;
	}

	/**
	 * First match in registry order wins; no match ends in EXPlanAgentExtensionTypeUnknown.
	 */
	public PlanAgentExtensionTypeDescription getPlanAgentExtensionTypeDescriptionsForType(final String planAgentExtensionTypeID) throws EXPlanAgentExtensionTypeUnknown {

		assert planAgentExtensionTypeID != null;

		PlanAgentExtensionTypeDescription planAgentExtensionTypeDescription = null;

		Iterator<PlanAgentExtensionTypeDescription> i = this.getPlanAgentExtensionTypeDescriptions().iterator();
		while ((planAgentExtensionTypeDescription == null) && i.hasNext()) {
			PlanAgentExtensionTypeDescription currentPlanAgentExtensionTypeDescription = i.next();
			if (planAgentExtensionTypeID.equals(currentPlanAgentExtensionTypeDescription.getPlanAgentExtensionTypeID())) {
				planAgentExtensionTypeDescription = currentPlanAgentExtensionTypeDescription;
			}
		}

		if (planAgentExtensionTypeDescription == null) {
			throw new EXPlanAgentExtensionTypeUnknown(planAgentExtensionTypeID);
		}

		return planAgentExtensionTypeDescription;
	}

	/**
	 * Checks that the agent type exists, then collects the extension type of every assignment that
	 * names it, in assignment order. For assignments (a,x), (b,y), (a,z) and agent "a" the result
	 * is [x, z]; a repeated pair adds the same description twice, and an assignment naming an
	 * unknown extension type aborts with EXPlanAgentExtensionTypeUnknown.
	 */
	public Collection<PlanAgentExtensionTypeDescription> getNeededPlanAgentExtensionTypes(final String planAgentTypeID) throws EXPlanAgentTypeUnknown, EXPlanAgentExtensionTypeUnknown {

		assert planAgentTypeID != null;

		Collection<PlanAgentExtensionTypeDescription> neededExtensionTypes = new ArrayList<PlanAgentExtensionTypeDescription>();

		// This lookup makes an unknown agent type fail with EXPlanAgentTypeUnknown before any
		// assignment is read; otherwise an unknown type would just yield an empty collection.
		PlanAgentTypeDescription planAgentTypeDescription = this.getPlanAgentTypeDescriptionForType(planAgentTypeID);
		assert planAgentTypeDescription.getPlanAgentTypeID().equals(planAgentTypeID);

		for (PlanAgentTypePlanAgentExtensionTypeAssignment assignment : this.getPlanAgentTypePlanAgentExtensionTypeAssignments()) {
			if (planAgentTypeID.equals(assignment.getPlanAgentTypeID())) {
				String planAgentExtensionTypeID = (assignment.getPlanAgentExtensionTypeID());
				PlanAgentExtensionTypeDescription planAgentExtensionTypeDescription = this.getPlanAgentExtensionTypeDescriptionsForType(planAgentExtensionTypeID);
				neededExtensionTypes.add(planAgentExtensionTypeDescription);
			}
		}

		return neededExtensionTypes;

	}

	/**
	 * Returns the first assignment matching both IDs; if the extension type is not assigned to
	 * this plan type, EXPlanTypeNotSupported is thrown.
	 */
	public PlanAgentExtensionTypePlanTypeAssignment getPlanAgentExtensionTypePlanTypeAssignmentForTypes(final String planTypeID, final String planAgentExtensionTypeID) throws EXPlanTypeNotSupported {

		assert planTypeID != null;
		assert planAgentExtensionTypeID != null;

		PlanAgentExtensionTypePlanTypeAssignment assignment = null;

		Iterator<PlanAgentExtensionTypePlanTypeAssignment> i = this.getPlanAgentExtensionTypePlanTypeAssignments().iterator();
		while ((assignment == null) && i.hasNext()) {
			PlanAgentExtensionTypePlanTypeAssignment currentAssignment = i.next();
			if (currentAssignment.getPlanTypeID().equals(planTypeID) && currentAssignment.getPlanExtensionTypeID().equals(planAgentExtensionTypeID)) {
				assignment = currentAssignment;
			}
		}

		if (assignment == null) {
			throw new EXPlanTypeNotSupported(planTypeID, planAgentExtensionTypeID);
		}

		return assignment;
	}

	/**
	 * Validates a pairing in a fixed order: the plan type must exist, the agent type must exist,
	 * each of its needed extension types must exist, and each of those must be assigned to the
	 * plan type. For example, if agent "a" needs x and z but only (x, plan) is assigned, the loop
	 * throws EXPlanTypeNotSupported for z.
	 */
	public PlanAgentTypeDescription getPlanAgentTypeDescriptionAndCheckAvailability(final String planAgentTypeID, final String planTypeID) throws EXPlanTypeUnknown, EXPlanAgentTypeUnknown,
			EXPlanAgentExtensionTypeUnknown, EXPlanTypeNotSupported {

		assert planAgentTypeID != null;
		assert planTypeID != null;

		// Called only for its exception: an unknown plan type fails here before any agent data is
		// looked at.
		@SuppressWarnings("unused") PlanTypeDescription planTypeDescription = this.getPlanTypeDescriptionForType(planTypeID);

		Collection<PlanAgentExtensionTypeDescription> neededExternsionTypes = this.getNeededPlanAgentExtensionTypes(planAgentTypeID);
		// An agent type that needs no extension types passes this loop for any known plan type.
		for (PlanAgentExtensionTypeDescription planAgentExtensionTypeDescription : neededExternsionTypes) {
			// The assignment itself is discarded; only the exception for a missing pair matters.
			@SuppressWarnings("unused") PlanAgentExtensionTypePlanTypeAssignment assignment = this.getPlanAgentExtensionTypePlanTypeAssignmentForTypes(planTypeID, planAgentExtensionTypeDescription
					.getPlanAgentExtensionTypeID());
		}

		// A second lookup of the same agent type; it cannot fail here because
		// getNeededPlanAgentExtensionTypes already resolved it.
		PlanAgentTypeDescription planAgentTypeDescription = this.getPlanAgentTypeDescriptionForType(planAgentTypeID);
		return planAgentTypeDescription;
	}

	public String getDefaultPlanTypeID() {

		return DEFAULT_PLAN_TYPE;

	}

	/**
	 * Builds the ID-to-instance map on first use; an unknown ID, or null, returns null instead of
	 * throwing, because only non-null IDs are stored and HashMap.get returns null for absent keys.
	 */
	public IProjectionType getProjectionType(String projectionTypeID) {

		if (this.projectionTypeID2projectionTypes == null) {

			this.projectionTypeID2projectionTypes = new HashMap<String, IProjectionType>();

			IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			IExtensionPoint extensionPoint = registry.getExtensionPoint(this.getPlugInID(), EXTENSION_POINT_ID_PROJECTION_TYPES);
			assert extensionPoint != null : "extensionPoint must not be null";

			IExtension[] extensions = extensionPoint.getExtensions();
			for (IExtension currentExtension : extensions) {

				IConfigurationElement[] configElemens = currentExtension.getConfigurationElements();
				for (IConfigurationElement currentConfigElement : configElemens) {

					if (CONFIG_ELEMENT_NAME_PROJECTION_TYPE.equals(currentConfigElement.getName())) {

						String readProjectionTypeID = currentConfigElement.getAttribute(ATTR_PROJECTION_TYPE_PROJECTION_TYPE_ID);
						IProjectionType projectionType = null;

						try {
							// The projection type class is instantiated before the ID is checked,
							// so an element without an ID still creates an instance that is then
							// dropped.
							final Object instance = currentConfigElement.createExecutableExtension(ATTR_PROJECTION_TYPE_PROJECTION_TYPE);
							if (instance instanceof IProjectionType) {
								projectionType = (IProjectionType) instance;
							}
							else {
								LOGGER.error("Created instance of projection type is not of type IProjectionType.");
							}
						}
						catch (final CoreException e) {
							LOGGER.error("Cannot instanciate projection type.");
						}

						if ((readProjectionTypeID != null) && (projectionType != null)) {

							// A duplicate ID overwrites the earlier instance, so the last
							// contributed projection type for an ID is the one returned.
							this.projectionTypeID2projectionTypes.put(readProjectionTypeID, projectionType);

						}
					}
				}
			}
		}

		return this.projectionTypeID2projectionTypes.get(projectionTypeID);
	}

}
