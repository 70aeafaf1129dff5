/*
 * Builds a text angle menu from a static table of five action ids and their integer angle values.
 * The ids are sorted into menu order once at class load. Each call to getContributionItems
 * rebuilds the actions from the current selection. Entries are enabled only when isActionEnabled
 * allows it, and the entry whose angle equals a selected Integer state gets a tick.
 */
package com.velrevia.planagent.planeditor.cm.actions;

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
public class CITextAngle extends MenuContributionItem {

	private static final String action_id_textangle_0 = "com.velrevia.cockpitplanagent.editor.actions.textangle.1.0"; //$NON-NLS-1$
	private static final String action_id_textangle_30 = "com.velrevia.cockpitplanagent.editor.actions.textangle.2.30"; //$NON-NLS-1$
	private static final String action_id_textangle_45 = "com.velrevia.cockpitplanagent.editor.actions.textangle.3.45"; //$NON-NLS-1$
	private static final String action_id_textangle_60 = "com.velrevia.cockpitplanagent.editor.actions.textangle.4.60"; //$NON-NLS-1$
	/**
	 * The number after "textangle." sets the sort order, giving 0, 30, 45, 60, 90. The field
	 * name's spelling differs from the others, but its value follows the same pattern.
	 */
	private static final String action_id_texangle_90 = "com.velrevia.cockpitplanagent.editor.actions.textangle.5.90"; //$NON-NLS-1$

	private static final String postfixStringSeparator = ".separator"; //$NON-NLS-1$

	private static final Map<String, Integer> angleMaps = new HashMap<String, Integer>();
	static {
		angleMaps.put(action_id_textangle_0, 0);
		angleMaps.put(action_id_textangle_30, 30);
		angleMaps.put(action_id_textangle_45, 45);
		angleMaps.put(action_id_textangle_60, 60);
		angleMaps.put(action_id_texangle_90, 90);
	}

	/**
	 * This list is replaced by the sorted key list in the static block below; the empty list
	 * assigned here is discarded.
	 */
	private static ArrayList<String> sortedIDList = new ArrayList<String>();
	static {
		Set<String> alignmentIDList = angleMaps.keySet();
		ArrayList<String> idList = new ArrayList<String>(alignmentIDList);
		Collections.sort(idList);
		sortedIDList = idList;
	}

	private static final IAppearanceButtonDecoration buttonType;
	/**
	 * Passed to isActionEnabled as the reference value for the angle appearance type.
	 */
	public static final Integer initAngle;

	static {
		buttonType = TextAngleDecoration.getInstance();
		initAngle = 0;
	}

	public CITextAngle() {
		super();
	}

	public CITextAngle(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/** Return the constant identifying the buttonType **/
	@Override
	protected IAppearanceButtonDecoration getButtonType() {
		return CITextAngle.buttonType;
	}

	private List<IContributionItem> constructContributionItem() {
		IWorkbenchPage workbenchPage = getWorkbenchPage();
		AppearanceUtil.SelectionInfoProvider selection = getCurrentSelectionInfoOrNull();
		// The enabled state is computed once and applied to every entry built in this call.
		boolean enabled = isActionEnabled(selection,
				CITextAngle.initAngle);
		ArrayList<Object> selectedStates = getSelectedStates(selection);

		List<IContributionItem> items = new ArrayList<IContributionItem>();
		Iterator<String> sortedIDListIt = sortedIDList.iterator();
		while (sortedIDListIt.hasNext()) {
			String actionID = sortedIDListIt.next();
			if (actionID.endsWith(postfixStringSeparator)) {
				items.add(new Separator());
			} else {
				Integer angle = angleMaps.get(actionID);
				String angleName = ((IAppearanceButtonDecorationWithMenu) CITextAngle.buttonType)
						.getMenuEntryText(angle);
				IAction action = new UIChangeAppearanceAction(workbenchPage,
						actionID, angleName, angle, CITextAngle.buttonType);
				ImageDescriptor imageDescriptor = ((IAppearanceButtonDecorationWithMenu) CITextAngle.buttonType)
						.getMenuEntryImage(angle);
				action.setImageDescriptor(imageDescriptor);
				action.setEnabled(enabled);

				// When disabled, every entry stays unticked.
				boolean checked = false;
				if (enabled) {
					checked = isActionChecked(angle, selectedStates);
				}
				action.setChecked(checked);
				items.add(new ActionContributionItem(action));
			}
		}

		return items;
	}

	/**
	 * Compares with Integer.equals, so values match by number rather than by object identity; for
	 * example, two separately boxed 45s match. Non-Integer states are skipped, and an empty list
	 * gives false.
	 */
	private static boolean isActionChecked(Integer angle,
			ArrayList<Object> selectedStates) {
		boolean checked = false;
		Iterator<Object> selectedStatesIt = selectedStates.iterator();
		while (selectedStatesIt.hasNext()) {
			Object state = selectedStatesIt.next();
			if (!(state instanceof Integer)) {
			} else {
				Integer selectedAngle = (Integer) state;
				checked = angle.equals(selectedAngle);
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
