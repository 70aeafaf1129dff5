/*
 * Supplies the editor's button and menu for a line's thickness. The state is the appearance's
 * thickness wrapped in a Double. Menu text formats that value with a " mm" suffix, menu entries
 * have no image, and choosing an entry yields a template that sets that thickness.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.LineAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;
import de.plans.lib.util.LocalisationUtils;

import org.eclipse.jface.resource.ImageDescriptor;

public class LineWidthDecoration implements IAppearanceButtonDecorationWithMenu {

	private static LineWidthDecoration singelton;
	/**
	 * Loaded once when the class is initialised and returned as the button image for every state.
	 */
	private static ImageDescriptor image = ResourceLoader.getImageDescriptor("linewidth.gif", FMCAPlanEditorPlugin.getDefault()); //$NON-NLS-1$

	private LineWidthDecoration() {
		super();
	}

	public static LineWidthDecoration getInstance() {
		synchronized (LineWidthDecoration.class) {
			if (LineWidthDecoration.singelton == null) {
				LineWidthDecoration.singelton = new LineWidthDecoration();
			}
		}
		return LineWidthDecoration.singelton;
		
	}

	public Class[] getAppearanceClasses() {
		return new Class[] { ILineAppearanceRO.class };
	}

	public Object getStateOfAppearance(IAppearanceRO appearance) {
		// The appearance must implement ILineAppearanceRO; its thickness becomes the Double state
		// that the other methods cast back.
		return new Double(((ILineAppearanceRO) appearance).getLineThickness());
	}

	public String getToolTipText(Object state) {
		return getMenuEntryText(state);
	}

	public ImageDescriptor getButtonImageDescriptor(Object state) {
		return image;
	}

	public ImageDescriptor getMenuEntryImage(Object state) {
		// Returning null leaves the menu entries without an image.
		return null;
	}

	public String getMenuEntryText(Object state) {
		// Dividing by 1000 and then multiplying by 1000 passes the state value on unchanged (0.5
		// becomes 0.0005 and then 0.5 again). LocalisationUtils formats it with a precision
		// argument of 3, and " mm" is appended.
		double sizeM = ((Double) state).doubleValue()/1000D;
		return LocalisationUtils.roundLocalized(sizeM*1000, 3, true) + " mm"; //$NON-NLS-1$
	}

	public IAppearanceTpl[] getAppearanceTemplates(Object state) {
		ILineAppearanceTpl template = new LineAppearanceTpl();
		// The state must be a Double, or the cast throws ClassCastException.
		template.setLineThickness(((Double) state).doubleValue());
		return new IAppearanceTpl[] { (IAppearanceTpl) template };
	}

}
