package com.velrevia.planagent.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;

import com.velrevia.planagent.planmodel.PlanModelExtensionMgr;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;

/**
 * The template plans the palettes and handles load from the editor bundles, and the default templates
 * registered as plan-element entries.
 */
@RunWith(OsgiRunner.class)
public class PaletteTemplatesTest {

	// acm.pd (013) is left out: there is no plan model for its plan type.
	private static final String[] EDITOR_BUNDLES = { "common", "uml.cd", "bpmn.bpd", "fmc.bd", "uml.sd", "gui", "fmc.pn", "bpre.epc", "obashi.bid" };

	@Test
	public void everyTemplateNamedInTheEditorMessagesLoads() throws Exception {
		List<String> bad = new ArrayList<>();
		int count = 0;
		for (String name : EDITOR_BUNDLES) {
			Bundle bundle = Platform.getBundle("com.velrevia.planagent.planeditor." + name);
			Enumeration<URL> messages = bundle.findEntries("/", "Messages.properties", true);
			while (messages.hasMoreElements()) {
				URL url = messages.nextElement();
				Properties properties = new Properties();
				try (InputStream in = url.openStream()) {
					properties.load(in);
				}
				String dir = url.getPath().substring(0, url.getPath().lastIndexOf('/') + 1);
				for (String key : properties.stringPropertyNames()) {
					String value = properties.getProperty(key);
					// Palette items name bundle-root paths; handle templates name files beside their class.
					String path = value.startsWith("templates/") ? value
							: key.contains("HandleTemplates.") && !key.endsWith(".tooltip") ? dir + "handles/" + value : null;
					if (path != null) {
						count++;
						URL entry = bundle.getEntry(path);
						if (entry == null) {
							bad.add(name + ": " + path + " missing");
						} else {
							try (InputStream in = entry.openStream()) {
								if (new PlanModelMgr().load(in).getPlanElementCount() == 0) {
									bad.add(name + ": " + path + " is empty");
								}
							} catch (Exception e) {
								bad.add(name + ": " + path + " " + e);
							}
						}
					}
				}
			}
		}
		assertTrue(count > 100);
		assertEquals(new ArrayList<String>(), bad);
	}

	@Test
	public void everyRegisteredDefaultTemplateHoldsItsElementType() {
		PlanModelExtensionMgr templates = PlanModelExtensionMgr.getDefault();
		assertTrue(templates.getPlanElementTypeIDs().contains("fmc.bd.modifyingstorageaccess"));
		for (String id : templates.getPlanElementTypeIDs()) {
			assertEquals(id, templates.getFirstTemplate(id).getPlanElementRO(0).getType());
		}
	}
}
