package com.velrevia.planagent.tests;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

@RunWith(OsgiRunner.class)
public class HostTest {

	@Test
	public void everyBundleOfTheInstallResolves() {
		List<String> unresolved = new ArrayList<>();
		for (Bundle bundle : FrameworkUtil.getBundle(HostTest.class).getBundleContext().getBundles()) {
			if (bundle.getState() == Bundle.INSTALLED) {
				unresolved.add(bundle.getSymbolicName());
			}
		}
		assertEquals(new ArrayList<String>(), unresolved);
	}
}
