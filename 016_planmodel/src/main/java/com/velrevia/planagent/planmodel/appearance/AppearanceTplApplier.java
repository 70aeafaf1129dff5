package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * 
 * This class provides static helper methods to apply the defined values in a object that has appearance information with possibly "template" status (using tpl-hints) onto another object with untouched appearance information.
 * @see AppearanceCopier
 *
 */

public class AppearanceTplApplier {

	/**
	 * Applies <code>source</code> to <code>target</code>.<br> 
	 * Every fill appearance property of <code>source</code> with template hint "set and determined" is set in <code>target</code>. Setting a fill color on a target without fill style switches it to a solid fill.
	 *  
	 * @param source
	 * @param target
	 */
	@SuppressWarnings("deprecation")
	public static void fill(FillAppearanceTpl source, IFillAppearance target){
		
		// Hint 0 is TPL_VALUE_SET_AND_DETERMINED; properties with hint 1 (not set) or 2
		// (undetermined) leave the target untouched.
		if (source.getFillColorTplHint() == 0) {
			target.setFillColor(source.getFillColor());
			// A color alone would stay invisible on a target with style NONE, so the style is
			// switched to SOLID.
			if (target.getFillStyle() == FillStyle.NONE) {
				target.setFillStyle(FillStyle.SOLID);
			}
		}
		
		// This runs after the color step, so a determined style in the template overrides the
		// SOLID fallback, including an explicit NONE.
		if (source.getFillStyleTplHint() == 0){
			target.setFillStyle(source.getFillStyle());
		}
	}

	/**
	 * Applies <code>source</code> to <code>target</code>.<br> 
	 * Every line appearance property of <code>source</code> with template hint "set and determined" is set in <code>target</code>; all other properties of <code>target</code> stay unchanged.
	 *  
	 * @param source
	 * @param target
	 */
	@SuppressWarnings("deprecation")
	public static void line(LineAppearanceTpl source, ILineAppearance target) {
		if (source.getLineThicknessTplHint() == 0) {
			target.setLineThickness(source.getLineThickness());
		}
		if (source.getLineColorTplHint() == 0) {
			target.setLineColor(source.getLineColor());
		}
		if (source.getLineStyleTplHint() == 0){
			target.setLineStyle(source.getLineStyle());
		}
		if (source.getCornerRadiusTplHint() == 0){
			// Infinity is handled separately because the plain radius value cannot represent it.
			if(source.getCornerRadiusInfinity()) {
				target.setCornerRadiusInfinity();
			} else {
				target.setCornerRadius(source.getCornerRadius());
			}
		}
	}
	

	/**
	 * Applies <code>source</code> to <code>target</code>.<br> 
	 * Every line marker appearance property of <code>source</code> with template hint "set and determined" is set in <code>target</code>; all other properties of <code>target</code> stay unchanged.
	 *  
	 * @param source
	 * @param target
	 */
	@SuppressWarnings("deprecation")
	public static void lineMarker(LineMarkerAppearanceTpl source, ILineMarkerAppearance target) {
		if (source.getLineMarkerTplHint() == 0) {
			target.setLineMarkerStyle(source.getLineMarkerStyle());
		}
		if (source.getLineMarkerSizeTplHint() == 0){
			target.setLineMarkerSize(source.getLineMarkerSize());
		}
		if (source.getLineMarkerColorTplHint() == 0){
			target.setLineMarkerColor(source.getLineMarkerColor());
		}
		if (source.getLineMarkerFillColorTplHint() == 0){
			target.setLineMarkerFillColor(source.getLineMarkerFillColor());
		}
	}

	/**
	 * Applies <code>source</code> to <code>target</code>.<br> 
	 * Every text appearance property of <code>source</code> with template hint "set and determined" is set in <code>target</code>; all other properties of <code>target</code> stay unchanged.
	 *  
	 * @param source
	 * @param target
	 */
	@SuppressWarnings("deprecation")
	public static void text(TextAppearanceTpl source, ITextAppearance target){
		
		// text style
		TextStyle ts = textStyle((TextStyleAppearanceTpl) source.getTextStyleTpl(), target.getTextStyle());
		// The text style is always replaced, but textStyle keeps every target property whose hint
		// in the template is not determined, so unchanged parts survive.
		target.setTextStyle(ts);
		
		if (source.getTextHeightTplHint() == 0){
			target.setTextLineHeight(source.getTextHeight());
		}
		if (source.getTextColorTplHint() == 0){
			target.setTextColor(source.getTextColor());
		}
		if (source.getAlignmentTplHint() == 0){
			target.setAlignment(source.getAlignment());
		}
		if (source.getInsetsTplHint() == 0){
			target.setInsets(source.getInsets());
		}
		if (source.getDirectionTplHint() == 0){
			target.setDirection(source.getDirection());
		}
	}

	/**
	 * Returns a new text style built from <code>target</code>, with every property of <code>source</code>
	 * that has template hint "set and determined" taken over.
	 */
	public static TextStyle textStyle(TextStyleAppearanceTpl source, TextStyle target){
		// Start from the target's values so that only determined template properties change them;
		// for example, a template with only bold determined keeps the target's font and italic.
		String font = target.getFontName();
		boolean bold = target.isBold();
		boolean italic = target.isItalic();
		
		if(source.getFontTplHint() == 0){
			font = source.getFont();
		}
		if(source.getBoldTplHint() == 0){
			bold = source.isBold();
		}
		if(source.getItalicTplHint() == 0){
			italic = source.isItalic();
		}
		// A new instance is returned; the target's TextStyle is not modified.
		return new TextStyle(font, bold, italic);
	}
	
	// diff methods
	
	/**
	 * Copies into <code>target</code> all properties of <code>source</code> that have template hint value "set and determined".
	 * @param source
	 * @param target
	 */
	public static void fill(FillAppearanceTpl source, IFillAppearanceTpl target){
		// These template-to-template overloads differ from the appliers above in that no SOLID
		// fallback is applied for fill color.
		if(source.getFillColorTplHint() == 0){
			target.setFillColor(source.getFillColor());
		}
		
		if(source.getFillStyleTplHint() == 0){
			target.setFillStyle(source.getFillStyle());
		}
	}

	/**
	 * Copies into <code>target</code> all properties of <code>source</code> that have template hint value "set and determined".
	 * @param source
	 * @param target
	 */
	public static void line(LineAppearanceTpl source, ILineAppearanceTpl target){
		// line style
		if(source.getLineStyleTplHint() == 0){
			target.setLineStyle(source.getLineStyle());
		}
		
		if(source.getLineThicknessTplHint() == 0){
			target.setLineThickness(source.getLineThickness());
		}
		
		// line color
		if(source.getLineColorTplHint() == 0){
			target.setLineColor(source.getLineColor());
		}
		
		//	corner radius
		if(source.getCornerRadiusTplHint() == 0){
			if(source.getCornerRadiusInfinity()) {
				target.setCornerRadiusInfinity();
			} else {
				target.setCornerRadius(source.getCornerRadius());
			}
		}
	}

	/**
	 * Copies into <code>target</code> all properties of <code>source</code> that have template hint value "set and determined".
	 * @param source
	 * @param target
	 */
	public static void lineMarker(LineMarkerAppearanceTpl source, ILineMarkerAppearanceTpl target){
		// line marker style
		if(source.getLineMarkerTplHint() == 0){
		target.setLineMarkerStyle(source.getLineMarkerStyle());
		}
		
		// line marker size
		if(source.getLineMarkerSizeTplHint() == 0){
		target.setLineMarkerSize(source.getLineMarkerSize());
		}
		
		// line marker color
		if(source.getLineMarkerColorTplHint() == 0){
		target.setLineMarkerColor(source.getLineMarkerColor());
		}
		
		// line marker fill color
		if(source.getLineMarkerFillColorTplHint() == 0){
		target.setLineMarkerFillColor(source.getLineMarkerFillColor());
		}
	}

	/**
	 * Copies into <code>target</code> all properties of <code>source</code> that have template hint value "set and determined".
	 * @param source
	 * @param target
	 */
	public static void text(TextAppearanceTpl source, ITextAppearanceTpl target){
		// text style
		textStyle((TextStyleAppearanceTpl) source.getTextStyleTpl(), (TextStyleAppearanceTpl) target.getTextStyleTpl());
		
		// text line height
		if(source.getTextHeightTplHint() == 0){
		target.setTextHeight(source.getTextHeight());
		}
		
		// text color
		if(source.getTextColorTplHint() == 0){
		target.setTextColor(source.getTextColor());
		}
		
		// alignment
		if(source.getAlignmentTplHint() == 0){
		target.setAlignment(source.getAlignment());
		}
		
		// insets
		if(source.getInsetsTplHint() == 0){
		target.setInsets(source.getInsets());
		}
		
		// direction
		if(source.getDirectionTplHint() == 0){
		target.setDirection(source.getDirection());
		}
	}

	/**
	 * Copies into <code>target</code> all properties of <code>source</code> that have template hint value "set and determined".
	 * @param source
	 * @param target
	 */
	public static void textStyle(TextStyleAppearanceTpl source, TextStyleAppearanceTpl target){
		// text style name
		if(source.getFontTplHint() == 0){
			target.setFont(source.getFont());
		}
		
		// bold
		if(source.getBoldTplHint() == 0){
			target.setBold(source.isBold());
		}
		
		// italic
		if(source.getItalicTplHint() == 0){
			target.setItalic(source.isItalic());
		}
	}
	
	/*
	 * tpl hint determination
	 * In "target" werden die tpl hints fuer die Werte gesetzt: 
	 * Wenn target 1, dann wird der Wert aus source uebernommen;
	 * wenn target 0 und source nicht identisch, dann wird 2 gesetzt, ansonsten bleibt target unveraendert
	 * 
	 */
	
	
	/**
	 * Copies fill appearance information from one object of type <code>IFillAppearanceRO</code> to
	 * an object of type <code>FillAppearanceTpl</code>. <code>target</code> may then be transformed to HINT_VALUE_SET_AND_UNDETERMINED. This is caused by some difference between <code>source</code> and <code>target</code>. 
	 *  
	 * @param source Has to be observed
	 * @param target The information retrieved from <code>source</code> will be set in <code>target</code>, if there is a difference between <code>source</code> and <code>target</code> the hint value of <code>target</code> will be changed like described above
	 * 
	 */
	public static void fill(IFillAppearanceRO source, FillAppearanceTpl target) {
		// fill color
		if(target.getFillColorTplHint() == 1){
			target.setFillColor(source.getFillColor());
		} else if(target.getFillColorTplHint() == 0){
			// equalsFillColor compares colors by value; a reference comparison would mark equal
			// colors as differing.
			if(! source.getFillColor().equalsFillColor(target.getFillColor()))
			target.setFillColorTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		
		
		// fillstyle
		if(target.getFillStyleTplHint() == 1){
			target.setFillStyle(source.getFillStyle());
		} else if(target.getFillStyleTplHint() == 0){
			if(! source.getFillStyle().equals(target.getFillStyle()))
			target.setFillStyleTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
	}

	/**
	 * Copies line appearance information from one object of type <code>ILineAppearanceRO</code> to
	 * an object of type <code>LineAppearanceTpl</code>. <code>target</code> may then be transformed to HINT_VALUE_SET_AND_UNDETERMINED. This is caused by some difference between <code>source</code> and <code>target</code>. 
	 *  
	 * @param source Has to be observed
	 * @param target The information retrieved from <code>source</code> will be set in <code>target</code>, if there is a difference between <code>source</code> and <code>target</code> the hint value of <code>target</code> will be changed like described above
	 * 
	 */
	public static void line(ILineAppearanceRO source, LineAppearanceTpl target){
		// line style
		if(target.getLineStyleTplHint() == 1){
			target.setLineStyle(source.getLineStyle());
		} else if(target.getLineStyleTplHint() == 0){
			if(! source.getLineStyle().equals(target.getLineStyle()))
			target.setLineStyleTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// line thickness
		if(target.getLineThicknessTplHint() == 1){
			target.setLineThickness(source.getLineThickness());
		} else if(target.getLineThicknessTplHint() == 0){
			// Exact double comparison: values that differ only by rounding count as different and
			// make the hint undetermined.
			if(source.getLineThickness() != target.getLineThickness())
			target.setLineThicknessTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// line color
		if(target.getLineColorTplHint() == 1){
			target.setLineColor(source.getLineColor());
		} else if(target.getLineColorTplHint() == 0){
			if(! source.getLineColor().equalsColor(target.getLineColor()))
			target.setLineColorTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// corner radius
		if(target.getCornerRadiusTplHint() == 1){
			if(source.getCornerRadiusInfinity()) {
				target.setCornerRadiusInfinity();
			} else {
				target.setCornerRadius(source.getCornerRadius());
			}
		} else if(target.getCornerRadiusTplHint() == 0){
			// Two infinite radii count as equal; otherwise the plain radius values are compared.
			if(!(source.getCornerRadiusInfinity() && target.getCornerRadiusInfinity()) && source.getCornerRadius() != target.getCornerRadius())
			target.setCornerRadiusTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
	}
	

	/**
	 * Copies line marker appearance information from one object of type <code>ILineMarkerAppearanceRO</code> to
	 * an object of type <code>LineMarkerAppearanceTpl</code>. <code>target</code> may then be transformed to HINT_VALUE_SET_AND_UNDETERMINED. This is caused by some difference between <code>source</code> and <code>target</code>. 
	 *  
	 * @param source Has to be observed
	 * @param target The information retrieved from <code>source</code> will be set in <code>target</code>, if there is a difference between <code>source</code> and <code>target</code> the hint value of <code>target</code> will be changed like described above
	 * 
	 */
	public static void lineMarker(ILineMarkerAppearanceRO source, LineMarkerAppearanceTpl target){
		// linemarker style
		if(target.getLineMarkerTplHint() == 1){
			target.setLineMarkerStyle(source.getLineMarkerStyle());
		} else if(target.getLineMarkerTplHint() == 0){
			if(! source.getLineMarkerStyle().equals(target.getLineMarkerStyle()))
			target.setLineMarkerTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// line marker size
		if(target.getLineMarkerSizeTplHint() == 1){
			target.setLineMarkerSize(source.getLineMarkerSize());
		} else if(target.getLineMarkerSizeTplHint() == 0){
			if(source.getLineMarkerSize() != target.getLineMarkerSize())
			target.setLineMarkerSizeTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// line marker color
		if(target.getLineMarkerColorTplHint() == 1){
			target.setLineMarkerColor(source.getLineMarkerColor());
		} else if(target.getLineMarkerColorTplHint() == 0){
			if(! source.getLineMarkerColor().equalsColor(target.getLineMarkerColor()))
			target.setLineMarkerColorTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// line marker fill color
		if(target.getLineMarkerFillColorTplHint() == 1){
			target.setLineMarkerFillColor(source.getLineMarkerFillColor());
		} else if(target.getLineMarkerFillColorTplHint() == 0){
			if(! source.getLineMarkerFillColor().equalsFillColor(target.getLineMarkerFillColor()))
			target.setLineMarkerFillColorTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
	}

	/**
	 * Copies text appearance information from one object of type <code>ITextAppearanceRO</code> to
	 * an object of type <code>TextAppearanceTpl</code>. <code>target</code> may then be transformed to HINT_VALUE_SET_AND_UNDETERMINED. This is caused by some difference between <code>source</code> and <code>target</code>. 
	 *  
	 * @param source Has to be observed
	 * @param target The information retrieved from <code>source</code> will be set in <code>target</code>, if there is a difference between <code>source</code> and <code>target</code> the hint value of <code>target</code> will be changed like described above
	 * 
	 */
	public static void text(ITextAppearanceRO source, TextAppearanceTpl target){
		// textsyle
		textStyle(source.getTextStyle(), (TextStyleAppearanceTpl) target.getTextStyleTpl());
		
		// text line height
		if(target.getTextHeightTplHint() == 1){
			target.setTextHeight(source.getTextLineHeight());
		} else if(target.getTextHeightTplHint() == 0){
			if(source.getTextLineHeight() != target.getTextHeight())
			target.setTextHeightTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// text color
		if(target.getTextColorTplHint() == 1){
			target.setTextColor(source.getTextColor());
		} else if(target.getTextColorTplHint() == 0){
			if(! source.getTextColor().equalsColor(target.getTextColor()))
			target.setTextColorTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// alignment
		if(target.getAlignmentTplHint() == 1){
			target.setAlignment(source.getAlignment());
		} else if(target.getAlignmentTplHint() == 0){
			if(! source.getAlignment().equalsAlignment(target.getAlignment()))
			target.setAlignmentTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// insets
		if(target.getInsetsTplHint() == 1){
			target.setInsets(source.getInsets());
		} else if(target.getInsetsTplHint() == 0){
			if(! source.getInsets().equalsInsets(target.getInsets()))
			target.setInsetsTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
		// direction
		if(target.getDirectionTplHint() == 1){
			target.setDirection(source.getDirection());
		} else if(target.getDirectionTplHint() == 0){
			if(! source.getDirection().equalsDirection(target.getDirection()))
			target.setDirectionTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
	}

	/**
	 * Copies text style information from one object of type <code>TextStyle</code> to
	 * an object of type <code>TextStyleAppearanceTpl</code>. <code>target</code> may then be transformed to HINT_VALUE_SET_AND_UNDETERMINED. This is caused by some difference between <code>source</code> and <code>target</code>. 
	 *  
	 * @param source Has to be observed
	 * @param target The information retrieved from <code>source</code> will be set in <code>target</code>, if there is a difference between <code>source</code> and <code>target</code> the hint value of <code>target</code> will be changed like described above
	 * 
	 */
	public static void textStyle(TextStyle source, TextStyleAppearanceTpl target){
		// text style name
		if(target.getFontTplHint() == 1){
			target.setFont(source.getFontName());
		} else if(target.getFontTplHint() == 0){
			if(! source.getFontName().equals(target.getFont()))
			target.setFontTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}

		// bold
		if(target.getBoldTplHint() == 1){
			target.setBold(source.isBold());
		} else if(target.getBoldTplHint() == 0){
			if(source.isBold() != target.isBold())
			target.setBoldTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}

		// italic
		if(target.getItalicTplHint() == 1){
			target.setItalic(source.isItalic());
		} else if(target.getItalicTplHint() == 0){
			if(source.isItalic() != target.isItalic())
			target.setItalicTplHint(IFillAppearanceTpl.TPL_VALUE_SET_AND_UNDETERMINED);
		}
	}
}
