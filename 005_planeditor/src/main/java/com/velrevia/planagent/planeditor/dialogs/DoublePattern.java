/*
 * Checks a number against an inclusive range, widened by 1e-10 on both ends, and optionally
 * requires a whole number. errorMessage explains the first failed check in localized text, or
 * returns an empty string when the value passes. For example, with min 1, max 10 and integer
 * required: 0 gives the range message, 2.5 gives the integer message, and 10 passes.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.planagent.planeditor.Messages;

import de.plans.lib.util.LocalisationUtils;

/**
 * Pattern for value checking.
 */
public class DoublePattern {
	private final double minValue;
	private final double maxValue;
	private final boolean mustBeInteger;
	
	public DoublePattern(final double minValue, final double maxValue, final boolean mustBeInteger) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.mustBeInteger = mustBeInteger;
		
		// The same tolerance is used here, so equal minimum and maximum values are allowed.
		assert maxValue+1e-10 > minValue-1e-10 : "maxValue < minValue"; //$NON-NLS-1$
	}
	
	public boolean isValue(final double value) {
		if(isInRange(value) && isIntegerCheckOk(value)) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isInRange(final double value) {
		// Both bounds are widened by 1e-10 so rounding noise at the limits still passes, e.g.
		// 10.00000000005 is accepted when the maximum is 10.
		if(value > minValue-1e-10 && value < maxValue+1e-10) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isIntegerCheckOk(final double value) {
		if(mustBeInteger && !isInteger(value)) {
			return false;
		} else {
			return true;
		}
	}
	
	public double getMinValue() {
		return this.minValue;
	}
	
	public double getMaxValue() {
		return this.maxValue;
	}
	
	public boolean mustBeInteger() {
		return this.mustBeInteger;
	}
	
	private boolean isInteger(final double value) {
		// Compares the value with its nearest long using Geo.equals.
		return Geo.equals(value, Math.round(value));
	}
	
	public String errorMessage(final double value) {
		final String error;
		
		final int digits;
		if(this.mustBeInteger) {
			digits = 0;
		} else {
			// Non-integer bounds are shown with up to 10 decimal places; integer bounds are shown
			// with none.
			digits = 10;
		}
		final String stringMinValue = LocalisationUtils.roundLocalized(this.minValue, digits, true);
		final String stringMaxValue = LocalisationUtils.roundLocalized(this.maxValue, digits, true);
		// The range check runs first, so an out-of-range fraction reports only the range.
		if(!isInRange(value)) {
			error = "(" + Messages.getString("DoublePattern.must_be_between") + stringMinValue + Messages.getString("DoublePattern.and") + stringMaxValue + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if(!isIntegerCheckOk(value)) {
			error = Messages.getString("DoublePattern.must_be_an_integer_value"); //$NON-NLS-1$
		} else {
			error = ""; //$NON-NLS-1$
		}
		
		return error;
	}
}
