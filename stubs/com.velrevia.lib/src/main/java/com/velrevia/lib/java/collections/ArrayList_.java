// Stand-in for the maker's library class com.velrevia.lib.java.collections.ArrayList_ (no registry serves it), written from its callers in this project.
package com.velrevia.lib.java.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class ArrayList_<T> extends ArrayList<T> implements IList_<T> {

	private static final long serialVersionUID = 1L;

	public ArrayList_(final Collection<? extends T> elements) {
		super(elements);
	}

	public ArrayList_(final T[] elements) {
		super(Arrays.asList(elements));
	}
}
