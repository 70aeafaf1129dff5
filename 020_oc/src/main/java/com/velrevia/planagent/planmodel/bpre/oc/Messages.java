/*
 * Gives static access to localised strings from one resource bundle through a single instance
 * created when the class loads; each lookup delegates to the inherited provider, with or without
 * an explicit locale.
 */
package com.velrevia.planagent.planmodel.bpre.oc;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

        private static final Messages singleton; 

        private static final String BUNDLE_NAME = "com.velrevia.planagent.planmodel.bpre.oc.Messages"; //$NON-NLS-1$

        static
        {
            singleton = new Messages();
        }

        private Messages() {
            super(BUNDLE_NAME);
        }

        public static String getString(String key) {
            return singleton.getString_(key);
        }
        
        public static String getString(String key, Locale locale) {
            return singleton.getString_(key, locale);
        }
    }
