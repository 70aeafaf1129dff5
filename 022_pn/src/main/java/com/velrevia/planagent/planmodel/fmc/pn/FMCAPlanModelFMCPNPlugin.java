/*
 * Plugin activator that keeps the instance the Eclipse runtime constructs in a static field, so
 * getPluginID can read its bundle's symbolic name once that constructor has run.
 */
package com.velrevia.planagent.planmodel.fmc.pn;

import org.eclipse.core.runtime.Plugin;

public class FMCAPlanModelFMCPNPlugin extends Plugin {

    private static FMCAPlanModelFMCPNPlugin plugin;

    public FMCAPlanModelFMCPNPlugin() {
        plugin = this;
    }

    public static FMCAPlanModelFMCPNPlugin getDefault() {
        return plugin;
    }

    public static String getPluginID() {
        return getDefault().getBundle().getSymbolicName();
    }
}
