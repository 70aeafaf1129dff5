/*
 * Connects one plan element model object to the graphical editor and keeps the two in step. Its
 * children are the element's figures followed by its optional decorator. While active, it listens
 * for model changes and refreshes itself and its children. It turns syntax problems into a
 * highlight on the model element, builds the point, line and outline handles for its child plan
 * objects (these handles also decide whether a child can be selected), and builds word-wrapped
 * tooltips that are cut to 30 lines and cached by all instances together. Most behaviour depends
 * on the working mode (editor or projector) read from the parent PEPlan.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorPlanElement;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.planeditor.handles.HandleLine;
import com.velrevia.planagent.planeditor.handles.HandleOutline;
import com.velrevia.planagent.planeditor.handles.HandlePoint;
import com.velrevia.planagent.planeditor.handles.HandlePointMovePlanObject;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planeditor.inputinterpreter.EPOpenPlanElement;
import com.velrevia.planagent.planeditor.inputinterpreter.EPPlanElementDropEditPolicy;
import com.velrevia.planagent.planeditor.tools.ISingleChildEP;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeListener;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMViewableRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.IAppearanceProvider;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;
import com.velrevia.planagent.planmodel.implementation.PMLine;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PMPoint;
import com.velrevia.planagent.planmodel.implementation.PMPointList;
import com.velrevia.planagent.planmodel.nonpermanent.PMDecorator;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;
import com.velrevia.planagent.planmodel.transactions.TANOP;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planview.view.HighlightHint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.ParagraphTextLayout;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.draw2d.text.TextFragmentBox;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.widgets.Display;

/**
 * This class is the edit part for PlanElement objects. It serves as a base
 * class for all specialized PlanElement edit parts.
 */
public class PEPlanElement extends PEPlanEditPart implements
		IPlanEditorPlanElement, IModelChangeListener, ISingleChildEP, IAppearanceProvider {
	private static final ILogger logger = Logger.getLogger(PEPlanElement.class);

	/**
	 * All four problem highlight hints below share this corona width and differ only in colour.
	 */
	private final static double PROBLEM_HIGHLIGHT_CORONA_WIDTH = 0.3;

	// highlight hints per syntax problem category
	private static final HighlightHint PROBLEM_HIGHLIGHT_UNKNOWN = new HighlightHint(
			Color.DARKGREEN, PROBLEM_HIGHLIGHT_CORONA_WIDTH);
	private static final HighlightHint PROBLEM_HIGHLIGHT_HINT = new HighlightHint(
			Color.BLUE, PROBLEM_HIGHLIGHT_CORONA_WIDTH);
	private static final HighlightHint PROBLEM_HIGHLIGHT_WARNING = new HighlightHint(
			Color.YELLOW, PROBLEM_HIGHLIGHT_CORONA_WIDTH);
	private static final HighlightHint PROBLEM_HIGHLIGHT_ERROR = new HighlightHint(
			new Color(255, 100, 94), PROBLEM_HIGHLIGHT_CORONA_WIDTH);

	/**
	 * Holds the current syntax problems. setProblems replaces the contents, and getSyntaxProblems
	 * returns this same list, so callers see later changes.
	 */
	private final ArrayList<ISyntaxProblem> problems = new ArrayList<ISyntaxProblem>();

	public PEPlanElement() {
		super();
	}

	public PEPlan getPEPlan() {
		// The parent must be a PEPlan, or the cast throws. A part with no parent returns null.
		return (PEPlan) getParent();
	}

	public IPlanEditorControllerExtension getPlanEditorControllerExtension() {
		final PEPlan plan = getPEPlan();
		// Returns null while this part is not attached to a plan.
		return plan == null ? null : plan.getPlanEditorControllerExtension();
	}

	/**
	 * @return all PEFigures of this PEPlanElement
	 */
	public Collection<? extends PEFigure> getPEFigures() {
		final ArrayList<PEFigure> figures = new ArrayList<PEFigure>();
		// Children can include parts that are not figures, such as the decorator's part, so only
		// PEFigure instances are collected.
		final Iterator allChildren = getChildren().iterator();
		while (allChildren.hasNext()) {
			final EditPart child = (EditPart) allChildren.next();
			if (child instanceof PEFigure) {
				figures.add((PEFigure) child);
			}
		}
		return figures;
	}

	/**
	 * @return PMPlanElement that this PEPlanElement represents.
	 */
	public PMPlanElement getPMPlanElement() {
		return (PMPlanElement) getPMPlanModelObject();
	}

	/**
	 * @return list of children of this PEPlanElement
	 */
	protected List<IPMViewableRO> getModelChildren() {
		List<IPMViewableRO> list = new ArrayList<>();
		PMPlanElement planElement = getPMPlanElement();
		// The figures come first, in the model's index order, and the decorator is appended last.
		// GEF creates child edit parts in this list order.
		for (int i = 0; i < planElement.getFigureCount(); i++) {
			list.add(planElement.getFigure(i));
		}
		PMDecorator decorator = planElement.getDecorator();
		// The decorator is added through a raw List view, so its element type is not checked at
		// compile time.
		if (decorator != null) {
			((List) list).add(decorator);
		}
		return list;
	}

	protected void createEditPolicies() {
		// The drop policy is installed in every working mode, under a fixed role key.
		installEditPolicy("de.plans.fmca.planagent.planeditor.edit.EPPlanElementDropEditPolicy",
				new EPPlanElementDropEditPolicy());
		// This needs a non-null parent PEPlan, so edit policies can only be created once this part
		// has been added to a plan.
		final int currentMode = getPEPlan().getMode();
		switch (currentMode) {
		case IPlanEditorExtension.WORKINGMODE_EDITOR:
			break;
		// Only projector mode adds the policy under "planelement_edit_role". Editor mode keeps
		// just the drop policy.
		case IPlanEditorExtension.WORKINGMODE_PROJECTOR: {
			installEditPolicy("planelement_edit_role", new EPOpenPlanElement());
			break;
		}
		default:
			// With assertions disabled, an unknown mode is silently ignored.
			assert (false);
		}
	}

	/*
	 * PlanElement by default is selectable for GEF.
	 */
	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public boolean skipChildInSelection() {
		// The result is true exactly when getEditFigure is non-null. The base version returns
		// null, so this is false unless a subclass supplies an edit figure.
		if (getEditFigure() != null) {
			return true;
		}

		return false;
	}

	/*
	 * Registers this edit part as listener for model changes of its plan element.
	 */
	@Override
	public void activate() {
		// Every activate adds one listener, so it must be balanced by a deactivate, or refreshes
		// continue after the part is gone.
		getPMPlanElement().getModelChangeMgrRO().addModelChangeListener(this);
		super.activate();
	}

	/*
	 * Removes this edit part as listener for model changes of its plan element.
	 */
	@Override
	public void deactivate() {
		getPMPlanElement().getModelChangeMgrRO().removeModelChangeListener(this);
		super.deactivate();
	}

	/*
	 * update on notification
	 */
	public void modelChanged(final Set<? extends IModelChangeRO> modelChanges) {
		try {
			// Any Throwable, including Errors, is logged, and the viewer's contents are then set
			// to this part's model object.
			refreshRecursively();
		} catch (Throwable e) {
			logger.error("Exeption while PEPlan refresh catched.", e);
			// reset the viewer contents after a failed refresh
			getViewer().setContents(getModel());
		}
	}

	@Override
	public List<IHandlePoint> getPointHandles() {
		final List<IHandlePoint> pointHandles = new ArrayList<>(super.getPointHandles());
		// Shortcut handles are added only in editor mode with exactly one part selected. For
		// example, with two parts selected only the inherited handles are returned.
		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR && getViewer().getSelectedEditParts().size() == 1) {
			addShortcutCreationHandles(pointHandles);
		}
		return pointHandles;
	}

	/**
	 * Default implementation does nothing
	 *
	 * Subclasses should overwrite this function if they want to introduce a
	 * shortcut to create a child element (PM) of this editpart (PM).
	 *
	 * @param pointHandles List of point handles which is manipulated by adding
	 *                     shortcut handle(s)
	 */
	protected void addShortcutCreationHandles(List<IHandlePoint> pointHandles) {
		// The base version only checks that the list is non-null. Subclasses add their handles to
		// this list in place.
		assert (pointHandles != null);
	}

	protected void removeAllProblems() {
		// Passing null empties the list and, if it held problems, reapplies a null syntax hint.
		setProblems(null);
	}

	protected void setProblems(Collection<? extends ISyntaxProblem> p_problems) {
		// A refresh happens whenever the list was non-empty or the input is non-empty. Going from
		// empty to empty does nothing, but replacing problems with an equal set still refreshes.
		boolean refreshRequired = false;
		if (problems.size() > 0) {
			problems.clear();
			refreshRequired = true;
		}

		if (p_problems != null && !p_problems.isEmpty()) {
			problems.addAll(p_problems);
			refreshRequired = true;
		}

		if (refreshRequired) {
			// The hint stays null in projector mode or when the syntax check is off, so the call
			// below then passes null for this level.
			HighlightHint syntaxHighlightHint = null;
			final int currentMode = getPEPlan().getMode();
			switch (currentMode) {
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR: {
				break;
			}
			case IPlanEditorExtension.WORKINGMODE_EDITOR: {
				if (isSyntaxCheckEnabled()) {
					// The highest category among all problems wins. For example, categories 0, 2
					// and 1 give 2 and therefore the error hint.
					int highestCategory = -1;
					for (Object element0 : problems) {
						final ISyntaxProblem problem = (ISyntaxProblem) element0;
						highestCategory = Math.max(highestCategory, problem.getProblemCategory());
					}

					// 0: hint, 1: warning, 2: error
					if (highestCategory == 0) {
						syntaxHighlightHint = PROBLEM_HIGHLIGHT_HINT;
					} else if (highestCategory == 1) {
						syntaxHighlightHint = PROBLEM_HIGHLIGHT_WARNING;
					} else if (highestCategory == 2) {
						syntaxHighlightHint = PROBLEM_HIGHLIGHT_ERROR;
					} else if (highestCategory >= 0 && highestCategory <= 2) {
						syntaxHighlightHint = PROBLEM_HIGHLIGHT_UNKNOWN;
					}
				}
				break;
			}
			default:
				assert (false) : "unknown editor mode";
			}

			// The hint is stored under the SYNTAX_CHECK level only.
			setHighlightHint(HighlightLevel.SYNTAX_CHECK, syntaxHighlightHint);
		}
	}

	private void setHighlightHint(HighlightLevel highlightLevel, final HighlightHint highlightHint) {
		final PMPlanElement pmPlanElement = getPMPlanElement();

		// A null hint produces a null request and a null PMHighlight, and that null is what goes
		// to setHighlight.
		IHighlightRequest highlightRequest = (highlightHint == null) ? null : new IHighlightRequest() {
			@Override
			public String getPlanElementUID() {
				// The UID is read from the captured model element each time it is asked for, not
				// when the request is created.
				return pmPlanElement.getUid();
			}

			public IHighlightHint getHighlightHint() {
				return highlightHint;
			}
		};

		final PMHighlight pmHighlight = (highlightRequest == null) ? null
				: new PMHighlight(pmPlanElement, highlightRequest);

		pmPlanElement.setHighlight(highlightLevel, pmHighlight);

		// Refreshes this part so it is redrawn with the new highlight.
		refresh();
	}

	public Collection<ISyntaxProblem> getSyntaxProblems() {
		return problems;
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();

		final PEPlan pePlan = getPEPlan();
		// The editor controller supplies the tooltip text. If it returns null, setToolTip falls
		// back to the element's name and description.
		setToolTip(pePlan.getViewMgr().getEditDomain().getEditorController().getPlanElementTooltip(this));
	}

	private boolean isSyntaxCheckEnabled() {
		return getPEPlan().isSyntaxCheckEnabled();
	}

	public String getPlanUID() {
		return getPMPlanElement().getPlan().getUid();
	}

	public String getPlanName() {
		return getPMPlanElement().getPlan().getName();
	}

	@Override
	public String getPlanElementUID() {
		final String uid = getPMPlanElement().getUid();
		return uid;
	}

	@Override
	public String getPlanElementName() {
		final String name = getPMPlanElement().getName();
		return name;
	}

	@Override
	public String getPlanElementDescription() {
		final String description = getPMPlanElement().getDescription();
		return description;
	}

	public String getPlanElementTypeID() {
		final String type = getPMPlanElement().getType();
		return type;
	}

	public String getPlanElementAspectID() {
		final String aspectID = getPMPlanElement().getAspectID();
		return aspectID;
	}

	/**
	 * @return edit figure
	 */
	public PEFigure getEditFigure() {
		// Subclasses override this. A non-null result makes skipChildInSelection return true.
		return null;
	}

	/**
	 * Creates the outline handles for a child.
	 *
	 * @return A list with handles to draw.
	 */
	public List<IHandle> getOutlineHandlesFor(PEPlanObject child) {
		final FeedbackManager feedbackManager = getFeedbackManager();

		final List<IHandle> handles = new ArrayList<>(1);
		// Always exactly one outline handle. The boolean is true when the point count equals the
		// line count: 4 points with 4 lines gives true, 4 points with 3 lines gives false.
		handles.add(new HandleOutline(child, getPEPlan().getViewMgr(), feedbackManager, child.getPMPointList(),
				child.getPMPointList().getPointCount() == child.getPMPointList().getLineCount(),
				1));

		return handles;
	}

	public List<IHandle> getLineHandlesFor(PEPlanObject child) {
		final FeedbackManager feedbackManager = getFeedbackManager();
		final PMPointList pointList = child.getPMPointList();
		final List<IHandle> handles = new ArrayList<>(pointList.getLineCount());

		for (int i = 0; i < pointList.getLineCount(); i++) {
			PMLine pMLine = pointList.getLine(i);
			// Lines with FORCE_NONE get no handle, so the list can be shorter than the line count,
			// or empty.
			if (pMLine.getForce() != PMLine.FORCE_NONE) {
				handles.add(new HandleLine(child, getPEPlan().getViewMgr(), feedbackManager, pMLine,
						1));
			}
		}
		return handles;
	}

	public List<IHandle> getPointHandlesFor(PEPlanObject child) {
		final FeedbackManager feedbackManager = getFeedbackManager();
		final EditMgr pePlan_ViewMgr = getPEPlan().getViewMgr();
		List<IHandle> handles;

		// Ordinary plan objects get one main handle per point. A PEFigureDot gets a single handle
		// that moves the whole object.
		if (!(child instanceof PEFigureDot)) {
			final PMPointList pointList = child.getPMPointList();

			// Create handles for all points:
			final int pointListSize = pointList.getPointCount();
			handles = new ArrayList<>(pointListSize);
			for (int i = 0; i < pointListSize; i++) {
				PMPoint point = pointList.getPoint(i);
				handles.add(new HandlePoint(child, pePlan_ViewMgr, feedbackManager, point, IHandle.TYPE_MAIN));
			}
		} else {
			// special treatment for PEFigureDot:
			// Create a handle to allow the figure to be moved:
			handles = new ArrayList<>(1);
			handles.add(new HandlePointMovePlanObject(child, pePlan_ViewMgr, feedbackManager, IHandle.TYPE_MAIN));
		}

		return handles;
	}

	// see also isFigureSelectable and isGraphicalSupplementSelectable
	private final boolean areChildrenSelectable() {
		boolean selectable;
		final int currentMode = getPEPlan().getMode();
		switch (currentMode) {
		case IPlanEditorExtension.WORKINGMODE_PROJECTOR: {
			selectable = false;
			break;
		}
		case IPlanEditorExtension.WORKINGMODE_EDITOR: {
			selectable = true;
			break;
		}
		default:
			assert (false) : "unknown editor mode";
			selectable = false;
		}

		return selectable;
	}

	protected boolean isFigureSelectable(final PEFigure figureToChek) {
		// A child with no handles of any kind is never selectable. Otherwise the working mode
		// decides.
		if (getPointHandlesFor(figureToChek).isEmpty() && getLineHandlesFor(figureToChek).isEmpty()
				&& getOutlineHandlesFor(figureToChek).isEmpty()) {
			return false;
		}
		return areChildrenSelectable();
	}

	protected boolean isGraphicalSupplementSelectable(final PEGraphicalSupplement graphicalSupplement) {
		if (getPointHandlesFor(graphicalSupplement).isEmpty() && getLineHandlesFor(graphicalSupplement).isEmpty()
				&& getOutlineHandlesFor(graphicalSupplement).isEmpty()) {
			return false;
		}
		return areChildrenSelectable();

	}

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		// Only PEFigure children contribute, so the decorator adds no tuples.
		final ArrayList<TemplateApplicationTuple> tuples = new ArrayList<>();

		for (final PEFigure nextFigure : getPEFigures()) {
			tuples.addAll(nextFigure.getTemplateApplicationTuples());
		}

		return tuples;
	}

	public boolean provideAppearancesFor(PEPlanObject child) {
		// Equivalent to returning child.isSelectable().
		if (child.isSelectable()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isRenameable() {
		return true;
	}

	public Transaction getRenameTransaction(ActionParameters actionParameters) {
		// Both rename and description change return a TANOP built from this model element and the
		// given parameters.
		return new TANOP(getPMPlanElement(), actionParameters);
	}

	public Transaction getChangeDescriptionTransaction(ActionParameters actionParameters) {
		return new TANOP(getPMPlanElement(), actionParameters);
	}

	@Override
	public String toString() {
		final String name = getPMPlanElement().getName();
		final String uid = getPMPlanElement().getUid();
		final String type = getPMPlanElement().getType();
		// An empty name is left out of the text. A null name is not equal to "", so it is appended
		// as "null".
		if ("".equals(name)) {
			return new StringBuilder("PEPlanElement (").append(type).append(", ").append(uid).append(")").toString();
		} else {
			return new StringBuilder("PEPlanElement (").append(name).append(", ").append(type).append(", ").append(uid)
					.append(")").toString();
		}
	}

	public boolean mouseHoverStart(Point screenposition) {
		// Always returns false.
		boolean success = false;
		return success;
	}

	public void mouseHoverStop() {
	}

	public void setToolTip(String txt) {
		String text = txt;
		// Null text falls back to the name, followed by a blank line and the description when the
		// description has non-blank characters. For example, name "A" with description " " gives
		// just "A".
		if (text == null) {
			text = getPMPlanElement().getName();
			String description = getPMPlanElement().getDescription();
			if (description != null && description.trim().length() > 0) {
				text += "\n\n" + description;
			}
		}
		// createToolTip returns null for empty text, so an empty string passes null to the figure.
		getFigure().setToolTip(createToolTip(text));
	}

	/**
	 * The margins are given in the order top, left, bottom, right.
	 */
	private static final Border TOOLTIP_BORDER = new MarginBorder(0, 2, 1, 0); // top, left, bottom, right

	/**
	 * MAX_LINES caps the number of text fragments kept, and MAX_WIDTH is the wrap width in pixels.
	 */
	private final static int MAX_LINES = 30;
	private final static int MAX_WIDTH = 300;

	/**
	 * This flag is static, so only the first tooltip failure across all instances is logged.
	 */
	private static boolean tooltipExceptionReported = false;

	private final static int TOOLTIPS_CACHE_MAX_ENTRIES = 1000;
	/**
	 * Passing true for access order, together with removeEldestEntry, makes this an LRU cache of
	 * at most 1000 entries. With load factor 0.5 the table is rounded to 2048 buckets and would
	 * only grow past 1024 entries, which the cap never reaches. Since get also reorders entries,
	 * every access goes through the synchronized wrapper.
	 */
	private final static Map<String, String> tooltipsCache = Collections
			.synchronizedMap(new LinkedHashMap<String, String>(TOOLTIPS_CACHE_MAX_ENTRIES * 2 + 2, 0.5f, true) {
				@Override
				protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
					if (size() > TOOLTIPS_CACHE_MAX_ENTRIES) {
						return true;
					}
					return false;
				}
			});

	protected IFigure createToolTip(final String text) {
		if (text == null || text.length() == 0) {
			return null;
		}

		FlowPage fp = null;

		try {
			fp = new FlowPage() {
				@Override
				public Dimension getPreferredSize(int w, int h) {
					// The requested width and height are ignored. The natural width is measured
					// first, and only text wider than 300 px is measured again, wrapped at 300. A
					// 120 px text keeps its own width.
					Dimension d = super.getPreferredSize(-1, -1);

					if (d.width > MAX_WIDTH) {
						d = super.getPreferredSize(MAX_WIDTH, -1);
					}

					return d;
				}
			};
			fp.setOpaque(true);
			fp.setBorder(TOOLTIP_BORDER);

			final TextFlow tf = new TextFlow();

			// This needs the default SWT Display and its system font, so the code runs on a thread
			// where Display is available.
			tf.setFont(Display.getDefault().getSystemFont());

			final ParagraphTextLayout paragraphTextLayout = new ParagraphTextLayout(tf,
					ParagraphTextLayout.WORD_WRAP_SOFT);
			tf.setLayoutManager(paragraphTextLayout);

			fp.add(tf);

			// The cache key is the full text. The value is the text actually shown, which is
			// either the same text or a shortened one.
			final String potentiallyAbbreviatedText = tooltipsCache.get(text);
			if (potentiallyAbbreviatedText != null) {
				tf.setText(potentiallyAbbreviatedText);
			} else { // optimize time behavior :-)
				tf.setText(text);
				// Asking for the preferred size forces a layout, so that getFragments returns the
				// wrapped line fragments.
				fp.getPreferredSize();
				List fragements = tf.getFragments();
				// If there are more than 30 fragments, the text is cut at the end of fragment
				// index 29. For example, offset 850 and length 40 keep 890 characters plus
				// "\n...".
				if (fragements.size() > MAX_LINES) {
					int nrOfCharacters;

					final Object flowBoxMax = fragements.get(MAX_LINES - 1);
					if (flowBoxMax instanceof TextFragmentBox) {
						final TextFragmentBox textFragmentBoxMax = (TextFragmentBox) flowBoxMax;
						nrOfCharacters = textFragmentBoxMax.offset + textFragmentBoxMax.length;
					} else {
						// When that fragment is not a TextFragmentBox, a fixed limit of 900
						// characters is used instead.
						nrOfCharacters = 900;
					}

					// The cut position is clamped to the range 0 to text length, so substring
					// cannot throw.
					nrOfCharacters = Math.max(0, Math.min(text.length(), nrOfCharacters));
					String abbreviatedText = text.substring(0, nrOfCharacters) + "\n...";

					tf.setText(abbreviatedText);
					tooltipsCache.put(text, abbreviatedText);
				} else {
					// Texts that need no shortening are cached too, so later calls for them skip
					// the layout measurement.
					tooltipsCache.put(text, text);
				}
			}
		} catch (Throwable e) {
			if (!tooltipExceptionReported) {
				logger.error("Error while calculating tooltip", e);
				tooltipExceptionReported = true;
			}
			// Any failure while building the tooltip leaves the figure without one.
			fp = null;
		}

		return fp;

	}
}
