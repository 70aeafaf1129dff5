/*
 * Links the text colour of a text appearance to the colour button. The state is the appearance's
 * Color, and the button icon combines that colour with the cm/text.png glyph through the base
 * class's getCombiImage. Choosing a colour yields a template that sets the text colour. One
 * instance is created eagerly when the class loads.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.actions.AbstractColorDecoration;
import com.velrevia.planagent.planeditor.cm.Messages;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.resource.ImageDescriptor;

public class TextColorDecoration extends AbstractColorDecoration {
	private static TextColorDecoration instance = new TextColorDecoration();
	
	public static TextColorDecoration getInstance() {
		return instance;
	}
	
	private TextColorDecoration() {
		// prevent instantiation
	}
	
	@Override
	public Class[] getAppearanceClasses() {
		return new Class[]{ITextAppearanceRO.class};
	}
	
	@Override
	public Object getStateOfAppearance(final IAppearanceRO appearance) {
		return ((ITextAppearanceRO)appearance).getTextColor();
	}
	
	@Override
	public String getToolTipText(final Object state) {
		// Puts the localized text-colour label in front of the base class's menu text for the same
		// colour.
		return Messages.getString("TextColorDecoration.Text_Color")+getMenuEntryText(state); //$NON-NLS-1$
	}
	
	@Override
	protected String getUnfilledName() {
		// not used
		assert false;
		return null;
	}
	
	@Override
	public ImageDescriptor getButtonImageDescriptor(final Object state) {
		final Color color = (Color)state;
		final ImageDescriptor subImage = ResourceLoader.getImageDescriptor("cm/text.png", FMCAPlanEditorCommonPlugin.getDefault()); //$NON-NLS-1$
		return getCombiImage(color, subImage);
	}
	
	@Override
	public IAppearanceTpl[] getAppearanceTemplates(final Object state) {
		// Only the text colour is set on this template, and the state must be a Color.
		final TextAppearanceTpl tpl = new TextAppearanceTpl();
		tpl.setTextColor((Color)state);
		return new IAppearanceTpl[]{tpl};
	}

}
