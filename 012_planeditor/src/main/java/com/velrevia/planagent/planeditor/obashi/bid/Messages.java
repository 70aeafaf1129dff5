/*
 * Serves localised strings for this package from one bundle named by a fixed constant; both static
 * getString methods forward to a single private instance, one with its default lookup and one with
 * an explicit locale.
 */
package com.velrevia.planagent.planeditor.obashi.bid;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

    private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.obashi.bid.Messages";

    private Messages() {
        super(Messages.BUNDLE_NAME);
    }

    public static String getString(final String key) {
        return singleton.getString_(key);
    }
    
    public static String getString(final String key, Locale locale) {
        return singleton.getString_(key, locale);
    }

    private static final Messages singleton = new Messages();

}
