/*
 * Builds the font-choice menu for the text appearance button from the scalable fonts the display
 * reports. A static initialiser collects distinct, sorted font names once per class load. Each
 * menu build then reads the current selection, decides whether the actions are enabled and which
 * fonts are checked, and turns the sorted names into menu items. Fonts whose names share words
 * with their neighbour are grouped into a submenu titled with those words, the rest become
 * top-level entries. getContributionItems is the entry point and rebuilds the whole list on every
 * call.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AppearanceUtil;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecoration;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecorationWithMenu;
import com.velrevia.planagent.planeditor.actions.MenuContributionItem;
import com.velrevia.planagent.planeditor.actions.UIChangeAppearanceAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

public class CITextFont extends MenuContributionItem {

	
	public final static String initFont = "Arial";
	
	/**
	 * Sorted, duplicate-free font names; replaced once by the static block below and only read
	 * afterwards.
	 */
	private static ArrayList<String> sortedFontList = new ArrayList<String>();
	static {
		//FONT
		//1. get valid fontlist
		Display display = Display.getDefault();
		// A null face name asks SWT for every face, and true limits the list to scalable fonts.
		FontData[] fontData = display.getFontList(null, true);

		//2. remove duplicated element
		Set<String> fontSet = new HashSet<String>();
		for (int i = 0; i < fontData.length; i++) {
			// Skips names that are empty, start with "@" or start with "Comic"; the set then keeps
			// each remaining name once.
			if (!"".equals(fontData[i].getName()) && !fontData[i].getName().startsWith("@") && !fontData[i].getName().startsWith("Comic")) {  
				fontSet.add(fontData[i].getName());
			}
		}

		//3. convert back to sorted list
		ArrayList<String> fontList = new ArrayList<String>(fontSet);
		// Natural String order puts names sharing leading words next to each other, which the
		// submenu grouping in constructContributionItem depends on.
		Collections.sort(fontList);
		sortedFontList = fontList; 
		
	}
	
	
	//used by the button item
	private static final IAppearanceButtonDecoration buttonType = TextFontDecoration.getInstance();

	
	
	
	public CITextFont(){
		super();
	}
	
	public CITextFont(IWorkbenchPage workbenchPage){
		super(workbenchPage);
	}
	
	protected IAppearanceButtonDecoration getButtonType(){
		return buttonType;
	}
		
	/**
	 * Walks the sorted names one step behind: each pass turns the previous name into an action, so
	 * the appended dummy name only flushes the last real font. Trace with Arial, Arial Black,
	 * Courier: at Arial Black one word matches, a submenu titled "Arial " opens and gets Arial; at
	 * Courier nothing matches, Arial Black joins the submenu and the submenu is added; at dummy,
	 * Courier becomes a top-level item.
	 */
	private List<IContributionItem> constructContributionItem(){
		
		IWorkbenchPage workbenchPage = getWorkbenchPage();
		AppearanceUtil.SelectionInfoProvider currentSelectionInfoOrNull = getCurrentSelectionInfoOrNull();
		// Enablement is computed once and applied to every item built below.
		boolean enabled = isActionEnabled(currentSelectionInfoOrNull, initFont);
				
		ArrayList<Object> selectedStates = getSelectedStates(currentSelectionInfoOrNull);
			
		List<IContributionItem> fontItems = new ArrayList<IContributionItem>();
						
		//create menu item for each font
		ArrayList<String> fontListWithDummy = new ArrayList<String>(sortedFontList);
		fontListWithDummy.add("dummy");
		
		String[] previousParts = new String[0];
		String previousName = "";
		MenuManager currentSubMenu = null;
		boolean firsttime = true;
		
		for (String currentFontName : fontListWithDummy) {
			// Names whose first word has at most two characters get their first two words merged,
			// e.g. "AR PL SungtiL GB" becomes ["AR PL", "SungtiL", "GB"], so the short words are
			// compared as one part.
			String[] fontNameParts = currentFontName.split(" ");
			
			//hack
			if (fontNameParts[0].length() <= 2 && fontNameParts.length > 1){
				 //Font like AR PL SungtiL GB 
				String[] newFontNameParts = new String[fontNameParts.length - 1]; 
				newFontNameParts[0] = fontNameParts[0] + " " + fontNameParts[1];
			
				for (int j = 1; j< newFontNameParts.length; j++){
					newFontNameParts[j] = fontNameParts[j + 1];
				}
				
				fontNameParts = newFontNameParts;
			}
						
			int countMatch = 0;
			// Counts the positions where both names have the same word, over the shorter of the
			// two arrays; positions after a mismatch still count.
			for (int j = 0; j < previousParts.length && j < fontNameParts.length; j++){
				if(previousParts[j].equals(fontNameParts[j])){
					countMatch ++;
				}
			}
			
			// Skipped on the first pass because there is no previous name to emit yet.
			if(!firsttime){
				if(countMatch != 0 ){
					StringBuilder matchingParts = new StringBuilder();;
					for(int j = 0; j < countMatch; j++){
						matchingParts.append(previousParts[j]);
						matchingParts.append(" ");
					}
					
					// The submenu title comes from the pair that opened it; later matches add to
					// it without renaming it.
					if(currentSubMenu == null){
						currentSubMenu = new MenuManager(matchingParts.toString());
					}
					
					IAction action = new UIChangeAppearanceAction(workbenchPage, previousName, previousName, previousName, buttonType);
					ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu) buttonType).getMenuEntryImage(previousName);
					action.setImageDescriptor(imageDescriptor);
					action.setEnabled(enabled);
					
					boolean checked = isActionChecked(previousName, selectedStates);
					action.setChecked(checked);
					
					IContributionItem item = new ActionContributionItem(action);
					currentSubMenu.add(item);
					
				}else{
					// A mismatch ends the current group: the previous name is its last member, and
					// only now is the submenu added to the result.
					if(currentSubMenu != null){
						IAction action = new UIChangeAppearanceAction(workbenchPage, previousName, previousName, previousName, buttonType);
						ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu) buttonType).getMenuEntryImage(previousName);
						action.setImageDescriptor(imageDescriptor);
						action.setEnabled(enabled);
						
						boolean checked = isActionChecked(previousName, selectedStates);
						action.setChecked(checked);
						
						IContributionItem item = new ActionContributionItem(action);
						currentSubMenu.add(item);
						fontItems.add(currentSubMenu);
						
					}else{
						IAction action = new UIChangeAppearanceAction(workbenchPage, previousName, previousName, previousName, buttonType);
						ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu) buttonType).getMenuEntryImage(previousName);
						action.setImageDescriptor(imageDescriptor);
						action.setEnabled(enabled);
						
						// Top-level items stay unchecked while the actions are disabled.
						boolean checked = false;
						if(enabled){
							checked = isActionChecked(previousName, selectedStates);
						}
						action.setChecked(checked);
						
						IContributionItem item = new ActionContributionItem(action);
						fontItems.add(item);
						
					}
					// Reset so the next matching pair opens a fresh submenu.
					currentSubMenu = null;
					

				}
			}
			previousName = currentFontName;
			previousParts = fontNameParts;
			firsttime = false;
			
			
		}

		return fontItems;
	}
	
	/**
	 * Ignores states that are not Strings; returns true as soon as one selected font equals the
	 * name exactly, false for an empty selection.
	 */
	private boolean isActionChecked (String font, ArrayList<Object> selectedStates){
		boolean checked = false;
		for (Object state: selectedStates){
			if (! (state instanceof String)){
				continue;
			}
			
			String selectedFont = (String)state;
			checked = font.equals(selectedFont);
			if(checked){
				break;
			}
		}
		
		return checked;
	}
	
	
	/**
	 * Rebuilds the items on each call, so enablement and check marks follow the selection at that
	 * moment.
	 */
	protected IContributionItem[] getContributionItems(){
		List<IContributionItem> fontItems = constructContributionItem();
		IContributionItem[] items = fontItems.toArray(new IContributionItem[fontItems.size()]);
			
		return items;
	}
	

}
