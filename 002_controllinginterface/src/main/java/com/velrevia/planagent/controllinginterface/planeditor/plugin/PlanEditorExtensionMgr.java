/*
 * Reads this plug-in's extension points from the Eclipse extension registry and caches the results
 * in static fields: view IDs from ViewSet elements, context menu action providers, action bar
 * contributors, transferable template providers, and palette extensions grouped by plan type ID.
 * Each getter fills its cache on its first call and returns that same list or map afterwards, so
 * extensions that reach the registry later are not seen. The caches are static and shared by any
 * instance. Only getDefault synchronizes; the lazy loaders do not. getTransferableTemplates merges
 * the output of every loaded template provider into a fresh list.
 */
package com.velrevia.planagent.controllinginterface.planeditor.plugin;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentControllingInterfacePlugin;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorPaletteExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class PlanEditorExtensionMgr {

	private static final ILogger LOGGER = Logger.getLogger(PlanEditorExtensionMgr.class);

	/**
	 * Assigned both by the private constructor and by getDefault, and both store the same object.
	 */
	private static PlanEditorExtensionMgr singelton;

	private static final String EXTENSION_POINT_ID_VIEWS = "views";

	private static final String CONFIG_ELEMENT_NAME_VIEW_SET = "ViewSet";
	private static final String PALETTE_VIEW_ID_ATTRIBUTE = "PaletteViewId";
	private static final String OVERVIEW_ID_ATTRIBUTE = "OverViewId";

	private static final String EXTENSION_POINT_ID_CONTEXT_MENU_ACTION_PROVIDER = "contextmenuactionprovider";
	private static final String CONFIG_ELEMENT_NAME_CONTEXT_MENU_ACTION_PROVIDER = "ActionProvider";
	private static final String ATTR_CONTEXT_MENU_ACTION_PROVIDER_ID = "actionprovider";

	private static final String EXTENSION_POINT_ID_ACTION_BAR_CONTRIBUTIONS = "actionbarcontributions";
	private static final String CONFIG_ELEMENT_NAME_ACTION_BAR_CONTRIBUTION = "ActionBarContribution";
	private static final String ATTR_ACTION_BAR_CONTRIBUTOR = "contributor";

	private static final String EXTENSION_POINT_ID_TEMPLATE_PROVIDER = "transferabletemplateprovider";
	private static final String CONFIG_ELEMENT_NAME_TEMPLATE_PROVIDER = "TemplateProvider";
	private static final String ATTR_TEMPLATE_PROVIDER_ID = "templateprovider";

	private static final String EXTENSION_POINT_ID_PALETTE_EXTENSION = "paletteextension";
	private static final String CONFIG_ELEMENT_NAME_PALETTE_EXTENSION = "PaletteExtension";
	private static final String ATTR_PALETTE_EXTENSION_ID = "paletteextension";

	/**
	 * Each cache is null until its loader runs. Null means not yet read, while an empty list or
	 * map means it was read and nothing matched.
	 */
	private static List<String> paletteViewIDs;
	private static List<String> overViewIDs;
	private static List<IContextMenuActionProvider> contextMenuActionProviders;
	private static List<IContributor> actionBarContributors;
	private static List<ITransferableTemplateProvider> templateProviders;
	private static Map<String,List<PlanEditorPaletteExtension>> paletteExtensions;

	private PlanEditorExtensionMgr() {
		PlanEditorExtensionMgr.singelton = this;
	}

	public static PlanEditorExtensionMgr getDefault() {
		// Creation happens under the class monitor, so concurrent first calls end up with one
		// instance.
		synchronized (PlanEditorExtensionMgr.class) {
			if (PlanEditorExtensionMgr.singelton == null) {
				PlanEditorExtensionMgr.singelton = new PlanEditorExtensionMgr();
			}
		}
		return PlanEditorExtensionMgr.singelton;
	}

	/**
	 * Every extension point lookup below is made within this plug-in's ID, for example the "views"
	 * point under that ID.
	 */
	private String getPlugInID() {
		return PlanAgentControllingInterfacePlugin.getDefault().getPlugInID();
	}

	/**
	 * readViewsExtensionPoint fills paletteViewIDs and overViewIDs together, so whichever getter
	 * runs first also initializes the other.
	 */
	public List<String> getRegisteredPaletteViews() {
		if (PlanEditorExtensionMgr.paletteViewIDs == null) {
			readViewsExtensionPoint();
		}
		return PlanEditorExtensionMgr.paletteViewIDs;
	}

	public List<String> getRegisteredOverViews() {
		if (PlanEditorExtensionMgr.overViewIDs == null) {
			readViewsExtensionPoint();
		}
		return PlanEditorExtensionMgr.overViewIDs;
	}

	/**
	 * Returns the extensions registered for planTypeID, or an immutable empty list when there are
	 * none. Because HashMap accepts a null key, a null planTypeID finds the extensions whose
	 * getPlanTypeID returned null.
	 */
	public List<PlanEditorPaletteExtension> getPaletteExtensions(String planTypeID) {
		List<PlanEditorPaletteExtension> extensions = getPaletteExtensions().get(planTypeID);
		if(extensions == null){
			extensions = Collections.emptyList();
		}
		return extensions;
	}

	/**
	 * Replaces both view lists before reading. A ViewSet may carry either attribute, both or
	 * neither, and each present attribute is added on its own. For example, a ViewSet with only
	 * PaletteViewId adds to paletteViewIDs alone. Duplicate IDs across extensions are kept.
	 */
	private void readViewsExtensionPoint() {

		// init
		PlanEditorExtensionMgr.paletteViewIDs = new ArrayList<>();
		PlanEditorExtensionMgr.overViewIDs = new ArrayList<>();

		// open registry
		final IExtensionRegistry registry = Platform.getExtensionRegistry();
		// These asserts only run when assertions are enabled. Otherwise a missing extension point,
		// for which getExtensionPoint returns null, fails with a NullPointerException at
		// getExtensions.
		assert registry != null : "registry must not be null";

		// get extension point
		final IExtensionPoint extensionPoint = registry.getExtensionPoint(getPlugInID(),
				PlanEditorExtensionMgr.EXTENSION_POINT_ID_VIEWS);
		assert extensionPoint != null : "extensionPoint must not be null";

		// exmaine all extensions for configuration elements
		for (final IExtension currentExtension : extensionPoint.getExtensions()) {

			// get configuration elements in extension
			for (final IConfigurationElement currentConfigElement : currentExtension.getConfigurationElements()) {

				// compare name
				if (PlanEditorExtensionMgr.CONFIG_ELEMENT_NAME_VIEW_SET.equals(currentConfigElement.getName())) {

					final String paletteViewID = currentConfigElement
							.getAttribute(PlanEditorExtensionMgr.PALETTE_VIEW_ID_ATTRIBUTE);
					if (paletteViewID != null) {
						PlanEditorExtensionMgr.paletteViewIDs.add(paletteViewID);
					}

					final String overViewID = currentConfigElement
							.getAttribute(PlanEditorExtensionMgr.OVERVIEW_ID_ATTRIBUTE);
					if (overViewID != null) {
						PlanEditorExtensionMgr.overViewIDs.add(overViewID);
					}
				}
			}
		}
	}

	/**
	 * Instantiates the actionprovider class of each ActionProvider element once. An object of the
	 * wrong type, or a CoreException during creation, is logged and skipped, so the list holds
	 * only the providers that were created successfully, in iteration order.
	 */
	public List<IContextMenuActionProvider> getContextMenuActionProviders() {
		if (PlanEditorExtensionMgr.contextMenuActionProviders == null) {
			// The list is assigned before the loop, so later calls treat the cache as loaded even
			// when no provider could be created.
			PlanEditorExtensionMgr.contextMenuActionProviders = new ArrayList<>();

			// open registry
			final IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			// get extension point
			final IExtensionPoint extensionPoint = registry.getExtensionPoint(getPlugInID(),
					PlanEditorExtensionMgr.EXTENSION_POINT_ID_CONTEXT_MENU_ACTION_PROVIDER);
			assert extensionPoint != null : "extensionPoint must not be null";

			// exmaine all extensions for configuration elements
			for (final IExtension currentExtension : extensionPoint.getExtensions()) {

				// get configuration elements in extension
				for (final IConfigurationElement currentConfigElement : currentExtension.getConfigurationElements()) {

					// compare name
					if (PlanEditorExtensionMgr.CONFIG_ELEMENT_NAME_CONTEXT_MENU_ACTION_PROVIDER
							.equals(currentConfigElement.getName())) {

						try {
							final Object instance = currentConfigElement
									.createExecutableExtension(PlanEditorExtensionMgr.ATTR_CONTEXT_MENU_ACTION_PROVIDER_ID);

							if (instance instanceof IContextMenuActionProvider) {
								PlanEditorExtensionMgr.contextMenuActionProviders
										.add((IContextMenuActionProvider) instance);
							}else{
								LOGGER.error(new Exception("Created instance of context menu action provider is not of type ContextMenuActionProvider."));
							}

						} catch (final CoreException e) {
							LOGGER.error(new Exception("Cannot instanciate context menu action provider."));
						}
					}
				}
			}
		}
		return PlanEditorExtensionMgr.contextMenuActionProviders;
	}

	/**
	 * Groups instances by the plan type ID each instance reports itself, not by anything in the
	 * extension markup. For example, extensions reporting A, A and B give {A=[first, second],
	 * B=[third]}.
	 */
	private Map<String,List<PlanEditorPaletteExtension>> getPaletteExtensions() {
		if (PlanEditorExtensionMgr.paletteExtensions == null) {
			PlanEditorExtensionMgr.paletteExtensions = new HashMap<>();

			// open registry
			final IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			// get extension point
			final IExtensionPoint extensionPoint = registry.getExtensionPoint(getPlugInID(),
					PlanEditorExtensionMgr.EXTENSION_POINT_ID_PALETTE_EXTENSION);
			assert extensionPoint != null : "extensionPoint must not be null";

			// exmaine all extensions for configuration elements
			for (final IExtension currentExtension : extensionPoint.getExtensions()) {

				// get configuration elements in extension
				for (final IConfigurationElement currentConfigElement : currentExtension.getConfigurationElements()) {

					// compare name
					if (PlanEditorExtensionMgr.CONFIG_ELEMENT_NAME_PALETTE_EXTENSION
							.equals(currentConfigElement.getName())) {

						try {
							final Object instance = currentConfigElement
									.createExecutableExtension(PlanEditorExtensionMgr.ATTR_PALETTE_EXTENSION_ID);

							if (instance instanceof PlanEditorPaletteExtension) {
								final PlanEditorPaletteExtension paletteExtension = (PlanEditorPaletteExtension)instance;
								String planTypeID = paletteExtension.getPlanTypeID();

								List<PlanEditorPaletteExtension> listOfExtensionForPlanType = PlanEditorExtensionMgr.paletteExtensions.get(planTypeID);
								// Creates the per-type list when a type is first seen, so later
								// extensions of the same type append to that same list.
								if(listOfExtensionForPlanType == null){
									listOfExtensionForPlanType = new ArrayList<>();
									PlanEditorExtensionMgr.paletteExtensions.put(planTypeID,listOfExtensionForPlanType);
								}

								listOfExtensionForPlanType.add(paletteExtension);
							}else{
								LOGGER.error(new Exception("Created instance of palette extension is not of type PlanEditorPaletteExtension."));
							}
						} catch (final CoreException e) {
							LOGGER.error(new Exception("Cannot instanciate palette extension."));
						}
					}
				}
			}
		}
		return PlanEditorExtensionMgr.paletteExtensions;
	}

	/**
	 * Keeps the candidate in a local variable and adds it only after the try block, so a failed or
	 * wrong-typed creation leaves contributor null and nothing is added. The CoreException is
	 * logged together with its cause.
	 */
	public List<IContributor> getActionbarContributionDescriptions() {

		if (PlanEditorExtensionMgr.actionBarContributors == null) {

			PlanEditorExtensionMgr.actionBarContributors = new ArrayList<>();

			// open registry
			final IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			// get extension point
			final IExtensionPoint extensionPoint = registry.getExtensionPoint(getPlugInID(),
					PlanEditorExtensionMgr.EXTENSION_POINT_ID_ACTION_BAR_CONTRIBUTIONS);
			assert extensionPoint != null : "extensionPoint must not be null";

			// exmaine all extensions for configuration elements
			for (final IExtension currentExtension : extensionPoint.getExtensions()) {

				// get configuration elements in extension
				for (final IConfigurationElement currentConfigElement : currentExtension.getConfigurationElements()) {

					// compare name
					if (PlanEditorExtensionMgr.CONFIG_ELEMENT_NAME_ACTION_BAR_CONTRIBUTION
							.equals(currentConfigElement.getName())) {

						IContributor contributor = null;
						try {
							final Object instance = currentConfigElement
									.createExecutableExtension(PlanEditorExtensionMgr.ATTR_ACTION_BAR_CONTRIBUTOR);

							if (instance instanceof IContributor) {
								contributor = (IContributor) instance;
							}else{
								LOGGER.error("Created instance of action bar contributor is not of type IContributor.");
							}

						} catch (final CoreException e) {
							LOGGER.error("Cannot instanciate action bar contributor.", e);
						}

						if (contributor != null) {
							PlanEditorExtensionMgr.actionBarContributors.add(contributor);
						}
					}
				}
			}
		}
		return PlanEditorExtensionMgr.actionBarContributors;
	}

	/**
	 * Loads the providers on first use through getTransferableTemplateProviders, then concatenates
	 * each provider's collection in provider order. With no providers the result is a new empty
	 * list. A provider that returns null makes addAll throw a NullPointerException.
	 */
	public Collection<TransferableTemplate> getTransferableTemplates(String planElementTypeID, String planElementName,
			String planElementUID) {
		final Collection<TransferableTemplate> transferableTemplates = new ArrayList<>();

		for(ITransferableTemplateProvider templateProvider : getTransferableTemplateProviders()){
			transferableTemplates.addAll(
					templateProvider.getTransferableTemplates(
							planElementTypeID,
							planElementName,
							planElementUID));
		}
		return transferableTemplates;
	}

	/**
	 * Same lazy pattern as the other loaders: TemplateProvider elements are instantiated from the
	 * templateprovider attribute, and instances that are not ITransferableTemplateProvider are
	 * logged and dropped.
	 */
	public List<ITransferableTemplateProvider> getTransferableTemplateProviders() {
		if (PlanEditorExtensionMgr.templateProviders == null) {
			PlanEditorExtensionMgr.templateProviders = new ArrayList<>();

			// open registry
			final IExtensionRegistry registry = Platform.getExtensionRegistry();
			assert registry != null : "registry must not be null";

			// get extension point
			final IExtensionPoint extensionPoint = registry.getExtensionPoint(getPlugInID(),
					PlanEditorExtensionMgr.EXTENSION_POINT_ID_TEMPLATE_PROVIDER);
			assert extensionPoint != null : "extensionPoint must not be null";

			// exmaine all extensions for configuration elements
			for (final IExtension currentExtension : extensionPoint.getExtensions()) {

				// get configuration elements in extension
				for (final IConfigurationElement currentConfigElement : currentExtension.getConfigurationElements()) {

					// compare name
					if (PlanEditorExtensionMgr.CONFIG_ELEMENT_NAME_TEMPLATE_PROVIDER
							.equals(currentConfigElement.getName())) {

						try {
							final Object instance = currentConfigElement
									.createExecutableExtension(PlanEditorExtensionMgr.ATTR_TEMPLATE_PROVIDER_ID);

							if (instance instanceof ITransferableTemplateProvider) {
								PlanEditorExtensionMgr.templateProviders
										.add((ITransferableTemplateProvider) instance);
							}else{
								LOGGER.error(new Exception("Created instance of template provider is not of type ITransferableTemplateProvider."));
							}

						} catch (final CoreException e) {
							LOGGER.error(new Exception("Cannot instanciate tempalte provider."));
						}
					}
				}
			}
		}
		return PlanEditorExtensionMgr.templateProviders;
	}
}
