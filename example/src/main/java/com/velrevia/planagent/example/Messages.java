package com.velrevia.planagent.example;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

/**
 * The example's texts, from the properties file named like this class beside it.
 */
public class Messages extends AbstractLocalisedMessageProvider {

	/**
	 * Created when the class loads, so getString works from the first call.
	 */
	private static final Messages singleton = new Messages();

	private Messages() {
		super(Messages.class.getName());
	}

	public static String getString(final String key) {
		return singleton.getString_(key);
	}
}
