// Stand-in for the maker's library class com.velrevia.lib.java.tuples.Tuple (no registry serves it), written from its callers in this project.
package com.velrevia.lib.java.tuples;

public class Tuple<T1, T2> {

	private final T1 t1;
	private final T2 t2;

	public Tuple(final T1 t1, final T2 t2) {
		this.t1 = t1;
		this.t2 = t2;
	}

	public T1 getT1() {
		return t1;
	}

	public T2 getT2() {
		return t2;
	}
}
