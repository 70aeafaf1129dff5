package com.velrevia.planagent.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IEditorPart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.planeditor.PlanEditorFacade;
import com.velrevia.planagent.planeditor.commands.CMMovePoint;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.PlanModelExtensionMgr;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TACreateFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUICheckBoxRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIRadioButtonRW;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planmodel.gui.transactions.TACreateGUICheckBoxActiveSupplement;
import com.velrevia.planagent.planmodel.gui.transactions.TACreateGUIRadioButtonActiveSupplement;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planview.view.PVView;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;

/**
 * The template plans the palettes and handles load from the editor bundles, drawn as printing and export draw them,
 * and the default templates registered as plan-element entries.
 */
@RunWith(OsgiRunner.class)
public class PaletteTemplatesTest {

	// acm.pd (013) is left out: there is no plan model for its plan type.
	private static final String[] EDITOR_BUNDLES = { "common", "uml.cd", "bpmn.bpd", "fmc.bd", "uml.sd", "gui", "fmc.pn", "bpre.epc", "obashi.bid" };

	@Test
	public void everyTemplateNamedInTheEditorMessagesLoads() throws Exception {
		List<String> bad = new ArrayList<>();
		Map<String, URL> templates = namedTemplates();
		// An empty scan would pass the loop vacuously; more than 100 entries shows the messages
		// were found and read.
		assertTrue(templates.size() > 100);
		for (Map.Entry<String, URL> template : templates.entrySet()) {
			if (template.getValue() == null) {
				bad.add(template.getKey() + " missing");
			} else {
				try (InputStream in = template.getValue().openStream()) {
					// A template that loads but holds no element counts as bad.
					if (new PlanModelMgr().load(in).getPlanElementCount() == 0) {
						bad.add(template.getKey() + " is empty");
					}
				} catch (Exception e) {
					bad.add(template.getKey() + " " + e);
				}
			}
		}
		assertEquals(new ArrayList<String>(), bad);
	}

	/** Printing and export draw every element type through its plan view figures, a channel's request symbol too. */
	@Test
	public void everyTemplateAndARequestSymbolAreDrawnThroughThePlanView() throws Exception {
		List<String> bad = new ArrayList<>();
		for (Map.Entry<String, URL> template : namedTemplates().entrySet()) {
			// A missing template's null URL throws here and is reported with the others.
			try (InputStream in = template.getValue().openStream()) {
				draw(new PlanModelMgr().load(in));
			} catch (Exception | AssertionError e) {
				bad.add(template.getKey() + " " + e);
			}
		}
		assertEquals(new ArrayList<String>(), bad);

		// the channel spans (0, 0)-(10, 5); the symbol, 2.5 high by default, sits centred 2.5 above it
		PMPlan plan = new PlanModelMgr().load(Platform.getBundle("com.velrevia.planagent.planeditor.fmc.bd").getEntry("templates/channel_hor.fmc").openStream());
		Points at = new Points();
		at.add(new Point(5, -2.5));
		Transaction create = new TACreateFMCBDRequestSymbol((IPMPlanElementFMCBDChannelRW) plan.getPlanElementRO(0), ActionParameters.DUMMY, at,
				new FMCBDRequestSymbolAppearance());
		// The transaction runs only once it reports itself valid.
		assertTrue(create.isValid());
		create.dodo();
		// The top of the drawn bounds is the symbol's centre at -2.5 less half its 2.5 height,
		// 1.25, giving -3.75.
		assertEquals(-3.75, draw(plan).y(), 1e-6);
	}

	/** The view the export dialogs build (comments, highlights, projections, legends), drawn to a bounds-only device. */
	private static Rectangle draw(PMPlan plan) {
		PVView view = new ViewCreator().createPVView(plan, null, null, true, HighlightLevel.BUSINESS, true, false);
		view.getOuterBoundsWithoutChildren();
		// The bounds let the caller check where the drawn content lies.
		return view.calculateBounds();
	}

	/** "bundle: path" of every template the editor messages name, with its entry (null if missing). */
	private static Map<String, URL> namedTemplates() throws Exception {
		// Sorted keys keep the failure list in a stable order, and a path named by several keys is
		// listed once.
		Map<String, URL> templates = new TreeMap<>();
		for (String name : EDITOR_BUNDLES) {
			Bundle bundle = Platform.getBundle("com.velrevia.planagent.planeditor." + name);
			// Each listed bundle must be installed and hold at least one Messages.properties;
			// findEntries returns null when none is found.
			Enumeration<URL> messages = bundle.findEntries("/", "Messages.properties", true);
			while (messages.hasMoreElements()) {
				URL url = messages.nextElement();
				Properties properties = new Properties();
				try (InputStream in = url.openStream()) {
					properties.load(in);
				}
				// This is the messages file's directory with its slash. For
				// /a/b/Messages.properties it is /a/b/, so a handle template named x.fmc is looked
				// up as /a/b/handles/x.fmc.
				String dir = url.getPath().substring(0, url.getPath().lastIndexOf('/') + 1);
				for (String key : properties.stringPropertyNames()) {
					String value = properties.getProperty(key);
					// Palette items name bundle-root paths; handle templates name files beside their class.
					String path = value.startsWith("templates/") ? value
							: key.contains("HandleTemplates.") && !key.endsWith(".tooltip") ? dir + "handles/" + value : null;
					// Other keys give null and are skipped, as do handle keys ending in .tooltip,
					// which hold text.
					if (path != null) {
						// getEntry gives null for a path the bundle lacks. The null is kept so the
						// first test reports it as missing.
						templates.put(name + ": " + path, bundle.getEntry(path));
					}
				}
			}
		}
		return templates;
	}

	@Test
	public void everyRegisteredDefaultTemplateHoldsItsElementType() {
		PlanModelExtensionMgr templates = PlanModelExtensionMgr.getDefault();
		// Without this check an empty type list would pass the loop below.
		assertTrue(templates.getPlanElementTypeIDs().contains("fmc.bd.modifyingstorageaccess"));
		for (String id : templates.getPlanElementTypeIDs()) {
			// A type's first template must start with an element of that type.
			assertEquals(id, templates.getFirstTemplate(id).getPlanElementRO(0).getType());
		}
	}

	/**
	 * What the model classes read from their templates' elements: an SD object's life line, an activation box's box and
	 * geometry line, an EPC operator's symbol, the GUI graphics, a dots comment's dots, an OBASHI edge's line.
	 */
	@Test
	public void everyTemplateElementHasThePartsItsModelClassReads() throws Exception {
		List<IPMPlanRO> plans = new ArrayList<>();
		for (URL template : namedTemplates().values()) {
			try (InputStream in = template.openStream()) {
				plans.add(new PlanModelMgr().load(in));
			}
		}
		PlanModelExtensionMgr defaults = PlanModelExtensionMgr.getDefault();
		for (String id : defaults.getPlanElementTypeIDs()) {
			plans.add(defaults.getFirstTemplate(id));
		}
		List<String> bad = new ArrayList<>();
		for (IPMPlanRO plan : plans) {
			for (int i = 0; i < plan.getPlanElementCount(); i++) {
				IPMPlanElementRO element = plan.getPlanElementRO(i);
				for (Method reader : element.getClass().getMethods()) {
					// Only public zero-argument readers whose name matches are checked:
					// getLifeLineRO and getBoxFigureRO match, getFigureRO does not.
					if (reader.getParameterCount() == 0 && reader.getName().matches("get(LifeLine\\w*|BoxFigure|GeometryLine|Symbol|Dots|Edge|\\w+GraphicSupplement)RO")) {
						try {
							assertNotNull(reader.invoke(element));
						} catch (Exception | AssertionError e) {
							// invoke wraps what the reader throws in InvocationTargetException, so
							// its cause is reported. A failed assertNotNull has no cause and is
							// reported itself.
							bad.add(element.getType() + " " + reader.getName() + " " + (e.getCause() == null ? e : e.getCause()));
						}
					}
				}
			}
		}
		assertEquals(new ArrayList<String>(), bad);
	}

	/**
	 * In the plan editor, a control flow dropped between a palette event and a function below it: its ends, moved as
	 * the end handle moves them (a drag a little off the grid, snapped to it), anchor on the event's bottom edge and on
	 * the function's top edge.
	 */
	@Test
	public void aControlFlowMovedFromAnEventsBottomEdgeToAFunctionsTopEdgeAnchorsAtBothEnds() throws Throwable {
		IFile file = Plans.project().getFile("epc.fmc");
		Files.copy(Plans.newFile("bpre.epc").toPath(), file.getLocation().toFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
		file.refreshLocal(IResource.DEPTH_ZERO, null);
		Plans.inWorkbench(page -> {
			IEditorPart editor = Plans.openEditor(page, file);
			PEPlanEditPart planPart = (PEPlanEditPart) editor.getAdapter(GraphicalViewer.class).getContents();
			CommandStack commands = ((PlanEditorFacade) editor).getCommandStack();
			// palette drops: the event, the function below it, the control flow between them
			String[] templates = { "event", "function", "controlflow" };
			// Dropped in this order, the event is element 0, the function 1 and the control flow
			// 2. So end 0 belongs to the event and end 1 to the function.
			int[] dropY = { 100, 400, 250 };
			for (int i = 0; i < 3; i++) {
				Plans.drop(editor, "com.velrevia.planagent.planeditor.bpre.epc", "templates/default/bpre.epc." + templates[i] + ".bpre", 200, dropY[i]);
			}
			PMPlan plan = editor.getAdapter(PMPlan.class);
			for (int end = 0; end < 2; end++) {
				IPMPointRO point = plan.getPlanElementRO(2).getFigureRO(0).getPointListRO().getPointRO(end);
				Rectangle target = plan.getPlanElementRO(end).calculatePointUnion();
				// The point goes 0.8 inside the event's bottom edge or the function's top edge,
				// and 1.2 right of centre, off the grid.
				Point to = new Point(target.center().x + 1.2, end == 0 ? target.lowerRight.y - 0.8 : target.upperLeft.y + 0.8);
				commands.execute(new CMMovePoint(new GeoVector(point.getPosition(), to), point, planPart.getCommandContext()));
				// The message names the template, its bounds and where the point ended up.
				assertNotNull(templates[end] + " " + target + " " + point.getPosition(), point.getAnchoringRO());
				assertEquals(plan.getPlanElementRO(end), point.getAnchoringRO().getAnchoringDestination().getAnchoringFigure().getPlanElementRO());
			}
		});
	}

	/** "Select" on a radio button and "Check" on a check box run their transactions as their commands do. */
	@Test
	public void selectingARadioButtonOrCheckBoxAddsItsActiveMark() {
		PMPlan plan = (PMPlan) PlanModelExtensionMgr.getDefault().getFirstTemplate("gui.radiobutton");
		IPMPlanElementGUIRadioButtonRW radioButton = (IPMPlanElementGUIRadioButtonRW) plan.getPlanElementRW(0);
		Plans.run(new TACreateGUIRadioButtonActiveSupplement(radioButton, ActionParameters.DUMMY,
				radioButton.getFigureForRadioButtonActiveSupplement().getPointListRW().getPoints().getBounds().toPoints(), new GUILineAndFillSupplementAppearance()));
		assertNotNull(radioButton.getRadioButtonActiveSupplementRO());

		plan = (PMPlan) PlanModelExtensionMgr.getDefault().getFirstTemplate("gui.checkbox");
		IPMPlanElementGUICheckBoxRW checkBox = (IPMPlanElementGUICheckBoxRW) plan.getPlanElementRW(0);
		Plans.run(new TACreateGUICheckBoxActiveSupplement(checkBox, ActionParameters.DUMMY,
				checkBox.getFigureForCheckBoxActiveSupplement().getPointListRW().getPoints().getBounds().toPoints(), new GUILineAndFillSupplementAppearance()));
		assertNotNull(checkBox.getCheckBoxActiveSupplementRO());
	}
}
