/*
 * Holds the reaction agents contributed to this plugin's "reactionagents" extension point, inside
 * a singleton that is built lazily under a lock. The constructor walks each extension and each of
 * its configuration elements, instantiates the class that element names and passes it to
 * registerReactionAgent. An agent that fails to instantiate is logged and skipped. Callers receive
 * the live internal list, so agents registered later through registerReactionAgent show up in it
 * as well.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.FMCAPlanModelPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ReactionAgentRegistry {
	private static ReactionAgentRegistry singleton;
	public static ReactionAgentRegistry getInstance(){
		// Locking on the class means concurrent first calls build only one instance, so the
		// extension registry is scanned once.
		synchronized (ReactionAgentRegistry.class) {
			if(ReactionAgentRegistry.singleton == null){
				ReactionAgentRegistry.singleton = new ReactionAgentRegistry();
			}
		}
		return singleton;
	}

	
	private static ILogger logger = Logger.getLogger(ReactionAgentRegistry.class);

	private final ArrayList<Object> reactionAgents;

	private ReactionAgentRegistry() {
		reactionAgents = new ArrayList<Object>();
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		final IExtensionPoint extensionPoint = registry.getExtensionPoint(
				FMCAPlanModelPlugin.getPluginID(), "reactionagents");

		IExtension[] allReactionAgentExtensions = extensionPoint.getExtensions();

		// With no extensions the list stays empty and the registry is still usable.
		if (allReactionAgentExtensions == null) {
			return;
		}

		for (IExtension extension : allReactionAgentExtensions) {
			IConfigurationElement[] allConfigurationElements = extension
					.getConfigurationElements();
			
			assert allConfigurationElements != null : "invalid extension";

			for (IConfigurationElement configurationElement : allConfigurationElements) {
				try {
					// A CoreException skips only this element, so the remaining agents still load.
					Object reactionAgent = configurationElement.createExecutableExtension("class");
					registerReactionAgent(reactionAgent);
				} catch (CoreException e) {
					logger.error("Could not create reaction agent.", e);
				}
			}
		}
	}

	public void registerReactionAgent(Object agent) {
		assert agent != null : "attempt to register null";
		logger.debug(53,"Registering reaction agent: " + agent);
		reactionAgents.add(agent);
	}

	public List<Object> getAllReactionAgents() {
		// This is the internal list itself, not a copy, so a caller's changes alter the registry.
		return reactionAgents;
	}

}
