// Stand-in for the maker's library interface de.plans.lib.structure.IStructureProviderRW (no registry serves it), written from its callers in this project.
package de.plans.lib.structure;

import java.util.Collection;

/**
 * A parent/child structure over elements: the stored direct relations (getParents/getChildren)
 * and the ancestry the relations ought to reflect (isAncestor).
 */
public interface IStructureProviderRW {

	int getNumberOfElements();

	Collection getAllElements();

	Collection getParents(Object element);

	Collection getChildren(Object element);

	boolean isAncestor(Object ancestor, Object descendant);

	int getStructureTypeHint();

	void createRelation(Relation relation);

	void removeRelation(Relation relation);
}
