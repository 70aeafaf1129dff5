/*
 * Maps the rotation angle of a text appearance to the rotate-text button and menu, and maps it
 * back to an appearance template. getStateOfAppearance turns the appearance's direction into an
 * Integer angle. The other methods take that state, convert it with toAngle, and use getIndex to
 * look up a localized label and an icon in two parallel arrays. Five angles (0, 30, 45, 60 and 90)
 * have their own entries, and callers share one instance obtained through getInstance.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecorationWithMenu;
import com.velrevia.planagent.planeditor.cm.Messages;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TextAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.resource.ImageDescriptor;

public class TextAngleDecoration implements IAppearanceButtonDecorationWithMenu {
	/**
	 * The order must match getIndex and imagesDescriptors: position 0 is 0 degrees, then 30, 45,
	 * 60 and 90.
	 */
	private final static String[] descriptions = new String[] {
		Messages.getString("TextAngleDecoration.0"), //$NON-NLS-1$
		Messages.getString("TextAngleDecoration.30"), //$NON-NLS-1$
		Messages.getString("TextAngleDecoration.45"), //$NON-NLS-1$
		Messages.getString("TextAngleDecoration.60"), //$NON-NLS-1$
		Messages.getString("TextAngleDecoration.90") //$NON-NLS-1$
	};

	/**
	 * Built once when the class loads, so the plugin must be available by then; each entry is
	 * loaded from cm/textangle_<angle>.gif.
	 */
	private final static ImageDescriptor[] imagesDescriptors = new ImageDescriptor[] {
		createImageDescriptor(0),
		createImageDescriptor(30),
		createImageDescriptor(45),
		createImageDescriptor(60),
		createImageDescriptor(90)
	};
	
	private static TextAngleDecoration singelton;

	/**
	 * For example, 60 gives index 3, which selects the TextAngleDecoration.60 label and
	 * textangle_60.gif. Any angle other than the five listed, such as 15 or -90, falls back to
	 * index 0 and so shows the 0-degree label and icon.
	 */
	private static int getIndex(final int angle){
		switch (angle) {
			case 0: return 0;
			case 30: return 1;
			case 45: return 2;
			case 60: return 3;
			case 90: return 4;
			default: return 0;
		}
	}

	private static String getDescription(final int angle){
		return descriptions[getIndex(angle)];
	}

	private static ImageDescriptor getImageDescriptor(final int angle){
		return imagesDescriptors[getIndex(angle)];
	}

	private static ImageDescriptor createImageDescriptor(final int angle){
		final ImageDescriptor descriptor = ResourceLoader.getImageDescriptor("cm/"+getImageFileName(angle), FMCAPlanEditorCommonPlugin.getDefault()); //$NON-NLS-1$
		return descriptor;
	}
	private static String getImageFileName(final int angle){
		return "textangle_"+angle+".gif"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A null state counts as angle 0; any other state must be an Integer.
	 */
	private static int toAngle(final Object state) {
		final Integer i = (Integer)state;
		final int angle; 
		if (i != null) {
			angle = ((Integer)state).intValue();
		} else {
			angle = 0;
		}
		return angle;
	}
	
	private static ITextAppearanceTpl toTemplate(final int angle) {
		final ITextAppearanceTpl template = new TextAppearanceTpl();
		template.setDirection(Direction.valueOf(angle));
		return template;
	}

	private TextAngleDecoration () {
		// prevent instantiation
	}
	
	/**
	 * The class lock guards creation, so concurrent first calls end up with the same instance.
	 */
	public static TextAngleDecoration getInstance() {
		synchronized (TextAngleDecoration.class) {
			if (singelton == null) {
				singelton = new TextAngleDecoration();
			}
		}
		return singelton;
	}
	
	@Override
	public Class[] getAppearanceClasses() {
		return new Class[]{ITextAppearanceRO.class};
	}
	
	@Override
	public Object getStateOfAppearance(final IAppearanceRO appearance) {
		return Integer.valueOf(((ITextAppearanceRO)appearance).getDirection().toInteger());
	}
	
	@Override
	public String getToolTipText(final Object state) {
		return getDescription(toAngle(state));
	}
	
	@Override
	public ImageDescriptor getButtonImageDescriptor(final Object state) {
		return getImageDescriptor(toAngle(state));
	}
	
	@Override
	public ImageDescriptor getMenuEntryImage(final Object state) {
		return getImageDescriptor(toAngle(state));
	}

	@Override
	public String getMenuEntryText(final Object state) {
		return getDescription(toAngle(state));
	}
	
	@Override
	public IAppearanceTpl[] getAppearanceTemplates(final Object state) {
		return new IAppearanceTpl[]{toTemplate(toAngle(state))};
	}
}
