package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.actions.ActionIterator;

/**
 * An entry in a list of pending reactions, where equal entries are merged with compress.
 */
public interface IEntryOfCompressedList {
	
	public int hashCode();
	
	/**
	 * Tests, whether the compressable makes the same action as the compressable given with compressedTo 
	 * for the same object (even if the other parameters are different).
	 */
	public boolean equals(Object compressedTo);

	/**
	 * Merges the parameters of an entry that equals this one into this entry.
	 */
	public void compress(IEntryOfCompressedList addedEntry);

	public ActionIterator getReactions();

	public Class<?> getActionType();

}
