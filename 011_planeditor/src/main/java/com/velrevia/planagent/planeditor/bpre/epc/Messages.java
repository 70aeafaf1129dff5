/*
 * Looks up localised strings for this package from one resource bundle. It uses a single shared
 * instance, and both static getString methods delegate to it, one with a caller-given locale and
 * one without.
 */
package com.velrevia.planagent.planeditor.bpre.epc;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {
    
    private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.bpre.epc.Messages";

    /**
     * Built eagerly when the class loads, so the static getters never find it unset.
     */
    private static final Messages singleton = new Messages();
    
    private Messages() {
        super( BUNDLE_NAME );
    }
    
    static public String getString(String key) {
        return singleton.getString_(key);
    }

    static public String getString(String key, Locale locale) {
        return singleton.getString_(key, locale);
    }
}
