/*
 * Describes the fill-color toolbar button as an eagerly created singleton. It reads the fill color
 * from fill or line marker appearances and renders it as tooltip, menu text and icons. A chosen
 * color is turned back into templates for both appearance kinds. The state passed around is a
 * FillColor, or null when none applies.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.appearance.FillAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.resource.ImageDescriptor;

public class FillColorDecoration extends AbstractColorDecoration {
	private static FillColorDecoration instance = new FillColorDecoration();

	public static FillColorDecoration getInstance() {
		return instance;
	}

	private FillColorDecoration() {
	}

	public Class[] getAppearanceClasses() {
		return new Class[] { IFillAppearanceRO.class, ILineMarkerAppearanceRO.class };
	}

	/**
	 * An appearance that implements both interfaces is treated as a fill appearance, because that
	 * test comes first. For a line marker, the fill color counts only when the marker style uses
	 * it; otherwise the state stays null.
	 */
	public Object getStateOfAppearance(final IAppearanceRO appearance) {
		Object state = null;

		if (appearance instanceof IFillAppearanceRO) {
			state = ((IFillAppearanceRO) appearance).getFillColor();
		} else if (appearance instanceof ILineMarkerAppearanceRO) {
			ILineMarkerAppearanceRO lineMarkerAppearance = (ILineMarkerAppearanceRO) appearance;
			if (lineMarkerAppearance.getLineMarkerStyle().usesFillColor()) {
				state = lineMarkerAppearance.getLineMarkerFillColor();
			}
		}

		return state;
	}

	@Override
	public String getToolTipText(final Object state) {
		return Messages.getString("FillColorDecoration.Fill_Color") + getMenuEntryText(state); //$NON-NLS-1$
	}

	@Override
	public ImageDescriptor getMenuEntryImage(final Object state) {
		FillColor fillColor = (FillColor) state;
		// A null state is drawn as fully opaque, with alpha 255.
		return super.getMenuEntryImage(fillColorToColor(fillColor), (fillColor == null) ? 255 : fillColor.foregroundAlpha);
	}

	@Override
	public String getMenuEntryText(final Object state) {
		FillColor fillColor = (FillColor) state;
		String colorText = super.getMenuEntryText(fillColorToColor(fillColor));
		String alphaText;
		// Full opacity adds no suffix. Any other alpha becomes a rounded percentage: alpha 128
		// gives 100*128/255 = 50.2, shown as " (50%)".
		int alpha = (fillColor == null) ? 255 : fillColor.foregroundAlpha;
		if (alpha == 255) {
			alphaText = ""; //$NON-NLS-1$
		} else {
			int percent = Math.round((100f * alpha) / 255);
			alphaText = " (" + percent + "%)"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return colorText + alphaText;
	}

	public ImageDescriptor getButtonImageDescriptor(final Object state) {
		ImageDescriptor subImage = ResourceLoader.getImageDescriptor("fill.png", FMCAPlanEditorPlugin.getDefault()); //$NON-NLS-1$
		FillColor fillColor = (FillColor) state;
		return getCombiImage(fillColorToColor(fillColor), subImage, (fillColor == null) ? 255 : fillColor.foregroundAlpha);
	}

	/**
	 * Both templates are returned so that one choice applies to fills and to line marker fills
	 * alike; a null state means FillColor.TRANSPARENT for each.
	 */
	public IAppearanceTpl[] getAppearanceTemplates(final Object state) {
		FillAppearanceTpl fillTpl = new FillAppearanceTpl();
		LineMarkerAppearanceTpl markerTpl = new LineMarkerAppearanceTpl();
		if (state != null) {
			fillTpl.setFillColor((FillColor) state);
			markerTpl.setLineMarkerFillColor((FillColor) state);
		} else {
			fillTpl.setFillColor(FillColor.TRANSPARENT);
			markerTpl.setLineMarkerFillColor(FillColor.TRANSPARENT);
		}
		return new IAppearanceTpl[] { fillTpl, markerTpl };
	}

	private Color fillColorToColor(final FillColor fillColor) {
		Color color;
		if (fillColor == null) {
			color = null;
		} else {
			color = fillColor.foregroundColor;
			// The flag is written on the FillColor's own foreground Color object, and marks it
			// transparent exactly when alpha is 0.
			color.transparent = (fillColor.foregroundAlpha == 0);
		}
		return color;
	}

	@Override
	protected String getUnfilledName() {
		return Messages.getString("FillColorDecoration.NoFill"); //$NON-NLS-1$
	}

}
