/*
 * Turns the current selection into a command that applies appearance templates for one appearance
 * button, and reports which button states the selection currently shows. getFilteredPlanEditParts
 * keeps only those selected plan edit parts that share one command context and one plan.
 * getTemplateApplicationTuplesMapForCurrentSelection then groups their template application tuples
 * by concrete appearance class. getSelectedStates and getCommand match those groups against the
 * button's appearance classes. SelectionInfoProvider caches each stage for one button and
 * selection, so filtering and grouping run at most once per instance.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.java.tuples.Tuple;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.commands.CMApplyTemplates;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.appearance.IAppearanceProvider;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AppearanceUtil {

	/**
	 * Only static members are used, so the class is never instantiated.
	 */
	private AppearanceUtil() {}

	/**
	 * Returns null in three cases: no plan is found, the plan is not in editor mode, or no
	 * template matched any selected appearance. Otherwise it wraps a CMApplyTemplates in an
	 * ExecutableCommand bound to the plan's command stack.
	 */
	protected static ExecutableCommand getCommand(final SelectionInfoProvider selectionInfo, final IAppearanceButtonDecoration buttonType, final Object state) {

		final PEPlan pePlan = selectionInfo.getPlanContainingTheSelectedElements();
		if (pePlan == null || pePlan.getMode() != IPlanEditorExtension.WORKINGMODE_EDITOR) {
			return null;
		}

		final Tuple<PEPlan, HashMap<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>>> templateApplicationTuplesMapForCurrentSelection = selectionInfo.getTemplateApplicationTuplesMap();

		/*
		 * General logic for all button types
		 */
		// template selection:
		
		final IAppearanceTpl[] templates = buttonType.getAppearanceTemplates(state);
		final Class<? extends IAppearanceRO>[] appearanceClasses = buttonType.getAppearanceClasses();
		
		// The two arrays are parallel: templates[i] is meant for appearances whose class is
		// appearanceClasses[i] or a subclass of it.
		assert templates.length == appearanceClasses.length;

		final Map<IAppearanceTpl, Collection<TemplateApplicationTuple>> templatesToTemplateApplicationTuples = new HashMap<IAppearanceTpl, Collection<TemplateApplicationTuple>>();

		for (int i = 0; i < templates.length; i++) {
			final IAppearanceTpl template = templates[i];
			final Class<? extends IAppearanceRO> appearanceClass = appearanceClasses[i];
			
			// A null in either array skips that pair, so a button state can leave some appearance
			// kinds untouched.
			if(template == null || appearanceClass == null) {
				continue;
			}
			final Collection<TemplateApplicationTuple> templateApplicationTuples = new ArrayList<TemplateApplicationTuple>();
			
			for (final Map.Entry<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>> entry : templateApplicationTuplesMapForCurrentSelection.getT2().entrySet()) {
				// Map keys are concrete runtime classes, so a key matches when it equals the
				// button's class or derives from it. For example, a button class A matches a key B
				// when B extends A.
				if (appearanceClass.isAssignableFrom(entry.getKey())) {
					for (final TemplateApplicationTuple templateApplicationTuple : entry.getValue()) {
						
						final Object stateOfAppearance = buttonType.getStateOfAppearance(templateApplicationTuple.getAppearance()); 
						// A tuple counts only if the button recognises a non-null state for its
						// appearance.
						if (stateOfAppearance != null) {
							templateApplicationTuples.add(templateApplicationTuple);
						}
					}
				}
			}
			// Templates that matched no tuple stay out of the map, so an empty map leads to the
			// null return below.
			if (templateApplicationTuples.size() > 0) {
				templatesToTemplateApplicationTuples.put(template, templateApplicationTuples);
			}
		}

		if (!templatesToTemplateApplicationTuples.isEmpty()) {
			final ICommandContext commandContext = pePlan.getCommandContext();
			final CommandStack commandStack = pePlan.getCommandStack();

			final CMApplyTemplates applyTemplatesCommand = new CMApplyTemplates(templatesToTemplateApplicationTuples, commandContext);
			return new ExecutableCommand(applyTemplatesCommand, commandStack);
		} else {
			return null;
		}
	}

	/**
	 * Collects the union of non-null states across every appearance whose class matches any of the
	 * button's classes. Because the result is a set, three selected lines with only two distinct
	 * widths give two states.
	 */
	public static Set<Object> getSelectedStates(final Tuple<PEPlan, HashMap<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>>> templateApplicationTuplesMapForCurrentSelection, final IAppearanceButtonDecoration buttonType) {

		final Class<? extends IAppearanceRO>[] appearanceClasses = buttonType.getAppearanceClasses();

		final Set<Object> selectedStates = new HashSet<Object>(20, 0.5f);
		
		for (final Map.Entry<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>> entry : templateApplicationTuplesMapForCurrentSelection.getT2().entrySet()) {
			boolean appearanceClassMatchFound = false;
			// One matching button class is enough for the entry, so the loop breaks on the first
			// match.
			for (final Class<? extends IAppearanceRO> appearanceClass : appearanceClasses) {
				if (appearanceClass.isAssignableFrom(entry.getKey())) {
					appearanceClassMatchFound = true;
					break;
				}
			}
			if (appearanceClassMatchFound) {
				for (final TemplateApplicationTuple templateApplicationTuple : entry.getValue()) {
					final Object selectedstate = buttonType.getStateOfAppearance(templateApplicationTuple.getAppearance()); 
					if (selectedstate != null) {
						selectedStates.add(selectedstate);
					}
				}
			}
		}
		return selectedStates;
	}

	/**
	 * Groups every tuple of every selected provider under the exact runtime class of its
	 * appearance. Subtype matching happens later through isAssignableFrom. With an empty selection
	 * the map is empty, and the plan may be null.
	 */
	public static Tuple<PEPlan, HashMap<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>>> getTemplateApplicationTuplesMapForCurrentSelection(final CollectionAndPEPlan<IAppearanceProvider> filteredPlanEditPartsndContext) {

		final HashMap<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>> result = new HashMap<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>>();

		final Collection<IAppearanceProvider> selectedAppearanceProviders = filteredPlanEditPartsndContext.getCollection();

		for (final IAppearanceProvider appearanceProvider : selectedAppearanceProviders) {
			for (final TemplateApplicationTuple templateApplicationTuple : appearanceProvider.getTemplateApplicationTuples()) {
				final IAppearanceRO appearance = templateApplicationTuple.getAppearance();

				final Class<? extends IAppearanceRO> appearanceClass = appearance.getClass();
				List<TemplateApplicationTuple> list = result.get(appearance.getClass());
				if (list == null) {
					list = new ArrayList<TemplateApplicationTuple>();
					result.put(appearanceClass, list);
				}
				list.add(templateApplicationTuple);
			}
		}

		return new Tuple<PEPlan, HashMap<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>>>(filteredPlanEditPartsndContext.getPEPlan(), result);
	}

	/**
	 * Caches the filtered parts, the grouped tuples and the selected states for the selection
	 * given at construction. A changed selection needs a new instance, because nothing is
	 * recomputed once cached.
	 */
	public static class SelectionInfoProvider {

		private final IAppearanceButtonDecoration buttonType;
		private final ISelection selection;

		private CollectionAndPEPlan<IAppearanceProvider> filteredPlanEditParts;
		private Tuple<PEPlan, HashMap<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>>> templateApplicationTuplesMapForCurrentSelection;
		private Set<Object> selectedStates;

		public SelectionInfoProvider(final IAppearanceButtonDecoration buttonType, final ISelection selection) {
			this.buttonType = buttonType;
			this.selection = selection;
		}

		private CollectionAndPEPlan<IAppearanceProvider> getFilteredPlanEditParts() {
			if (filteredPlanEditParts == null) {
				filteredPlanEditParts = AppearanceUtil.getFilteredPlanEditParts(selection, IAppearanceProvider.class);
			}
			return filteredPlanEditParts;
		}

		/**
		 * Null when no selected object passed the filter.
		 */
		public PEPlan getPlanContainingTheSelectedElements() {
			return getFilteredPlanEditParts().getPEPlan();
		}

		public Tuple<PEPlan, HashMap<Class<? extends IAppearanceRO>, List<TemplateApplicationTuple>>> getTemplateApplicationTuplesMap() {
			if (templateApplicationTuplesMapForCurrentSelection == null) {
				templateApplicationTuplesMapForCurrentSelection = AppearanceUtil.getTemplateApplicationTuplesMapForCurrentSelection(getFilteredPlanEditParts());
			}
			return templateApplicationTuplesMapForCurrentSelection;
		}

		public Set<Object> getSelectedStates() {
			if (selectedStates == null) {
				// Wrapped as unmodifiable, so callers cannot alter the cached set that later calls
				// return.
				selectedStates = Collections.unmodifiableSet(AppearanceUtil.getSelectedStates(getTemplateApplicationTuplesMap(), buttonType));
			}
			return selectedStates;
		}
	}

	/**
	 * Returns the plan shared by the selected parts that pass the filter, or null if none pass.
	 */
	public static PEPlan getPEPlanOfFilteredPlanEditParts(final ISelection selection, final Class<?> mustBeInstanceOfClass) {
		final CollectionAndPEPlan<?> filteredPlanEditParts = getFilteredPlanEditParts(selection, mustBeInstanceOfClass);
		return filteredPlanEditParts.getPEPlan();
	}

	/**
	 * A null or non-structured selection gives an empty list and a null plan. An object is kept
	 * only if it is an instance of the given class and also a PEPlanEditPart. The first kept part
	 * fixes the command context and the plan. Later parts with a null or different context or plan
	 * are dropped. For example, with parts a in plan P, b in plan Q and c in plan P, a and c are
	 * kept and P is returned.
	 */
	private static <E> CollectionAndPEPlan<E> getFilteredPlanEditParts(final ISelection selection, final Class<? extends E> mustBeInstanceOfClass) {
		assert mustBeInstanceOfClass != null;

		Collection<E> selectedEditParts = Collections.emptyList();
		ICommandContext commandContext = null;
		PEPlan pePlan = null;

		if (selection != null && selection instanceof IStructuredSelection) {
			final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			selectedEditParts = new ArrayList<E>(structuredSelection.size());

			for (final Object selectedObject : structuredSelection.toList()) {
				if (mustBeInstanceOfClass.isInstance(selectedObject)) {
					@SuppressWarnings("unchecked")
					final E selectedE = (E) selectedObject;

					if (selectedE instanceof PEPlanEditPart) {
						boolean remove = false;
						final PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) selectedE;
						final ICommandContext currentCommandContext = pEPlanEditPart.getCommandContext();
						// Contexts and plans are compared by identity, not with equals.
						if (currentCommandContext == null || (commandContext != null && currentCommandContext != commandContext)) {
							remove = true;
						}
						final PEPlan currentPEPlan = pEPlanEditPart.getPEPlan();
						if (currentPEPlan == null || (pePlan != null && currentPEPlan != pePlan)) {
							remove = true;
						}
						if (!remove) {
							commandContext = currentCommandContext;
							pePlan = currentPEPlan;
							selectedEditParts.add(selectedE);
						}
					}
				}
			}
		}
		return new CollectionAndPEPlan<E>(selectedEditParts, pePlan);
	}



	private static class CollectionAndPEPlan<E> {
		private final Collection<E> collection;
		private final PEPlan pePlan;

		public CollectionAndPEPlan(final Collection<E> filteredPlanElements, final PEPlan pePlan) {
			collection = filteredPlanElements;
			this.pePlan = pePlan;
		}

		public Collection<E> getCollection() {
			return collection;
		}

		public PEPlan getPEPlan() {
			return pePlan;
		}
	}
}
