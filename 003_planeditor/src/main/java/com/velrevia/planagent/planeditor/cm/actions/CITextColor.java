/*
 * Builds a text colour menu in four parts. First come the fixed colours listed in
 * CITextColorConstantsAndMaps. Next, after a separator, come extra entries for selected colours
 * that are neither fixed nor the dialog's colour. Then comes a separator and an entry for the
 * dialog's current colour, shown only when it differs from INIT_COLOR. Last is the shared
 * change-colour action. That shared action is initialised with the page and re-enabled on every
 * rebuild, so every instance acts on it. The extra entries live in a per-instance map that each
 * build replaces.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.lib.graphics.Color;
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
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

@SuppressWarnings("unchecked")
public class CITextColor extends MenuContributionItem {

    /**
     * Null until the first build. After that it holds only the extras found for the most recent
     * selection.
     */
    private Map<String, Color> extraColorMaps;

    public CITextColor() {
        super();
    }

    public CITextColor(IWorkbenchPage workbenchPage) {
        super(workbenchPage);
    }

    /** Return the constant identifying the buttonType **/
    @Override
    protected IAppearanceButtonDecoration getButtonType() {
        return CITextColorConstantsAndMaps.APPEARANCE_DECORATION;
    }

    @Override
    protected IContributionItem[] getContributionItems() {
        List<IContributionItem> items = constructContributionItem();
        IContributionItem[] colorItems = items.toArray(new IContributionItem[items.size()]);
        return colorItems;
    }

    /** Construct the list of ContributionItems **/
    private ArrayList<IContributionItem> constructContributionItem() {
        IWorkbenchPage workbenchPage = getWorkbenchPage();
        // Runs before any getColor call on the shared action, including the ones inside
        // checkForNewColor and isNewColor.
        CITextColorConstantsAndMaps.changeColorAction.init(workbenchPage);
        AppearanceUtil.SelectionInfoProvider selection = getCurrentSelectionInfoOrNull();
        boolean enabled = isActionEnabled(selection, CITextColorConstantsAndMaps.INIT_COLOR);
        // Shared by every entry below. When enabled, it is reassigned for each entry; when
        // disabled, it stays false for all of them.
        boolean checked = false;

        ArrayList<Object> selectedStates = getSelectedStates(selection);

        ArrayList<IContributionItem> items = new ArrayList<IContributionItem>();
        for (String actionID : CITextColorConstantsAndMaps.sortedColorIDList) {
            Color color = CITextColorConstantsAndMaps.colorMaps.get(actionID);
            String colorName = ((IAppearanceButtonDecorationWithMenu) CITextColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(color);
            IAction action = new UIChangeAppearanceAction(workbenchPage, actionID, colorName, color, CITextColorConstantsAndMaps.APPEARANCE_DECORATION);
            ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu) CITextColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(color);
            action.setImageDescriptor(imageDescriptor);
            action.setEnabled(enabled);
            if (enabled) {
                checked = isActionChecked(color, selectedStates);
            }
            action.setChecked(checked);
            items.add(new ActionContributionItem(action));
        }

        // Must run before the next line, because it is what creates extraColorMaps.
        checkForNewColor(selectedStates);
        Set<String> extraColors = extraColorMaps.keySet();
        // The separator is added only when at least one extra colour exists, so no empty group is
        // left between separators.
        if (!extraColors.isEmpty()) {
            items.add(new Separator());
        }
        // Extra entries come from a HashMap and follow its iteration order, not a sorted order.
        for (String actionID : extraColors) {
            Color color = this.extraColorMaps.get(actionID);
            String colorName = ((IAppearanceButtonDecorationWithMenu) CITextColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(color);
            IAction action = new UIChangeAppearanceAction(workbenchPage, actionID, colorName, color, CITextColorConstantsAndMaps.APPEARANCE_DECORATION);
            ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu) CITextColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(color);
            action.setImageDescriptor(imageDescriptor);
            action.setEnabled(enabled);
            if (enabled) {
                checked = isActionChecked(color, selectedStates);
            }
            action.setChecked(checked);
            items.add(new ActionContributionItem(action));
        }

        items.add(new Separator());
        Color dialogColor = CITextColorConstantsAndMaps.changeColorAction.getColor();
        // If the dialog colour still equals INIT_COLOR, no custom entry is added and the menu ends
        // with the separator and the change action.
        if (!dialogColor.equalsColor(CITextColorConstantsAndMaps.INIT_COLOR)) {
            String colorName = ((IAppearanceButtonDecorationWithMenu) CITextColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryText(dialogColor);
            ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu) CITextColorConstantsAndMaps.APPEARANCE_DECORATION).getMenuEntryImage(dialogColor);
            IAction action = new UIChangeAppearanceAction(workbenchPage, "com.velrevia.cockpitplanagent.editor.actions.textcolor..custom", colorName, dialogColor, CITextColorConstantsAndMaps.APPEARANCE_DECORATION); //$NON-NLS-1$
            action.setImageDescriptor(imageDescriptor);
            action.setEnabled(enabled);
            if (enabled) {
                checked = isActionChecked(dialogColor, selectedStates);
            }
            action.setChecked(checked);
            items.add(new ActionContributionItem(action));
        }

        CITextColorConstantsAndMaps.changeColorAction.setEnabled(enabled);
        // The change action is enabled like the other entries but never shown ticked.
        CITextColorConstantsAndMaps.changeColorAction.setChecked(false);

        items.add(new ActionContributionItem(CITextColorConstantsAndMaps.changeColorAction));
        return items;
    }

    /** Check new color selections and add them to extraColorMaps **/
    private void checkForNewColor(ArrayList<Object> selectedStates) {
        // A fresh map on each call means extras from an earlier selection are dropped.
        this.extraColorMaps = new HashMap<String, Color>();
        for (Object state : selectedStates) {
            if (state instanceof Color) {
                Color color = (Color) state;
                if (isNewColor(color)) {
                    // The id is the prefix plus color.toString(). Colours with the same string
                    // share one id, and the later one replaces the earlier.
                    String actionID = new StringBuilder("com.velrevia.cockpitplanagent.editor.actions.textcolor.").append(color.toString()).toString();
                    this.extraColorMaps.put(actionID, color);
                }
            }
        }
    }

    /**
     * Returns true at the first Color in selectedStates that equalsColor reports equal to this
     * one. Non-Color states are skipped, and an empty list gives false.
     */
    private boolean isActionChecked(Color color, ArrayList<Object> selectedStates) {
        boolean checked = false;
        for (Object state : selectedStates) {
            if (!(state instanceof Color)) {
            } else {
                Color selectedColor = (Color) state;
                checked = color.equalsColor(selectedColor);
            }
            if (checked) {
                break;
            }
        }
        return checked;
    }

    /**
     * A selected colour counts as new only if it matches neither the dialog's current colour nor
     * any fixed colour. For example, a colour equal to one of the fixed entries returns false and
     * gets no extra entry.
     */
    private boolean isNewColor(Color state) {
        boolean newState = true;

        Color dialogColor = CITextColorConstantsAndMaps.changeColorAction.getColor();
        if (dialogColor.equalsColor(state)) {
            return false;
        }

        for (Color color : CITextColorConstantsAndMaps.colorMaps.values()) {
            if (color.equalsColor(state)) {
                newState = false;
                break;
            }
        }
        return newState;
    }
}
