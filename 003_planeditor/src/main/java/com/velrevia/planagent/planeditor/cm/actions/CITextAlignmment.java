/*
 * Builds a nine-entry text alignment menu laid out as three rows split by two separators. A static
 * table maps action ids to Alignment values, and a sorted copy of its keys fixes the menu order.
 * Each call to getContributionItems rebuilds the items from the current selection. Entries are
 * enabled only when isActionEnabled allows it, and an entry is ticked when its Alignment equals a
 * selected state. All static state is set once at class load and shared by every instance.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planeditor.actions.AppearanceUtil;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecoration;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecorationWithMenu;
import com.velrevia.planagent.planeditor.actions.MenuContributionItem;
import com.velrevia.planagent.planeditor.actions.UIChangeAppearanceAction;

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
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

@SuppressWarnings("unchecked")
public class CITextAlignmment extends MenuContributionItem {

	private static final String action_id_textalign_top_left = "com.velrevia.cockpitplanagent.editor.actions.textalignment.1.top.left"; //$NON-NLS-1$
	private static final String action_id_textalign_top_center = "com.velrevia.cockpitplanagent.editor.actions.textalignment.2.top.center"; //$NON-NLS-1$
	private static final String action_id_textalign_top_right = "com.velrevia.cockpitplanagent.editor.actions.textalignment.3.top.right"; //$NON-NLS-1$
	/**
	 * Separator ids sort between rows because '1' sorts before letters. For example,
	 * "4.1.separator" comes before "4.mid.left", and "7.1.separator" comes before "7.bottom.left".
	 */
	private static final String action_id_textalign_separator_1 = "com.velrevia.cockpitplanagent.editor.actions.textalignment.4.1.separator"; //$NON-NLS-1$
	private static final String action_id_textalign_mid_left = "com.velrevia.cockpitplanagent.editor.actions.textalignment.4.mid.left"; //$NON-NLS-1$
	private static final String action_id_textalign_mid_center = "com.velrevia.cockpitplanagent.editor.actions.textalignment.5.mid.center"; //$NON-NLS-1$
	private static final String action_id_textalign_mid_right = "com.velrevia.cockpitplanagent.editor.actions.textalignment.6.mid.right"; //$NON-NLS-1$
	private static final String action_id_textalign_separator_2 = "com.velrevia.cockpitplanagent.editor.actions.textalignment.7.1.separator"; //$NON-NLS-1$
	private static final String action_id_textalign_bottom_left = "com.velrevia.cockpitplanagent.editor.actions.textalignment.7.bottom.left"; //$NON-NLS-1$
	private static final String action_id_textalign_bottom_center = "com.velrevia.cockpitplanagent.editor.actions.textalignment.8.bottom.center"; //$NON-NLS-1$
	private static final String action_id_textalign_bottom_right = "com.velrevia.cockpitplanagent.editor.actions.textalignment.9.bottom.right"; //$NON-NLS-1$

	private static final String postfixStringSeparator = ".separator"; //$NON-NLS-1$

	private static final Map<String, Alignment> alignmentMaps = new HashMap<String, Alignment>();
	// horizontal flags 1/2/4 = left/center/right, vertical flags 8/16/32 = top/middle/bottom
	static {
		alignmentMaps.put(action_id_textalign_top_left, new Alignment(
				1, 8));
		alignmentMaps.put(action_id_textalign_top_center, new Alignment(
				2, 8));
		alignmentMaps.put(action_id_textalign_top_right, new Alignment(
				4, 8));
		// Separator keys map to an empty Alignment only so they appear in the key set. The builder
		// turns them into separators by their suffix and never reads this value.
		alignmentMaps.put(action_id_textalign_separator_1, new Alignment());
		alignmentMaps.put(action_id_textalign_mid_left, new Alignment(
				1, 16));
		alignmentMaps.put(action_id_textalign_mid_center, new Alignment(
				2, 16));
		alignmentMaps.put(action_id_textalign_mid_right, new Alignment(
				4, 16));
		alignmentMaps.put(action_id_textalign_separator_2, new Alignment());
		alignmentMaps.put(action_id_textalign_bottom_left, new Alignment(
				1, 32));
		alignmentMaps.put(action_id_textalign_bottom_center, new Alignment(
				2, 32));
		alignmentMaps.put(action_id_textalign_bottom_right, new Alignment(
				4, 32));
	}
	/**
	 * Menu order comes from a plain string sort of the ids. The digit after "textalignment."
	 * decides the order, so a new id needs a number that places it correctly.
	 */
	private static ArrayList<String> sortedIDList = new ArrayList<String>();
	static {
		Set<String> alignmentIDList = alignmentMaps.keySet();
		ArrayList<String> idList = new ArrayList<String>(alignmentIDList);
		Collections.sort(idList);
		sortedIDList = idList;
	}

	private static final IAppearanceButtonDecoration buttonType;
	/**
	 * Passed to isActionEnabled as the reference value for this menu's appearance type.
	 */
	public static final Alignment initAlignment;

	static {
		buttonType = TextAlignmentDecoration.getInstance();
		initAlignment = new Alignment();
	}

	protected IAppearanceButtonDecoration getButtonType() {
		return CITextAlignmment.buttonType;
	}

	public CITextAlignmment() {
		super();
	}

	public CITextAlignmment(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	private List<IContributionItem> constructContributionItem() {
		IWorkbenchPage workbenchPage = getWorkbenchPage();
		// The selection may be null, and it is passed unchecked to both isActionEnabled and
		// getSelectedStates.
		AppearanceUtil.SelectionInfoProvider selection = getCurrentSelectionInfoOrNull();
		boolean enabled = isActionEnabled(selection,
				CITextAlignmment.initAlignment);
		ArrayList<Object> selectedStates = getSelectedStates(selection);

		List<IContributionItem> items = new ArrayList<IContributionItem>();
		Iterator<String> sortedIDListIt = sortedIDList.iterator();
		while (sortedIDListIt.hasNext()) {
			String actionID = sortedIDListIt.next();
			// The suffix test runs before the map lookup, so separator ids never reach the
			// Alignment code below.
			if (actionID.endsWith(postfixStringSeparator)) {
				items.add(new Separator());
			} else {
				Alignment alignment = alignmentMaps.get(actionID);
				// The cast requires the shared decoration to also implement
				// IAppearanceButtonDecorationWithMenu, or it throws ClassCastException.
				String alignmentName = ((IAppearanceButtonDecorationWithMenu) CITextAlignmment.buttonType)
						.getMenuEntryText(alignment);
				IAction action = new UIChangeAppearanceAction(workbenchPage,
						actionID, alignmentName, alignment,
						CITextAlignmment.buttonType);
				ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu) CITextAlignmment.buttonType)
						.getMenuEntryImage(alignment);
				action.setImageDescriptor(imageDescriptor);
				action.setEnabled(enabled);

				// A disabled menu shows no tick, even if the selection holds a matching alignment.
				boolean checked = false;
				if (enabled) {
					checked = isActionChecked(alignment, selectedStates);
				}
				action.setChecked(checked);
				items.add(new ActionContributionItem(action));
			}
		}

		return items;
	}

	/**
	 * Returns true at the first Alignment in selectedStates that equalsAlignment reports equal to
	 * this one. Other state types are skipped, and an empty list gives false.
	 */
	private boolean isActionChecked(Alignment alignment,
			ArrayList<Object> selectedStates) {
		boolean checked = false;
		Iterator<Object> selectedStatesIt = selectedStates.iterator();
		while (selectedStatesIt.hasNext()) {
			Object state = selectedStatesIt.next();
			if (!(state instanceof Alignment)) {
			} else {
				Alignment selectedAlignment = (Alignment) state;
				checked = alignment.equalsAlignment(selectedAlignment);
			}
			if (checked) {
				break;
			}
		}
		return checked;
	}

	@Override
	protected IContributionItem[] getContributionItems() {
		List<IContributionItem> items = constructContributionItem();
		return items
				.toArray(new IContributionItem[items.size()]);
	}
}
