// Stand-in for the maker's library class de.plans.lib.structure.StructureProxy (no registry serves it), written from its callers in this project.
package de.plans.lib.structure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Works out how the provider's stored direct relations must change so that they again match its
 * ancestry (isAncestor) after the given elements were created, changed or removed. The provider
 * itself is not changed; the needed changes are logged.
 * <p>
 * A direct relation parent -> child holds when parent is an ancestor of child and no other element
 * lies between them. Only elements whose direct parents can change are re-examined: the given
 * elements and their descendants before and after the change.
 */
public class StructureProxy extends StructureLogging {

	private final IStructureProviderRW provider;

	public StructureProxy(final IStructureProviderRW provider) {
		this.provider = provider;
	}

	public void createProxiedElementsRelations(final Collection elements) {
		relate(elements, false);
	}

	public void updateProxiedElementsRelations(final Collection elements) {
		relate(elements, false);
	}

	public void removeProxiedElementsRelations(final Collection elements) {
		relate(elements, true);
	}

	private void relate(final Collection elements, final boolean removed) {
		final List<Object> present = new ArrayList<Object>(provider.getAllElements());
		if (removed) {
			present.removeAll(elements);
		}
		final Set<Object> toExamine = new StructureDelegating(provider).getAllDelegatedDescendants(elements);
		for (final Object element : elements) {
			if (!removed) {
				for (final Object other : present) {
					if (other != element && provider.isAncestor(element, other)) {
						toExamine.add(other);
					}
				}
			}
		}
		for (final Object child : toExamine) {
			final Set<Object> newParents = present.contains(child) ? directParents(child, present) : new HashSet<Object>();
			final Set<Object> oldParents = new LinkedHashSet<Object>(provider.getParents(child));
			for (final Object parent : oldParents) {
				if (!newParents.contains(parent)) {
					removeRelation(new Relation(parent, child));
				}
			}
			for (final Object parent : newParents) {
				if (!oldParents.contains(parent)) {
					createRelation(new Relation(parent, child));
				}
			}
		}
	}

	private Set<Object> directParents(final Object child, final List<Object> present) {
		final List<Object> ancestors = new ArrayList<Object>();
		for (final Object candidate : present) {
			if (candidate != child && provider.isAncestor(candidate, child)) {
				ancestors.add(candidate);
			}
		}
		final Set<Object> direct = new LinkedHashSet<Object>(ancestors);
		for (final Object ancestor : ancestors) {
			for (final Object between : ancestors) {
				if (between != ancestor && provider.isAncestor(ancestor, between)) {
					direct.remove(ancestor);
					break;
				}
			}
		}
		return direct;
	}
}
