package com.velrevia.planagent.planmodel.appearance;

/**
 * Defines appearance which can be part of a managed element.
 * Do not use this dierectly. Use it through its subinterfaces!
 *
 *  @see IFillAppearance
 *  @see ILineAppearance
 *  @see ITextAppearance
 *  
 */
public interface IAppearance extends IAppearanceRO {
	// unterscheidung notwendig, da beim applizieren von templates nur objekte des jeweiligen typs uebernommen werden

	/**
	 * Sets properties from the provided template object.
	 * If the provided object is not compatible as the instance
	 * of this object's type the method does nothing.
	 * 
	 * @param appearance The object to retrieve the new values
	 */
	public abstract void setAppearanceFrom(IAppearanceRO appearance);

}
