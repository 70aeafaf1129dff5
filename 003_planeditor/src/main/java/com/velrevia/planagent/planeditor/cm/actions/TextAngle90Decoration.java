/*
 * Describes a toggle between a text direction of 90 degrees and one of 0 degrees. The state is a
 * Boolean telling whether the appearance's direction equals ANGLE_90. The tooltip and the button
 * image both describe the change a press would make from that state. getAppearanceTemplates builds
 * a template with the opposite direction.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.planagent.planeditor.FMCAPlanEditorCommonPlugin;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecoration;
import com.velrevia.planagent.planeditor.cm.Messages;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TextAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.resource.ImageDescriptor;

public class TextAngle90Decoration implements IAppearanceButtonDecoration {
	
	private static TextAngle90Decoration instance = new TextAngle90Decoration();
	
	public static TextAngle90Decoration getInstance(){
		return instance;

	}
	
	/**
	 * Both images are loaded once during class initialization, after instance is assigned, since
	 * static fields initialize in declaration order.
	 */
	private static ImageDescriptor angleto90Image = createAngleto90ImageDescriptor();
	private static ImageDescriptor angle90to0Image = createAngle90to0ImageDescriptor();
	
	private static ImageDescriptor createAngleto90ImageDescriptor(){
		ImageDescriptor loaded = ResourceLoader.getImageDescriptor("cm/textangle_to90.gif", FMCAPlanEditorCommonPlugin.getDefault());
		return loaded;
	
	}

	private static ImageDescriptor createAngle90to0ImageDescriptor(){
		ImageDescriptor loaded = ResourceLoader.getImageDescriptor("cm/textangle_90to0.gif", FMCAPlanEditorCommonPlugin.getDefault());
		return loaded;
	}

	public Class<? extends IAppearanceRO>[] getAppearanceClasses() {
		return new Class[] { ITextAppearanceRO.class };
	}

	/**
	 * True only when the direction equals ANGLE_90; any other direction gives false, and the
	 * button then offers to turn the text to 90 degrees.
	 */
	public Object getStateOfAppearance(IAppearanceRO appearance) {
		return ((ITextAppearanceRO)appearance).getDirection().equalsDirection(Direction.ANGLE_90);
	}

	/**
	 * The state must be a non-null Boolean; true shows the 90-to-0 text and false shows the to-90
	 * text.
	 */
	public String getToolTipText(Object state) {
		return ((Boolean)state).booleanValue() ? Messages.getString("TextAngleDecoration.90to0") : Messages.getString("TextAngleDecoration.to90");
	}

	@Override
	public ImageDescriptor getButtonImageDescriptor(Object state) {
		// Matches the tooltip: true shows the 90-to-0 image and false shows the to-90 image.
		return ((Boolean)state).booleanValue() ? angle90to0Image : angleto90Image;
	}

	public IAppearanceTpl[] getAppearanceTemplates(Object state) {
		// Inverts the state: state true yields a template with ANGLE_0, and state false yields one
		// with ANGLE_90. The template sets only the direction.
		boolean is90 = !((Boolean)state).booleanValue();
		ITextAppearanceTpl template = new TextAppearanceTpl();
		if( is90) {
			template.setDirection(Direction.ANGLE_90);
		} else {
			template.setDirection(Direction.ANGLE_0);
		}
		return new IAppearanceTpl[] { template };
	}
	

}
