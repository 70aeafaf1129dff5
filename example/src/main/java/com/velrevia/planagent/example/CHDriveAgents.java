/*
 * Runs as a workbench command handler: execute resolves the selected file once, builds one plan
 * info for all three agents and drives them in a fixed order, each with its own ExampleController.
 * The exporter and importer/exporter lookups need the plan type read from the editor's viewer, so
 * the editor step has to come first. createProjections supplies the array whose order decides
 * where each projection lands. One try covers all three steps, so the first failure skips the
 * rest.
 */
package com.velrevia.planagent.example;

import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.print.ImagePrinter;
import com.velrevia.lib.graphics.print.ImagePrinterPageDescription;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.planagent.controllinginterface.lib.projections.BubbleContainerProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.CounterProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.DimensionedProgressBarProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.ProgressBarProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.TextArrayProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.TextLabelProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.TextProjection;
import com.velrevia.planagent.controllinginterface.lib.projections.WarningSignProjection;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planagent.PlanAgentInput;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentTypeDescription;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditor;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorFactoryInput;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorInputExtension;
import com.velrevia.planagent.controllinginterface.planexporter.IPlanExporter;
import com.velrevia.planagent.controllinginterface.planexporter.IPlanExporterExtension;
import com.velrevia.planagent.controllinginterface.planexporter.PlanExporterFactoryInput;
import com.velrevia.planagent.controllinginterface.planexporter.PlanExporterInputExtension;
import com.velrevia.planagent.controllinginterface.planimporter.IPlanImporterExporter;
import com.velrevia.planagent.controllinginterface.planimporter.IPlanImporterExporterExtension;
import com.velrevia.planagent.controllinginterface.planimporter.PlanImporterExporterFactoryInput;
import com.velrevia.planagent.controllinginterface.planimporter.PlanImporterExporterInputExtension;
import com.velrevia.planagent.controllinginterface.planviewer.IPlanViewerExtension;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;
import com.velrevia.planagent.planeditor.dialogs.AbstractPreviewDialogSettings;
import com.velrevia.planagent.planeditor.standalone.StandalonePlanInfo;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planview.view.HighlightHint;

import de.plans.lib.util.gui.IProgressDisplay;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Does a controlling program's part on the selected plan file: opens it as a plan editor agent with a projection of
 * each type that the controlling interface registers and a highlight, exports it through the plan exporter agent to a
 * PNG file beside it, and hands it to the plan importer/exporter agent. The agents' own errors are shown as they are.
 */
public class CHDriveAgents extends AbstractHandler {

	/**
	 * Added on each side of the view size to form the page, and passed again as printing insets,
	 * so the plan gets a blank border this wide; a view of 200 by 100 gives a page of 210 by 110
	 * mm.
	 */
	private static final double MARGIN_IN_MM = 5;
	/**
	 * Resolution of the image page on both axes.
	 */
	private static final double DPI = 96;

	@Override
	public Object execute(final ExecutionEvent event) {
		// Precondition: the first selected element adapts to a workspace file. These lines run
		// before the try, so an exception from them does not reach the error dialog.
		final IFile file = Adapters.adapt(HandlerUtil.getCurrentStructuredSelection(event).getFirstElement(), IFile.class);
		// The agents take a java.io.File, so the file's location on disk is used.
		final File planFile = file.getLocation().toFile();
		final Shell shell = HandlerUtil.getActiveShell(event);
		final IPlanInfo planInfo = new StandalonePlanInfo(new FileEditorInput(file));
		final PlanAgentExtensionMgr mgr = PlanAgentExtensionMgr.getDefault();
		try {
			// 1. the plan editor agent, projecting onto the plan's elements and highlighting the first
			final PlanAgentTypeDescription editorType = mgr.getPlanAgentTypeDescriptionForType(IPlanEditor.PLAN_AGENT_TYPE_ID);
			// Each agent gets its own controller, so nothing reported to one controller is seen by
			// another.
			final ExampleController editorController = new ExampleController(shell);
			// The editor's controller goes in twice, in the agent input and in the editor input
			// extension; the editor opens in the projector init mode on the active workbench page.
			final IPlanAgent editor = editorType.getPlanAgentFactory().createPlanAgent(
					new PlanEditorFactoryInput(HandlerUtil.getActiveWorkbenchWindow(event).getActivePage(), ImageDescriptor.createFromURL(editorType.getPlanAgentIcon())),
					new PlanAgentInput(null, null, planFile, planInfo, editorController), new PlanEditorInputExtension(editorController, PlanEditorInputExtension.INITMODE_PROJECTOR),
					IProgressDisplay.DUMMY);
			// The editor's extension serves as the viewer for projecting, highlighting and reading
			// the plan.
			final IPlanViewerExtension viewer = (IPlanViewerExtension) editor.getPlanAgentExtension();
			final List<? extends IPlanAgentStructuredPlanElement> planElements = editor.getAbstractPlanAgent().getPlanStructure();
			// An empty plan skips both projection and highlight; without this check the modulo in
			// the loop would divide by zero.
			if (!planElements.isEmpty()) {
				final List<ExampleRequest> projections = new ArrayList<ExampleRequest>();
				final IProjection[] oneOfEachType = createProjections();
				for (int i = 0; i < oneOfEachType.length; i++) {
					// With 8 projections and 3 elements, i modulo 3 sends them to elements
					// 0,1,2,0,1,2,0,1, so the first two elements get three each and the third gets
					// two; a single element takes all eight. The highlight half stays null.
					projections.add(new ExampleRequest(planElements.get(i % planElements.size()).getPlanElementUID(), oneOfEachType[i], null));
				}
				viewer.project(projections);
				// Only the first element is highlighted, through a request whose projection half
				// is null.
				viewer.highlightPlanElements(HighlightLevel.BUSINESS, Collections.singleton(new ExampleRequest(planElements.get(0).getPlanElementUID(), null,
						new HighlightHint(Color.ORANGE, 1.0, Color.RED, 0.8, Color.RED, 1.0, false))));
			}
			// the plan's type as the plan editor agent loaded it; the other two agents are checked against it
			final String planTypeID = ((IPMPlanRO) viewer.getPlan()).getType();

			// 2. the plan exporter agent: the plan as PNG beside its file
			final IPlanExporterExtension exporter = (IPlanExporterExtension) mgr.getPlanAgentTypeDescriptionAndCheckAvailability(IPlanExporter.PLAN_AGENT_TYPE_ID, planTypeID)
					.getPlanAgentFactory().createPlanAgent(new PlanExporterFactoryInput(), new PlanAgentInput(null, null, planFile, planInfo, new ExampleController(shell)),
							new PlanExporterInputExtension(null), IProgressDisplay.DUMMY)
					.getPlanAgentExtension();
			// The next line treats this view's width and height as millimetres.
			final Rectangle size = exporter.getViewSize();
			// White page without insets, the view size plus twice the margin each way.
			final ImagePrinter printer = new ImagePrinter(ImagePrinterPageDescription.createImageInfoInMM(size.w() + 2 * MARGIN_IN_MM, size.h() + 2 * MARGIN_IN_MM,
					new Insets(0), DPI, DPI, Color.WHITE));
			// The margin comes back as printing insets, placing the plan inside the border left by
			// the page size.
			exporter.export(printer, AbstractPreviewDialogSettings.createDefaultPrintingHints(new Insets(MARGIN_IN_MM)));
			// The name is the workspace file's last segment without its extension plus ".png", in
			// the same folder: a plan file Order.plan is saved as Order.png.
			printer.saveImageDirectly(new File(planFile.getParentFile(), file.getFullPath().removeFileExtension().lastSegment() + ".png"), ImageCoDec.PNG); //$NON-NLS-1$
			printer.disposeImages();
			// Closed before the importer/exporter agent is created.
			exporter.close();
			// One-level refresh so the workspace sees the new image file; no progress monitor is
			// passed.
			file.getParent().refreshLocal(IResource.DEPTH_ONE, null);

			// 3. the plan importer/exporter agent, which tells its controller the plan's type
			final IPlanImporterExporterExtension importerExporter = (IPlanImporterExporterExtension) mgr
					.getPlanAgentTypeDescriptionAndCheckAvailability(IPlanImporterExporter.PLAN_AGENT_TYPE_ID, planTypeID).getPlanAgentFactory()
					.createPlanAgent(new PlanImporterExporterFactoryInput(1), new PlanAgentInput(null, null, null, planInfo, new ExampleController(shell)),
							new PlanImporterExporterInputExtension(null), IProgressDisplay.DUMMY)
					.getPlanAgentExtension();
			// The plan file reaches this agent here; its agent input carries null instead.
			importerExporter.importPlan(planFile, IProgressDisplay.DUMMY);
			importerExporter.close();
		} catch (final Exception e) {
			// Any exception from the three steps ends here and is shown by its toString, class and
			// message, in a modal error dialog over the active shell.
			MessageDialog.openError(shell, Messages.getString("CHDriveAgents.Failed"), e.toString()); //$NON-NLS-1$
		}
		// The handler returns no result.
		return null;
	}

	/**
	 * One projection of each type, in an order that spreads them over the corners of up to three elements: text label,
	 * text, progress bar, counter, bubble (holding a text label), warning sign, text array, dimensioned progress bar.
	 */
	private static IProjection[] createProjections() {
		// One text style shared by the text, text array and dimensioned progress bar projections.
		final TextStyle textStyle = new TextStyle("Arial"); //$NON-NLS-1$
		// Left-aligned and vertically centred, shared by the same three projections.
		final Alignment left = new Alignment(Alignment.LEFT, Alignment.MIDDLE);
		// execute picks each entry's plan element by its index, so reordering the array moves
		// projections between elements.
		return new IProjection[] {
				new TextLabelProjection("text label"), //$NON-NLS-1$
				new TextProjection("text", Color.BLUE, 60, textStyle, 9, left), //$NON-NLS-1$
				new ProgressBarProjection(40),
				new CounterProjection(3, Color.RED),
				new BubbleContainerProjection(new TextLabelProjection("bubble")), //$NON-NLS-1$
				new WarningSignProjection(),
				new TextArrayProjection(new String[] { "text", "array" }, Color.DARKGREEN, 40, TextArrayProjection.MODE_WIDTH_IS_MINIMUM_WITDH, textStyle, 9, left), //$NON-NLS-1$ //$NON-NLS-2$
				new DimensionedProgressBarProjection(40, 10, 8, 4, Color.BLACK, 100, Color.BLACK, Color.BLACK, textStyle, "100", new FillColor(Color.GREEN), null, null, null, //$NON-NLS-1$
						70, new FillColor(Color.WHITE), null, null, null, 30, Color.BLACK, Color.BLACK, textStyle, "70") }; //$NON-NLS-1$
	}
}
