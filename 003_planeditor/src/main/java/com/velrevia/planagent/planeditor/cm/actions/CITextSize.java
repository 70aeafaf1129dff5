/*
 * Builds the text-size menu from the standard sizes in CITextSizeConstantsAndMaps, followed by a
 * separator and any sizes in the current selection that the standard list lacks. Each build reads
 * the selection once and uses it for enablement, for the check marks and for finding extra sizes.
 * Those extras are kept in extraSizeMaps, which is replaced on every build. getContributionItems
 * is the entry point and returns a fresh item array each time.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AppearanceUtil;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecoration;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecorationWithMenu;
import com.velrevia.planagent.planeditor.actions.MenuContributionItem;
import com.velrevia.planagent.planeditor.actions.UIChangeAppearanceAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchPage;

public class CITextSize extends MenuContributionItem {
	
	//used to store new fontsizes when not in the standard list
	private Map<String, Double> extraSizeMaps = new HashMap<String, Double>();
	
	public CITextSize(){
		super();
	}
	
	public CITextSize(IWorkbenchPage workbenchPage){
		super(workbenchPage);
	}
	
	protected IAppearanceButtonDecoration getButtonType(){
		return CITextSizeConstantsAndMaps.APPEARANCE_DECORATION;
	}
		
	private List<IContributionItem> constructContributionItem(){
		
		IWorkbenchPage workbenchPage = getWorkbenchPage();
		AppearanceUtil.SelectionInfoProvider currentSelectionInfoOrNull = getCurrentSelectionInfoOrNull();
		boolean enabled = isActionEnabled(currentSelectionInfoOrNull, CITextSizeConstantsAndMaps.INIT_TEXT_SIZE);
		
		
		ArrayList<Object> selectedStates = getSelectedStates(currentSelectionInfoOrNull);
		
		List<IContributionItem> items = new ArrayList<IContributionItem>();
		
		// sortedFontSizeID gives the menu order; IDs without an entry in textSizeMaps are skipped.
		for (String actionID : CITextSizeConstantsAndMaps.sortedFontSizeID){
			if (CITextSizeConstantsAndMaps.textSizeMaps.containsKey(actionID)){
				Double size = CITextSizeConstantsAndMaps.textSizeMaps.get(actionID);
				
				
				IAppearanceButtonDecoration buttonType = CITextSizeConstantsAndMaps.APPEARANCE_DECORATION;
				// The label comes from the decoration, while the action keeps the Double itself as
				// its value.
				String sizeName = ((IAppearanceButtonDecorationWithMenu)buttonType).getMenuEntryText(size);
                
                IAction action = new UIChangeAppearanceAction(workbenchPage, actionID, sizeName, size, buttonType);
    			
                action.setEnabled(enabled);
                
    			boolean checked = false;
    			if(enabled){
    				checked = isActionChecked (size, selectedStates);
    			}
        		
    			action.setChecked(checked);
    			items.add(new ActionContributionItem(action));
			}
		}
		
		// Rebuilds extraSizeMaps from this selection before its keys are read below, so the key
		// set belongs to the new map.
		checkForNewTextSize (selectedStates);
		Set<String> extraSizes = extraSizeMaps.keySet();
		
		// The separator appears only when at least one extra size exists.
		if (!extraSizes.isEmpty()){
			items.add(new Separator());
		}
		
		// Keys come in HashMap order, so several extra sizes appear in no fixed order.
		for (String actionID : extraSizes) {
	
				Double size = extraSizeMaps.get(actionID);
				String sizeName = ((IAppearanceButtonDecorationWithMenu)CITextSizeConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(size);
				
                IAction action = new UIChangeAppearanceAction(workbenchPage, actionID, sizeName, size, CITextSizeConstantsAndMaps.APPEARANCE_DECORATION);
    			
                action.setEnabled(enabled);

    			boolean checked = false;
    			if(enabled){
    				checked = isActionChecked (size, selectedStates);
    			}
    			
    			action.setChecked(checked);
    			
    			items.add(new ActionContributionItem(action));

			}
		
		return items;
	}
	
	private void checkForNewTextSize (ArrayList<Object> selectedStates){
		
		
		// A fresh map on each call, so sizes from an earlier selection do not linger.
		extraSizeMaps = new HashMap<String, Double>();
		boolean newState = false;
		
		for (Object state: selectedStates){
			
			if (state instanceof Double){
				Double size = (Double)state;			
				newState = isNewTextSize(size);
				
				if(newState){
					// The ID embeds Double.toString, e.g. 13.5 gives ...fontSize13.5; repeated
					// sizes map to one key and so appear once.
					String actionID = "com.velrevia.cockpitplanagent.editor.actions.fontSize" + size.toString();
					extraSizeMaps.put(actionID, size);
				}
			}
		}
		
	}
	
	/**
	 * True unless some standard size equals the value under Double.equals, e.g. 12.5 is new when
	 * no standard entry holds 12.5.
	 */
	private boolean isNewTextSize (Double state){
		boolean newState = true;
		
		for (Double size: CITextSizeConstantsAndMaps.textSizeMaps.values()){
			if (size.equals(state)){
				newState = false;
				break;
			}
		}
		
		return newState;
	}
	
	
	/**
	 * Only Double states count; returns true on the first equal size and false when the selection
	 * holds none.
	 */
	private boolean isActionChecked (Double size, ArrayList<Object> selectedStates){
		boolean checked = false;
		for (Object state: selectedStates){
			if (! (state instanceof Double)){
				continue;
			}
			
			Double selectedSize = (Double)state;
			checked = size.equals(selectedSize);
			if(checked){
				break;
			}
		}
		
		return checked;
	}
	
	
	protected IContributionItem[] getContributionItems(){
		List<IContributionItem> items = constructContributionItem();
		return items.toArray(new IContributionItem[items.size()]);
	}
	


	

}
