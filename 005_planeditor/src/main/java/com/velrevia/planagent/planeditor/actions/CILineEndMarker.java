/*
 * Builds the line end marker drop-down menu for the current selection, with one checkable action
 * for each marker in markerMaps. Static blocks first fill markerMaps and then derive
 * sortedMarkerIDList from its keys, so the two-digit number inside each action ID sets the menu
 * order. Each call to getContributionItems makes new actions: isActionEnabled with initMarker sets
 * whether they are enabled, and comparing marker classes with the selected states sets whether
 * each is checked.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.linemarkers.LineMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

public class CILineEndMarker extends MenuContributionItem {

	private final static String action_id_endarrow_none = "com.velrevia.cockpitplanagent.editor.actions.endarrow.01.none";
	private final static String action_id_endarrow_dot = "com.velrevia.cockpitplanagent.editor.actions.endarrow.02.dot";
	private final static String action_id_endarrow_bobble = "com.velrevia.cockpitplanagent.editor.actions.endarrow.03.bobble";
	private final static String action_id_endarrow_dash = "com.velrevia.cockpitplanagent.editor.actions.endarrow.04.cross";
	private final static String action_id_endarrow_cross = "com.velrevia.cockpitplanagent.editor.actions.endarrow.05.cross";
	private final static String action_id_endarrow_diamond = "com.velrevia.cockpitplanagent.editor.actions.endarrow.06.diamond";
	private final static String action_id_endarrow_circle = "com.velrevia.cockpitplanagent.editor.actions.endarrow.07.circle";
	private final static String action_id_endarrow_rhombus = "com.velrevia.cockpitplanagent.editor.actions.endarrow.08.rhombus";
	private final static String action_id_endarrow_triangle = "com.velrevia.cockpitplanagent.editor.actions.endarrow.09.triangle";
	private final static String action_id_endarrow_roundedarc = "com.velrevia.cockpitplanagent.editor.actions.endarrow.10.roundedarc";
	private final static String action_id_endarrow_roundedarc_filled = "com.velrevia.cockpitplanagent.editor.actions.endarrow.11.roundedarcfilled";
	private final static String action_id_endarrow_peakedarc = "com.velrevia.cockpitplanagent.editor.actions.endarrow.12.peakedarc";
	private final static String action_id_endarrow_peakedarcfilled = "com.velrevia.cockpitplanagent.editor.actions.endarrow.13.peakedarcfilled";
	private final static String action_id_endarrow_arrow = "com.velrevia.cockpitplanagent.editor.actions.endarrow.14.arrow";
	
	/**
	 * Every key here becomes one menu item, because the menu walks the full sorted key list.
	 */
	private final static Map<String, LineMarker> markerMaps =  new HashMap<String, LineMarker>();
	static{
		markerMaps.put(action_id_endarrow_none, LineMarker.NONE);
		markerMaps.put(action_id_endarrow_dot, LineMarker.DOT);
		markerMaps.put(action_id_endarrow_bobble, LineMarker.BOBBLE);
		markerMaps.put(action_id_endarrow_dash, LineMarker.DASH);
		markerMaps.put(action_id_endarrow_cross, LineMarker.CROSS);
		markerMaps.put(action_id_endarrow_diamond, LineMarker.DIAMOND);
		markerMaps.put(action_id_endarrow_circle, LineMarker.CIRCLE);
		markerMaps.put(action_id_endarrow_rhombus, LineMarker.RHOMBUS);
		markerMaps.put(action_id_endarrow_triangle, LineMarker.TRIANGLE);
		markerMaps.put(action_id_endarrow_roundedarc, LineMarker.ROUNDED_ARC);
		markerMaps.put(action_id_endarrow_roundedarc_filled, LineMarker.ROUNDED_ARC_FILLED);
		markerMaps.put(action_id_endarrow_peakedarc, LineMarker.PEAKED_ARC);
		markerMaps.put(action_id_endarrow_peakedarcfilled, LineMarker.PEAKED_ARC_FILLED);
		markerMaps.put(action_id_endarrow_arrow, LineMarker.ARROW);
	}
	/**
	 * The block below replaces this list; that block must come after the one that fills
	 * markerMaps, since static blocks run in textual order.
	 */
	private static ArrayList<String> sortedMarkerIDList = new ArrayList<String>();
	static {
		final Set<String> markerIDList = markerMaps.keySet();
		final ArrayList<String> idList = new ArrayList<String>(markerIDList);
		// Uses natural String order. The IDs share a prefix up to the number, so the zero-padded
		// number decides the order: endarrow.02.dot sorts before endarrow.10.roundedarc because
		// '0' comes before '1'.
		Collections.sort(idList);
		sortedMarkerIDList = idList;
	}
		
	private final static IAppearanceButtonDecoration buttonType = LineEndMarkerDecoration.getInstance();
	/**
	 * Passed to isActionEnabled as the initial value for this menu.
	 */
	private final static LineMarker initMarker = LineMarker.NONE;

	public CILineEndMarker() {
		super();
	}
	
	public CILineEndMarker(final IWorkbenchPage workbenchPage){
		super(workbenchPage);
	}

	@Override
	protected IAppearanceButtonDecoration getButtonType() {
		return buttonType;
	}

	private List<IContributionItem> constructContributionItem(){
		final IWorkbenchPage workbenchPage = getWorkbenchPage();
		final AppearanceUtil.SelectionInfoProvider currentSelectionInfoOrNull = getCurrentSelectionInfoOrNull();
		// When this is false, the check below is skipped, so no entry is checked.
		final boolean enabled = isActionEnabled(currentSelectionInfoOrNull, initMarker);
		final ArrayList<Object> selectedStates = getSelectedStates(currentSelectionInfoOrNull);
		final List<IContributionItem> items = new ArrayList<IContributionItem>();
		
		for (final String actionID: sortedMarkerIDList) {
			final LineMarker marker = markerMaps.get(actionID);
			final String markerName = ((IAppearanceButtonDecorationWithMenu)buttonType).getMenuEntryText(marker);
			final IAction action = new UIChangeAppearanceAction(workbenchPage, actionID, markerName, marker, buttonType);
			// The entry image is the marker's button image, whereas the color menu asks for a
			// separate menu entry image.
			final ImageDescriptor imageDescriptor = buttonType.getButtonImageDescriptor(marker);
			action.setImageDescriptor(imageDescriptor);
			action.setEnabled(enabled);
			boolean checked = false;
			if(enabled){
				checked = isActionChecked(marker, selectedStates);
			}
			action.setChecked(checked);
			items.add(new ActionContributionItem(action));
		}
		
		return items;
	}
	

	/**
	 * Determines whether the action for the given marker is checked. An action is
	 * checked when one of the selected states is a marker of the same class.
	 * 
	 * @param marker
	 * @param selectedStates
	 * @return
	 */
	private boolean isActionChecked(final LineMarker marker, final ArrayList<Object> selectedStates) {
		// Stops at the first LineMarker state of the same class and skips all other states; an
		// empty list leaves the entry unchecked. If two markers in markerMaps share a class, both
		// entries are checked for the same selection.
		boolean checked = false;
		for (final Object state : selectedStates) {
			if(state instanceof LineMarker){
				final LineMarker selectedMarker = (LineMarker) state;
			    checked = marker.getClass().equals(selectedMarker.getClass());
			    if(checked)
			    	break;
			}
		}
		return checked;
	}
	/**
	 * Builds new items on each call, so the enabled and checked flags follow the selection at that
	 * moment.
	 */
	protected IContributionItem[] getContributionItems() {
		final List<IContributionItem> items = constructContributionItem();
		return items.toArray(new IContributionItem[items.size()]);
	}


}
