/*
 * Builds the drop-down menu of fill-color actions for the editor's appearance button, and rebuilds
 * it from the current selection each time getContributionItems is called.
 * constructContributionItem lays the menu out in a fixed order: a no-fill entry, the preset
 * palette from CIFillColorConstantsAndMaps, a block of extra colors, an optional entry for the
 * dialog's current color, and finally the change-color dialog action. The static helpers read the
 * selected states, look for one color shared by the whole selection, and decide which entries are
 * checked. Every entry built here gets the same enabled flag, and the dialog action is static
 * state that every instance shares.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.planeditor.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

public class CIFillColor extends MenuContributionItem {

	public CIFillColor() {
		super();
	}

	public CIFillColor(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	@Override
	protected IAppearanceButtonDecoration getButtonType() {
		return CIFillColorConstantsAndMaps.APPEARANCE_DECORATION;
	}
	
	@Override
	protected IContributionItem[] getContributionItems() {
		// The list is built in menu order, so the array keeps that order.
		List<IContributionItem> items = constructContributionItem();

		IContributionItem[] colorItems = items.toArray(new IContributionItem[items.size()]);
		return colorItems;
	}

	private List<IContributionItem> constructContributionItem() {
		final IWorkbenchPage workbenchPage = getWorkbenchPage();
		// The dialog action is one static instance, so it is bound to the current page before any
		// entry uses it, and its color carries over from one menu build to the next.
		CIFillColorConstantsAndMaps.changeFillColorAction.init(workbenchPage);
		
		AppearanceUtil.SelectionInfoProvider selectionProvider = getCurrentSelectionInfoOrNull();
		// This single flag, computed once, is applied to every entry below, the dialog action
		// included.
		boolean enabled = isActionEnabled(selectionProvider, CIFillColorConstantsAndMaps.INIT_COLOR);
	
		// The helpers below look only at the FillColor elements of this list and skip any other
		// objects.
		ArrayList<Object> selectedStates = getSelectedStates(selectionProvider);

		List<IContributionItem> items = new ArrayList<IContributionItem>();

		UIChangeAppearanceAction action;
		ImageDescriptor imageDescriptor;

		FillColor fillColor;
		String colorName;
		{
			// The no-fill entry uses the transparent color and takes its icon from a null argument
			// rather than from a color. It is checked only when some selected state equals
			// transparent.
			fillColor = FillColor.TRANSPARENT;

			colorName = Messages.getString("FillColorDecoration.NoFill");
			action = new UIChangeAppearanceAction(workbenchPage,
					CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_NONE, colorName, fillColor, CIFillColorConstantsAndMaps.APPEARANCE_DECORATION);
			action.setEnabled(enabled);
			boolean checked = false;
			if (enabled) {
				checked = isActionChecked(fillColor, selectedStates);
			}
			action.setChecked(checked);
			action.setImageDescriptor(((IAppearanceButtonDecorationWithMenu) CIFillColorConstantsAndMaps.APPEARANCE_DECORATION)
					.getMenuEntryImage(null));
			items.add(new ActionContributionItem(action));

			items.add(new Separator());
		}

		SortedMap<String, FillColor> uniqueSelectedColor = getUniqueSelectedColor(selectedStates);

		// When the selection shares one color, its alpha is applied to every palette entry, so the
		// palette previews and checks colors at that opacity. For example, a selection of red at
		// alpha 128 shows each preset at alpha 128, and the preset with the same RGB becomes
		// checked.
		Integer uniqueAlpha = uniqueSelectedColor.isEmpty() ? null : uniqueSelectedColor.values().iterator().next().foregroundAlpha;

		// sortedColorIDList, not the unordered colorMaps, fixes the palette order. It leaves out
		// the no-fill ID, which was already added above.
		for (String actionID : CIFillColorConstantsAndMaps.sortedColorIDList) {

			fillColor = CIFillColorConstantsAndMaps.colorMaps.get(actionID);
			if (uniqueAlpha != null) {
				fillColor = fillColor.replaceForegroundOpacity(uniqueAlpha.intValue());
			}
			colorName = ((IAppearanceButtonDecorationWithMenu) CIFillColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(fillColor);
			action = new UIChangeAppearanceAction(workbenchPage, actionID, colorName, fillColor, CIFillColorConstantsAndMaps.APPEARANCE_DECORATION);
			imageDescriptor = ((IAppearanceButtonDecorationWithMenu) CIFillColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(fillColor);
			action.setImageDescriptor(imageDescriptor);
			
			action.setEnabled(enabled);
			boolean checked = false;
			if (enabled) {
				checked = isActionChecked(fillColor, selectedStates);
			}
			action.setChecked(checked);
			items.add(new ActionContributionItem(action));
		}

		SortedMap<String, FillColor> extraColorMaps;
		// With one shared color, the extra block holds its opacity variants; otherwise it holds
		// the selected colors that match no preset.
		if (!uniqueSelectedColor.isEmpty()) {
			// add variations to list

			extraColorMaps = new TreeMap<String, FillColor>();

			Map.Entry<String, FillColor> entry = uniqueSelectedColor.entrySet().iterator().next();
			String uniqueColorActionID = entry.getKey();
			FillColor uniqueColor = entry.getValue();

			// The TreeSet drops a duplicate when the selection's alpha is already one of the
			// steps, and it iterates in ascending order. Alpha 100 gives nine values (38, 64, 100,
			// 102, 128, 153, 191, 217, 255); alpha 128 gives only the eight steps.
			SortedSet<Integer> alphas = new TreeSet<Integer>(CIFillColorConstantsAndMaps.alphas);
			alphas.add(Integer.valueOf(uniqueColor.foregroundAlpha));

			for (int alphaInt : alphas) {
				final FillColor currentFillColor;
				final String currentActionID;
				// The step equal to the selection's own alpha reuses the key built in
				// getUniqueSelectedColor, so the selected color appears once and can be checked.
				if (alphaInt == uniqueColor.foregroundAlpha) {
					currentFillColor = uniqueColor;
					currentActionID = uniqueColorActionID;
				} else {
					currentFillColor = uniqueColor.replaceForegroundOpacity(alphaInt);
					currentActionID = CIFillColorConstantsAndMaps.ACTION_ID_PREFIX + currentFillColor.toString();
				}
				// The TreeMap orders the variants by action-ID string, not by alpha, and that key
				// order becomes the menu order below.
				extraColorMaps.put(currentActionID, currentFillColor);
			}
		} else {
			extraColorMaps = checkForNewColor(selectedStates);
		}

		Set<String> extraColors = extraColorMaps.keySet();
		// The separator is added only when the block has at least one entry, so an empty block
		// does not leave two separators in a row.
		if (!extraColors.isEmpty()) {
			items.add(new Separator());
		}

		for (String actionID : extraColors) {
			FillColor color = extraColorMaps.get(actionID);

			colorName = ((IAppearanceButtonDecorationWithMenu) CIFillColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(color);
			action = new UIChangeAppearanceAction(workbenchPage, actionID, colorName, color, CIFillColorConstantsAndMaps.APPEARANCE_DECORATION);
			imageDescriptor = ((IAppearanceButtonDecorationWithMenu) CIFillColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(color);
			action.setImageDescriptor(imageDescriptor);
			
			action.setEnabled(enabled);
			boolean checked = false;
			if (enabled) {
				checked = isActionChecked(color, selectedStates);
			}
			action.setChecked(checked);
			
			items.add(new ActionContributionItem(action));
		}

		items.add(new Separator());

		{
			FillColor dialogColor = new FillColor(CIFillColorConstantsAndMaps.changeFillColorAction.getColor());
			// Only the foreground is compared, not the alpha. Because the dialog action starts at
			// INIT_COLOR, this entry stays absent until the dialog's color has a different
			// foreground.
			if (!dialogColor.foregroundColor.equalsColor(CIFillColorConstantsAndMaps.INIT_COLOR.foregroundColor)) {

				colorName = ((IAppearanceButtonDecorationWithMenu) CIFillColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(dialogColor);
				imageDescriptor = ((IAppearanceButtonDecorationWithMenu) CIFillColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(dialogColor);

				action = new UIChangeAppearanceAction(workbenchPage,
						CIFillColorConstantsAndMaps.ACTION_ID_FILLCOLOR_CUSTOM, colorName, dialogColor, CIFillColorConstantsAndMaps.APPEARANCE_DECORATION);
				action.setImageDescriptor(imageDescriptor);
				action.setEnabled(enabled);
				boolean checked = false;
				if (enabled) {
					checked = isActionChecked(dialogColor, selectedStates);
				}
				action.setChecked(checked);
				items.add(new ActionContributionItem(action));
			}
		}

		CIFillColorConstantsAndMaps.changeFillColorAction.setEnabled(enabled);
		// The dialog action is never shown as checked, and it is added last so it ends the menu.
		CIFillColorConstantsAndMaps.changeFillColorAction.setChecked(false);
		items.add(new ActionContributionItem(CIFillColorConstantsAndMaps.changeFillColorAction));
		return items;
	}

	
	/**
	 * Collects the selected FillColors that equal no preset value; transparent is in colorMaps, so
	 * it never appears here. Keys are ACTION_ID_PREFIX plus the color's toString, so two selected
	 * colors with the same string collapse into one entry, and the TreeMap sorts the entries by
	 * key.
	 */
	private static SortedMap<String, FillColor> checkForNewColor(ArrayList<Object> selectedStates) {
		SortedMap<String, FillColor> extraColorMaps;
		extraColorMaps = new TreeMap<String, FillColor>();

		for (Object state : selectedStates) {
			if (state instanceof FillColor) {
				FillColor color = (FillColor) state;
				if (isNewColor(color)) {
					String actionID = CIFillColorConstantsAndMaps.ACTION_ID_PREFIX + color.toString();
					extraColorMaps.put(actionID, color);
				}
			}
		}
		return extraColorMaps;
	}

	/**
	 * Returns at most one entry: the first non-transparent selected color, keyed the same way as
	 * in checkForNewColor. Later colors are compared with alpha forced to 1.0, so colors that
	 * differ only in opacity count as one color, and any RGB difference empties the map and ends
	 * the scan. For example, red at 128 then red at 255 keeps red at 128; red then blue gives an
	 * empty map, as does a selection that holds only transparent fills.
	 */
	private static SortedMap<String, FillColor> getUniqueSelectedColor(ArrayList<Object> selectedStates) {
		SortedMap<String, FillColor> uniqueSelectedColor;
		uniqueSelectedColor = new TreeMap<String, FillColor>();

		for (Object state : selectedStates) {
			if (state instanceof FillColor) {
				FillColor candidateColor = (FillColor) state;
	
				if (candidateColor.isTransparent()) {
					continue;
				}
				
				if (uniqueSelectedColor.isEmpty()) {
					final String actionID = CIFillColorConstantsAndMaps.ACTION_ID_PREFIX + candidateColor.toString();

					uniqueSelectedColor.put(actionID, candidateColor);
				} else {
					Map.Entry<String, FillColor> entry = uniqueSelectedColor.entrySet().iterator().next();
					FillColor currentColor = entry.getValue();

					FillColor candiateColorOpaque = candidateColor.changeForegroundOpacity(1.0);
					FillColor currentColorOpaque = currentColor.changeForegroundOpacity(1.0);

					if (!candiateColorOpaque.equalsFillColor(currentColorOpaque)) {
						uniqueSelectedColor.clear();
						break;
					}
				}
			}
		}
		
		return uniqueSelectedColor;
	}

	/**
	 * Returns true as soon as any selected FillColor equals the given color. It returns false for
	 * an empty list or for a list with no FillColor in it.
	 */
	private static boolean isActionChecked(FillColor color, ArrayList<Object> selectedStates) {
		boolean checked = false;
		for (Object state : selectedStates) {
			if (state instanceof FillColor) {
				FillColor selectedColor = (FillColor) state;
				checked = color.equalsFillColor(selectedColor);
			} else {
				continue;
			}
			if (checked) {
				break;
			}
		}
		return checked;
	}

	/**
	 * Compares against every value in colorMaps at its stored alpha, transparent included, so a
	 * preset color at a different opacity counts as new.
	 */
	private static boolean isNewColor(FillColor state) {

		boolean newState = true;
		for (FillColor color : CIFillColorConstantsAndMaps.colorMaps.values()) {
			if (color.equalsFillColor(state)) {
				newState = false;
				break;
			}
		}
		return newState;
	}

}
