/*
 * Builds a printable view of the plan held by the plan agent and sends it to a printer through
 * PrintProcessor. The view is created lazily by getView and cached in viewCache. Each display
 * toggle, a rotation change and any viewer model change clear the cache, so the next getViewSize
 * or export rebuilds the view with the current settings. A rotation that is not zero wraps the
 * built view in a transformed part under a new root view.
 */
package com.velrevia.planagent.planexporter;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.planagent.IInternalAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planagent.EXSetupPlanException;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planexporter.IPlanExporterExtension;
import com.velrevia.planagent.controllinginterface.planexporter.PlanExporterInputExtension;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planview.frameview.FrameViewConfig;
import com.velrevia.planagent.planview.print.PrintProcessor;
import com.velrevia.planagent.planview.view.PVTransformedViewPart;
import com.velrevia.planagent.planview.view.PVView;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;
import com.velrevia.planagent.planviewer.PlanViewerExtension;

import de.plans.lib.util.gui.IProgressDisplay;

import java.util.Set;

public class PlanExporter extends PlanViewerExtension implements IPlanExporterExtension {
	private final IInternalAbstractPlanAgent abstractPlanAgent;

	/**
	 * Null means the view must be rebuilt; only getView fills it, and flushViewCache empties it.
	 */
	private PVView viewCache = null;

	private boolean showProjections = true;

	private boolean showHighlights = true;

	private boolean showComments = true;

	private boolean showInformation = true;

	/**
	 * A value that Geo.isZero treats as zero leaves the view unrotated; any other value is passed
	 * to TransformationAffiliate.rotate.
	 */
	private double angle = 0.0;

	public PlanExporter(final IInternalAbstractPlanAgent abstractPlanAgent, final PlanExporterInputExtension input, final IProgressDisplay loadProgressDisplay) throws EXSetupPlanException {
		super(abstractPlanAgent, loadProgressDisplay);

		this.abstractPlanAgent = abstractPlanAgent;
	}

	@Override
	public void close() {
		this.abstractPlanAgent.closePlan();
	}

	@Override
	public Rectangle getViewSize() {
		// Goes through getView, so the bounds match the current flags and rotation, including the
		// rotated root when an angle is set.
		return getView().calculateBounds();
	}

	@Override
	public void export(final IPrinter printer, final PageSetup hints) throws PrintingFailure {
		PrintProcessor pp = new PrintProcessor();
		// The plan name is read from the agent's plan info at each export and passed to the print
		// processor with the page setup hints.
		pp.print(printer, getView(), hints, this.abstractPlanAgent.getPlanInfo().getPlanName());
	}

	@Override
	public void showProjections() {
		this.showProjections = true;
		// Clearing the cache instead of rebuilding here means several setter calls in a row cause
		// only one rebuild, on the next getViewSize or export.
		flushViewCache();
	}

	@Override
	public void hideProjections() {
		this.showProjections = false;
		flushViewCache();
	}

	@Override
	public void showHighlights() {
		this.showHighlights = true;
		flushViewCache();
	}

	@Override
	public void hideHighlights() {
		this.showHighlights = false;
		flushViewCache();
	}

	@Override
	public void showComments() {
		this.showComments = true;
		flushViewCache();
	}

	@Override
	public void hideComments() {
		this.showComments = false;
		flushViewCache();
	}

	@Override
	public void showInformation() {
		this.showInformation = true;
		flushViewCache();
	}

	@Override
	public void hideInformation() {
		this.showInformation = false;
		flushViewCache();
	}

	@Override
	public void setRotation(final double angle) {
		this.angle = angle;
		flushViewCache();
	}

	@Override
	protected void viewerModelsChanged(final Set modelChanges) {
		// Without this flush a later export would print a view built from the plan before the
		// change.
		flushViewCache();
	}

	private void flushViewCache() {
		this.viewCache = null;
	}

	private PVView getView() {
		if (this.viewCache == null) {

			// The adapter reads plan info and the plan model each time it is asked, rather than
			// holding copies taken when it was created.
			IEditorContent content = new IEditorContent() {
				@Override
				public IPlanInfo getPlanInfo() {
					return PlanExporter.this.abstractPlanAgent.getPlanInfo();
				}

				@Override
				public IPMPlanRO getPlanModel() {
					return PlanExporter.this.getPlan();
				}
			};

			ViewCreator creator = new ViewCreator();

			// Without showInformation, null is passed and no frame config is used; otherwise the
			// frame is created with the constant values 10, 10 and 1.0.
			FrameViewConfig frameViewConfig = null;
			if (this.showInformation) {
				frameViewConfig = FrameViewConfig.createFrame(new Insets(10d), 10d, 1.0d);
			}

			// Highlights are drawn at business level when enabled and passed as null when
			// disabled.
			PVView newViewUntransformed = creator.createPVView(content, null, this.showComments, this.showHighlights ? HighlightLevel.BUSINESS : null, this.showProjections, frameViewConfig);

			// For example, angle 0.0 leaves the transformation a no-op, so the untransformed view
			// is used as is; a nonzero angle adds a rotation and takes the wrapping branch.
			TransformationAffiliate transformation = TransformationAffiliate.newTransformationNOP();
			if (!Geo.isZero(this.angle)) {
				transformation.rotate(this.angle);
			}
			PVView newView;
			if (transformation.isNOPTransformation()) {
				newView = newViewUntransformed;
			} else {
				// The rotated case puts the untransformed view inside a transformed part, which
				// becomes the only child of a new root view.
				PVTransformedViewPart transformedViewPart = new PVTransformedViewPart(newViewUntransformed);
				transformedViewPart.setPlan2canvasTrafo(transformation);
				newView = new PVView();
				newView.addChild(transformedViewPart);
			}

			this.viewCache = newView;
		}

		return this.viewCache;
	}

}
