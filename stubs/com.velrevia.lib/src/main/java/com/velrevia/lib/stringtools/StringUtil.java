// Stand-in for the maker's library class com.velrevia.lib.stringtools.StringUtil (no registry serves it), written from its callers in this project.
package com.velrevia.lib.stringtools;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

public final class StringUtil {

	public static final String CRLF = "\r\n";

	private StringUtil() {
	}

	/**
	 * Line breaks become a space; other control characters are dropped.
	 */
	public static String removeLineBreaksAndControlCharacters(final String text) {
		return text.replaceAll("\r\n|[\r\n\u2028\u2029]", " ").replaceAll("\\p{Cntrl}", "");
	}

	/**
	 * Splits the text at its line-break opportunities; each element keeps its trailing blanks or
	 * hyphen, so the elements joined give the text again.
	 */
	public static List<String> wrapTextLine(final String text) {
		final List<String> elements = new ArrayList<String>();
		final BreakIterator breaks = BreakIterator.getLineInstance();
		breaks.setText(text);
		for (int start = breaks.first(), end = breaks.next(); end != BreakIterator.DONE; start = end, end = breaks.next()) {
			elements.add(text.substring(start, end));
		}
		return elements;
	}
}
