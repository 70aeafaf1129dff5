// Stand-in for the maker's library class de.plans.lib.structure.Relation (no registry serves it), written from its callers in this project.
package de.plans.lib.structure;

/**
 * A direct parent/child relation; equal when both ends are equal.
 */
public final class Relation {

	private final Object parent;
	private final Object child;

	public Relation(final Object parent, final Object child) {
		this.parent = parent;
		this.child = child;
	}

	public Object getParent() {
		return parent;
	}

	public Object getChild() {
		return child;
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof Relation && ((Relation) o).parent.equals(parent) && ((Relation) o).child.equals(child);
	}

	@Override
	public int hashCode() {
		return 31 * parent.hashCode() + child.hashCode();
	}

	@Override
	public String toString() {
		return parent + " -> " + child;
	}
}
