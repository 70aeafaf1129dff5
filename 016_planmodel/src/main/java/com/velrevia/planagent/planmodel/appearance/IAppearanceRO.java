package com.velrevia.planagent.planmodel.appearance;

/**
 * Read-only view that every appearance type extends; it only offers copying.
 */
public interface IAppearanceRO {
	
	/**
	 * Creates a dublicate of this object.
	 * Please note: this method is about for internal use only.
	 * In rare cases it may be needed to the the getAppearanceAsCopy
	 * of each of an objects appearances for internal management.
	 * A common appearances copy should be used for-ever 
	 * to simplify the compatibility perception.
	 * 
	 * @return New object for the copyed appearance
	 */
	public IAppearanceRO getAppearanceAsCopy();

}
