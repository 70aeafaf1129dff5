/*
 * HighlightHint describes how a plan figure is highlighted: a fill color with its opacity, a line
 * color with a color weight, an optional corona, and a guideline flag. Its static helpers each
 * build a new HighlightHint from other hints. mergeHighlightHints blends the hints of a figure's
 * start and end, min keeps the weaker of two hints after removeHighlight strips their highlight
 * parts, and stack layers hints level by level so a higher hint covers a lower one. Instances are
 * plain mutable holders, and the merging code reads them only through the IHighlightHint getters.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;

public class HighlightHint implements IHighlightHint{

	/**
	 * A shared instance with the field defaults: no colors, fill opacity 0, color weight 1, no
	 * corona and no guidelines.
	 */
	public static final HighlightHint EMPTY = new HighlightHint();
	
	public static HighlightHint mergeHighlightHints(IHighlightHint highlightHintOfStartFigure, IHighlightHint highlightHintOfEndFigure){
		Color fillColorOfStartFigure = highlightHintOfStartFigure.getFillColor();
		double fillOpacityOfStartFigure = highlightHintOfStartFigure.getFillOpacity();
		Color lineColorOfStartFigure = highlightHintOfStartFigure.getLineColor();
		double colorWeightOfStartFigure = highlightHintOfStartFigure.getColorWeight();
		
		Color fillColorOfEndFigure = highlightHintOfEndFigure.getFillColor();
		double fillOpacityOfEndFigure = highlightHintOfEndFigure.getFillOpacity();
		Color lineColorOfEndFigure = highlightHintOfEndFigure.getLineColor();
		double colorWeightOfEndFigure = highlightHintOfEndFigure.getColorWeight();
		
		
		// The merged weight is the geometric mean of the two weights, e.g. 0.25 and 1.0 give 0.5.
		double colorWeight = Math.sqrt( colorWeightOfStartFigure * colorWeightOfEndFigure );
		
		Color lineColor;
		// A side with no line color or a weight below 1e-10 gives way entirely to the other side,
		// which may itself be null.
		if(lineColorOfStartFigure == null || colorWeightOfStartFigure < 0.0000000001){
			lineColor = lineColorOfEndFigure;
		}else if(lineColorOfEndFigure == null || colorWeightOfEndFigure < 0.0000000001){
			lineColor = lineColorOfStartFigure;
		}else{
			// Each side's share is proportional to its weight, e.g. weights 0.25 and 1.0 give the
			// start figure 0.25 / 1.25 = 0.2.
			double weightOfLineColorOfStartFigure = colorWeightOfStartFigure / (colorWeightOfStartFigure + colorWeightOfEndFigure);
			lineColor = lineColorOfEndFigure.goToColor(lineColorOfStartFigure, weightOfLineColorOfStartFigure);
		}
		
		
		Color fillColor;
		double fillOpacity;
		if(fillColorOfStartFigure == null || colorWeightOfStartFigure < 0.0000000001){
			fillColor = fillColorOfEndFigure;
			fillOpacity = fillOpacityOfEndFigure;
		}else if(fillColorOfEndFigure == null || colorWeightOfEndFigure < 0.0000000001){
			fillColor = fillColorOfStartFigure;
			fillOpacity = fillOpacityOfStartFigure;
		}else{
			// The fill mix weights each side by color weight times fill opacity, so a side with a
			// higher opacity pulls the color further toward itself.
			double fillColorWeightOfStartFigure = colorWeightOfStartFigure * fillOpacityOfStartFigure;
			double fillColorWeightOfEndFigure = colorWeightOfEndFigure * fillOpacityOfEndFigure;
			
			double det = fillColorWeightOfStartFigure + fillColorWeightOfEndFigure;
			double weightOfFillColorOfStartFigure;
			// Opacities can be negative, so the weighted sum can be zero or below; the start
			// figure's share is then set to 1 rather than dividing by it.
			if(det >= 0.0000000001){
				weightOfFillColorOfStartFigure = fillColorWeightOfStartFigure / det;
			}else{
				weightOfFillColorOfStartFigure = 1;
			}
			fillColor = fillColorOfEndFigure.goToColor(fillColorOfStartFigure, weightOfFillColorOfStartFigure);
			
			// The opacity is the color-weighted mean, e.g. weights 0.25 and 1.0 with opacities 0.8
			// and 0.4 give (0.2 + 0.4) / 1.25 = 0.48; both weights exceed 1e-10 here, so the
			// divisor is positive.
			fillOpacity = (colorWeightOfStartFigure * fillOpacityOfStartFigure + colorWeightOfEndFigure * fillOpacityOfEndFigure) / (colorWeightOfStartFigure + colorWeightOfEndFigure);
		}
		
		HighlightHint mergedHighlightHint = new HighlightHint();
		mergedHighlightHint.setFillColor(fillColor);
		mergedHighlightHint.setFillOpacity(fillOpacity);
		mergedHighlightHint.setLineColor(lineColor);
		mergedHighlightHint.setColorWeight(colorWeight);
		return mergedHighlightHint;
	}
	

	/**
	 * Both inputs are copied and passed through removeHighlight first, so the returned hint is one
	 * of those reduced copies and neither input is changed.
	 */
	public static HighlightHint min(IHighlightHint firstHighlightHint, IHighlightHint secondHighlightHint){
		HighlightHint firstWeakHighlightHint = new HighlightHint(firstHighlightHint).removeHighlight();
		HighlightHint secondWeakHighlightHint = new HighlightHint(secondHighlightHint).removeHighlight();
		
		double firstColorWeight = firstWeakHighlightHint.colorWeight;
		Color firstFillColor = firstWeakHighlightHint.getFillColor();
		double firstFillOpacity = firstWeakHighlightHint.getFillOpacity();
		// The fill part scores the color weight, negated for a transparent fill color and 0 for no
		// fill, plus twice the opacity, e.g. an opaque fill with weight 1 and opacity 0.5 scores 1
		// + 1 = 2.
		double firstFillEffectWeight = (firstFillColor != null ? firstFillColor.transparent ? -firstColorWeight : firstColorWeight : 0) + 2 * firstFillOpacity;
		Color firstLineColor = firstWeakHighlightHint.getLineColor();
		double fistLineEffectWeight = (firstLineColor != null ? firstLineColor.transparent ? -firstColorWeight : firstColorWeight * ( 1.0 - 2 * firstLineColor.r / 255.0) : 0);
		double firstEffectWeight = firstFillEffectWeight + 2 * fistLineEffectWeight;
		
		double secondColorWeight = secondWeakHighlightHint.colorWeight;
		Color secondFillColor = secondWeakHighlightHint.getFillColor();
		double secondFillOpacity = secondWeakHighlightHint.getFillOpacity();
		double secondFillEffectWeight = (secondFillColor != null ? secondFillColor.transparent ? -secondColorWeight : secondColorWeight : 0) + 2 * secondFillOpacity;
		Color secondLineColor = secondWeakHighlightHint.getLineColor();
		double secondLineEffectWeight = (secondLineColor != null ? secondLineColor.transparent ? -secondColorWeight : secondColorWeight * ( 1.0 - 2 * secondLineColor.r / 255.0) : 0);
		double secondEffectWeight = secondFillEffectWeight + 2 * secondLineEffectWeight;
		
		HighlightHint mergedHighlightHint;

		// On equal scores the first hint is kept.
		if(firstEffectWeight <= secondEffectWeight){
			mergedHighlightHint = firstWeakHighlightHint;
		}else{
			mergedHighlightHint = secondWeakHighlightHint;
		}
		return mergedHighlightHint;
	}

	
	/**
	 * Entries are visited in the map's key order, and each one at or below untilLevel is stacked
	 * over the result so far, so later levels become the higher hint. The loop checks every entry
	 * instead of stopping at the first level above untilLevel. A null untilLevel returns a fresh
	 * hint with the default values.
	 */
	public static HighlightHint stack(final SortedMap<HighlightLevel, ? extends IHighlightHint> highlights, final HighlightLevel untilLevel){
		HighlightHint hint = new HighlightHint();
		if(untilLevel != null){

			Iterator<? extends Map.Entry<HighlightLevel, ? extends IHighlightHint>> it = highlights.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<HighlightLevel, ? extends IHighlightHint> e = it.next();
				HighlightLevel highlightLevel = e.getKey();
				if(highlightLevel.compareTo(untilLevel) <= 0){
					IHighlightHint hintRun = e.getValue();
					hint = stack(hint, hintRun);
				}
			}
		}
		return hint;
	}
	
	/**
	 * Each property is combined on its own: where only one side has a value, that value is taken
	 * as it is, and where neither has one the field defaults are used.
	 */
	public static HighlightHint stack(IHighlightHint lowerHint, IHighlightHint higherHint) {
		
		Color fillColor;
		double fillOpacity;
		if(higherHint.getFillColor() != null && lowerHint.getFillColor() != null){
			double higherFillOpacity = higherHint.getFillOpacity();
			// Only a negative higher opacity lets the lower color through, e.g. -0.25 gives the
			// higher color 0.75 and the lower one 0.25; an opacity of 0 or more gives the lower
			// color 0.
			double relationOfHigherColor = Math.min(1.0,higherFillOpacity+1.0);
			double relationOfLowerColor = 1.0-relationOfHigherColor;
			
			fillColor = higherHint.getFillColor().goToColor(lowerHint.getFillColor(),relationOfLowerColor);
			fillOpacity = higherFillOpacity;
		}else if(higherHint.getFillColor() == null && lowerHint.getFillColor() != null){
			fillColor = lowerHint.getFillColor();
			fillOpacity = lowerHint.getFillOpacity();
		}else if(higherHint.getFillColor() != null && lowerHint.getFillColor() == null){
			fillColor = higherHint.getFillColor();
			fillOpacity = higherHint.getFillOpacity();
		}else{
			fillColor = null;
			fillOpacity = 0;
		}

		Color lineColor;
		double colorWeight;
		if(higherHint.getLineColor() != null && lowerHint.getLineColor() != null){
			double higherColorWeight = higherHint.getColorWeight();
			double lowerColorWeight = lowerHint.getColorWeight();
			// The lower line color shows in proportion to what the higher weight leaves, scaled by
			// the lower weight, e.g. 0.6 over 0.5 gives (1 - 0.6) · 0.5 = 0.2.
			double relationOfLowerColor = (1.0-higherColorWeight)* lowerColorWeight;
			
			lineColor = higherHint.getLineColor().goToColor(lowerHint.getLineColor(),relationOfLowerColor);
			colorWeight = higherColorWeight;
		}else if(higherHint.getLineColor() == null && lowerHint.getLineColor() != null){
			lineColor = lowerHint.getLineColor();
			colorWeight = lowerHint.getColorWeight();
		}else if(higherHint.getLineColor() != null && lowerHint.getLineColor() == null){
			lineColor = higherHint.getLineColor();
			colorWeight = higherHint.getColorWeight();
		}else{
			lineColor = null;
			// With no line color on either side the weight falls back to 1, the same as the field
			// default.
			colorWeight = 1;
		}
			
		Color coronaColor;
		double coronaWidth;
		// The corona is not blended: the higher hint's corona wins when it has a color and a width
		// above 1e-10, otherwise the lower one's under the same test.
		if(higherHint.getCoronaColor() != null && higherHint.getCoronaWidth() > 0.0000000001){
			coronaColor = higherHint.getCoronaColor();
			coronaWidth = higherHint.getCoronaWidth();
		}else if(lowerHint.getCoronaColor() != null && lowerHint.getCoronaWidth() > 0.0000000001){
			coronaColor = lowerHint.getCoronaColor();
			coronaWidth = lowerHint.getCoronaWidth();
		}else{
			coronaColor = null;
			coronaWidth = 0;
		}
		
		boolean showGuidelines = higherHint.showGuidelines() || lowerHint.showGuidelines();

		
		return new HighlightHint(fillColor, fillOpacity, lineColor, colorWeight, coronaColor, coronaWidth, showGuidelines);
	}


	private Color fillColor = null;
	private double fillOpacity = 0.0;
	
	private Color lineColor = null;
	/**
	 * Defaults to 1.0, so a hint built without a weight lets its line color fully replace a custom
	 * color.
	 */
	private double colorWeight = 1.0;
	
	private Color coronaColor = null;
	private double coronaWidth = 0.0;
	
	private boolean showGuidelines = false;


	
	
	public HighlightHint(){
	}
	
	public HighlightHint(Color fillColor, double fillOpacity, Color lineColor, double colorWeight, Color coronaColor, double coronaWidth, boolean showGuidelines){
		this.fillColor = fillColor;
		this.fillOpacity = fillOpacity;
		this.lineColor = lineColor;
		this.colorWeight = colorWeight;
		this.coronaColor = coronaColor;
		this.coronaWidth = coronaWidth;
		this.showGuidelines = showGuidelines;
	}
	
	
	/**
	 * Lets you set the fill color, fill opacity and color weight only
	 */
	public HighlightHint(Color fillColor, double fillOpacity, double colorWeight){
		this.fillColor = fillColor;
		this.fillOpacity = fillOpacity;
		this.colorWeight = colorWeight;
	}

	
	/**
	 * Lets you set fill and line colors without a corona
	 */
	public HighlightHint(Color fillColor, double fillOpacity, Color lineColor, double colorWeight, boolean showGuidelines){
		this.fillColor = fillColor;
		this.fillOpacity = fillOpacity;
		this.lineColor = lineColor;
		this.colorWeight = colorWeight;
		this.showGuidelines = showGuidelines;
	}

	/**
	 * Lets you set the corona only
	 */
	public HighlightHint(Color coronaColor, double coronaWidth){
		this.coronaColor = coronaColor;
		this.coronaWidth = coronaWidth;
	}

	
	
	/**
	 * The copy builds new Color instances from the source's colors, so it holds no Color objects
	 * of the source.
	 */
	public HighlightHint(IHighlightHint highlight){
		this.fillColor = highlight.getFillColor() == null ? null : new Color(highlight.getFillColor());
		this.fillOpacity = highlight.getFillOpacity();
		this.lineColor = highlight.getLineColor() == null ? null : new Color(highlight.getLineColor());
		this.colorWeight = highlight.getColorWeight();
		this.coronaColor = highlight.getCoronaColor() == null ? null : new Color(highlight.getCoronaColor());
		this.coronaWidth = highlight.getCoronaWidth();
		this.showGuidelines = highlight.showGuidelines();
	}

	@Override
	public Color getFillColor() {
		return fillColor;
	}	
	
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	@Override
	public double getFillOpacity() {
		return fillOpacity;
	}
	
	public void setFillOpacity(double fillOpacity) {
		this.fillOpacity = fillOpacity;
	}

	@Override
	public Color getLineColor() {
		return lineColor;
	}

	
	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	/** Outline has optinally a specific color which is displayed where no custom color is set.
	 * I tells how much a custom color is replaced by the line color.
	 * 
	 * 0.0 means no outline color, only the custom color is displayed 
	 * 1.0 means only the outline color is displayed instead of a custom color
	 * 0.5 means it is a mixture of the default color and the outline color 
	 */
	@Override
	public double getColorWeight() {
		return colorWeight;
	}
	
	/** Outline has optinally a specific color which is displayed where no custom color is set.
	 * I tells how much a custom color is replaced by the outline color.
	 * 
	 * 0.0 means no outline color, only the custom color is displayed 
	 * 1.0 means only the outline color is displayed instead of a custom color
	 * 0.5 means it is a mixture of the default color and the outline color 
	 */	
	public void setColorWeight(double colorWeight) {
		this.colorWeight = colorWeight;
	}

	
	@Override
	public Color getCoronaColor() {
		return coronaColor;
	}

	@Override
	public double getCoronaWidth() {
		return coronaWidth;
	}
	
	
	public void setCorona(Color coronaColor, double coronaWidth) {
		this.coronaColor = coronaColor;
		this.coronaWidth = coronaWidth;
	}
	
	
	@Override
	public boolean showGuidelines() {
		return showGuidelines;
	}
	
	public void setShowGuidelines(boolean showGuideline) {
		this.showGuidelines = showGuideline;
	}

	
	
	
	
	/**
	 * Only the colors and the fill opacity are tested, so a hint with a corona width, a
	 * non-default weight or guidelines but no colors counts as empty.
	 */
	public static boolean isEmpty(final IHighlightHint highlightHint) {
		boolean empty = true;
		empty &= highlightHint.getFillColor() == null;
		empty &= Geo.isZero(highlightHint.getFillOpacity());
		empty &= highlightHint.getLineColor() == null;
	    empty &= highlightHint.getCoronaColor() == null;
		return empty;
	}
	

	/**
	 * Builds a new hint that keeps only the parts that do not count as a highlight. Corona and
	 * guidelines are always dropped, and with a color weight of 1e-10 or less both colors are
	 * dropped too.
	 */
	public HighlightHint removeHighlight() {
		HighlightHint newHighlightHint = new HighlightHint();
		
		if(colorWeight > 0.0000000001){
		
			if(!isLineColorHighlight()){
				newHighlightHint.setLineColor(lineColor);
				// The weight is set whenever a color is kept; if neither color is kept it stays at
				// the default 1.
				newHighlightHint.setColorWeight(colorWeight);
			}
	
			if(!isFillColorHighlight()){
				newHighlightHint.setFillColor(fillColor);
				newHighlightHint.setColorWeight(colorWeight);
			}
		}

		
		if(!isFillOpacityHighlight()){
			// Only a non-positive opacity survives, so a kept value of 0.3 would become 0 while
			// -0.4 stays -0.4.
			newHighlightHint.setFillOpacity(Math.min(0, fillOpacity));
		}
			
		return newHighlightHint;
	}
			
			
	private boolean isLineColorHighlight(){
		// A line color is a highlight when it is set, isGreyOrTransparent() is false for it, and
		// the weight is above 1e-10.
		boolean lineColorIsHighlight = this.lineColor != null && !this.lineColor.isGreyOrTransparent();
		boolean colorIsRelevant = this.colorWeight > 0.0000000001;

		boolean isHighlight = colorIsRelevant && lineColorIsHighlight;

		return isHighlight;
	}

	
	private boolean isFillColorHighlight(){
		// An opacity of about -1 or below keeps a fill color from counting as a highlight even
		// when the color is neither grey nor transparent.
		boolean fillColorIsHighlight = (this.fillColor != null && (this.fillOpacity > -0.9999999999) && !this.fillColor.isGreyOrTransparent());
		boolean colorIsRelevant = this.colorWeight > 0.0000000001;

		boolean isHighlight = colorIsRelevant && fillColorIsHighlight;
		
		return isHighlight;
	}
	
	
	private boolean isFillOpacityHighlight(){
		boolean fillOpacityIsHighlight = this.fillOpacity > 0.0000000001;
		// A transparent fill color cancels the opacity highlight when the weight is at least about
		// the opacity, e.g. opacity 0.5 with weight 1 does not count as a highlight, but opacity
		// 0.5 with weight 0.2 does.
		boolean fillColorTransparencyOverridesFillOpacity = this.fillColor != null && this.fillColor.transparent && colorWeight+0.0000000001 > fillOpacity;

		boolean isHighlight = fillOpacityIsHighlight && !fillColorTransparencyOverridesFillOpacity;

		return isHighlight;
	}

}
