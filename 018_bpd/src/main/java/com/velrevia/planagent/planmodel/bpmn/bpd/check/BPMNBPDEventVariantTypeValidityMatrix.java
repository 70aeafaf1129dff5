/*
 * Keeps a fixed table of which event type symbol classes each event variant may carry, and answers
 * lookups in both directions. The static initializer fills the variant-to-types map by hand, then
 * builds the type-to-variants map from it, so the two maps hold the same pairs. All state is
 * static and filled once when the class loads, and the public methods only read it. Callers pass a
 * variant, a symbol class or both, and get a yes/no answer or the set of allowed partners.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.check;

import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventAbortSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventCompensationSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventConditionSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventErrorSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventEscalationSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventLinkSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMessageSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMultiSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventSignalSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTerminationSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTimeSymbol;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BPMNBPDEventVariantTypeValidityMatrix {
	
	/**
	 * Forward map from variant to its allowed symbol classes. Only the six variants filled in the
	 * static block have keys, so a lookup for any other variant returns null.
	 */
	private static HashMap<IPMPlanElementBPMNBPDEventRW.EventVariant, Set<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>>> eventTypesForEachVariants = new HashMap<IPMPlanElementBPMNBPDEventRW.EventVariant, Set<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>>>();
	/**
	 * Inverse map from symbol class to the variants that allow it. It is written only by the loop
	 * at the end of the static block, so a class is a key only if at least one variant set lists
	 * it.
	 */
	private static HashMap<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>, Set<IPMPlanElementBPMNBPDEventRW.EventVariant>> eventVariantsForEachType = new HashMap<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>, Set<IPMPlanElementBPMNBPDEventRW.EventVariant>>();
	
	static {
		// One variable is reused for each variant's set. Each new set is put into the map before
		// it is filled, which works because the map holds a reference to that same set object.
		Set<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>> types;
		
		// Start
		types = new HashSet<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>>();
		eventTypesForEachVariants.put(IPMPlanElementBPMNBPDEventRW.EventVariant.Start, types);
		types.add(PMGraphicalSupplementBPMNBPDEventMessageSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventTimeSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventConditionSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventSignalSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventErrorSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventEscalationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventCompensationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol.class);
				
		// StartNonCanceling
		types = new HashSet<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>>();
		eventTypesForEachVariants.put(IPMPlanElementBPMNBPDEventRW.EventVariant.StartNonCanceling, types);
		types.add(PMGraphicalSupplementBPMNBPDEventMessageSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventTimeSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventConditionSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventSignalSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventEscalationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol.class);

		// Intermediate
		types = new HashSet<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>>();
		eventTypesForEachVariants.put(IPMPlanElementBPMNBPDEventRW.EventVariant.Intermediate, types);
		types.add(PMGraphicalSupplementBPMNBPDEventMessageSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventTimeSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventConditionSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventLinkSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventSignalSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventErrorSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventEscalationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventCompensationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventAbortSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol.class);
		
		// IntermediateNonCanceling
		types = new HashSet<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>>();
		eventTypesForEachVariants.put(IPMPlanElementBPMNBPDEventRW.EventVariant.IntermediateNonCanceling, types);
		types.add(PMGraphicalSupplementBPMNBPDEventMessageSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventTimeSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventConditionSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventSignalSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventEscalationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol.class);
		
		// IntermediateThrowing
		types = new HashSet<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>>();
		// Throwing intermediates allow six symbol classes: Time, Condition, Error and Abort are
		// among those that are absent. So, for example, a throwing timer event is rejected.
		eventTypesForEachVariants.put(IPMPlanElementBPMNBPDEventRW.EventVariant.IntermediateThrowing, types);
		types.add(PMGraphicalSupplementBPMNBPDEventMessageSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventLinkSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventSignalSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventEscalationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventCompensationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiSymbol.class);
		
		// End
		types = new HashSet<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>>();
		eventTypesForEachVariants.put(IPMPlanElementBPMNBPDEventRW.EventVariant.End, types);
		types.add(PMGraphicalSupplementBPMNBPDEventMessageSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventSignalSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventErrorSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventEscalationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventTerminationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventCompensationSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventAbortSymbol.class);
		types.add(PMGraphicalSupplementBPMNBPDEventMultiSymbol.class);
		
		// Inverts the forward map, and it must run after all six sets are filled. For example,
		// MessageSymbol is in all six sets, so it maps to all six variants. TerminationSymbol is
		// only in the End set, so it maps to {End}. MultiParallelSymbol maps to the two Start and
		// two non-throwing Intermediate variants.
		for (Map.Entry<IPMPlanElementBPMNBPDEventRW.EventVariant, Set<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>>> singleEntry : eventTypesForEachVariants.entrySet()) {
			for (Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> singleClass : singleEntry.getValue()) {
				// The set for a class is created the first time that class is seen. Later variants
				// that list the same class add to it.
				Set<IPMPlanElementBPMNBPDEventRW.EventVariant> variants = eventVariantsForEachType.get(singleClass);
				if (variants == null) {
					variants = new HashSet<IPMPlanElementBPMNBPDEventRW.EventVariant>();
					eventVariantsForEachType.put(singleClass, variants);
				}
				variants.add(singleEntry.getKey());
			}
		}
	}
	
	/**
	 * The private constructor blocks instantiation, so the class is used only through its static
	 * methods.
	 */
	private BPMNBPDEventVariantTypeValidityMatrix() {
	}
	
	/**
	 * The type check comes first, so a null type is accepted for any variant, even a null or
	 * unlisted one. A variant with no entry rejects every non-null type. Example: (Intermediate,
	 * LinkSymbol) gives true, and (End, TimeSymbol) gives false because End's set has no Time
	 * symbol.
	 */
	public static boolean isCombinationValid(final IPMPlanElementBPMNBPDEventRW.EventVariant variant, final Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> type) {
		if (type == null) {
			return true;
		}
		
		Set<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>> types = eventTypesForEachVariants.get(variant);
		
		if (types == null) {
			return false;
		}
		// Class objects compare by identity, so only the exact listed class matches, not a
		// subclass of it.
		return types.contains(type);
	}
	
	/**
	 * Looks the type up in the inverse map. A null or unlisted type gets an immutable empty set,
	 * never null. A found set is the map's own set.
	 */
	public static Set<IPMPlanElementBPMNBPDEventRW.EventVariant> getAllEventVariantsForType(Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> type) {
		Set<IPMPlanElementBPMNBPDEventRW.EventVariant> variants = eventVariantsForEachType.get(type);
		if (variants != null) {
			return variants;
		}
		
		return Collections.emptySet();
	}
	
	/**
	 * Mirrors the method above on the forward map. An unlisted or null variant yields an immutable
	 * empty set instead of null.
	 */
	public static Set<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>> getAllEventTypesForVariant(IPMPlanElementBPMNBPDEventRW.EventVariant variant) {
		Set<Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO>> types = eventTypesForEachVariants.get(variant);
		if (types != null) {
			return types;
		}
		
		return Collections.emptySet();
	}

}
