package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.linemarkers.LineMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Menu contribution that lists every known line start marker as a checkable entry, one action per
 * entry in markerMaps. Each entry uses the same button decoration as the toolbar button returned
 * by getButtonType().
 */
public class CILineStartMarker extends MenuContributionItem {
	private static final String action_id_startarrow_none          = "com.velrevia.cockpitplanagent.editor.actions.startarrow.01.none";
	private static final String action_id_startarrow_dot           = "com.velrevia.cockpitplanagent.editor.actions.startarrow.02.dot";
	private static final String action_id_startarrow_bobble        = "com.velrevia.cockpitplanagent.editor.actions.startarrow.03.bobble";
	private static final String action_id_startarrow_dash          = "com.velrevia.cockpitplanagent.editor.actions.startarrow.04.dash";
	private static final String action_id_startarrow_cross         = "com.velrevia.cockpitplanagent.editor.actions.startarrow.05.cross";
	private static final String action_id_startarrow_diamond       = "com.velrevia.cockpitplanagent.editor.actions.startarrow.06.diamond";
	private static final String action_id_startarrow_circle        = "com.velrevia.cockpitplanagent.editor.actions.startarrow.07.circle";
	private static final String action_id_startarrow_rhombus       = "com.velrevia.cockpitplanagent.editor.actions.startarrow.08.rhombus";
	private static final String action_id_startarrow_triangle      = "com.velrevia.cockpitplanagent.editor.actions.startarrow.09.triangle";
	private static final String action_id_startarrow_roundedarc    = "com.velrevia.cockpitplanagent.editor.actions.startarrow.10.roundedarc";
	private static final String action_id_startarrow_roundedarc_filled = "com.velrevia.cockpitplanagent.editor.actions.endarrow.11.roundedarcfilled";
	private static final String action_id_startarrow_peakedarc     = "com.velrevia.cockpitplanagent.editor.actions.startarrow.12.peakedarc";
	private static final String action_id_startarrow_peakedarcfilled   = "com.velrevia.cockpitplanagent.editor.actions.endarrow.13.peakedarcfilled";
	private static final String action_id_startarrow_arrow         = "com.velrevia.cockpitplanagent.editor.actions.startarrow.14.arrow";

	/**
	 * Every action ID must map to exactly one marker. A second put with the same ID would replace
	 * the first entry and drop it from the menu.
	 */
	private static final Map<String, LineMarker> markerMaps = new HashMap<String, LineMarker>();
	static {
		// This static block must stay above the sorting block below. Static initializers run in
		// text order, so moving it down would sort an empty key set and leave the menu empty.
		markerMaps.put(action_id_startarrow_none, LineMarker.NONE);
		markerMaps.put(action_id_startarrow_dot, LineMarker.DOT);
		markerMaps.put(action_id_startarrow_bobble, LineMarker.BOBBLE);
		markerMaps.put(action_id_startarrow_dash, LineMarker.DASH);
		markerMaps.put(action_id_startarrow_cross, LineMarker.CROSS);
		markerMaps.put(action_id_startarrow_diamond, LineMarker.DIAMOND);
		markerMaps.put(action_id_startarrow_circle, LineMarker.CIRCLE);
		markerMaps.put(action_id_startarrow_rhombus, LineMarker.RHOMBUS);
		markerMaps.put(action_id_startarrow_triangle, LineMarker.TRIANGLE);
		markerMaps.put(action_id_startarrow_roundedarc, LineMarker.ROUNDED_ARC);
		markerMaps.put(action_id_startarrow_roundedarc_filled, LineMarker.ROUNDED_ARC_FILLED);
		markerMaps.put(action_id_startarrow_peakedarc, LineMarker.PEAKED_ARC);
		markerMaps.put(action_id_startarrow_peakedarcfilled, LineMarker.PEAKED_ARC_FILLED);
		markerMaps.put(action_id_startarrow_arrow, LineMarker.ARROW);
	}
	
	/**
	 * This <code>ArrayList</code> holds the <code>LineMarker</code>s' ID's sorted
	 * alphabetically.
	 */
	private static ArrayList<String> sortedMarkerIDList = new ArrayList<String>();
	static {
		// get all the marker ID's from the HashMap
		Set<String> markerIDList = markerMaps.keySet();
		// put all the IDs into a list
		ArrayList<String> idList = new ArrayList<String>(markerIDList);
		// and sort the list
		Collections.sort(idList);
		// put the list into an ArrayList
		sortedMarkerIDList = idList;
	}

	/**
	 * This decoration is cast to IAppearanceButtonDecorationWithMenu when the entries are built.
	 * It must implement that interface, or building the menu throws ClassCastException.
	 */
	private static final IAppearanceButtonDecoration buttonType = LineStartMarkerDecoration.getInstance();

	/**
	 * Only used as the sample value passed to isActionEnabled. It does not decide which entry is
	 * checked.
	 */
	private static final LineMarker  initMarker  = LineMarker.NONE;              
	
	/**
	 * Constructor.
	 */
	public CILineStartMarker() {
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param workbenchPage
	 */
	public CILineStartMarker(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	@Override
	protected IAppearanceButtonDecoration getButtonType() {
		return buttonType;
	}
	
	/**
	 * This method is used to reduce the complexity of the method
	 * <code>getContributionItems()</code>. It does all the work to construct
	 * the sub menu entries for this menu contribution item.
	 * 
	 * @return The <code>List</code> of <code>IContributionItem</code>s that
	 *         should be part of the menu.
	 */
	private List<IContributionItem> constructContributionItem() {
		List<IContributionItem> items;
		IAction action;
		String actionID;
		String markerName;
		LineMarker lineMarker;

		/*
		 * to be able to handle the actual selected objects in the right way
		 * several data is needed.
		 */
		final IWorkbenchPage workbenchPage = getWorkbenchPage();
		// May be null. The name says so, and the result is passed on as is to isActionEnabled and
		// getSelectedStates.
		final AppearanceUtil.SelectionInfoProvider infoProvider = getCurrentSelectionInfoOrNull();

		/*
		 * First we have to check, if the action should be enabled (for the 
		 * current selection).
		 */
		boolean enabled = isActionEnabled(infoProvider, initMarker);
		
		/*
		 * get the selected states of the current selection
		 */
		ArrayList<Object> selectedStates = getSelectedStates(infoProvider);

		/*
		 * Now loop through the sorted marker ID list and create the
		 * ContributionItems.
		 */
		items = new ArrayList<IContributionItem>();
		// Menu order is the string sort order of the action IDs, not the order of the puts above.
		// Renaming an ID therefore moves its entry.
		for (Iterator<String> iter = sortedMarkerIDList.iterator(); iter.hasNext();) {
			actionID = iter.next();

			// get the line marker
			lineMarker = markerMaps.get(actionID);

			// get the menu entry name
			markerName = ((IAppearanceButtonDecorationWithMenu) buttonType).getMenuEntryText(lineMarker);

			/*
			 * Create the action.
			 */
			action = new UIChangeAppearanceAction(
					workbenchPage, actionID, markerName, lineMarker, buttonType);

			// get the image descriptor for the actual Line Marker
			ImageDescriptor imageDescriptor = buttonType.getButtonImageDescriptor(lineMarker);
			// The menu icon here comes from getButtonImageDescriptor, the same image the toolbar
			// button uses. The style menu uses getMenuEntryImage instead.
			action.setImageDescriptor(imageDescriptor);
			
			/*
			 * Enable the buttons according to the information we've got about
			 * the enablement.
			 */
			action.setEnabled(enabled);

			/*
			 * Now we have to decide if this ActionContributionItem should be
			 * displayed as pressed (selected) or NOT.
			 */
			boolean checked = false;
			// A disabled menu never shows a checked entry, whatever the selection holds.
			if (enabled) {
				/*
				 * The item is checked if one of the selected states is a
				 * line marker of the same kind.
				 */
				checked = isActionChecked(lineMarker, selectedStates);
			}
			// Several entries can end up checked at once when the selection holds different
			// markers.
			action.setChecked(checked);
			
			/*
			 * And add the newly created ContributionItem into our List.
			 */
			items.add(new ActionContributionItem(action));
		}

		return items;
	}
	
	/**
	 * Returns true if any selected state is a LineMarker of the same runtime class as the given
	 * marker. Non-marker states are skipped, and an empty list gives false.
	 */
	private boolean isActionChecked(LineMarker marker, ArrayList<Object> selectedStates) {
		boolean checked = false;

		Class<? extends LineMarker> markerClass;
		// now loop through all the selected states
		for (Iterator<Object> iter = selectedStates.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			
			// if the actual selected state is not a LineMarker
			// continue to the next one
			if (!(obj instanceof LineMarker)) {
				continue;
			}
			
			// get the actual selected marker from state
	        LineMarker actualSelectedMarker = (LineMarker) obj;

	        markerClass = marker.getClass();
			
	        // Markers are matched by their class, not by equals. Two markers sharing one class
	        // would both show as checked.
	        checked = markerClass.equals(actualSelectedMarker.getClass());

	        // if the actual marker is the same as the selected,
	        // then there is no need to continue looking, so break the loop
	        if (checked) {
	        	break;
	        }
		}

		return checked;
	}
	
	/**
	 * Returns a <code>ContributionItem</code> array containing (<br>
	 * - the <code>IContributionItem</code>-object chain that specifies the<br>
	 *   existing LineMarkers<br>
	 * ).<br>
	 * 
	 * @return an array of <code>ContributionItem</code><br>
	 */
	protected IContributionItem[] getContributionItems() {
		List<IContributionItem> items = constructContributionItem();
		// The array is sized exactly, so toArray fills it and returns it without allocating a new
		// one.
		return items.toArray(new IContributionItem[items.size()]);
	}
}
