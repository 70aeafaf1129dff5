/*
 * Copies the active plan editor's diagram to the system clipboard as a PNG picture of either the
 * whole plan or only the selected elements. run() gathers the selection and, for a selection, cuts
 * a sub-plan and carries the parent plan's projections and business highlights over to it. It then
 * fills settingsCopy and measures a view to size the image. saveAs() prints that view through an
 * ImagePrinter into a shared temporary file. The file is then put on the clipboard both as image
 * data and as a file path. settingsCopy, editorContent and pVViewCache are the state that run(),
 * getView(), createPrinter() and print() share, so they must be set up in that order.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.eclipse.graphics.SWTDefaultRendererManager;
import com.velrevia.lib.eclipse.graphics.SWTImageData;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.ImageCoDec;
import com.velrevia.lib.graphics.print.EXEmptyResult;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.ImagePrinter;
import com.velrevia.lib.graphics.print.ImagePrinterPageDescription;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.lib.io.FileHelper;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.resource.FileResource;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.dialogs.IPrinterCreator;
import com.velrevia.planagent.planeditor.dialogs.SaveAsPNGDialogSettings;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectFactoryRW;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;
import com.velrevia.planagent.planmodel.nonpermanent.PMLegend;
import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planview.frameview.FrameViewConfig;
import com.velrevia.planagent.planview.print.PageInfo;
import com.velrevia.planagent.planview.print.PrintProcessor;
import com.velrevia.planagent.planview.view.PVView;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.ImageTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class UICopyAsImageAction extends AbstractUIAction implements IAction, IPrinterCreator
{
	private static final ILogger logger = Logger.getLogger(UICopyAsImageAction.class);

	/**
	 * Shared by every instance for the life of the JVM; getClipboardFile creates it once and
	 * reuses it afterwards.
	 */
	private static File clipboardFile = null;
	
	/**
	 * Creates the temp file only on the first call, with a prefix made from that call's plan name.
	 * Later calls return the same file whatever plan name they pass, so each copy overwrites the
	 * previous image. The file is deleted when the JVM exits.
	 */
	private static synchronized File getClipboardFile(final String planName) throws IOException  {
		if (clipboardFile == null) {
			final String fileName = FileHelper.convertStringToPortableFileName(planName);
			clipboardFile = File.createTempFile(fileName, ".png");
			clipboardFile.deleteOnExit();
		}
		return clipboardFile;
	}

	// the maximum allowed paper size in milimeters
	private static final double MAX_PAGE_SIZE = 160;

	// the resolution we use in dpi
	private static final double RESOLUTION = 300;
	
	/**
	 * Used twice: as the margin of the page setup, and as padding added around the measured plan
	 * bounds before the pixel size is worked out.
	 */
	protected static final Insets PAGE_INSETS = new Insets(0.5);

	/**
	 * Passed to every frame configuration that getFrameViewConfig builds.
	 */
	protected static final Insets FRAME_INSETS = new Insets(10);

	// the minimum distance between the plan and a legend
	protected static final double MIN_LEGEND_DISTANCE = 10;

	private static final String ID = "de.plans.fmca.planagent.planeditor.actions.uicopyasimage"; //$NON-NLS-1$

	/**
	 * Follows the workbench part listener: set on activation and cleared on deactivation, so run()
	 * does nothing while no part is active.
	 */
	private IWorkbenchPart part;

	private IPartListener partListener;

	private final IPartService partService;
	
	private IEditorContent editorContent;
	/**
	 * Null means the whole plan is exported; otherwise it holds the distinct plan elements behind
	 * the selected edit parts.
	 */
	private Collection    selectedPlanElements; // of type IPMPlanElementRO

	/**
	 * Lazily built by getView(); run() sets it back to null whenever the settings change, so the
	 * next getView() rebuilds it from the current settingsCopy.
	 */
	PVView pVViewCache;
	
	/**
	 * Recreated on every run(); createPrinter(), print(), getView() and getFrameViewConfig() all
	 * read it, so none of them may be called before run() has filled it.
	 */
	private SaveAsPNGDialogSettings settingsCopy;

	/**
	 * Requires that partService is also an IWorkbenchPage, because it is cast to get the active
	 * editor. The listener added here stays registered until dispose() is called.
	 */
	public UICopyAsImageAction(final IPartService partService)
	{
		super(((IWorkbenchPage) partService).getActiveEditor());
		this.partService = partService;
		this.part = this.partService.getActivePart();
		this.partService.addPartListener(this.partListener = new IPartListener()
		{
			public void partActivated(final IWorkbenchPart part)
			{
				UICopyAsImageAction.super.setWorkbenchPart(part);
				UICopyAsImageAction.this.part = part;
			}

			public void partBroughtToTop(final IWorkbenchPart part)
			{
			}

			public void partClosed(final IWorkbenchPart part)
			{
			}

			public void partDeactivated(final IWorkbenchPart part)
			{
				UICopyAsImageAction.this.part = null;

			}

			public void partOpened(final IWorkbenchPart part)
			{
			}
		});
	}

	/**
	 * The action stays enabled in every state; run() checks for an active part with a viewer and a
	 * plan itself.
	 */
	@Override
	protected boolean calculateEnabled()
	{
		return true;
	}

	/**
	 * Safe to call more than once, because the listener reference is cleared after it is removed.
	 */
	public void dispose()
	{
		if (this.partListener != null)
		{
			this.partService.removePartListener(this.partListener);
		}
		this.partListener = null;
	}

	@Override
	protected void init()
	{
		setId(ID);
		setText(Messages.getString("UICopyAsImageAction.Copy_As_Image")); //$NON-NLS-1$
		setAccelerator(131139); // Shift+C

		setEnabled(true);
	}

	/**
	 * Collects the selection, picks the plan to export, fixes the image settings, prints to the
	 * clipboard file and puts that file on the clipboard. It returns silently when the active part
	 * adapts to no GraphicalViewer or PMPlan.
	 */
	@Override
	public void run()
	{
		GraphicalViewer graphicalViewer = null;
		PMPlan plan = null;
		if (this.part != null)
		{
			if (this.part.getAdapter(GraphicalViewer.class) != null)
			{
				graphicalViewer = this.part.getAdapter(GraphicalViewer.class);
			}

			if (this.part.getAdapter(PMPlan.class) != null)
			{
				plan = this.part.getAdapter(PMPlan.class);
			}
		}

		if (graphicalViewer != null && plan != null) {
			
			// create a set of the selected PlanElements
			final List selection = graphicalViewer.getSelectedEditParts();
			// A set, so several selected parts that belong to the same plan element, such as an
			// element and one of its figures, count only once.
			this.selectedPlanElements = new HashSet(plan.getPlanElementCount());			
			final Iterator it = selection.iterator();
			while (it.hasNext()) {
				final EditPart currentEditPart = (EditPart) it.next();
				// Plan elements, figures and graphical supplements are each mapped to their owning
				// plan element; any other kind of edit part is ignored.
				if(currentEditPart instanceof PEPlanElement) {
					final PEPlanElement pePlanElement = (PEPlanElement) currentEditPart;
					this.selectedPlanElements.add(pePlanElement.getPMPlanElement());
				} else if(currentEditPart instanceof PEFigure) {
					final PEFigure peFigure = (PEFigure) currentEditPart;
					this.selectedPlanElements.add(peFigure.getPMFigure().getPlanElement());
				} else if(currentEditPart instanceof PEGraphicalSupplement) {
					final PEGraphicalSupplement peGraphicalSupplement = (PEGraphicalSupplement) currentEditPart;
					this.selectedPlanElements.add(peGraphicalSupplement.getPMPlanObject().getPlanElementRO());
				}
			}
			// A selection that holds none of those three kinds is treated like no selection, and
			// the whole plan is exported.
			if(this.selectedPlanElements.isEmpty())
				this.selectedPlanElements = null;

			/*
			 * Creates the plan to export. If selectedPlanElements == null, it
			 * uses the whole plan, else a cut of the selected plan elements
			 * will be created
			 */
			final PMPlan planToExport;
			if (this.selectedPlanElements != null)
			{
				PMPlan planToExportTemp;
				try
				{
					// A cut starts from the parent plan's structure, so its projections and
					// highlights are copied in from the parent. Requests for elements that are not
					// in the cut are skipped by project() and highlightPlanElements().
					planToExportTemp = plan.getCut(this.selectedPlanElements);
					
					/*
					 * add existing projections to new plan
					 */
					final List allProjectionsOfParentPlan = new ArrayList(getAllProjectionRequests(plan));
					project(planToExportTemp, allProjectionsOfParentPlan);
					
					/*
					 * add existing highlights to new plan
					 */
					highlightPlanElements(planToExportTemp, HighlightLevel.BUSINESS, getAllHighlightRequests(HighlightLevel.BUSINESS, plan));
				} catch (EXPlanCreationException e)
				{
					planToExportTemp = plan; // fall back to the whole plan
				}
				planToExport = planToExportTemp;
			}
			else
			{
				planToExport = plan;
			}

			// The plan model is the exported plan, possibly a cut. The plan info still comes from
			// the PlanEditor that the current workbench part adapts to.
			this.editorContent = new IEditorContent()
			{
				public IPlanInfo getPlanInfo()
				{
					return UICopyAsImageAction.this.getWorkbenchPart().getAdapter(PlanEditor.class).getContent().getPlanInfo();
				}

				public IPMPlanRO getPlanModel()
				{
					return planToExport;
				}
			};

			this.settingsCopy = new SaveAsPNGDialogSettings();

			// default settings
			this.settingsCopy.setBackgroundTransparent(this.selectedPlanElements != null);
			// When falling back to the whole plan after a failed cut, selectedPlanElements stays
			// non-null, so these defaults still follow the selection case: transparent background,
			// with no information frame and no highlights.
			this.settingsCopy.setIncludeInformation(this.selectedPlanElements == null);
			this.settingsCopy.setIncludeHighlights(this.selectedPlanElements == null);
			this.settingsCopy.setIncludeProjections(true);
			this.settingsCopy.setSetMarginsAutomatically(false);
			// print() and getView() both take their margins from this page setup.
			this.settingsCopy.setPageSetup(new PageSetup(1, 1, new Alignment(2, 16), 1, true, true, PAGE_INSETS));		
			this.settingsCopy.setHorizontalDPI(RESOLUTION);
			this.settingsCopy.setVerticalDPI(RESOLUTION);

			{
				double zoom1 = 1;
				// getView() builds and caches the view from the current settings. A view left over
				// from an earlier run is dropped first. This view is only used for measuring and
				// is dropped again once pixel size and mode are set.
				this.pVViewCache = null;
				Rectangle planSize = getView().getOuterBoundsWithoutChildren();
				if (planSize != null)
				{
					// add insets
					planSize = planSize.expand(PAGE_INSETS);

					// Example: if the padded plan measures 320 x 160 mm, zoom1 = 160 / 320 = 0.5.
					// Width = round(320 * 0.5 / 25.4 * 300) = 1890 px and height = round(160 * 0.5
					// / 25.4 * 300) = 945 px. A plan whose longer side is 160 mm or less keeps
					// zoom 1.
					final double maxLength = Math.max(planSize.w(), planSize.h());
					final double INCH_PER_MM = 1.0 / 25.4;
					if (maxLength > MAX_PAGE_SIZE && maxLength > 0.0000000001)
					{
						zoom1 = MAX_PAGE_SIZE / maxLength;
					}

					this.settingsCopy.setWidthPxl((int) Math.round((planSize.w() * zoom1 * INCH_PER_MM) * RESOLUTION));
					this.settingsCopy.setHeightPxl((int) Math.round((planSize.h() * zoom1 * INCH_PER_MM) * RESOLUTION));
				}
				else
				{
					// Without plan bounds the image becomes a square of the maximum size: 160 *
					// 300 / 25.4 = 1889.76, rounded to 1890 px on each side.
					final double maxInPixels = MAX_PAGE_SIZE * RESOLUTION / 25.4;
					this.settingsCopy.setWidthPxl((int) Math.round(maxInPixels));
					this.settingsCopy.setHeightPxl((int) Math.round(maxInPixels));
				}
			}
			// Set only after measuring, so the measuring view was built with the default mode.
			// getFrameViewConfig reads this value when the printing view is built.
			this.settingsCopy.setMode(3); // expand frame to page
			// Rebuild the view for printing from the final page size and mode.
			this.pVViewCache = null;
						
			try {
				final String planName = planToExport.getName();
				// Always the same temp file after the first copy, so the previous clipboard image
				// is overwritten.
				File file = getClipboardFile(planName);				

				// If printing fails, the error message is logged and the clipboard is left as it is.
				final String errorMsg = saveAs(file);
				if (errorMsg != null) {
					logger.error(errorMsg);
					return;
				}
				// Both formats are offered, so a target that accepts pasted images and a target
				// that accepts pasted files can each take the copy. The clipboard is disposed
				// right after its contents are set.
				Clipboard clipboard = new Clipboard(getShell().getDisplay());
				final String fileName = file.getAbsolutePath();
				String[] fileNames = new String[] {fileName};
				// The image data is read back from the PNG that was just written rather than taken
				// from the printer, which saveAs has already disposed.
				ImageData imageData = ((SWTImageData)(SWTDefaultRendererManager.getDefaultSWTRendererOfCurrentThread()).loadImageData(new FileResource(file))).getWrappedSWTImageData();
				clipboard.setContents(new Object[] { imageData, fileNames },
						new Transfer[] { ImageTransfer.getInstance(), FileTransfer.getInstance()});
				clipboard.dispose();

				// Drops the printing view so the next run builds a new one.
				pVViewCache = null;

			} catch (Exception e) {
				// Any failure while writing or placing the image is only logged; the clipboard
				// keeps whatever it held before.
				logger.error(e);
			}

		}
	}

	/**
	 * Returns null on success, or a localized message: one text when the failure is caused by
	 * EXImageTooBig, a general print-failure text otherwise. The printer is disposed on both
	 * paths.
	 */
	protected String saveAs(File file)
	{
		final ImagePrinter printer = (ImagePrinter) createPrinter();
		
		long start = 0;
		long middle = 0;
		long end = 0;

		// The timestamps are taken only while debug logging is enabled; otherwise they stay 0 and
		// nothing is logged.
		if (logger.isDebugEnabled(73))
		{
			start = System.currentTimeMillis();
		}
	
		PrintingFailure failure = print(printer);

		if (logger.isDebugEnabled(73))
		{
			middle = System.currentTimeMillis();
		}

		if (failure == null)
		{
			// The PNG is saved only if drawing succeeded. An empty result is wrapped as a
			// PrintingFailure, so callers only ever have to deal with that one failure type.
			getShell().setCursor(Cursors.WAIT);

			try
			{
				// save the png directly
				printer.saveImageDirectly(file, ImageCoDec.PNG);
			}
			catch (final PrintingFailure e)
			{
				failure = e;
			} catch (EXEmptyResult e)
			{
				failure = new PrintingFailure(e);
			}

			getShell().setCursor(Cursors.ARROW);
		}

		if (logger.isDebugEnabled(73))
		{
			end = System.currentTimeMillis();
			logger.debug(73, "Draw plan: " + (middle - start) + "ms"); //$NON-NLS-1$ //$NON-NLS-2$
			logger.debug(73, "Save png:  " + (end - middle) + "ms"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Disposed even when printing failed, because both paths reach this line.
		disposePrinter(printer);

		String errorMsg = null;
		
		if (failure != null)
		{
			if (failure.getCause() instanceof EXImageTooBig)
			{
				errorMsg = Messages.getString("SaveAsImageDialog.Image_Too_Big");
			}
			else
			{
				errorMsg = Messages.getString("SaveAsImageDialog.Print_Failure_Text");
			}
		}
		
		return errorMsg;
	}

	/**
	 * Converts the pixel size back to millimetres at the configured DPI. Example: 1890 px at 300
	 * dpi gives 25.4 * 1890 / 300 = 160.02 mm. The background is transparent or white depending on
	 * the settings. The printer itself gets zero insets; margins come from the page setup.
	 */
	public IPrinter createPrinter()
	{
		final double wInMM = 25.4 * this.settingsCopy.getWidthPxl() / this.settingsCopy.getHorizontalDPI();
		final double hInMM = 25.4 * this.settingsCopy.getHeightPxl() / this.settingsCopy.getVerticalDPI();
		final IPrinter printer;
		final Color backgroundColor;
		if (this.settingsCopy.isBackgroundTransparent())
		{
			backgroundColor = Color.TRANSPARENT;
		}
		else
		{
			backgroundColor = Color.WHITE;
		}
		printer = new ImagePrinter(
				ImagePrinterPageDescription.createImageInfoInMM(wInMM, hInMM, new Insets(0, 0, 0, 0), this.settingsCopy.getHorizontalDPI(), this.settingsCopy.getVerticalDPI(), backgroundColor)
		);
		return printer;
	}

	/**
	 * Expects a printer made by createPrinter(), since it casts to ImagePrinter.
	 */
	public void disposePrinter(final IPrinter printer)
	{
		((ImagePrinter) printer).disposeImages();
	}

	/**
	 * Reports a printing failure as its return value instead of throwing it, and restores the
	 * arrow cursor in both cases. It uses the view cached by getView().
	 */
	protected final PrintingFailure print(final IPrinter printer)
	{
		PrintingFailure failure = null;

		final Shell shell = getShell();
		shell.setCursor(Cursors.WAIT);
		final PrintProcessor pp = new PrintProcessor();
		try
		{
			// The plan name passed here comes from the editor's plan info, not from the possibly
			// cut plan.
			pp.print(printer, this.getView(), this.settingsCopy.getPageSetup(), this.editorContent.getPlanInfo().getPlanName());
		}
		catch (final PrintingFailure f)
		{
			failure = f;
		}
		shell.setCursor(Cursors.ARROW);
		return failure;
	}

	/**
	 * Builds the view once and then returns the cached one until pVViewCache is set back to null.
	 */
	private PVView getView()
	{
		if (this.pVViewCache == null)
		{
		
			final ViewCreator creator = new ViewCreator();
			FrameViewConfig frameViewConfig = null;
			// A short-lived printer is created only to compute page information for the frame, and
			// it is disposed right away. This means the frame depends on the pixel size and DPI
			// that settingsCopy holds at this moment.
			if (this.settingsCopy.isIncludeInformation())
			{
				// calculate page info
				final IPrinterCreator printerCreator = this;
				final IPrinter info = printerCreator.createPrinter();
				final boolean marginsAreOuterBorder = this.settingsCopy.isSetMarginsAutomatically();
				final PageInfo pageInfo = new PageInfo(info, this.settingsCopy.getPageSetup().getMargin(), marginsAreOuterBorder);
				printerCreator.disposePrinter(info);
				frameViewConfig = this.getFrameViewConfig(pageInfo);
			}
			// Business-level highlights are requested only when highlights are included; otherwise
			// null is passed. frameViewConfig stays null when plan information is left out.
			this.pVViewCache = creator.createPVView(this.editorContent, null, this.settingsCopy.isIncludeComments(), this.settingsCopy.isIncludeHighlights() ? HighlightLevel.BUSINESS : null,
					this.settingsCopy.isIncludeProjections(), frameViewConfig);
		}
		return this.pVViewCache;
	}

	/**
	 * Modes 0 to 2 all get the same fixed frame; mode 3 grows the frame to the page borders given
	 * by pageInfo. Any other mode yields null, the same value getView uses when no information
	 * frame is wanted.
	 */
	protected FrameViewConfig getFrameViewConfig(final PageInfo pageInfo)
	{
		final FrameViewConfig frameViewConfig;

		switch (this.settingsCopy.getMode())
		{
		case 0: // IPrintProcessor.WHOLE_PLAN_MODE
			frameViewConfig = FrameViewConfig.createFrame(FRAME_INSETS, 10, 1);
			break;
		case 1: // IPrintProcessor.TILE_PLAN_ON_TOP_OF_FRAME_MODE
			frameViewConfig = FrameViewConfig.createFrame(FRAME_INSETS, 10, 1);
			break;
		case 2: // IPrintProcessor.TILE_PLAN_IGNORING_FRAME_MODE
			frameViewConfig = FrameViewConfig.createFrame(FRAME_INSETS, 10, 1);
			break;
		case 3: // IPrintProcessor.EXPAND_FRAME_TO_PAGE_MODE
			frameViewConfig = FrameViewConfig.createFrameExpandedToPageBorders(FRAME_INSETS, 10, 1, pageInfo);
			break;
		default:
			frameViewConfig = null;
		}
		return frameViewConfig;
	}

	/**
	 * Scans every plan element by index and collects the request behind each highlight at the
	 * given level. Elements without such a highlight add nothing, and equal requests are kept only
	 * once.
	 */
	protected final Set getAllHighlightRequests(final HighlightLevel highlightLevel, final IPMPlanRO plan)
	{
		final Set highlightRequests = new HashSet();
		for (int i = 0; i < plan.getPlanElementCount(); i++)
		{
			final IPMPlanElementRO planElement = plan.getPlanElementRO(i);

			final PMHighlight highlight = planElement.getHighlight(highlightLevel);
			if (highlight != null)
			{
				final IHighlightRequest highlightRequest = highlight.getHighlightRequest();
				highlightRequests.add(highlightRequest);
			}
		}
		return highlightRequests;
	}

	/**
	 * Every entry of getProjections() is cast to PMProjection, so the collection may hold only
	 * that type.
	 */
	protected final Set getAllProjectionRequests(final IPMPlanRO plan)
	{
		final Collection projections = plan.getProjections();
		final Set projectionRequests = new HashSet(projections.size());
		final Iterator projectionIterator = projections.iterator();
		while (projectionIterator.hasNext())
		{
			PMProjection projection = (PMProjection) projectionIterator.next();
			final IProjectionRequest projectionRequest = projection.getProjectionRequest();
			projectionRequests.add(projectionRequest);
		}
		return projectionRequests;
	}

	/**
	 * Brings the plan's highlights at one level in line with highlightRequests by difference:
	 * existing requests that are no longer wanted are removed, then wanted requests that are not
	 * there yet are added. Requests found in both sets are left alone.
	 */
	public void highlightPlanElements(final IPMPlanRO plan, final HighlightLevel highlightLevel, final Collection highlightRequests)
	{
		assert highlightRequests != null;

		final Set modelChanges = new HashSet();

		// Example: old {A, B}, new {B, C} gives removed {A} and added {C}; the highlight for B
		// stays as it is.
		final Set oldRequests = getAllHighlightRequests(highlightLevel, plan);
		final Set newRequests = new HashSet(highlightRequests);

		// figure out which ones to add
		final Set addedRequests = new HashSet(newRequests);
		addedRequests.removeAll(oldRequests);

		// figure out which ones to remove
		final Set removedRequests = new HashSet(oldRequests);
		removedRequests.removeAll(newRequests);

		for (Iterator removedIterator = removedRequests.iterator(); removedIterator.hasNext();)
		{
			IHighlightRequest request = (IHighlightRequest) removedIterator.next();
			// A request whose element UID is not in this plan, such as an element left out of a
			// cut, is skipped without error.
			final IPMPlanElementRO pe = plan.getPlanElementRO(request.getPlanElementUID());
			if (pe != null)
			{
				PMHighlight highlight = pe.getHighlight(highlightLevel);
				pe.setHighlight(highlightLevel, null);
				IPMPlanModelObjectFactoryRW planModelObjectFactory =
						highlight.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
				IModelChangeRW modelChange = planModelObjectFactory.createModelChange(highlight, 3);
				modelChanges.add(modelChange);
			}
		}

		for (Iterator addedIterator = addedRequests.iterator(); addedIterator.hasNext();)
		{
			IHighlightRequest request = (IHighlightRequest) addedIterator.next();
			final IPMPlanElementRO pe = plan.getPlanElementRO(request.getPlanElementUID());
			if (pe != null)
			{
				PMHighlight highlight = new PMHighlight((PMPlanElement) pe, request);
				pe.setHighlight(highlightLevel, highlight);
				IPMPlanModelObjectFactoryRW planModelObjectFactory =
						highlight.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
				IModelChangeRW modelChange = planModelObjectFactory.createModelChange(highlight, 1);
				modelChanges.add(modelChange);
			}
		}
	}

	/**
	 * Brings the plan's projections in line with projectionRequests in the same way as
	 * highlightPlanElements. Requests with a null element UID become legends, and all other
	 * requests become projections on their element.
	 */
	public void project(final IPMPlanRO plan, final List projectionRequests)
	{
		assert projectionRequests != null;

		final Set modelChanges = new HashSet();

		final Set oldRequests = getAllProjectionRequests(plan);
		final Set newRequests = new HashSet(projectionRequests);

		// figure out which ones to add
		final Set addedRequests = new HashSet(newRequests);
		addedRequests.removeAll(oldRequests);

		// figure out which ones to remove
		final Set removedRequests = new HashSet(oldRequests);
		removedRequests.removeAll(newRequests);

		final List oldLegends = plan.getLegends();
		final List newLegends = new ArrayList();
		// Edits a copy of the projection list and writes it back with setProjections at the end.
		final Collection projections = new ArrayList(plan.getProjections());



		// remove ALL old legends (yes, really)
		for (Iterator legendIterator = oldLegends.iterator(); legendIterator.hasNext();)
		{
			PMLegend legend = (PMLegend) legendIterator.next();
			IPMPlanModelObjectFactoryRW factory =
					legend.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
			IModelChangeRW modelChange = factory.createModelChange(legend, 3);
			modelChanges.add(modelChange);
		}

		// Each removed request takes out only the first projection whose element UID matches it.
		for (Iterator removedIterator = removedRequests.iterator(); removedIterator.hasNext();)
		{
			IProjectionRequest request = (IProjectionRequest) removedIterator.next();
			boolean found = false;
			for (Iterator projectionIterator = projections.iterator(); !found && projectionIterator.hasNext();)
			{
				PMProjection projection = (PMProjection) projectionIterator.next();
				if (projection.getPMPlanElement().getUid().equals(request.getPlanElementUID()))
				{
					projectionIterator.remove();
					found = true;

					IPMPlanModelObjectFactoryRW factory =
							projection.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
					IModelChangeRW modelChange = factory.createModelChange(projection, 3);
					modelChanges.add(modelChange);
				}
			}
		}

		for (Iterator addedIterator = addedRequests.iterator(); addedIterator.hasNext();)
		{
			IProjectionRequest request = (IProjectionRequest) addedIterator.next();
			// After this loop the plan's legends are only the ones created here for added
			// requests, since all old legends were dropped above.
			if (request.getPlanElementUID() == null)
			{
				PMLegend legend = new PMLegend((PMPlan) plan, request);
				newLegends.add(legend);

				IPMPlanModelObjectFactoryRW factory =
						legend.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
				IModelChangeRW modelChange = factory.createModelChange(legend, 1);
				modelChanges.add(modelChange);
			}
			else
			{
				final IPMPlanElementRO pe = plan.getPlanElementRO(request.getPlanElementUID());
				if (pe != null)
				{
					PMProjection projection = new PMProjection((PMPlanElement) pe, request);
					projections.add(projection);

					IPMPlanModelObjectFactoryRW factory =
							projection.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
					IModelChangeRW modelChange = factory.createModelChange(projection, 1);
					modelChanges.add(modelChange);
				}
			}
		}
		// Both lists are replaced at the end, after all removals and additions have been applied
		// to the copies.
		plan.setProjections(projections);
		plan.setLegends(newLegends);
	}

}
