/*
 * Builds the line color drop-down menu from the current selection, making new actions on each call
 * to getContributionItems. The entries come in a fixed order: a no-line entry, the preset palette
 * from CILineColorConstantsAndMaps, the selection's colors that match neither a preset nor the
 * dialog color, the dialog color if it differs from INIT_COLOR, and last the shared change-color
 * action. All entries share one enabled flag, and an entry is checked when a selected state has an
 * equal color.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planeditor.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

public class CILineColor extends MenuContributionItem{
	
   /**
    * Extra entries keyed by action ID; checkForNewColor replaces it with a new map on each menu
    * build, so it is null before the first build.
    */
   private Map<String, Color> extraColorMaps;
	
	public CILineColor(){
		super();
	}

	public CILineColor(final IWorkbenchPage workbenchPage){
		super(workbenchPage);
	}

	
	@Override
	protected IAppearanceButtonDecoration getButtonType() {
		return CILineColorConstantsAndMaps.APPEARANCE_DECORATION;
	}

	protected IContributionItem[] getContributionItems() {
		final List<IContributionItem> items = constructContributionItem();
		final IContributionItem[] colorItems = items.toArray(new IContributionItem[items.size()]);
		return colorItems;
		
	}
	
	private List<IContributionItem> constructContributionItem(){
		final IWorkbenchPage workbenchPage = getWorkbenchPage();
		// The change-color action is one static instance shared by every menu, so it is bound to
		// this page before its color is read below.
		CILineColorConstantsAndMaps.changeColorAction.init(workbenchPage);
		
		final AppearanceUtil.SelectionInfoProvider currentSelectionInfoOrNull = getCurrentSelectionInfoOrNull();
		// When this is false, every isActionChecked call below is skipped, so no entry is checked.
		final boolean enabled = isActionEnabled(currentSelectionInfoOrNull, CILineColorConstantsAndMaps.INIT_COLOR);
		final ArrayList<Object> selectedStates = getSelectedStates(currentSelectionInfoOrNull);
		final List<IContributionItem> items = new ArrayList<IContributionItem>();
		Color lineColor = Color.TRANSPARENT;
		String colorName = Messages.getString("LineColorDecoration.NoLine");
		// Uses TRANSPARENT, the same value colorMaps holds for the none ID; its image is requested
		// with null rather than a color.
		IAction action = new UIChangeAppearanceAction(workbenchPage, CILineColorConstantsAndMaps.ACTION_ID_LINECOLOR_NONE, colorName, lineColor, CILineColorConstantsAndMaps.APPEARANCE_DECORATION);
		action.setEnabled(enabled);
		boolean checked = false;
		if(enabled){
			checked = isActionChecked(lineColor, selectedStates);
		}
		action.setChecked(checked);
		action.setImageDescriptor(((IAppearanceButtonDecorationWithMenu)CILineColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(null));
		items.add(new ActionContributionItem(action));
		
		items.add(new Separator());
		
		// Follows the hand-set order of sortedColorIDList, which leaves out the none ID, so
		// transparent is not listed twice.
		for (final String actionID : CILineColorConstantsAndMaps.sortedColorIDList) {
			final Color color = CILineColorConstantsAndMaps.colorMaps.get(actionID);
			colorName = ((IAppearanceButtonDecorationWithMenu)CILineColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(color);
			
			action = new UIChangeAppearanceAction(workbenchPage, actionID, colorName, color, CILineColorConstantsAndMaps.APPEARANCE_DECORATION);
			final ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu)CILineColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(color);
			action.setImageDescriptor(imageDescriptor);
			action.setEnabled(enabled);
			
			checked = false;
			if(enabled){
				checked = isActionChecked(color, selectedStates);
			}
			action.setChecked(checked);
			
			items.add(new ActionContributionItem(action));
		}
		// Must run before extraColorMaps is read below, because it rebuilds that map from this
		// selection.
		checkForNewColor(selectedStates);
		
		final Set<String> extraColors = extraColorMaps.keySet();
		// With no extra colors, only the closing separator follows the palette.
		if (extraColors.isEmpty() == false) {
			items.add(new Separator());
		}
		// HashMap keys have no set order, so the extra entries may appear in any order.
		for (final String actionID : extraColors) {
			final Color color = extraColorMaps.get(actionID);
			colorName = ((IAppearanceButtonDecorationWithMenu)CILineColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(color);
			action = new UIChangeAppearanceAction(workbenchPage, actionID, colorName, color, CILineColorConstantsAndMaps.APPEARANCE_DECORATION);
			final ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu)CILineColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(color);
			action.setImageDescriptor(imageDescriptor);
			action.setEnabled(enabled);
			checked = false;
			if(enabled){
				checked = isActionChecked(color, selectedStates);
			}
			action.setChecked(checked);
			items.add(new ActionContributionItem(action));
		}
		
		items.add(new Separator());
		final Color dialogColor = CILineColorConstantsAndMaps.changeColorAction.getColor();
		// No entry while the dialog color still equals INIT_COLOR; otherwise it appears under the
		// single custom ID, so only the current dialog color is listed.
		if(dialogColor.equalsColor(CILineColorConstantsAndMaps.INIT_COLOR) == false){
			colorName = ((IAppearanceButtonDecorationWithMenu)CILineColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(dialogColor);
			final ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu)CILineColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(dialogColor);
			
			action = new UIChangeAppearanceAction(workbenchPage, CILineColorConstantsAndMaps.ACTION_ID_LINECOLOR_CUSTOM, colorName, dialogColor, CILineColorConstantsAndMaps.APPEARANCE_DECORATION);
			action.setImageDescriptor(imageDescriptor);
			action.setEnabled(enabled);
			if(enabled){
				checked = isActionChecked(dialogColor, selectedStates);
			}
			action.setChecked(checked);
			items.add(new ActionContributionItem(action));
		}
		CILineColorConstantsAndMaps.changeColorAction.setEnabled(enabled);
		// The change-color entry is never shown checked, whatever the selection.
		CILineColorConstantsAndMaps.changeColorAction.setChecked(false);
		items.add(new ActionContributionItem(CILineColorConstantsAndMaps.changeColorAction));
		return items;
	}
	
	/**
	 * Keeps only Color states that pass isNewColor and skips all other states.
	 */
	private void checkForNewColor(final ArrayList<Object> selectedStates){
		extraColorMaps = new HashMap<String, Color>();
		for (final Object state : selectedStates) {
					
			if (state instanceof Color) {
				final Color color = (Color) state;
				if (isNewColor(color)) {
					// Two selected colors with the same toString give the same key, so they share
					// one entry and the later one replaces the earlier.
					final String actionID = CILineColorConstantsAndMaps.ACTION_ID_PREFIX + color.toString();
					extraColorMaps.put(actionID, color);
				}
			}
		}
		
	}
	
	/**
	 * Scans in order and stops at the first Color equal to the given one; an empty list gives
	 * false.
	 */
	private boolean isActionChecked(final Color color, final ArrayList<Object> selectedStates) {
		boolean checked = false;
		for (final Object state : selectedStates) {
			if(state instanceof Color){
				final Color selectedColor = ((Color) state);
				checked = color.equalsColor(selectedColor);
				if(checked){
					break;
				}
			}
		}
		return checked;
	}
	
	/**
	 * A transparent selection is never new, because colorMaps holds TRANSPARENT under the none ID.
	 */
	private boolean isNewColor(final Color state) {
		boolean newState = true;
		final Color dialogColor = CILineColorConstantsAndMaps.changeColorAction.getColor();
		if (dialogColor.equalsColor(state))
		    return false;
		final Collection<Color> values = CILineColorConstantsAndMaps.colorMaps.values();
		for (final Color color : values) {
			if(color.equalsColor(state)){
				newState = false;
				break;
			}
		}
		return newState;
	}
}
