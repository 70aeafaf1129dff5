// Stand-in for the maker's library interface com.velrevia.lib.java.collections.IList_ (no registry serves it), written from its callers in this project.
package com.velrevia.lib.java.collections;

import java.util.List;

public interface IList_<T> extends List<T> {
}
