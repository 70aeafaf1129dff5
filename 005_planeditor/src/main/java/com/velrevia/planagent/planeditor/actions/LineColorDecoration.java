/*
 * Describes the line-color toolbar button as an eagerly created singleton. Its state is a Color
 * read from a line appearance or a line marker appearance. The state is shown through the
 * inherited text and a combined icon built with line.png. It is applied back through templates for
 * both appearance kinds.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.resource.ImageDescriptor;

public class LineColorDecoration extends AbstractColorDecoration {
	private static LineColorDecoration instance = new LineColorDecoration();

	public static LineColorDecoration getInstance() {
		return instance;
	}

	private LineColorDecoration() {
	}

	public Class[] getAppearanceClasses() {
		return new Class[] { ILineAppearanceRO.class, ILineMarkerAppearanceRO.class };
	}

	/**
	 * The line appearance test comes first, so an appearance that implements both interfaces
	 * reports its line color; any other appearance gives null.
	 */
	public Object getStateOfAppearance(final IAppearanceRO appearance) {
		Color color = null;

		if (appearance instanceof ILineAppearanceRO) {
			ILineAppearanceRO lineAppearance = (ILineAppearanceRO) appearance;
			color = lineAppearance.getLineColor();
		} else if (appearance instanceof ILineMarkerAppearanceRO) {
			ILineMarkerAppearanceRO markerAppearance = (ILineMarkerAppearanceRO) appearance;
			color = markerAppearance.getLineMarkerColor();
		}

		return color;
	}

	@Override
	public String getToolTipText(final Object state) {
		// The tooltip is the localized label followed by the same text that the menu entry shows.
		return Messages.getString("LineColorDecoration.Line_Color") + getMenuEntryText(state); //$NON-NLS-1$
	}

	public ImageDescriptor getButtonImageDescriptor(final Object state) {
		ImageDescriptor subImage = ResourceLoader.getImageDescriptor("line.png", FMCAPlanEditorPlugin.getDefault()); //$NON-NLS-1$
		return getCombiImage((Color) state, subImage);
	}

	/**
	 * Both templates get the same color, so the choice covers lines and line markers; a null state
	 * means Color.TRANSPARENT for each.
	 */
	public IAppearanceTpl[] getAppearanceTemplates(final Object state) {
		LineAppearanceTpl lineTpl = new LineAppearanceTpl();
		if (state == null) {
			lineTpl.setLineColor(Color.TRANSPARENT);
		} else {
			lineTpl.setLineColor((Color) state);
		}
		LineMarkerAppearanceTpl markerTpl = new LineMarkerAppearanceTpl();
		if (state == null) {
			markerTpl.setLineMarkerColor(Color.TRANSPARENT);
		} else {
			markerTpl.setLineMarkerColor((Color) state);
		}
		return new IAppearanceTpl[] { lineTpl, markerTpl };
	}

	@Override
	protected String getUnfilledName() {
		return Messages.getString("LineColorDecoration.NoLine"); //$NON-NLS-1$
	}

}
