// Stand-in for the maker's library class de.plans.lib.structure.StructureDelegating (no registry serves it), written from its callers in this project.
package de.plans.lib.structure;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Transitive queries over the relations a provider stores.
 */
public class StructureDelegating {

	private final IStructureProviderRW provider;

	public StructureDelegating(final IStructureProviderRW provider) {
		this.provider = provider;
	}

	/**
	 * The given elements and all their ancestors, as a new set.
	 */
	public <T> Set<T> getAllDelegatedAncestors(final Collection elements) {
		return closure(elements, true);
	}

	/**
	 * The given elements and all their descendants, as a new set.
	 */
	public <T> Set<T> getAllDelegatedDescendants(final Collection elements) {
		return closure(elements, false);
	}

	@SuppressWarnings("unchecked")
	private <T> Set<T> closure(final Collection elements, final boolean upwards) {
		final Set<T> result = new LinkedHashSet<T>(elements);
		final Deque<Object> open = new ArrayDeque<Object>(elements);
		while (!open.isEmpty()) {
			final Object element = open.pop();
			for (final Object next : upwards ? provider.getParents(element) : provider.getChildren(element)) {
				if (result.add((T) next)) {
					open.push(next);
				}
			}
		}
		return result;
	}
}
