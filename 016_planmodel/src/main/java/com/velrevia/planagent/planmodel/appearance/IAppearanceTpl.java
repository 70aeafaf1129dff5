package com.velrevia.planagent.planmodel.appearance;

/**
 * Hint constants: 0 means set and determined, 1 means not set, 2 means set and undetermined. The
 * appliers compare against these numbers directly.
 */
public interface IAppearanceTpl {
	public static final int TPL_VALUE_SET_AND_DETERMINED = 0;		// "Template Place Hint Das Attribut ist im Template enthalten und ist bestimmt/gesetzt"
	public static final int TPL_VALUE_NOT_SET = 1;					// "Template Place Hint Das Attribut ist im Template nicht enthalten"
	public static final int TPL_VALUE_SET_AND_UNDETERMINED = 2;	// "Template Place Hint Das Attribut ist im Template enthalten und ist nicht bestimmt"

	/**
	 * Apply the template
	 * 
	 * @param object IAppearance where the template shall be applied to
	 * @return TRUE when succeeded; FALSE if the template is other type as the destination object
	 */
	public boolean applyTo(IAppearance object);
	
	/**
	 * @return TRUE, if the template values are undetermined
	 */
	public boolean isEmpty();

	/*
	 * allgemeine Info: vorsicht bei array (copy notwendig)
	 * 
	 */
}
