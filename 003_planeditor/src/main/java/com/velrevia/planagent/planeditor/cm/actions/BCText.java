/*
 * Creates seven contribution items for the given workbench page in a fixed order, adds each to the
 * contribution manager and registers it with the superclass under the caller's key.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AbstractBarContributor;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.ui.IWorkbenchPage;

public class BCText extends AbstractBarContributor {
	@Override
	public void contribute(final IContributionManager contributionMgr, final IWorkbenchPage page, final Object key) {
		UITextColor uiTextColor = new UITextColor(page);
		contributionMgr.add(uiTextColor);
		registerContribution(uiTextColor, key);

		UITextAlignment uiTextAlignment = new UITextAlignment(page);
		contributionMgr.add(uiTextAlignment);
		registerContribution(uiTextAlignment, key);

		UITextAngle90 uiTextAngle90 = new UITextAngle90(page);
		contributionMgr.add(uiTextAngle90);
		registerContribution(uiTextAngle90, key);

		UITextVariantBold uiTextVariantBold = new UITextVariantBold(page);
		contributionMgr.add(uiTextVariantBold);
		registerContribution(uiTextVariantBold, key);

		UITextVariantItalic uiTextVariantItalic = new UITextVariantItalic(page);
		contributionMgr.add(uiTextVariantItalic);
		registerContribution(uiTextVariantItalic, key);

		UITextFont uiTextFont = new UITextFont(page);
		contributionMgr.add(uiTextFont);
		registerContribution(uiTextFont, key);

		UITextSize uiTextSize = new UITextSize(page);
		contributionMgr.add(uiTextSize);
		registerContribution(uiTextSize, key);
	};
}
