/*
 * Drives the bold toggle button for text appearances. The state is whether the appearance's text
 * style is bold, and the tooltip names that current state. The button shows the same bold icon in
 * both states. Pressing the button produces a template whose text style sets bold to the opposite
 * of the current state. The instance and the icon are both created when the class loads.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecoration;
import com.velrevia.planagent.planeditor.cm.Messages;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TextAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TextStyleAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.resource.ImageDescriptor;

public class TextVariantBoldDecoration implements IAppearanceButtonDecoration {

	private static TextVariantBoldDecoration instance = new TextVariantBoldDecoration();
	private static ImageDescriptor boldImage = createImageDescriptor();

	public static TextVariantBoldDecoration getInstance() {
		return instance;
	}
	
	private static ImageDescriptor createImageDescriptor(){
		final ImageDescriptor loaded = ResourceLoader.getImageDescriptor("cm/textvariant_bold.gif", FMCAPlanEditorCommonPlugin.getDefault()); //$NON-NLS-1$
		return loaded;
	}
	
	@Override
	public Class<? extends IAppearanceRO>[] getAppearanceClasses() {
		return new Class[]{ITextAppearanceRO.class};
	}
	
	@Override
	public Object getStateOfAppearance(final IAppearanceRO appearance) {
		return Boolean.valueOf(((ITextAppearanceRO)appearance).getTextStyle().isBold());
	}
	
	@Override
	public String getToolTipText(final Object state) {
		// The tooltip describes the current state, the Bold text for true and the Regular text for
		// false, not what a press will do.
		return ((Boolean)state).booleanValue()?Messages.getString("TextVariantBoldDecoration.Bold"):Messages.getString("TextVariantBoldDecoration.Regular"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public ImageDescriptor getButtonImageDescriptor(final Object state) {
		return boldImage;
	}
	
	@Override
	public IAppearanceTpl[] getAppearanceTemplates(final Object state) {
		// Negated so that each press toggles: a state of true yields a template with bold set to
		// false, and a state of false yields true.
		final boolean isBold = !(((Boolean)state)).booleanValue();
		final ITextAppearanceTpl template = new TextAppearanceTpl();
		final TextStyleAppearanceTpl subTpl = new TextStyleAppearanceTpl();
		subTpl.setBold(isBold);
		template.setTextStyleTpl(subTpl);
		return new IAppearanceTpl[]{template};
	}

}
