/*
 * Lazily created singleton that collects syntax checkers contributed to this plugin's
 * syntaxcheckers extension point. The constructor instantiates each contribution and files it
 * either under every plan type it names or, when it names none, in a list applied to all plans.
 * checkSyntax runs the all-types checkers and then those registered for the plan's type, mapping
 * each problem to the checker that reported it. findSyntaxChecker looks up a loaded checker by
 * class.
 */
package com.velrevia.planagent.planeditor.check;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class SyntaxChecker {

   private static ILogger logger = Logger.getLogger(SyntaxChecker.class);
   
   private static SyntaxChecker instance;
   
   
   /**
    * The instance is created on the first call, which loads the extensions, and later calls return
    * the same instance.
    */
   public static SyntaxChecker getInstance(){
      if(instance == null){
         instance = new SyntaxChecker();
      }
      
      return instance;
   }
   
   
   /**
    * Holds checkers whose getCheckablePlanTypes returned null.
    */
   private final ArrayList<ISyntaxChecker> checkersForAllPlanTypes = new ArrayList<ISyntaxChecker>();
   /**
    * Keyed by plan type ID; a checker that names two types, A and B, is added to both lists as the
    * same instance.
    */
   private final HashMap<String, ArrayList<ISyntaxChecker>> checkersForPlanTypeLists = new HashMap<String, ArrayList<ISyntaxChecker>>();
   


      protected SyntaxChecker() {
         
         /*
          * get all syntax checkers that have been defined in plugin.xml
          */
         IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
         IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(FMCAPlanEditorPlugin.getPluginID(), "syntaxcheckers"); //$NON-NLS-1$
         
         IExtension[] syntaxCheckers = extensionPoint.getExtensions();
         // Returning here leaves both collections empty, so checkSyntax yields an empty map.
         if (syntaxCheckers == null){
            return;
         }

         for (IExtension extension : syntaxCheckers) {
            IConfigurationElement[] configurationElements = extension.getConfigurationElements();
            assert configurationElements != null : "invalid extension";
   
            
            for (IConfigurationElement configurationElement : configurationElements) {
               
               try {
                  // Instantiates the contribution's class attribute; a failure or a wrong type is
                  // logged and skipped, so the remaining contributions still load.
                  ISyntaxChecker syntaxChecker = (ISyntaxChecker) configurationElement.createExecutableExtension("class"); //$NON-NLS-1$
                  String[] planTypes = syntaxChecker.getCheckablePlanTypes();
                  // An empty array is not null, so such a checker is added to no list and never
                  // runs.
                  if (planTypes != null) {
                     for (int i = 0; i < planTypes.length; i++) {
                        // The list for a type is created the first time any checker names it.
                        if (!checkersForPlanTypeLists.containsKey(planTypes[i])) {
                           checkersForPlanTypeLists.put(planTypes[i], new ArrayList<ISyntaxChecker>());
                        }

                        ArrayList<ISyntaxChecker> checkersForPlanTypes = checkersForPlanTypeLists.get(planTypes[i]);
                        checkersForPlanTypes.add(syntaxChecker);
                     }
                  } else {
                     // syntaxChecker can be used for all plan types
                     checkersForAllPlanTypes.add(syntaxChecker);
                  }
               } catch (CoreException e) {
                  logger.error("Could not create syntax checker.", e); //$NON-NLS-1$
               } catch (ClassCastException e) {
                  logger.error("Syntax checker does not implement ISyntaxChecer.", e); //$NON-NLS-1$
               }
               
            }
         }
      }
   

   /**
    * Checks the syntax of the given plan.
    * 
    * @param plan Checked plan
    * @return map.keys() = SyntaxProblems, map.values() = their corresponding SyntaxCheckers
    */
   public HashMap checkSyntax(final PEPlan plan) {
      // Keyed by problem, so a problem equal to an earlier key replaces it, and the later checker
      // wins.
      HashMap<ISyntaxProblem, ISyntaxChecker> results = new HashMap<ISyntaxProblem, ISyntaxChecker>();
      
      // first, check for syntax checkers that can be used for all plan types
      for (int j = 0; j < checkersForAllPlanTypes.size(); j++){
         ISyntaxChecker checker = checkersForAllPlanTypes.get(j);
         for(ISyntaxProblem problem : checker.checkSyntax(plan)) {
            // Guarding on level 72 avoids building the message when that debug level is off.
            if(logger.isDebugEnabled(72)) {
               logger.debug(72, "[SYNTAX CHECK, all plan types] Problem reportet by checker " + checker + ": " + problem); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            }
            results.put(problem, checker);
         }
      }
      
      
      //  second, check for syntax checkers that are responsible for the given plan type
      String planTypeID = plan.getPMPlan().getType();
      // Null when no checker registered this type, and then only the all-types results are
      // returned.
      ArrayList checkersForPlanType = checkersForPlanTypeLists.get(planTypeID);
      if (checkersForPlanType != null){
         for (int j = 0; j < checkersForPlanType.size(); j++){
            ISyntaxChecker checker = (ISyntaxChecker)checkersForPlanType.get(j);
            for(ISyntaxProblem problem : checker.checkSyntax(plan)) {
               if(logger.isDebugEnabled(72)) {
                  logger.debug(72, "[SYNTAX CHECK, plan type " + planTypeID + "] Problem reportet by checker " + checker + ": " + problem); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
               }
               results.put(problem, checker);
            }
         }
      }
      
      
      return results;
   }

   
   
	/**
	 * Find a syntax checker that has the specified type.
	 * @param type a Class object representing a subtype of ISyntaxChecker
	 * @return the matching ISyntaxChecker, or <code>null</code> if no matching
	 * 		   syntax checker could be found
	 */
	public ISyntaxChecker findSyntaxChecker(final Class type) {
		ISyntaxChecker foundChecker = null;

		// The loop condition stops at the first match, so later checkers of the same type are
		// never returned.
		for (Iterator i = checkersForAllPlanTypes.iterator(); foundChecker == null
				&& i.hasNext();) {
			ISyntaxChecker currentChecker = (ISyntaxChecker) i.next();
			if (type.isInstance(currentChecker))
				foundChecker = currentChecker;
		}

		// The all-types list is searched first; the order among the type lists follows the HashMap
		// and is not fixed.
		for (Iterator i = checkersForPlanTypeLists.values().iterator(); foundChecker == null
				&& i.hasNext();) {
			Collection currentCheckers = (Collection) i.next();
			for (Iterator checkerIt = currentCheckers.iterator(); foundChecker == null
					&& checkerIt.hasNext();) {
				ISyntaxChecker currentChecker = (ISyntaxChecker) checkerIt.next();
				if (type.isInstance(currentChecker))
					foundChecker = currentChecker;
			}
		}

		return foundChecker;
	}
   
   
   
}
