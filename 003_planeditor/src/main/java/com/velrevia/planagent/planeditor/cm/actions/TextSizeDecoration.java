/*
 * Shows and applies the text line height of a text appearance. The state is a Double taken from
 * the appearance, and the button always shows the cm/textsize.gif icon. Menu and tooltip text give
 * the size in points followed by millimetres. Choosing an entry yields a template that sets the
 * text height to the state value.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecorationWithMenu;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TextAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;
import de.plans.lib.util.LocalisationUtils;

import org.eclipse.jface.resource.ImageDescriptor;

public class TextSizeDecoration implements IAppearanceButtonDecorationWithMenu {

	private static TextSizeDecoration singleton;

	private static ImageDescriptor image = ResourceLoader.getImageDescriptor("cm/textsize.gif", FMCAPlanEditorCommonPlugin.getDefault()); //$NON-NLS-1$


	private TextSizeDecoration () {
		// prevent instantiation
	}
	
	public static TextSizeDecoration getInstance() {
		if (singleton == null) {
			synchronized (TextSizeDecoration.class) {
				if (singleton == null) {
					singleton = new TextSizeDecoration();
				}
			}
		}
		return singleton;
	}

	@Override
	public Class[] getAppearanceClasses() {
		return new Class[]{ITextAppearanceRO.class};
	}
	@Override
	public Object getStateOfAppearance(final IAppearanceRO appearance) {
		return Double.valueOf(((ITextAppearanceRO)appearance).getTextLineHeight());
	}
	@Override
	public String getToolTipText(final Object state) {
		return getMenuEntryText(state);
	}
	@Override
	public ImageDescriptor getButtonImageDescriptor(final Object state) {
		return image;
	}
	@Override
	public ImageDescriptor getMenuEntryImage(final Object state) {
		// Menu entries show text only, with no icon.
		return null;
	}
	@Override
	public String getMenuEntryText(final Object state) {
		// The state is treated as millimetres: dividing by 1000 gives metres, and mm multiplies
		// back. For a state of 5.0, sizeM is 0.005 and the millimetre part is 5 rounded to two
		// decimals. The point part is 0.005 × 2834.6457 × 0.8076 ≈ 11.45, shown to one decimal, so
		// the text reads roughly "11.4 pt (5 mm)" with locale-dependent separators.
		final double sizeM = ((Double)state).doubleValue()/1000.0;
		final String mm = LocalisationUtils.roundLocalized(sizeM*1000.0, 2, false);
		
		/*
		 * 72 postscript pt = 1 inch = 25.4 mm, so 1 m = 2834.645669291339 pt.
		 * The result is scaled by a correction factor for the rendered font size.
		 */
		final String postscript = LocalisationUtils.roundLocalized(sizeM * 2834.645669291339 * 0.8075987144168962, 1, false);

		
		return postscript+" pt"+" ("+mm+" mm)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	@Override
	public IAppearanceTpl[] getAppearanceTemplates(final Object state) {
		final ITextAppearanceTpl template = new TextAppearanceTpl();
		template.setTextHeight(((Double)state).doubleValue());
		return new IAppearanceTpl[]{template};
	}
}
