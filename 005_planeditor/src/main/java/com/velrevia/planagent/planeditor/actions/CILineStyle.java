package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.linestyles.LineStyle;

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
 * <p>
 * This class provides a contribution item for the menubar. The contribution
 * items provided by this class represent the different line styles which are
 * supported/known by the product. It creates a list of the available line
 * styles as <code>ContributionItem</code>s.
 * <p>
 * The label and the icon of the style are shown for each entry.
 * <p>
 * The (currently) selected item is shown as <b>checkable button</b>.
 * 
 */
public class CILineStyle extends MenuContributionItem {
	/*
	 * This is where all the identifiers of actions (for the different
	 * available line styles) are defined.
	 */
	private static final String action_id_linestyle_none = "com.velrevia.cockpitplanagent.editor.actions.linestyle.01.none";
	/**
	 * The two-digit number after "linestyle." sets the menu position, because the menu lists the
	 * IDs in string order. A new style must keep this zero-padded pattern; for example "10" would
	 * sort before "2".
	 */
	private static final String action_id_linestyle_dot = "com.velrevia.cockpitplanagent.editor.actions.linestyle.02.dot";
	private static final String action_id_linestyle_dashshort = "com.velrevia.cockpitplanagent.editor.actions.linestyle.03.dashshort";
	private static final String action_id_linestyle_dash = "com.velrevia.cockpitplanagent.editor.actions.linestyle.04.dash";
	private static final String action_id_linestyle_dashdot = "com.velrevia.cockpitplanagent.editor.actions.linestyle.05.dashdot";
	private static final String action_id_linestyle_dashdash = "com.velrevia.cockpitplanagent.editor.actions.linestyle.06.dashdash";
	private static final String action_id_linestyle_dashdashdot = "com.velrevia.cockpitplanagent.editor.actions.linestyle.07.dashdashdot";
	private static final String action_id_linestyle_dashdotdot = "com.velrevia.cockpitplanagent.editor.actions.linestyle.08.dashdotdot";
	private static final String action_id_linestyle_solid = "com.velrevia.cockpitplanagent.editor.actions.linestyle.09.solid";
	private static final String action_id_linestyle_doublestroke = "com.velrevia.cockpitplanagent.editor.actions.linestyle.10.doublestroke";
	private static final String action_id_linestyle_doublestrokedash = "com.velrevia.cockpitplanagent.editor.actions.linestyle.11.doublestrokedash";
	private static final String action_id_linestyle_doublestrokedashshort = "com.velrevia.cockpitplanagent.editor.actions.linestyle.12.doublestrokedashshort";
	private static final String action_id_linestyle_triplestroke = "com.velrevia.cockpitplanagent.editor.actions.linestyle.13.triplestroke";
	
	/**
	 * A collection holding the identifiers of the styles mapped to their
	 * styles.
	 */
	private static final Map<String, LineStyle> styleMaps = new HashMap<String, LineStyle>();
	
	static {
		/*
		 * This is a collection of identifiers mapped to the
		 * <code>LineStyle</code>s.
		 */
		styleMaps.put(action_id_linestyle_none, LineStyle.NONE);
		// Each ID must be unique. A duplicate key would replace the earlier style and drop it from
		// the menu.
		styleMaps.put(action_id_linestyle_dot, LineStyle.DOT);
		styleMaps.put(action_id_linestyle_dashshort, LineStyle.DASHSHORT);
		styleMaps.put(action_id_linestyle_dash, LineStyle.DASH);
		styleMaps.put(action_id_linestyle_dashdot, LineStyle.DASHDOT);
		styleMaps.put(action_id_linestyle_dashdash, LineStyle.DASHDASH);
		styleMaps.put(action_id_linestyle_dashdashdot, LineStyle.DASHDASHDOT);
		styleMaps.put(action_id_linestyle_dashdotdot, LineStyle.DASHDOTDOT);
		styleMaps.put(action_id_linestyle_solid, LineStyle.SOLID);
		styleMaps.put(action_id_linestyle_doublestroke, LineStyle.DOUBLESTROKE);
		styleMaps.put(action_id_linestyle_doublestrokedash, LineStyle.DOUBLESTROKEDASH);
		styleMaps.put(action_id_linestyle_doublestrokedashshort, LineStyle.DOUBLESTROKEDASHSHORT);
		styleMaps.put(action_id_linestyle_triplestroke, LineStyle.TRIPLESTROKE);
	}

	/**
	 * This <code>ArrayList</code> holds the <code>LineStyle</code>s' ID's
	 * sorted alphabetically. The entries are shown in this order.
	 */
	private static ArrayList<String> sortedStyleIDList;

	static {
		/*
		 * Create the (still empty) ArrayList.
		 */
		sortedStyleIDList = new ArrayList<String>();
		
		/*
		 * Get all the ID's from the HashMap.
		 */
		Set<String> styleIDList = styleMaps.keySet();
		
		/*
		 * Put all the IDs into a list.
		 */
		ArrayList<String> idList = new ArrayList<String>(styleIDList);
		
		/*
		 * And sort the list.
		 */
		Collections.sort(idList);
		
		/*
		 * Well, then store the list - sorted - in the ArrayList referenced by
		 * variable sortedStyleIDList.
		 */
		sortedStyleIDList = idList;
	}

	/**
	 * This <code>ButtonType</code> holds all the necessary information about
	 * the style needed to create the <code>ImageDescriptor</code>s for the
	 * buttons of the different line style entries.
	 */
	private static final IAppearanceButtonDecoration buttonType = LineStyleDecoration.getInstance();

	/**
	 * This is the initial value for the linestyle. It is used when checking
	 * whether the actions are enabled.
	 */
	private static final LineStyle initStyle = LineStyle.SOLID;
	
	/**
	 * Constructor.
	 */
	public CILineStyle() {
		// Uses the superclass default setup.
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param workbenchPage
	 */
	public CILineStyle(IWorkbenchPage workbenchPage) {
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
		String styleName;
		LineStyle lineStyle;
		
		// Page and selection info are read once per menu build. Every entry therefore reflects the
		// same snapshot of the selection.
		final IWorkbenchPage workbenchPage = getWorkbenchPage();
		final AppearanceUtil.SelectionInfoProvider infoProvider = getCurrentSelectionInfoOrNull();
		
		/*
		 * First we have to check, if the action should be enabled (for the 
		 * current selection).
		 */
		boolean enabled = isActionEnabled(infoProvider, initStyle);
		
		/*
		 * get the selected states of the current selection
		 */
		ArrayList<Object> selectedStates = getSelectedStates(infoProvider);

		/*
		 * Now loop through the sorted style ID list and create the
		 * ContributionItems.
		 */
		items = new ArrayList<IContributionItem>();
		// Iterates the pre-sorted ID list, so entries appear in string order of their IDs, with
		// "none" first and "triplestroke" last.
		for (Iterator<String> iter = sortedStyleIDList.iterator(); iter.hasNext();) {
			actionID = iter.next();
			
			// get the line style
			lineStyle = styleMaps.get(actionID);
			
			// get the menu entry name
			styleName = ((IAppearanceButtonDecorationWithMenu) buttonType).getMenuEntryText(lineStyle);
			
			/*
			 * Create the action.
			 */
			action = new UIChangeAppearanceAction(workbenchPage, actionID, styleName, lineStyle, buttonType);

			// get the image descriptor for the actual Line Style
			ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu) buttonType).getMenuEntryImage(lineStyle); 
			// Unlike the marker menu, the icon comes from getMenuEntryImage. This relies on
			// buttonType implementing IAppearanceButtonDecorationWithMenu.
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
			// When disabled, no entry is checked.
			if (enabled) {
				/*
				 * The item is checked if one of the selected states is a
				 * line style with the same name.
				 */
				checked = isActionChecked(lineStyle, selectedStates);
			}
			
			action.setChecked(checked);
			
			/*
			 * And add the newly created ContributionItem into our List.
			 */
			items.add(new ActionContributionItem(action));
		}

		return items;
	}
	
	/**
	 * Checks whether one of the selected states is a line style with the same
	 * name as the given style.
	 * 
	 * @param style 
	 * @param selectedStates 
	 * @return <code>true</code> if a matching line style was found
	 */
	private boolean isActionChecked(LineStyle style, ArrayList<Object> selectedStates) {
		// Returns true on the first selected LineStyle whose name equals the given style's name.
		// Non-style states are ignored, and an empty list gives false.
		boolean checked = false;

		String styleName1;
		String styleName2;
		
		// now loop through all the selected states
		for (Iterator<Object> iter = selectedStates.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			
			// if the actual selected state is not a LineStyle
			// continue to the next one
			if (!(obj instanceof LineStyle)) {
				continue;
			}
			
			// get the actual selected style from state
	        LineStyle actualSelectedStyle = (LineStyle) obj;

			// compare the names (the harvested name and the proposed name)
	        styleName1 = style.getName();
	        styleName2 = actualSelectedStyle.getName();
	        
	        // Compared by getName(), not by identity. Two distinct LineStyle objects with the same
	        // name count as a match, and a null name on the given style would throw here.
	        checked = styleName1.equals(styleName2);
	        
	        // if the actual name is the same as the selected,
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
	 *   existing LineStyles<br>
	 * ).<br>
	 * <br>
	 * @return an array of <code>ContributionItem</code><br>
	 */
	protected IContributionItem[] getContributionItems() {
		List<IContributionItem> items = constructContributionItem();
		// Converts to the array form the menu framework asks for.
		return items.toArray(new IContributionItem[items.size()]);
	}
}
