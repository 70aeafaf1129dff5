/*
 * Copies the plan in the active plan editor to the clipboard as a metafile file reference. If edit
 * parts are selected, only a cut of the plan holding the selected plan elements is copied. run
 * hands the tracked workbench part to copyAsMetfaile, which finds the viewer and plan and calls
 * copyAsMetafile. That method builds a view, sizes the page to the plan bounds plus PAGE_INSETS,
 * and lets saveAs print through the subclass's device driver into one shared temporary file.
 * project and highlightPlanElements bring a plan's projections, legends and highlights in line
 * with a set of requests by comparing the old and new sets.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile;
import com.velrevia.lib.graphics.print.EXEmptyResult;
import com.velrevia.lib.graphics.print.IPageDescription;
import com.velrevia.lib.graphics.print.IPrinter;
import com.velrevia.lib.graphics.print.ImagePrinter;
import com.velrevia.lib.graphics.print.PrintingFailure;
import com.velrevia.lib.graphics.print.VariablePageSizePrinter;
import com.velrevia.lib.io.FileHelper;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planagent.IPlanInfo;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.controllinginterface.planviewer.PageSetup;
import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialogSettings;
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

import de.plans.lib.eclipse.MultipleObjectSWTTransferContent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public abstract class UICopyAsMetafileAction extends AbstractUIAction implements IAction {

	/**
	 * Supplies the settings object for one copy; copyAsMetafile overwrites its flags, page setup
	 * and dimension, so each call must return a new object or the changes carry over.
	 */
	interface ISettingsFactory {
		SaveAsMetafileDialogSettings createSettingsObject();
	}

	/**
	 * Used by saveAs to log failures to open the file, to print, or to produce a result.
	 */
	private static final ILogger logger = Logger.getLogger(UICopyAsMetafileAction.class);



	/**
	 * One temporary file is shared by copies of the same plan name and metafile type. It is created
	 * on first use, created again when the plan name or metafile type changes, and otherwise
	 * overwritten by each later copy.
	 */
	private static File clipboardFile = null;

	/**
	 * The portable file name and extension that the current clipboard file was created for.
	 */
	private static String clipboardFileKey = null;

	/**
	 * Returns the shared temporary clipboard file, creating it on first use or when the plan name
	 * or extension changes.
	 * 
	 * @return File
	 */
	private static synchronized File getClipboardFile(String planName, String extension) throws IOException {

		// The portable name is both the temporary file prefix and part of the cache key; for
		// example, portable name Order with extension wmf gives key Order.wmf, and a later call
		// with another extension creates a new file.
		String fileName = FileHelper.convertStringToPortableFileName(planName);
		String key = fileName + "." + extension;
		// A new file is made only when none exists yet or the key differs; the previous file is
		// left in place and is removed only by its deleteOnExit registration.
		if (clipboardFile == null || !key.equals(clipboardFileKey)) {
			// createTempFile puts a generated part between prefix and suffix, so the file name is
			// not exactly the key.
			clipboardFile = File.createTempFile(fileName, "." + extension);
			clipboardFileKey = key;
			// The file is removed only when the JVM exits normally; until then it stays available
			// to paste targets that read the path from the clipboard.
			clipboardFile.deleteOnExit();
		}

		return clipboardFile;
	}

	protected static final Insets PAGE_INSETS = new Insets(0.5); // mm
	protected static final Insets FRAME_INSETS = new Insets(10); // mm
	protected static final double MIN_LEGEND_DISTANCE = 10; // mm

	/**
	 * The service is cast to IWorkbenchPage, so it must be a workbench page; the part field is set
	 * only by the listener, so until a part is activated run finds no part and copies nothing.
	 */
	@Deprecated
	protected UICopyAsMetafileAction(IPartService service) {
		super(((IWorkbenchPage) service).getActiveEditor());
		this.partService = service;

		// Keeps the superclass's workbench part and the part field in step with activation;
		// deactivation clears the field so a copy never targets a part that is no longer active.
		partService.addPartListener(partListener = new IPartListener() {

			public void partActivated(IWorkbenchPart part) {
				UICopyAsMetafileAction.super.setWorkbenchPart(part);
				UICopyAsMetafileAction.this.part = part;
			}

			public void partBroughtToTop(IWorkbenchPart part) {
			}

			public void partClosed(IWorkbenchPart part) {
			}

			public void partDeactivated(IWorkbenchPart part) {
				UICopyAsMetafileAction.this.part = null;
			}

			public void partOpened(IWorkbenchPart part) {
			}

		});
	}

	@Override
	protected boolean calculateEnabled() {
		return true;
	}

	/**
	 * Nulling the listener makes a second dispose call a no-op instead of removing it twice.
	 */
	public void dispose() {
		if (partListener != null) partService.removePartListener(partListener);
		partListener = null;
	}

	private IWorkbenchPart part;
	private IPartListener partListener;
	private final IPartService partService;


	/**
	 * Called once per run; the driver collects the printed drawing, which saveAs then writes to
	 * the file.
	 */
	protected abstract IDeviceDriverMetafile createDeviceDriver();

	/**
	 * Extension without the dot; it forms the temporary file suffix and the cache key.
	 */
	protected abstract String getExtension();

	@Override
	public void run() {
		copyAsMetfaile(part, createDeviceDriver(), getExtension(), getSettingsFactory());
	}

	
	protected abstract ISettingsFactory getSettingsFactory();

	/**
	 * Needs both a GraphicalViewer and a PMPlan adapter from the part; if the part is null or
	 * either adapter is missing, the clipboard is left unchanged.
	 */
	public static void copyAsMetfaile(IWorkbenchPart part, IDeviceDriverMetafile deviceDriver, String extension, ISettingsFactory settingsFactory) {

		GraphicalViewer viewer = null;
		PMPlan plan = null;

		if (part != null) {
			if (part.getAdapter(GraphicalViewer.class) != null) {
				viewer = part.getAdapter(GraphicalViewer.class);
			}
			if (part.getAdapter(PMPlan.class) != null)
				plan = part.getAdapter(PMPlan.class);
		}

		if (viewer != null && plan != null) {
			// The plan content is taken from the PlanEditor adapter, so a part that answers the
			// two adapters above must also adapt to PlanEditor.
			MultipleObjectSWTTransferContent content = copyAsMetafile(part.getSite().getShell(), viewer, part.getAdapter(PlanEditor.class).getContent(),  deviceDriver, extension, settingsFactory);

			if (content != null) {
				// The clipboard receives the path of the written file as a file transfer, and the
				// handle is released right after setting it.
				Clipboard clipboard = new Clipboard(part.getSite().getShell().getDisplay());
				clipboard.setContents(new Object[] { content.getObjectToTransfer() }, new Transfer[] { content.getTransferAgent() });
				clipboard.dispose();
			}
		}
	}

	/**
	 * Returns null when the viewer or plan is missing, when the temporary file cannot be created,
	 * or when no file was written; otherwise it returns a file transfer of the single written
	 * path.
	 */
	public static MultipleObjectSWTTransferContent copyAsMetafile(final Shell shell, GraphicalViewer viewer,  final IEditorContent editorContentSource, IDeviceDriverMetafile deviceDriver, String extension, ISettingsFactory settingsFactory) {
		
		MultipleObjectSWTTransferContent content = null;
		
		final PMPlan plan = (PMPlan) editorContentSource.getPlanModel();
		if (viewer != null && plan != null) {

			// Figures and graphical supplements map to their owning plan element, and other edit
			// parts are ignored; the set removes duplicates, so selecting an element and its
			// figure yields one entry.
			List selectedEditParts = viewer.getSelectedEditParts();
			Collection selectedPlanElements = new HashSet(plan.getPlanElementCount());
			Iterator epIterator = selectedEditParts.iterator();
			while (epIterator.hasNext()) {
				EditPart editPart = (EditPart) epIterator.next();

				if (editPart instanceof PEPlanElement) {
					PEPlanElement pePlanElement = (PEPlanElement) editPart;
					selectedPlanElements.add(pePlanElement.getPMPlanElement());
				} else if (editPart instanceof PEFigure) {
					PEFigure peFigure = (PEFigure) editPart;
					selectedPlanElements.add(peFigure.getPMFigure().getPlanElement());
				} else if (editPart instanceof PEGraphicalSupplement) {
					PEGraphicalSupplement peGraphicalSupplement = (PEGraphicalSupplement) editPart;
					selectedPlanElements.add(peGraphicalSupplement.getPMPlanObject().getPlanElementRO());
				}
			}

			// An empty selection is turned into null, which below means the whole plan is
			// exported.
			if (selectedPlanElements.isEmpty()) {
				selectedPlanElements = null;
			}

			PMPlan planToExportTemp;
			if (selectedPlanElements != null) {
				// export selection
				try {
					// The cut holds only the selected elements, so the source plan's projections
					// and business highlights are reapplied to it; if the cut cannot be created,
					// the whole plan is exported instead.
					planToExportTemp = plan.getCut(selectedPlanElements);
					project(planToExportTemp, new ArrayList(UICopyAsMetafileAction.getAllProjectionRequests(plan)));
					UICopyAsMetafileAction.highlightPlanElements(planToExportTemp, HighlightLevel.BUSINESS, UICopyAsMetafileAction.getAllHighlightRequests(plan, HighlightLevel.BUSINESS));
				} catch (EXPlanCreationException e) {
					planToExportTemp = plan;
				}
			} else {
				planToExportTemp = plan;
			}
			
			final PMPlan planToExport = planToExportTemp;

			// Keeps the source's plan info, such as the name printed by PrintProcessor, while
			// exposing the plan chosen for export as the model.
			final IEditorContent editorContent = new IEditorContent() {
				public IPlanInfo getPlanInfo() {
					return editorContentSource.getPlanInfo();
				}
				public IPMPlanRO getPlanModel() {
					return planToExport;
				}
			};
			
			
			final SaveAsMetafileDialogSettings settingsCopy = settingsFactory.createSettingsObject();
			
			// Frame information and highlights are drawn only for a whole-plan export; projections
			// are always included and margins are set by hand.
			settingsCopy.setIncludeInformation(selectedPlanElements == null);
			settingsCopy.setIncludeHighlights(selectedPlanElements == null);
			settingsCopy.setIncludeProjections(true);
			settingsCopy.setSetMarginsAutomatically(false);
			settingsCopy.setPageSetup(new PageSetup(1, 1, new Alignment(2, 16), 1.0, true, true, PAGE_INSETS));

			PVView view = getView(settingsCopy, editorContent);

			// The page is sized to the plan bounds grown by PAGE_INSETS; for example, a 100 by 50
			// mm plan gives a 101 by 51 mm page with 0.5 mm on each side.
			Rectangle planSize = view.getOuterBoundsWithoutChildren();
			if (planSize != null) {
				planSize = planSize.expand(PAGE_INSETS);
				settingsCopy.setDimension(planSize);
			} else {
				// With no bounds the page becomes zero-sized; planSize stays null, which saveAs
				// does not read.
				settingsCopy.setDimension(new Rectangle(0, 0, 0, 0));
			}
			
			try {
				String planName = planToExport.getName();
				File file = getClipboardFile(planName, extension);
				// Removing the old contents first makes the existence check below reflect only
				// this save; because saveAs logs its failures instead of throwing, a failed save
				// leaves no file and therefore no clipboard content.
				file.delete();
				saveAs(shell, file, planSize, settingsCopy, editorContent, view, deviceDriver);
				if (file.exists()) {
					String[] fileNames = new String[] { file.getAbsolutePath() };
					content = new MultipleObjectSWTTransferContent(fileNames, FileTransfer.getInstance());
				}
			} catch (IOException e) {
				// no clipboard content if the temporary file cannot be created
			}
		}
		
		return content;
	}
	
	/**
	 * The page description reads margin and dimension from the settings each time it is asked, so
	 * it reflects their values at print time; failures are logged, not thrown, and callers detect
	 * them by the file's absence.
	 */
	protected static void saveAs(Shell shell, File file, final Rectangle planSizeInMM, final SaveAsMetafileDialogSettings settings, final IEditorContent editorContent, final PVView view,
			IDeviceDriverMetafile deviceDriverWMF) {

		try {

			VariablePageSizePrinter printer = new VariablePageSizePrinter(deviceDriverWMF, new IPageDescription() {
				
				public Insets getPrintAreaInsets() {
					return settings.getPageSetup().getMargin();
				}
				
				public Dimension getPageDimension() {
					return settings.getDimension().getDimension();
				}
			});

			// print returns the failure instead of throwing so that the cursor is reset first; it
			// is rethrown here to reach the shared catch below.
			PrintingFailure failure = print(shell, settings, printer, editorContent, view);
			if (failure != null) {
				throw failure;
			}

			// The image is written only after printing succeeded, so a failed print never opens
			// the file.
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			deviceDriverWMF.saveImageDirectly(fileOutputStream);

		} catch (FileNotFoundException e) {
			logger.error("unhandled catch block", e);
		} catch (PrintingFailure e) {
			logger.error("unhandled catch block", e);
		} catch (EXEmptyResult e) {
			logger.error("unhandled catch block", e);
		}

	}

	/**
	 * Accepts only ImagePrinter instances; any other printer type causes a ClassCastException.
	 */
	public void disposePrinter(IPrinter printer) {
		((ImagePrinter) printer).disposeImages();
	}

	/**
	 * Shows the wait cursor while PrintProcessor draws the view onto the printer, and returns the
	 * printing failure, or null on success.
	 */
	private static final PrintingFailure print(Shell shell, final SaveAsMetafileDialogSettings settingsCopy, IPrinter printer, IEditorContent editorContent, PVView view) {

		PrintingFailure failure = null;

		shell.setCursor(Cursors.WAIT);

		PrintProcessor pp = new PrintProcessor();
		try {
			pp.print(printer, view, settingsCopy.getPageSetup(), editorContent.getPlanInfo().getPlanName());
		} catch (PrintingFailure f) {
			failure = f;
		}

		shell.setCursor(Cursors.ARROW);

		return failure;
	}


	/**
	 * Builds a new view on every call; a frame is added only when information is included, and
	 * highlights are drawn at business level or not at all, following the settings.
	 */
	private static PVView getView(final SaveAsMetafileDialogSettings settingsCopy, IEditorContent editorContent) {
		PVView pVViewCache = null;
		
		if (pVViewCache == null) {
			ViewCreator creator = new ViewCreator();

			FrameViewConfig frameViewConfig = null;
			if (settingsCopy.isIncludeInformation()) {
				frameViewConfig = getFrameViewConfig(settingsCopy, null);
			}

			pVViewCache = creator.createPVView(editorContent, null, settingsCopy.isIncludeComments(), settingsCopy.isIncludeHighlights() ? HighlightLevel.BUSINESS : null, settingsCopy
					.isIncludeProjections(), frameViewConfig);

		}

		return pVViewCache;
	}

	private static FrameViewConfig getFrameViewConfig(final SaveAsMetafileDialogSettings settingsCopy, PageInfo pageInfo) {
		FrameViewConfig frameViewConfig = null;

		// The frame takes its inner margins from the settings.
		frameViewConfig = FrameViewConfig.createFrame(settingsCopy.getInnerMargins(), 10, 1.0);
		
		return frameViewConfig;
	}
	
	
	/**
	 * Checks every plan element by index and collects its highlight request at the given level;
	 * elements without a highlight are skipped, and equal requests collapse in the set.
	 */
	protected static final Set getAllHighlightRequests(IPMPlanRO plan, HighlightLevel highlightLevel) {
		Set highlightRequests = new HashSet();

		for (int i = 0; i < plan.getPlanElementCount(); i++) {
			IPMPlanElementRO planElement = plan.getPlanElementRO(i);
			PMHighlight highlight = planElement.getHighlight(highlightLevel);
			if (highlight != null) {
				IHighlightRequest highlightRequest = highlight.getHighlightRequest();
				highlightRequests.add(highlightRequest);
			}
		}
		return highlightRequests;
	}

	/**
	 * Collects one request per projection of the plan; equal requests collapse in the set.
	 */
	protected static final Set getAllProjectionRequests(IPMPlanRO plan) {
		Collection projections = plan.getProjections();
		Set projectionRequests = new HashSet(projections.size());
		for (Iterator i = projections.iterator(); i.hasNext();) {
			PMProjection projection = (PMProjection) i.next();
			IProjectionRequest projectionRequest = projection.getProjectionRequest();
			projectionRequests.add(projectionRequest);
		}
		return projectionRequests;
	}
	
	/**
	 * Compares the requests as sets; for example, old {A, B} and new {B, C} removes A's highlight,
	 * adds one for C and leaves B untouched. Requests whose element UID is not in the plan are
	 * skipped.
	 */
	public static void highlightPlanElements(IPMPlanRO plan, HighlightLevel highlightLevel, Collection highlightRequests) {

		assert highlightRequests != null;

		Set modelChanges = new HashSet();

		Set oldRequests = getAllHighlightRequests(plan, highlightLevel);
		Set newRequests = new HashSet(highlightRequests);

		Set addedRequests = new HashSet(newRequests);
		addedRequests.removeAll(oldRequests);
		
		Set removedRequests = new HashSet(oldRequests);
		removedRequests.removeAll(newRequests);
		
		for (Iterator i = removedRequests.iterator(); i.hasNext();) {
			IHighlightRequest request = (IHighlightRequest) i.next();
			IPMPlanElementRO pe = plan.getPlanElementRO(request.getPlanElementUID());
			if (pe != null) {
				PMHighlight highlight = pe.getHighlight(highlightLevel);
				pe.setHighlight(highlightLevel, null);
				// The factory comes from the highlight read before it was cleared, so an element
				// found here must have had a highlight at this level.
				IPMPlanModelObjectFactoryRW planModelObjectFactory = highlight.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
				IModelChangeRW modelChange = planModelObjectFactory.createModelChange(highlight, 3);
				modelChanges.add(modelChange);
			}
		}
		
		for (Iterator i = addedRequests.iterator(); i.hasNext();) {

			IHighlightRequest request = (IHighlightRequest) i.next();
			
			IPMPlanElementRO pe = plan.getPlanElementRO(request.getPlanElementUID());
			if (pe != null) {
				PMHighlight highlight = new PMHighlight((PMPlanElement) pe, request);
				pe.setHighlight(highlightLevel, highlight);
				IPMPlanModelObjectFactoryRW planModelObjectFactory = highlight.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
				IModelChangeRW modelChange = planModelObjectFactory.createModelChange(highlight, 1);
				modelChanges.add(modelChange);
			}
		}
	}
	
	/**
	 * Compares the requested projections with the plan's current ones like highlightPlanElements
	 * does, edits a copy of the projection list, and then stores both lists back on the plan.
	 */
	public static void project(IPMPlanRO plan, List projectionRequests) {

		assert projectionRequests != null;

		Set modelChanges = new HashSet();

		Set oldRequests = getAllProjectionRequests(plan);
		Set newRequests = new HashSet(projectionRequests);

		Set addedRequests = new HashSet(newRequests);
		addedRequests.removeAll(oldRequests);

		Set removedRequests = new HashSet(oldRequests);
		removedRequests.removeAll(newRequests);

		// The legend list is rebuilt from scratch: only legend requests in the added set end up in
		// the new list.
		List oldLegends = plan.getLegends();
		List newLegends = new ArrayList();

		// A copy, so that matching projections can be removed through the iterator without
		// touching the plan's own collection.
		Collection projections = new ArrayList(plan.getProjections());

		// clear all old legends
		for (Iterator i = oldLegends.iterator(); i.hasNext();) {
			PMLegend legend = (PMLegend) i.next();
			IPMPlanModelObjectFactoryRW planModelObjectFactory = legend.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
			IModelChangeRW modelChange = planModelObjectFactory.createModelChange(legend, 3);
			modelChanges.add(modelChange);
		}
		
		// remove projections that are no longer requested
		for (Iterator i = removedRequests.iterator(); i.hasNext();) {

			IProjectionRequest request = (IProjectionRequest) i.next();
			boolean found = false;
			// Only the first projection whose plan element UID matches the request is removed; the
			// found flag stops the scan.
			for (Iterator j = projections.iterator(); !found && j.hasNext();) {
				PMProjection projection = (PMProjection) j.next();
				if (projection.getPMPlanElement().getUid().equals(request.getPlanElementUID())) {
					j.remove();
					found = true;
					IPMPlanModelObjectFactoryRW planModelObjectFactory = projection.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
					IModelChangeRW modelChange = planModelObjectFactory.createModelChange(projection, 3);
					modelChanges.add(modelChange);
				}
			}
		}
		
		// add all new projections
		for (Iterator i = addedRequests.iterator(); i.hasNext();) {
			IProjectionRequest request = (IProjectionRequest) i.next();
			if (request.getPlanElementUID() == null) { // Legend
				PMLegend legend = new PMLegend((PMPlan) plan, request);
				newLegends.add(legend);
				IPMPlanModelObjectFactoryRW planModelObjectFactory = legend.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
				IModelChangeRW modelChange = planModelObjectFactory.createModelChange(legend, 1);
				modelChanges.add(modelChange);
			} else {
				// A request whose element is missing from the plan is skipped and creates no
				// projection.
				IPMPlanElementRO pe = plan.getPlanElementRO(request.getPlanElementUID());
				if (pe != null) {
					PMProjection projection = new PMProjection((PMPlanElement) pe, request);
					projections.add(projection);
					IPMPlanModelObjectFactoryRW planModelObjectFactory = projection.getIPlanModelMgrRW().getPlanModelObjectFactoryRW();
					IModelChangeRW modelChange = planModelObjectFactory.createModelChange(projection, 1);
					modelChanges.add(modelChange);
				}
			}
		}

		// Both lists are stored back only after all removals and additions, so the plan never sees
		// a half-updated list.
		plan.setProjections(projections);
		plan.setLegends(newLegends);

	}


}
