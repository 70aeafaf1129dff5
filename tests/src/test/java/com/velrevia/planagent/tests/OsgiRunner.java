package com.velrevia.planagent.tests;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs a test class inside Equinox: boots the framework once on the bundles that host/ laid out (the
 * platform, the stubs and every built part) plus this module's test classes as a bundle, then runs the
 * test class as that bundle loads it, so the parts are joined as in the running program.
 */
public class OsgiRunner extends BlockJUnit4ClassRunner {

	private static final String[] STARTED = { "org.apache.felix.scr", "org.eclipse.equinox.common", "org.eclipse.equinox.event",
			"org.eclipse.core.runtime" };

	private static Bundle testBundle;

	public OsgiRunner(Class<?> testClass) throws Exception {
		// Only the class name is used. The class is loaded again through the test bundle, so it
		// sees the same bundle classes as the parts.
		super(testBundle().loadClass(testClass.getName()));
	}

	/**
	 * Boots once per JVM; every test class after the first gets the same bundle.
	 */
	private static synchronized Bundle testBundle() throws Exception {
		if (testBundle == null) {
			File install = new File(System.getProperty("install.dir"));
			File target = new File("target").getAbsoluteFile();
			List<String> bundles = new ArrayList<>();
			for (File jar : new File(install, "plugins").listFiles()) {
				String name = jar.getName();
				if (name.startsWith("org.eclipse.osgi-") || !name.endsWith(".jar")) {
					continue;
				}
				String start = "";
				for (String id : STARTED) {
					// The dash ends the symbolic name, so a bundle whose name merely begins with
					// the id is not started.
					if (name.startsWith(id + "-")) {
						// Start level 2 is below the default 4 set below, so these start before
						// core.runtime. Bundles without a flag are only installed.
						start = id.equals("org.eclipse.core.runtime") ? "@start" : "@2:start";
					}
				}
				bundles.add("reference:file:" + jar.getAbsolutePath() + start);
			}
			// The trailing slash makes the directory a bundle. It must carry the symbolic name
			// com.velrevia.planagent.tests, which the loop below picks.
			bundles.add("reference:file:" + new File(target, "test-classes").getAbsolutePath() + "/");
			Map<String, String> properties = new HashMap<>();
			properties.put("osgi.bundles", String.join(",", bundles));
			properties.put("osgi.bundles.defaultStartLevel", "4");
			properties.put("osgi.install.area", install.toURI().toString());
			properties.put("osgi.configuration.area", new File(target, "osgi-configuration").toURI().toString());
			properties.put("osgi.instance.area", new File(target, "workspace").toURI().toString());
			properties.put("osgi.clean", "true");
			properties.put("osgi.noShutdown", "true");
			properties.put("eclipse.ignoreApp", "true");
			// JUnit comes from the test class path, everything else from the bundles alone.
			properties.put("osgi.parentClassloader", "app");
			properties.put("osgi.compatibility.bootdelegation", "false");
			properties.put("org.osgi.framework.bootdelegation",
					"javax.*,org.w3c.*,org.xml.*,sun.*,com.sun.*,jdk.*,org.junit,org.junit.*,junit.*,org.hamcrest,org.hamcrest.*");
			EclipseStarter.setInitialProperties(properties);
			BundleContext context = EclipseStarter.startup(new String[0], null);
			for (Bundle bundle : context.getBundles()) {
				if ("com.velrevia.planagent.tests".equals(bundle.getSymbolicName())) {
					testBundle = bundle;
				}
			}
			testBundle.start();
		}
		return testBundle;
	}
}
