// Test of the stand-in for the maker's library class AbstractLocalisedMessageProvider.
package com.velrevia.lib.java.locale.resourcebundles;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AbstractLocalisedMessageProviderTest {

	private static class TestMessages extends AbstractLocalisedMessageProvider {
		TestMessages() {
			super("com.velrevia.lib.java.locale.resourcebundles.TestMessages");
		}
	}

	private final TestMessages messages = new TestMessages();
	private Locale previousDefault;

	@Before
	public void setDefaultLocale() {
		previousDefault = Locale.getDefault();
		Locale.setDefault(Locale.GERMAN);
	}

	@After
	public void restoreDefaultLocale() {
		Locale.setDefault(previousDefault);
	}

	@Test
	public void looksUpInRequestedAndDefaultLocaleThenBaseBundle() {
		assertEquals("Hallo", messages.getString_("greeting"));
		assertEquals("Hallo", messages.getString_("greeting", Locale.GERMANY));
		// no French bundle: the default locale's bundle answers
		assertEquals("Hallo", messages.getString_("greeting", Locale.FRENCH));
		// a key the German bundle lacks comes from the base bundle
		assertEquals("base text", messages.getString_("onlyInBase", Locale.GERMAN));
		Locale.setDefault(Locale.ROOT);
		assertEquals("Hello", messages.getString_("greeting", Locale.FRENCH));
	}

	@Test
	public void missingKeyOrBundleGivesMarker() {
		assertEquals("!nosuchkey!", messages.getString_("nosuchkey"));
		assertEquals("!nosuchkey!", messages.getString_("nosuchkey", Locale.ENGLISH));
		final AbstractLocalisedMessageProvider noBundle = new AbstractLocalisedMessageProvider("no.such.Bundle") {
		};
		assertEquals("!greeting!", noBundle.getString_("greeting"));
	}
}
