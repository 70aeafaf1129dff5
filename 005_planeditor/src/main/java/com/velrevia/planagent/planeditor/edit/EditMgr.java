/*
 * Keeps the plan editor's zoom level, converts points between plan, figure, canvas and window
 * coordinates, runs clipboard copy, cut and paste of plan elements, and keeps the results of the
 * last syntax check. A zoom change stores the new level and rebuilds the plan-to-canvas
 * transformation together with its inverse. It then notifies zoom listeners and scrolls the
 * viewport so that a chosen point stays fixed or moves to the center. The coordinate helpers use
 * that transformation together with the viewport's scroll offset and the draw2d zoom. setup must
 * run before any clipboard method, because it creates the clipboard and stores the edit domain;
 * setCanvas and setPlan must run before zoom fitting, copy, cut or paste.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferAgent;
import com.velrevia.lib.eclipse.transfer.MultipleObjectTransferContent;
import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentPlanElement;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.PlanEditorEditDomain;
import com.velrevia.planagent.planeditor.actions.UICopyAsEMFAction;
import com.velrevia.planagent.planeditor.check.ICheckMgr;
import com.velrevia.planagent.planeditor.check.ISyntaxChecker;
import com.velrevia.planagent.planeditor.check.ISyntaxProblemListener;
import com.velrevia.planagent.planeditor.check.SyntaxChecker;
import com.velrevia.planagent.planeditor.commands.CommandExecuter;
import com.velrevia.planagent.planeditor.commands.RQCreatePlanElementStructureAsCopy;
import com.velrevia.planagent.planeditor.commands.RQCut;
import com.velrevia.planagent.planeditor.dnd.PlanTemplateTransfer;
import com.velrevia.planagent.planeditor.framecom.FrameComUtilities;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;
import com.velrevia.planagent.planeditor.tools.IRequestUpdateCallback;
import com.velrevia.planagent.planeditor.tools.PlaceTool;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planview.view.IViewPartMgr;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import de.plans.lib.eclipse.MultipleObjectSWTTransferContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * One object serves as zoom manager, clipboard and check manager at once, which is why getZoomMgr,
 * getClipboard and getCheckMgr all return this.
 */
public class EditMgr implements IViewPartMgr, IZoomMgr, IClipboard, ICheckMgr {

	private static final ILogger logger = Logger.getLogger(EditMgr.class);

	/**
	 * Every zoom passed through the four-argument setZoom is clamped to the range between these
	 * two values.
	 */
	private static final double MAX_ZOOM = 50;
	private static final double MIN_ZOOM = 0.1;

	/**
	 * Minimum viewport size used when calculating a fitting zoom.
	 */
	private static final int MIN_VIEWPORT_DIMENSION = 5;

	/**
	 * Dots Per Inch for X and Y
	 */
	public static final double DPI_X = Display.getDefault().getDPI().x;
	/**
	 * Both DPI values are read once from the default display when the class is initialized.
	 */
	public static final double DPI_Y = Display.getDefault().getDPI().y;
	/**
	 * An inch is 0.0254 meters, so dividing dots per inch by it gives pixels per meter; at 96 DPI
	 * that is about 3779.5 pixels per meter.
	 */
	public static final double PIXEL_PER_METER_X = DPI_X / 0.0254;
	public static final double PIXEL_PER_METER_Y = DPI_Y / 0.0254;
	/**
	 * Dividing by 1000 makes one plan unit a thousandth of a meter; at 96 DPI this is about 3.78
	 * pixels per plan unit.
	 */
	public static final double PIXEL_PER_PLANUNIT_X = PIXEL_PER_METER_X / 1000.0;
	public static final double PIXEL_PER_PLANUNIT_Y = PIXEL_PER_METER_Y / 1000.0;
	/**
	 * The plan-to-canvas scale at zoom 1; getZoomTransformation multiplies it by the zoom factor.
	 */
	private static final GeoVector SCALING_PLAN_TO_CANVAS_IN_100_PERCENT = new GeoVector(PIXEL_PER_PLANUNIT_X, PIXEL_PER_PLANUNIT_Y);

	private static final double ADDITIONAL_BORDER_TO_PREVENT_SCROLLBARS = 2;
	/**
	 * Zoom steps are at least this large, and relative steps are rounded to multiples of it.
	 */
	private static final double ZOOM_SNAP = 0.25;
	/**
	 * Zooming in divides the zoom by this factor and zooming out multiplies it by this factor,
	 * before snapping.
	 */
	private static final double ZOOM_IN_ZOOM_OUT_FACTOR = 0.75;

	private static final boolean SYNTAX_CHECK_INITIALLY_ENABLED = false;

	/**
	 * These two fields are always set together by setTransformationPlan2Canvas, so each is the
	 * inverse of the other.
	 */
	private TransformationAffiliate trafoCanvas2Plan;
	private TransformationAffiliate trafoPlan2Canvas;

	private FigureCanvas canvas;

	private PEPlan plan;

	private final PlaceTool pasteTool = new PlaceTool();

	private PlanEditorEditDomain editDomain;

	private Clipboard clipboard;

	/**
	 * The constructor overwrites this starting value with 1.
	 */
	private double zoom = 0.75;
	private final List<IZoomChangedListener> zoomListeners = new ArrayList<>();

	/**
	 * Maps each problem found by the last check to the checker that reported it, so
	 * getActionForSyntaxProblem can pass the request to that checker. triggerSyntaxChecks replaces
	 * the whole map.
	 */
	private HashMap<ISyntaxProblem, ISyntaxChecker> problemCheckerMapping = new HashMap<>(0);
	private final List<ISyntaxProblemListener> problemListeners = new ArrayList<>();
	private boolean syntaxCheckEnabled = SYNTAX_CHECK_INITIALLY_ENABLED;

	/**
	 * copy returns nothing, so it reports its outcome here; cut reads the flag to decide whether
	 * to remove the elements.
	 */
	private boolean lastCopySucceeded;


	private final Shell editorShell;
		
	/**
	 * No canvas is set yet, so setZoom(1) takes the short path: it stores the zoom and builds the
	 * transformation without touching a viewport or calling listeners.
	 */
	public EditMgr(final Shell editorShell) {
		this.editorShell = editorShell;

		setZoom(1);
	}

	/**
	 * Must run before copy, cut, paste or containsPastableObjects, because those use the clipboard
	 * and the edit domain stored here.
	 */
	public void setup(final PlanEditorEditDomain editDomain) {
		this.editDomain = editDomain;

		clipboard = new Clipboard(editDomain.getDisplay());

		// query the supported types of the transfers in use
		MultipleObjectTransferAgent.getInstance().getSupportedTypes();
		PlanTemplateTransfer.getInstance().getSupportedTypes();
		FileTransfer.getInstance().getSupportedTypes();
	}

	/**
	 * Releases the SWT clipboard and clears the field, so a second call does nothing.
	 */
	public void dispose() {
		if (clipboard != null) {
			clipboard.dispose();
			clipboard = null;

		}
	}

	
	/**
	 * Without a canvas, the zoom is stored as given and no listeners are notified. With a canvas,
	 * the call goes to the four-argument version, using the viewport center as the fixed point.
	 */
	@Override
	public double setZoom(final double newZoom) {
		if (canvas == null) {
			zoom = newZoom;
			setTransformationPlan2Canvas(getZoomTransformation(newZoom));
			return newZoom;
		}
		
		final Viewport p = canvas.getViewport();
		return setZoom(newZoom, p.getSize().width / 2.0, p.getSize().height / 2.0, true);
	}
	

	@Override
	@SuppressWarnings("PMD.NPathComplexity")
	public double setZoom(final double zoom, final double viewX, final double viewY, final boolean adjustToCenter) {
		// The old zoom is captured before clamping, so the scroll ratio below compares the actual
		// old and new levels.
		final double oldZoom = this.zoom;
		double newZoom = zoom;

		// A wait cursor is shown during the update and cleared at the end of the method.
		editorShell.setCursor(Cursors.WAIT);

		if (newZoom < MIN_ZOOM) {
			newZoom = MIN_ZOOM;
		}
		if (newZoom > MAX_ZOOM) {
			newZoom = MAX_ZOOM;
		}

		this.zoom = newZoom;

		// The scroll position is read before the transformation changes, so it still refers to the
		// old zoom.
		double oldViewLocationX = 0;
		double oldViewLocationY = 0;

		if (canvas != null) {
			final Viewport p = canvas.getViewport();
			p.validate();

			oldViewLocationX = p.getViewLocation().x;
			oldViewLocationY = p.getViewLocation().y;
		}

		final TransformationAffiliate transZoom = getZoomTransformation(newZoom);
		setTransformationPlan2Canvas(transZoom);
		
		// Listeners are notified before the viewport is scrolled; the second validate below picks
		// up any layout change they cause.
		fireZoomChanged();
		
		if (canvas != null) {
			// Content coordinates grow by this ratio. A point at canvas x 100 under zoom 1 lies at
			// 200 under zoom 2.
			final double realzoomfactor = newZoom / oldZoom;

			final Viewport p = canvas.getViewport();
			p.validate();

			double nx, ny;

			// Example with viewX 100, old view location 0, zoom 1 to 2 and viewport width 400.
			// When centering, nx = 200 - 200 = 0, so the point moves to the middle of the
			// viewport. Otherwise nx = 200 - 100 = 100, so the point stays at window x 100, under
			// the mouse.
			if (adjustToCenter) {

				nx = (viewX + oldViewLocationX) * realzoomfactor - p.getSize().width / 2.0;
				ny = (viewY + oldViewLocationY) * realzoomfactor - p.getSize().height / 2.0;

			} else {

				nx = (viewX + oldViewLocationX) * realzoomfactor - viewX;
				ny = (viewY + oldViewLocationY) * realzoomfactor - viewY;

			}

			p.setViewLocation((int) Math.round(nx), (int) Math.round(ny));
		}

		editorShell.setCursor(null);

		return newZoom;
	}
	
	/**
	 * Fits a window-coordinate rectangle into the viewport. Each factor is the available size
	 * divided by the rectangle size, multiplied by the current zoom. The smaller factor is used so
	 * both dimensions fit. Viewport 800x600 with border 22 leaves 755x555; a 1510x555 rectangle at
	 * zoom 1 gives 0.5 and 1, so 0.5 is chosen. A zero width or height gives an infinite factor,
	 * so the other dimension decides; if both are zero, setZoom clamps the result to MAX_ZOOM. The
	 * canvas must be set.
	 */
	@Override
	public double setCalculatedZoom(final double x, final double y, final double width, final double height, final double borderInPixel) {
		// model coordinates

		final Dimension refSize = canvas.getViewport().getSize();
		// Because of the added 1e-10, an integral border removes one extra pixel: border 22 takes
		// 45 pixels off each dimension, and border 0 takes 1.
		refSize.height -= (int) Math.ceil(2 * borderInPixel + 1e-10);
		refSize.width -= (int) Math.ceil(2 * borderInPixel + 1e-10);
		if (refSize.height < MIN_VIEWPORT_DIMENSION) {
			refSize.height = MIN_VIEWPORT_DIMENSION;
		}
		if (refSize.width < MIN_VIEWPORT_DIMENSION) {
			refSize.width = MIN_VIEWPORT_DIMENSION;
		}

		final double zoomXFactor = refSize.width * zoom / width;
		final double zoomYFactor = refSize.height * zoom / height;

		final double smallerZoomFactor = zoomXFactor < zoomYFactor ? zoomXFactor : zoomYFactor;
		// The rectangle's center is the point that setZoom moves to the middle of the viewport.
		return setZoom(smallerZoomFactor, width / 2 + x, height / 2 + y, true);

	}

	/**
	 * Returns null when no plan is set.
	 */
	private RootEditPart getRootEditPart() {
		RootEditPart rootEditPart = null;

		if (plan != null) {
			rootEditPart = plan.getRoot();
		}
		return rootEditPart;
	}
	
	/**
	 * The visible window area is taken from the extents of the scroll range models. Both corners
	 * are converted to plan coordinates without validating the viewport first. Requires a canvas
	 * and a plan.
	 */
	@Override
	public Rectangle getVisiblePlanClipInPlanCoordinates() {


		Rectangle clippingRectangleInWindowCoordinates = new Rectangle(0, 0, getCanvas().getViewport().getHorizontalRangeModel().getExtent(), getCanvas().getViewport().getVerticalRangeModel().getExtent());
		
		boolean validateViewport = false;
		Point upperLeftInPlanCoordinates = transformWindowToPlanCoordinates(clippingRectangleInWindowCoordinates.upperLeft, plan.getRoot(), validateViewport);
		Point lowerRightInPlanCoordinates = transformWindowToPlanCoordinates(clippingRectangleInWindowCoordinates.lowerRight, plan.getRoot(), validateViewport);

		return new Rectangle(upperLeftInPlanCoordinates, lowerRightInPlanCoordinates);
	}
	
	/**
	 * Returns the current zoom unchanged when there is no plan or root, no content bounds, or a
	 * zero-sized viewport. The same holds for ZOOM_FIT_PAGE_IF_NEEDED when the content is already
	 * fully visible. Otherwise the content bounds are converted from figure to window coordinates
	 * and passed to the rectangle-fitting setCalculatedZoom.
	 */
	@Override
	public double setCalculatedZoom(final int fitConstant) {
		double newZoom;

		final RootEditPart rootEditPart = getRootEditPart();

		newZoom = getZoom();

		if (rootEditPart != null && plan != null) {
			Rectangle planContentBoundsInWindowCoordinates = null;

			final Rectangle planFigureBounds = plan.getPFPlan().getContentSize();
			
			if (planFigureBounds != null) {
				planContentBoundsInWindowCoordinates = new Rectangle(transformFigureToWindowCoordinates(planFigureBounds.upperLeft, rootEditPart, true), transformFigureToWindowCoordinates(planFigureBounds.lowerRight, rootEditPart, true));
			}
			
			Rectangle newWindowCoordinatesInWindowCoordinates;
			double borderInPixels = 0;
			
			final Viewport p = canvas.getViewport();
			// Validating first makes sure the extents read below reflect the current layout.
			p.validate();

			Rectangle oldWindowCoordinates = new Rectangle(0, 0, getCanvas().getViewport().getHorizontalRangeModel().getExtent(), getCanvas().getViewport().getVerticalRangeModel().getExtent());

			if (planContentBoundsInWindowCoordinates != null && !Geo.equals(oldWindowCoordinates.w(), 0.0) && !Geo.equals(oldWindowCoordinates.h(), 0.0)) {
				switch (fitConstant) {
					case IZoomMgr.ZOOM_FIT_PAGE_IF_NEEDED : // fit the content only if it is not already visible
						if (oldWindowCoordinates.isInside(planContentBoundsInWindowCoordinates)) {
							newWindowCoordinatesInWindowCoordinates = null;
						} else {
							newWindowCoordinatesInWindowCoordinates = new Rectangle(planContentBoundsInWindowCoordinates);
							// Fitting modes leave a 22-pixel border on each side of the content.
							borderInPixels = 22;
						}
						break;
					case IZoomMgr.ZOOM_FIT_PAGE : // fit the content
						newWindowCoordinatesInWindowCoordinates = new Rectangle(planContentBoundsInWindowCoordinates);
						borderInPixels = 22;
						break;
					case IZoomMgr.ZOOM_FIT_WIDTH : // fit the content width
						// A rectangle of zero height at the viewport's vertical middle. Its
						// infinite vertical factor lets the width alone decide the zoom, and the
						// vertical position is kept.
						oldWindowCoordinates = new Rectangle(0, 0, getCanvas().getViewport().getHorizontalRangeModel().getExtent(), getCanvas().getViewport().getVerticalRangeModel().getExtent());
						newWindowCoordinatesInWindowCoordinates = new Rectangle(planContentBoundsInWindowCoordinates.upperLeft.x, oldWindowCoordinates.y() + oldWindowCoordinates.h() / 2, planContentBoundsInWindowCoordinates.lowerRight.x, oldWindowCoordinates.y() + oldWindowCoordinates.h() / 2);
						borderInPixels = 22;
						break;
					case IZoomMgr.ZOOM_FIT_HEIGHT : // fit the content height
						// Same idea as fit width, turned around: zero width at the horizontal
						// middle, so only the content height decides.
						newWindowCoordinatesInWindowCoordinates = new Rectangle(oldWindowCoordinates.x() + oldWindowCoordinates.w() / 2, planContentBoundsInWindowCoordinates.upperLeft.y, oldWindowCoordinates.x() + oldWindowCoordinates.w() / 2, planContentBoundsInWindowCoordinates.lowerRight.y);
						borderInPixels = 22;
						break;
					case IZoomMgr.ZOOM_JUST_CENTER : // center the content, keeping the window size
						// The rectangle has the viewport's own size, so the zoom stays near the
						// current one and the call mainly centers the content.
						newWindowCoordinatesInWindowCoordinates = new Rectangle(planContentBoundsInWindowCoordinates.center(), oldWindowCoordinates.getDimension());
						break;
					// Any other constant fits the content without a border.
					default :
						newWindowCoordinatesInWindowCoordinates = new Rectangle(planContentBoundsInWindowCoordinates);
						break;
				}
			} else {
				newWindowCoordinatesInWindowCoordinates = null;
			}

			if (newWindowCoordinatesInWindowCoordinates != null) {
				newZoom = setCalculatedZoom(newWindowCoordinatesInWindowCoordinates.upperLeft.x, newWindowCoordinatesInWindowCoordinates.upperLeft.y, newWindowCoordinatesInWindowCoordinates.w(), newWindowCoordinatesInWindowCoordinates.h(), borderInPixels);
			}

			
		} 
		return newZoom;
	}

	@Override
	public void addZoomChangedListener(final IZoomChangedListener listener) {
		assert listener != null : "listener is null";		
		
		zoomListeners.add(listener);
	}

	@Override
	public void removeZoomChangedListener(final IZoomChangedListener listener) {
		assert listener != null : "listener is null";

		// A listener that was never registered is only logged; the remove call is still made.
		if (!zoomListeners.contains(listener)) {
			logger.warn("listener to remove (" + listener + ") is not registerd");
		}
		
		zoomListeners.remove(listener);
	}

	@Override
	public double getZoom() {
		return zoom;
	}

	/**
	 * Listeners receive the clamped zoom, in the order they were registered.
	 */
	private void fireZoomChanged() {
		for (int i = 0; i < zoomListeners.size(); i++) {
			final IZoomChangedListener listener = zoomListeners.get(i);
			listener.zoomChanged(zoom);
		}
	}

	public IZoomMgr getZoomMgr() {
		return this;
	}

	protected static TransformationAffiliate getZoomTransformation(final double zoom) {
		final GeoVector scale = SCALING_PLAN_TO_CANVAS_IN_100_PERCENT.scale(zoom);
		return TransformationAffiliate.newTransformationScaling(scale);
	}

	public TransformationAffiliate getTransformationCanvas2Plan() {
		return this.trafoCanvas2Plan;
	}

	@Override
	public TransformationAffiliate getTransformationPlan2Canvas() {
		return this.trafoPlan2Canvas;
	}

	/**
	 * Fixed tolerance of 3 canvas pixels, independent of zoom.
	 */
	public int getHitTestingToleranceInCanvasCoordinates() {
		return 3;
	}

	/**
	 * The inverse is derived from the new transformation and both are stored together, so
	 * canvas-to-plan always matches plan-to-canvas.
	 */
	private void setTransformationPlan2Canvas(final TransformationAffiliate trafoPlan2Canvas) {
		this.trafoCanvas2Plan = trafoPlan2Canvas.getInverse();
		this.trafoPlan2Canvas = trafoPlan2Canvas;
	}

	public FigureCanvas getCanvas() {
		return canvas;
	}

	public void setCanvas(final FigureCanvas canvas) {
		this.canvas = canvas;
	}

	public void setPlan(final PEPlan plan) {
		this.plan = plan;
	}

	/**
	 * The scroll offset is the current value of the horizontal and vertical range models. Without
	 * a canvas it is the null vector, after an info log.
	 */
	public GeoVector getScrollOffset(final boolean validateViewPort) {
		if (canvas != null) {
			final Viewport viewport = canvas.getViewport();
			if (validateViewPort) {
				viewport.validate();
			}
			return new GeoVector(viewport.getHorizontalRangeModel().getValue(), viewport.getVerticalRangeModel().getValue());
		}
		logger.info("getScrollOffset() - scroll offset requested, but no canvas configured");
		return GeoVector.NULL;
	}

	/**
	 * Converts in three steps: window to canvas by adding the scroll offset, canvas to figure by
	 * dividing by the draw2d zoom (1 unless the root is a ScalableFreeformRootEditPart), then
	 * figure to plan with the inverse transformation. Window x 50 with scroll 150 and draw2d zoom
	 * 2 gives figure x 100.
	 */
	public Point transformWindowToPlanCoordinates(final Point point, final RootEditPart rootEditPart, final boolean validateViewport) {
		final GeoVector scrollOffset = getScrollOffset(validateViewport);
		final Point pointInCanvasCoordinates = new Point(point.x + scrollOffset.x, point.y + scrollOffset.y);
		
		double draw2dZoom = 1.0;
		if (rootEditPart instanceof ScalableFreeformRootEditPart) {
			final ZoomManager zoomManager = ((ScalableFreeformRootEditPart) rootEditPart).getZoomManager();
			draw2dZoom = zoomManager.getZoom();
		}

		final Point pointInFigureCoordinates = new Point(pointInCanvasCoordinates.x / draw2dZoom, pointInCanvasCoordinates.y / draw2dZoom);

		return pointInFigureCoordinates.transform(getTransformationCanvas2Plan());
	}

	/**
	 * The plan point goes through the plan-to-canvas transformation into figure coordinates, then
	 * through the reverse of the window-to-figure steps.
	 */
	public Point transformPlanToWindowCoordinates(final Point point, final RootEditPart rootEditPart, final boolean validateViewPort) {
		final Point pointInFigureCoordinates = point.transform(getTransformationPlan2Canvas());
		return transformFigureToWindowCoordinates(pointInFigureCoordinates, rootEditPart, validateViewPort);
	}

	/**
	 * Multiplies by the draw2d zoom, then subtracts the scroll offset; this exactly reverses the
	 * first two steps of transformWindowToPlanCoordinates.
	 */
	private Point transformFigureToWindowCoordinates(final Point pointInFigureCoordinates, final RootEditPart rootEditPart, final boolean validateViewPort) {
		double draw2dZoom = 1.0;
		if (rootEditPart instanceof ScalableFreeformRootEditPart) {
			final ZoomManager zoomManager = ((ScalableFreeformRootEditPart) rootEditPart).getZoomManager();
			draw2dZoom = zoomManager.getZoom();
		}

		final Point pointInCanvasCoordinates = new Point(pointInFigureCoordinates.x * draw2dZoom, pointInFigureCoordinates.y * draw2dZoom);

		final GeoVector scrollOffset = getScrollOffset(validateViewPort);
		final Point pointInWindowCoordinates = new Point(pointInCanvasCoordinates.x - scrollOffset.x, pointInCanvasCoordinates.y - scrollOffset.y);

		return pointInWindowCoordinates;
	}

	/**
	 * Puts several formats on the clipboard at once. Slot 0 holds the whole native collection
	 * under the multi-object agent, slot 1 optional EMF content, and slot 2 a text summary. Slots
	 * 3 onward hold each native content again under its own transfer. The native collection starts
	 * with a cut copy of the plan under PlanTemplateTransfer, followed by whatever the editor
	 * controller adds.
	 */
	@Override
	@SuppressWarnings("PMD.NPathComplexity")
	public void copy(final List<PEPlanEditPart> elements) {
		// Reset first, so cut sees false when the copy fails with an exception.
		lastCopySucceeded = false;

		try {
			final Collection<MultipleObjectTransferContent> nativeContents = new ArrayList<>();

			final List<? extends IPMPlanElementRO> models = IIUtilities.getRelatedPMPlanElements(elements, null);

			// Builds a separate plan holding only the selected models. If this fails, the
			// exception is caught below and the clipboard is left unchanged.
			final PMPlan planCopy = plan.getPMPlan().getCut(models);
			nativeContents.add(new MultipleObjectTransferContent(planCopy, PlanTemplateTransfer.getInstance()));

			final StringBuilder planElementNamesBuilder = new StringBuilder();
			// Each name is trimmed and put on its own line, preceded by CRLF; null or blank names
			// are skipped.
			if (models != null) {
				for (IPMPlanElementRO planElement : models) {
					String name = planElement.getName();
					if (name != null) {
						name = name.trim();
						if (name.length() > 0) {
							planElementNamesBuilder.append(StringUtil.CRLF);
							planElementNamesBuilder.append(name);
						}
					}
				}
			}

			final List<? extends IPlanAgentPlanElement> iPlanElements = FrameComUtilities.transformModelsToIPlanElements(models);
			Collection<MultipleObjectTransferContent> frameNativeContents = editDomain.getEditorController().getNativeContentToAdd(iPlanElements);

			nativeContents.addAll(frameNativeContents);

			// Three fixed slots plus one per native content; with two native contents the arrays
			// have five entries.
			Object[] copyObjects = new Object[nativeContents.size() + 3];
			Transfer[] transferObjects = new Transfer[nativeContents.size() + 3];

			copyObjects[0] = nativeContents;
			transferObjects[0] = MultipleObjectTransferAgent.getInstance();

			MultipleObjectSWTTransferContent emfContent = UICopyAsEMFAction.copyAsEMF(editorShell, (GraphicalViewer) plan.getViewer(), new IEditorContent() {

				@Override
				public IPlanInfo getPlanInfo() {
					return editDomain.getInternalPlanController().getPlanInfo();
				}

				@Override
				public IPMPlanRO getPlanModel() {
					return plan.getPMPlan();
				}
			});
			
			// Slot 1 is removed below when no EMF content is produced.
			if (emfContent != null) {
				copyObjects[1] = emfContent.getObjectToTransfer();
				transferObjects[1] = emfContent.getTransferAgent();
			}

			// The text summary has two hints, the plan name and the element names, each separated
			// by CRLF.
			copyObjects[2] = Messages.getString("EditMgr.copyHint1") + plan.getPlanName() + StringUtil.CRLF+Messages.getString("EditMgr.copyHint2") +planElementNamesBuilder.toString()+StringUtil.CRLF;
			transferObjects[2] = TextTransfer.getInstance();

			int i = 3;

			for (MultipleObjectTransferContent nativeContent : nativeContents) {
				copyObjects[i] = nativeContent.getObjectToTransfer();
				transferObjects[i] = nativeContent.getTransferAgent();
				i++;
			}

			// When slot 1 is empty, it is dropped by shifting every entry from slot 2 onward down
			// by one. For example, five entries become four, and the text moves to index 1.
			if (copyObjects[1] == null) {
				final Object[] compactObjects = new Object[copyObjects.length - 1];
				final Transfer[] compactTransfers = new Transfer[transferObjects.length - 1];
				compactObjects[0] = copyObjects[0];
				compactTransfers[0] = transferObjects[0];
				System.arraycopy(copyObjects, 2, compactObjects, 1, copyObjects.length - 2);
				System.arraycopy(transferObjects, 2, compactTransfers, 1, transferObjects.length - 2);
				copyObjects = compactObjects;
				transferObjects = compactTransfers;
			}

			clipboard.setContents(copyObjects, transferObjects);
			lastCopySucceeded = true;
		} catch (EXPlanCreationException e) {
			logger.warn("Could not create plan copy", e);
		}
	}

	/**
	 * The elements are removed only after a successful copy, and only in editor working mode;
	 * otherwise the method returns after copying, or after the failed copy attempt.
	 */
	@Override
	public void cut(final List elements) {
		copy(elements);
		if (!lastCopySucceeded) {
			return;
		}

		if (plan.getMode() != IPlanEditorExtension.WORKINGMODE_EDITOR) {
			// plan not editable
			return;
		}

		final RQCut cut = new RQCut(elements, 6);

		final Command cmd = plan.getCommand(cut);

		CommandExecuter.execute(editDomain.getCommandStack(), cmd);

	}

	/**
	 * Only in editor mode, and only when the clipboard holds a plan with outer bounds. The
	 * placement is handed to the paste tool: its callback creates one request on the first update
	 * and afterwards only moves it to the new position.
	 */
	@Override
	public void paste() {
		if (plan.getMode() != IPlanEditorExtension.WORKINGMODE_EDITOR) {
			// plan not editable
			return;
		}

		final Collection<MultipleObjectTransferContent> nativeContents = getNativeClipboardContent();

		final PMPlan planToPaste = (PMPlan) getPlanFromNativeContents(nativeContents);
		if (planToPaste == null || planToPaste.getOuterBounds() == null) {
			return;
		}

		IRequestUpdateCallback planPlacer = new IRequestUpdateCallback() {
			// Created on the first update and reused, so plan and native content are set only
			// once.
			RQCreatePlanElementStructureAsCopy request;

			@Override
			public Request updateRequest(final org.eclipse.draw2d.geometry.Point point) {
				if (request == null) {
					request = new RQCreatePlanElementStructureAsCopy(IPlanEditorControllerExtension.PLANELEMENT_CREATIONMODE_COPY_AND_PASTE);

					if (logger.isDebugEnabled(74)) {
						logger.debug(74, "EditMgr - create request, request = " + request + ", plan = " + planToPaste);
					}

					request.setPlan(planToPaste);
					request.setNativeContent(nativeContents);
					final org.eclipse.swt.graphics.Point swtPoint = new org.eclipse.swt.graphics.Point(point.x, point.y);
					request.setPosition(swtPoint);
				} else {
					final org.eclipse.swt.graphics.Point swtPoint = new org.eclipse.swt.graphics.Point(point.x, point.y);
					request.setPosition(swtPoint);
				}
				return request;
			}
		};

		pasteTool.setPlanPlacer(planPlacer);

		editDomain.setActiveTool(pasteTool);

		// getRootEditPart is not null here, because the plan was already used for the mode check
		// above.
		pasteTool.triggerTools(getRootEditPart().getViewer());
	}

	/**
	 * Applies the same mode, plan and outer-bounds checks as paste, without changing any state.
	 */
	@Override
	public boolean containsPastableObjects() {
		if (plan.getMode() != IPlanEditorExtension.WORKINGMODE_EDITOR) {
			// plan not editable
			return false;
		}

		final Collection<MultipleObjectTransferContent> nativeContents = getNativeClipboardContent();

		final PMPlan planFromNativeContent = (PMPlan) getPlanFromNativeContents(nativeContents);

		return (planFromNativeContent != null && planFromNativeContent.getOuterBounds() != null);
	}

	/**
	 * Prefers the multi-object collection. Otherwise it wraps a single plan template in a
	 * one-element collection; if neither is present it returns an empty list, never null.
	 */
	private Collection<MultipleObjectTransferContent> getNativeClipboardContent() {
		@SuppressWarnings("unchecked")
		Collection<MultipleObjectTransferContent> multiContent = (Collection<MultipleObjectTransferContent>) clipboard.getContents(MultipleObjectTransferAgent.getInstance());
		if (multiContent == null) {
			final PlanTemplateTransfer transfer = PlanTemplateTransfer.getInstance();
			final PMPlan planContent = (PMPlan) clipboard.getContents(transfer);
			if (planContent != null) {
				multiContent = Collections.singleton(new MultipleObjectTransferContent(planContent, PlanTemplateTransfer.getInstance()));
			} else {
				multiContent = Collections.emptyList();
			}
		}
		return multiContent;
	}

	/**
	 * Returns the object of the first entry whose transfer is a PlanTemplateTransfer, or null if
	 * there is none.
	 */
	private IPMPlanRO getPlanFromNativeContents(final Collection<MultipleObjectTransferContent> nativeContents) {
		IPMPlanRO planFromNativeContent = null;

		final Iterator<MultipleObjectTransferContent> i = nativeContents.iterator();
		while (planFromNativeContent == null && i.hasNext()) {
			final MultipleObjectTransferContent nativeContent = i.next();
			if (nativeContent.getTransferAgent() instanceof PlanTemplateTransfer) {
				planFromNativeContent = (IPMPlanRO) nativeContent.getObjectToTransfer();
			}
		}
		return planFromNativeContent;
	}

	public IClipboard getClipboard() {
		return this;
	}

	public ICheckMgr getCheckMgr() {
		return this;
	}

	/**
	 * The listener list accepts duplicates, and a listener added twice is notified twice.
	 */
	@Override
	public void registerSyntaxProblemListener(final ISyntaxProblemListener listener) {
		assert listener != null;

		problemListeners.add(listener);
	}

	/**
	 * Removes only the first occurrence of the listener.
	 */
	@Override
	public void unregisterSyntaxProblemListener(final ISyntaxProblemListener listener) {
		if (problemListeners == null) {
			return;
		}
		problemListeners.remove(listener);
	}

	/**
	 * Listeners get the key-set view of the current map. Because triggerSyntaxChecks replaces the
	 * map instead of changing it, a view obtained earlier keeps showing the older results.
	 */
	private void notifyProblemListeners() {
		for (int i = 0; i < problemListeners.size(); i++) {
			final ISyntaxProblemListener listener = problemListeners.get(i);
			listener.syntaxProblemListChanged(problemCheckerMapping.keySet());
		}
	}

	/**
	 * The checks run only for an active plan; otherwise the previous results stay, but listeners
	 * are notified anyway.
	 */
	@Override
	public void triggerSyntaxChecks() {
		if (plan != null && plan.isActive()) {
			problemCheckerMapping = SyntaxChecker.getInstance().checkSyntax(plan);
		}
		notifyProblemListeners();
	}

	@Override
	public void triggerSyntaxChecks(final ISyntaxChecker changeHint) {
		// the change hint is ignored, all checks are run
		triggerSyntaxChecks();
	}

	@Override
	public Collection<ISyntaxProblem> getAllSyntaxProblems() {
		return problemCheckerMapping.keySet();
	}

	/**
	 * Only problems that are keys of the latest map are accepted. Because each check run replaces
	 * the map, problems from an earlier run are rejected unless they are equal to a current key.
	 */
	@Override
	public IAction getActionForSyntaxProblem(final PEPlan problematicPlan, final ISyntaxProblem problem, final ContextMenuContext context) {
		// Check whether this is a real problem
		if (!problemCheckerMapping.containsKey(problem)) {
			throw new IllegalArgumentException("The given problem " + problem + " was not found. (Most likely it is old and was not taken from a recent list of problems.)");
		}
		// Get the checker from the hashmap
		final ISyntaxChecker theChecker = problemCheckerMapping.get(problem);
		// Forward the call
		return theChecker.getActionForProblem(problematicPlan, problem, context);
	}

	public PlanEditorEditDomain getEditDomain() {
		return editDomain;
	}
	
	/**
	 * Zooms in around the viewport center.
	 */
	@Override
	public double zoomIn() {
		return setZoom(getZoomIncreased());
	}
	
	/**
	 * Keeps the given window point in place instead of centering it.
	 */
	@Override
	public double zoomIn(double viewX, double viewY) {
		return setZoom(getZoomIncreased(), viewX, viewY, false);
	}

	@Override
	public double zoomOut() {
		return setZoom(getZoomDecreased());
	}

	/**
	 * The larger of an absolute step and a snapped relative step. At zoom 1, the absolute step
	 * gives 1.25; 1/0.75 is about 1.333, which snaps down to 1.25 and then up to 1.5, so 1.5 is
	 * chosen. At zoom 0.1, the results are 0.35 and 0.25, so 0.35 is chosen.
	 */
	private double getZoomIncreased() {
		final double newAbsolutelyChangedZoom = getZoom() + ZOOM_SNAP;
		double newRelativelyChangedZoom = getZoom() / ZOOM_IN_ZOOM_OUT_FACTOR;
		newRelativelyChangedZoom = newRelativelyChangedZoom - (newRelativelyChangedZoom % ZOOM_SNAP) + ZOOM_SNAP;
		return Math.max(newRelativelyChangedZoom, newAbsolutelyChangedZoom);
	}

	/**
	 * The smaller of an absolute and a snapped relative step. At zoom 1 both give 0.75. At zoom
	 * 0.3 the results are 0.05 and 0, so 0 is chosen, and setZoom then clamps it to MIN_ZOOM.
	 */
	private double getZoomDecreased() {
		final double newAbsolutelyChangedZoom = getZoom() - ZOOM_SNAP;
		double newRelativelyChangedZoom = getZoom() * ZOOM_IN_ZOOM_OUT_FACTOR;
		newRelativelyChangedZoom -= (newRelativelyChangedZoom % ZOOM_SNAP);
		return Math.min(newRelativelyChangedZoom, newAbsolutelyChangedZoom);
	}
	
	@Override
	public boolean isSyntaxCheckEnabled() {
		return syntaxCheckEnabled;
	}

	/**
	 * Checks are run again only when the flag actually changes.
	 */
	@Override
	public void setSyntaxCheckEnabled(final boolean enabled) {
		if (syntaxCheckEnabled != enabled) {
			this.syntaxCheckEnabled = enabled;
			triggerSyntaxChecks();
		}
	}
	
}
