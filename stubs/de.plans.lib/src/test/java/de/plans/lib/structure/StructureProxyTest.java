// Test of the stand-ins for the maker's library structure classes, used as the plan model's nesting uses them.
package de.plans.lib.structure;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class StructureProxyTest {

	/** Intervals nest like shapes: an interval is an ancestor of every interval it strictly encloses. */
	private static final class Interval {
		final String name;
		int from;
		int to;

		Interval(final String name, final int from, final int to) {
			this.name = name;
			this.from = from;
			this.to = to;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** Stores direct relations like the nesting agent's plan elements do; changes come only through apply. */
	private static final class Provider implements IStructureProviderRW {
		final Map<Interval, List<Interval>> parents = new LinkedHashMap<Interval, List<Interval>>();

		void add(final Interval interval) {
			parents.put(interval, new ArrayList<Interval>());
		}

		void apply(final StructureLogging log) {
			for (final Relation r : log.getRemovedRelations()) {
				parents.get(r.getChild()).remove(r.getParent());
			}
			for (final Relation r : log.getCreatedRelations()) {
				parents.get(r.getChild()).add((Interval) r.getParent());
			}
		}

		public int getNumberOfElements() {
			return parents.size();
		}

		public Collection getAllElements() {
			return parents.keySet();
		}

		public Collection getParents(final Object element) {
			return parents.get(element);
		}

		public Collection getChildren(final Object element) {
			final List<Interval> children = new ArrayList<Interval>();
			for (final Map.Entry<Interval, List<Interval>> e : parents.entrySet()) {
				if (e.getValue().contains(element)) {
					children.add(e.getKey());
				}
			}
			return children;
		}

		public boolean isAncestor(final Object ancestor, final Object descendant) {
			final Interval a = (Interval) ancestor;
			final Interval d = (Interval) descendant;
			return a.from <= d.from && d.to <= a.to && (a.from < d.from || d.to < a.to);
		}

		public int getStructureTypeHint() {
			return 2;
		}

		public void createRelation(final Relation relation) {
			throw new UnsupportedOperationException();
		}

		public void removeRelation(final Relation relation) {
			throw new UnsupportedOperationException();
		}
	}

	private static Set<Relation> relations(final Object... parentChildPairs) {
		final Set<Relation> result = new HashSet<Relation>();
		for (int i = 0; i < parentChildPairs.length; i += 2) {
			result.add(new Relation(parentChildPairs[i], parentChildPairs[i + 1]));
		}
		return result;
	}

	@Test
	public void nestingFollowsCreationMoveAndRemoval() {
		final Provider provider = new Provider();
		final Interval a = new Interval("A", 0, 100);
		final Interval c = new Interval("C", 40, 50);
		final Interval b = new Interval("B", 10, 90);
		provider.add(a);
		provider.add(c);
		provider.add(b);
		provider.parents.get(c).add(a);

		// B created between A and C: A->C is no longer direct
		StructureProxy proxy = new StructureProxy(provider);
		proxy.createProxiedElementsRelations(Collections.singleton(b));
		assertEquals(relations(a, b, b, c), new HashSet<Relation>(proxy.getCreatedRelations()));
		assertEquals(relations(a, c), new HashSet<Relation>(proxy.getRemovedRelations()));
		// the proxy only simulates
		assertEquals(Arrays.asList(a), provider.getParents(c));
		provider.apply(proxy);

		final StructureDelegating structure = new StructureDelegating(provider);
		assertEquals(new HashSet<Object>(Arrays.asList(c, b, a)), structure.getAllDelegatedAncestors(Collections.singleton(c)));
		assertEquals(new HashSet<Object>(Arrays.asList(a, b, c)), structure.getAllDelegatedDescendants(Collections.singleton(a)));
		assertEquals(new HashSet<Object>(Arrays.asList(b, c)), structure.getAllDelegatedDescendants(Collections.singleton(b)));

		// B moved out of A and away from C: C falls back to A
		b.from = 200;
		b.to = 300;
		proxy = new StructureProxy(provider);
		proxy.updateProxiedElementsRelations(Collections.singleton(b));
		assertEquals(relations(a, c), new HashSet<Relation>(proxy.getCreatedRelations()));
		assertEquals(relations(a, b, b, c), new HashSet<Relation>(proxy.getRemovedRelations()));
		provider.apply(proxy);

		// nothing changed: nothing to do
		proxy = new StructureProxy(provider);
		proxy.updateProxiedElementsRelations(Arrays.asList(a, b, c));
		assertEquals(0, proxy.getCreatedRelations().size() + proxy.getRemovedRelations().size());

		// A removed: its relations go, C has no container left
		proxy = new StructureProxy(provider);
		proxy.removeProxiedElementsRelations(Collections.singleton(a));
		assertEquals(relations(), new HashSet<Relation>(proxy.getCreatedRelations()));
		assertEquals(relations(a, c), new HashSet<Relation>(proxy.getRemovedRelations()));
	}
}
