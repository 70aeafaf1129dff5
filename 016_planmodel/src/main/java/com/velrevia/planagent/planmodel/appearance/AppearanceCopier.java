package com.velrevia.planagent.planmodel.appearance;

/**
 * 
 * This class provides static helper methods to copy appearance information (of a specific appearance)
 * from one object of type <code>IXXXAppearanceRO</code> to an object of type <code>IXXXAppearance</code>.
 * 
 * 
 * @see AppearanceTplApplier
 * 
 * @deprecated
 */
@Deprecated
public class AppearanceCopier {
	
	/**
	 * Copies fill appearance information from one object of type <code>IFillAppearanceRO</code> to
	 * an object of type <code>IFillAppearance</code>.
	 *  
	 * @param source Has to be observed
	 * @param target The information retrieved from <code>source</code> will be set in <code>target</code>
	 */
	@SuppressWarnings("deprecation")
	public static void fill(IFillAppearanceRO source, IFillAppearance target) {
		// Style is set before color; a target whose setters react to the current style sees the
		// source style first.
		target.setFillStyle(source.getFillStyle());
		target.setFillColor(source.getFillColor());
	}

	/**
	 * Copies line appearance information from one object of type <code>ILineAppearanceRO</code> to
	 * an object of type <code>ILineAppearance</code>.
	 *  
	 * @param source Has to be observed
	 * @param target The information retrieved from <code>source</code> will be set in <code>target</code>
	 */
	@SuppressWarnings("deprecation")
	public static void line(ILineAppearanceRO source, ILineAppearance target) {
		target.setLineStyle(source.getLineStyle());
		target.setLineThickness(source.getLineThickness());
		target.setLineColor(source.getLineColor());
		// The infinity flag is checked first because getCornerRadius alone cannot express an
		// infinite radius; copying only the number would lose it.
		if(source.getCornerRadiusInfinity()) {
			target.setCornerRadiusInfinity();
		} else {
			target.setCornerRadius(source.getCornerRadius());
		}
	}
	

	/**
	 * Copies line marker appearance information from one object of type <code>ILineMarkerAppearanceRO</code> to
	 * an object of type <code>ILineMarkerAppearance</code>.
	 *  
	 * @param source Has to be observed
	 * @param target The information retrieved from <code>source</code> will be set in <code>target</code>
	 */
	@SuppressWarnings("deprecation")
	public static void lineMarker(ILineMarkerAppearanceRO source, ILineMarkerAppearance target) {
		// All four marker properties are copied unconditionally, so the target ends up matching
		// the source completely.
		target.setLineMarkerStyle(source.getLineMarkerStyle());
		target.setLineMarkerSize(source.getLineMarkerSize());
		target.setLineMarkerColor(source.getLineMarkerColor());
		target.setLineMarkerFillColor(source.getLineMarkerFillColor());
	}

	/**
	 * Copies text appearance information from one object of type <code>ITextAppearanceRO</code> to
	 * an object of type <code>ITextAppearance</code>.
	 * 
	 * <p>Includes text style, line height, text color, alignment and insets.
	 *  
	 * @param source Has to be observed
	 * @param target The information retrieved from <code>source</code> will be set in <code>target</code>
	 */
	@SuppressWarnings("deprecation")
	public static void text(ITextAppearanceRO source, ITextAppearance target) {
		// Direction is not copied here, unlike the template appliers, so the target keeps its own
		// direction.
		target.setTextStyle(source.getTextStyle());
		target.setTextLineHeight(source.getTextLineHeight());
		target.setTextColor(source.getTextColor());
		target.setAlignment(source.getAlignment());
		target.setInsets(source.getInsets());
	}
}
