package com.velrevia.planagent.planeditor.actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchPage;

/**
 * <p>
 * This class provides a contribution item for the menubar. The contribution
 * items provided by this class represent the different line widths which are
 * supported by the product. It creates a list of ActionContributionItems for
 * the standard line widths defined in <code>CILineWidthConstantsAndMaps</code>.
 * <p>
 * Line widths of the current selection that are not among the standard widths
 * are appended after a separator.
 * <p>
 * The (currently) selected item is shown as <b>checkable button</b>.
 */
public class CILineWidth extends MenuContributionItem {
	/*
	 * Line widths found in the current selection that are not among the
	 * standard line widths, mapped by their action IDs.
	 */
	private Map<String, Double> extraWidthMaps;

	/**
	 * Constructor.
	 */
	public CILineWidth() {
		// Uses the superclass default setup.
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param workbenchPage
	 */
	public CILineWidth(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	@Override
	protected IAppearanceButtonDecoration getButtonType() {
		// Shares one decoration instance with every other user of CILineWidthConstantsAndMaps.
		return CILineWidthConstantsAndMaps.APPEARANCE_DECORATION;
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
		String widthName;
		Double lineWidth;

		/*
		 * to be able to handle the actual selected objects in the right way
		 * several data is needed.
		 */
		final IWorkbenchPage workbenchPage = getWorkbenchPage();
		// May be null. It is passed on unchanged to isActionEnabled and getSelectedStates.
		final AppearanceUtil.SelectionInfoProvider infoProvider = getCurrentSelectionInfoOrNull();

		/*
		 * First we have to check, if the action should be enabled (for the 
		 * current selection).
		 */
		boolean enabled = isActionEnabled(infoProvider, CILineWidthConstantsAndMaps.INIT_WIDTH);
		
		/*
		 * get the selected states of the current selection
		 */
		ArrayList<Object> selectedStates = getSelectedStates(infoProvider);

		/*
		 * Now loop through the sorted LineWidth ID list and create the
		 * ContributionItems.
		 */
		items = new ArrayList<IContributionItem>();

		// Standard widths appear in the hand-written ascending order of sortedLineWidthIDList, not
		// in HashMap order.
		for (final String id : CILineWidthConstantsAndMaps.sortedLineWidthIDList) {
			actionID = id;
			
			// get the line width
			lineWidth = CILineWidthConstantsAndMaps.widthMaps.get(actionID);

			// get the menu entry name
			widthName = ((IAppearanceButtonDecorationWithMenu) CILineWidthConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(lineWidth);

			/*
			 * Create the action.
			 */
			action = new UIChangeAppearanceAction(workbenchPage, actionID, widthName, lineWidth, CILineWidthConstantsAndMaps.APPEARANCE_DECORATION);
			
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
			// When disabled, no entry is checked.
			if (enabled) {
				/*
				 * The item is checked if one of the selected states equals
				 * this line width.
				 */
				checked = isActionChecked(lineWidth, selectedStates);
			}
			action.setChecked(checked);
			
			/*
			 * And add the newly created ContributionItem into our List.
			 * This ActionContributionItem represents an entry within our
			 * line width list (* menu).
			 */
			items.add(new ActionContributionItem(action));
		}
		
		/*
		 * Extra LineWidths if any
		 * Line widths of the selection that differ from the standard widths
		 * are collected in "extraWidthMaps". If there are any, a separator is
		 * added and a ContributionItem is created for each of them as well.
		 */
		checkForNewLineWidth(selectedStates);

		// checkForNewLineWidth must run first. It replaces extraWidthMaps with a new map on every
		// build, and the field is null before the first build.
		Set<String> extraWidths = extraWidthMaps.keySet();
		
		// The separator is added only when at least one extra width exists, so a menu of standard
		// widths never ends in a bare separator.
		if (!extraWidths.isEmpty()) {
			items.add(new Separator());
		}
		
		// Extra entries follow HashMap key order, which is unspecified. Unlike the standard part,
		// they are not sorted by width.
		for (Iterator<String> extraWidthIterator = extraWidths.iterator(); extraWidthIterator.hasNext();) {
			actionID = extraWidthIterator.next();

			// get the line width
			lineWidth = extraWidthMaps.get(actionID);

			// get the menu entry name
			widthName = ((IAppearanceButtonDecorationWithMenu) CILineWidthConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(lineWidth);
			
			/*
			 * Create the extra actions.
			 */
			action = new UIChangeAppearanceAction(workbenchPage, actionID, widthName, lineWidth, CILineWidthConstantsAndMaps.APPEARANCE_DECORATION);
			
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
			if (enabled) {
				/*
				 * The item is checked if one of the selected states equals
				 * this line width.
				 */
				checked = isActionChecked(lineWidth, selectedStates);
			}
			action.setChecked(checked);
			
			/*
			 * And add the newly created ContributionItem into our List.
			 * This ActionContributionItem represents an entry within our
			 * line width list (* menu).
			 */
			items.add(new ActionContributionItem(action));
		}

		return items;
	}
	
	/**
	 * Collects every Double in the selection that is not a standard width into extraWidthMaps. The
	 * key is the prefix plus Double.toString; for example, 0.3 gives the key ending
	 * "linewidth.0.3". Equal widths produce the same key, so each appears once.
	 */
	private void checkForNewLineWidth(ArrayList<Object> selectedStates) {
		// create a new hash map for storing the "new" line widths
		extraWidthMaps = new HashMap<String, Double>();

		// now loop through all the selected states
		for (Iterator<Object> iter = selectedStates.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			
			// if the actual selected state is not a Double
			// continue to the next one
			if (!(obj instanceof Double)) {
				continue;
			}
			
			// get the actual selected line width
	        Double actualLineWidth = (Double) obj;

			// Standard widths are skipped here because they already have an entry in the menu.
			if (isNewLineWidth(actualLineWidth)) {
				StringBuilder actionIDBuilder = new StringBuilder(CILineWidthConstantsAndMaps.ACTION_ID_PREFIX);
				actionIDBuilder.append(actualLineWidth.toString());
				String actionID = actionIDBuilder.toString();

				extraWidthMaps.put(actionID, actualLineWidth);
			}
		}
	}
	
	/**
	 * This method is a helper method. It is used to check if the harvested
	 * width for the selected object is one of the line widths known by the
	 * system or a new line width. This is done to be able to "handle" non
	 * existing line widths as well.
	 * 
	 * @param state
	 * 		The width we want to check.
	 * 
	 * @return "true" if the given value is not one of the line widths known by
	 * 		the system.
	 */
	private boolean isNewLineWidth(Double state) {
		// The match is exact via Double.equals. A width of 0.5000001 is therefore "new" and gets
		// its own menu entry.
		boolean newState = true;
		
		/*
		 * if we find a match in the HashMap, then there are no new line widths to
		 * be found regarding this specific "state".
		 */
		if (CILineWidthConstantsAndMaps.widthMaps.containsValue(state)) {
			newState = false;
		}
		
		return newState;
	}

	/**
	 * Checks whether one of the selected states equals the given width.
	 * 
	 * @param width
	 * @param selectedStates 
	 * @return <code>true</code> if a matching width was found
	 */
	private boolean isActionChecked(Double width, ArrayList<Object> selectedStates) {
		boolean checked = false;

		// now loop through all the selected states
		for (Iterator<Object> iter = selectedStates.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			
			// if the actual selected state is not a Double
			// continue to the next one
			if (!(obj instanceof Double)) {
				continue;
			}
			
			// get the actual selected line width from state
	        Double actualSelectedWidth = (Double) obj;

			// compare the width (the harvested width and the proposed width)
	        
	        checked = width.equals(actualSelectedWidth);
	        
	        if (checked) {
	        	break;
	        }
		}

		return checked;
	}
	
	/**
	 * Returns a <code>ContributionItem</code> array containing the
	 * <code>ActionContributionItem</code>s for the standard line widths and,
	 * after a separator, for any extra line widths of the selection.
	 * 
	 * @return an array of <code>ContributionItem</code>
	 */
	protected IContributionItem[] getContributionItems() {
		List<IContributionItem> items = constructContributionItem();
		// The array holds the standard entries, then, if any exist, a separator and the extra
		// widths.
		IContributionItem[] lineWidthItems = items.toArray(new IContributionItem[items.size()]);
		return lineWidthItems;
	}
}
