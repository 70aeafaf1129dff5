// Stand-in for the maker's library class de.plans.lib.structure.StructureLogging (no registry serves it), written from its callers in this project.
package de.plans.lib.structure;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Records relation changes instead of making them. Removing a relation created before (or the
 * other way round) cancels both entries.
 */
public class StructureLogging {

	private final Set<Relation> createdRelations = new LinkedHashSet<Relation>();
	private final Set<Relation> removedRelations = new LinkedHashSet<Relation>();

	public void createRelation(final Relation relation) {
		if (!removedRelations.remove(relation)) {
			createdRelations.add(relation);
		}
	}

	public void removeRelation(final Relation relation) {
		if (!createdRelations.remove(relation)) {
			removedRelations.add(relation);
		}
	}

	public Collection<Relation> getCreatedRelations() {
		return createdRelations;
	}

	public Collection<Relation> getRemovedRelations() {
		return removedRelations;
	}
}
