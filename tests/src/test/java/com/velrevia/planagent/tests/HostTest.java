/*
 * Checks the booted framework as a whole. Any bundle still in the INSTALLED state is counted as
 * unresolved. It also flags every PNG or GIF, in bundles whose symbolic name starts with
 * com.velrevia.planagent, whose pixels all have alpha 0.
 */
package com.velrevia.planagent.tests;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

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

	@Test
	public void noImageThePartsShipIsFullyTransparent() throws Exception {
		List<String> invisible = new ArrayList<>();
		for (Bundle bundle : FrameworkUtil.getBundle(HostTest.class).getBundleContext().getBundles()) {
			for (String pattern : new String[] { "*.png", "*.gif" }) {
				// Bundles outside the com.velrevia.planagent namespace get null and are skipped;
				// findEntries itself may also return null.
				Enumeration<URL> images = bundle.getSymbolicName().startsWith("com.velrevia.planagent") ? bundle.findEntries("/", pattern, true) : null;
				while (images != null && images.hasMoreElements()) {
					URL url = images.nextElement();
					BufferedImage image = ImageIO.read(url);
					int width = image.getWidth();
					// Index i walks the image row by row: with width 16, i = 35 gives x = 3, y =
					// 2. The alpha is the top byte of the ARGB value. A zero-pixel image has an
					// empty range, so allMatch is true and the image is listed.
					if (IntStream.range(0, width * image.getHeight()).allMatch(i -> image.getRGB(i % width, i / width) >>> 24 == 0)) {
						invisible.add(bundle.getSymbolicName() + url.getPath());
					}
				}
			}
		}
		assertEquals(new ArrayList<String>(), invisible);
	}
}
