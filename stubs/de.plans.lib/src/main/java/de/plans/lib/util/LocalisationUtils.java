// Stand-in for the maker's library class de.plans.lib.util.LocalisationUtils (no registry serves it), written from its callers in this project.
package de.plans.lib.util;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Numbers in the default locale's format. The round methods cut the value to the given number of
 * decimals (callers add half a unit themselves where they want rounding to nearest); with
 * cutTrailingZeros the decimals are "up to", otherwise always that many.
 */
public final class LocalisationUtils {

	private LocalisationUtils() {
	}

	public static String roundLocalized(final double value, final int digits, final boolean cutTrailingZeros) {
		return format(value, digits, cutTrailingZeros, true);
	}

	public static String roundLocalizedWithoutGrouping(final double value, final int digits, final boolean cutTrailingZeros) {
		return format(value, digits, cutTrailingZeros, false);
	}

	private static String format(final double value, final int digits, final boolean cutTrailingZeros, final boolean grouping) {
		final NumberFormat format = NumberFormat.getNumberInstance();
		format.setRoundingMode(RoundingMode.DOWN);
		format.setMaximumFractionDigits(digits);
		format.setMinimumFractionDigits(cutTrailingZeros ? 0 : digits);
		format.setGroupingUsed(grouping);
		return format.format(value);
	}

	/**
	 * Parses the whole (trimmed) text; anything left unparsed is an error.
	 */
	public static double parseDoubleLocalized(final String text) throws ParseException {
		final String trimmed = text.trim();
		final ParsePosition position = new ParsePosition(0);
		final Number number = NumberFormat.getNumberInstance().parse(trimmed, position);
		if (number == null || position.getIndex() != trimmed.length()) {
			throw new ParseException(text, Math.max(position.getIndex(), position.getErrorIndex()));
		}
		return number.doubleValue();
	}
}
