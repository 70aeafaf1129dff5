/*
 * Maps a text alignment, a pair of horizontal and vertical codes, to a tooltip or menu text and an
 * image, and turns a chosen alignment back into a text appearance template. Text and image lookups
 * share one 3×3 grid index: the row comes from the vertical code and the column from the
 * horizontal code. The single instance reports a text appearance's alignment as its state, and
 * every state passed back in is cast to Alignment.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.lib.graphics.Alignment;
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

public class TextAlignmentDecoration implements IAppearanceButtonDecorationWithMenu {

	/**
	 * Rows are top, middle and bottom, and columns are left, center and right, matching getIndexY
	 * and getIndexX. These strings, like the image table below, are resolved once when the class
	 * initializes.
	 */
	private static final String[][] descriptions = {
			{
					Messages.getString("TextAlignmentDecoration.top_left"),
					Messages.getString("TextAlignmentDecoration.top_center"),
					Messages.getString("TextAlignmentDecoration.top_right") },
			{
					Messages.getString("TextAlignmentDecoration.middle_left"),
					Messages.getString("TextAlignmentDecoration.middle_center"),
					Messages.getString("TextAlignmentDecoration.middle_right") },
			{
					Messages.getString("TextAlignmentDecoration.bottom_left"),
					Messages.getString("TextAlignmentDecoration.bottom_center"),
					Messages.getString("TextAlignmentDecoration.bottom_right") } };
	// horizontal: 1 = left, 2 = center, 4 = right; vertical: 8 = top, 16 = middle, 32 = bottom
	private static final ImageDescriptor[][] imagesDescriptors = {
			{ createImageDescriptor(1, 8), createImageDescriptor(2, 8), createImageDescriptor(4, 8) },
			{ createImageDescriptor(1, 16), createImageDescriptor(2, 16),
					createImageDescriptor(4, 16) },
			{ createImageDescriptor(1, 32), createImageDescriptor(2, 32),
					createImageDescriptor(4, 32) } };

	/**
	 * For example, v = 32 and h = 1 select descriptions[2][0], the bottom-left text.
	 */
	private static String getDescription(Alignment alignment) {
		return descriptions[getIndexY(alignment.v)][getIndexX(alignment.h)];
	}

	private static ImageDescriptor getImageDescriptor(Alignment alignment) {
		return imagesDescriptors[getIndexY(alignment.v)][getIndexX(alignment.h)];
	}

	/**
	 * Only 8 and 32 are matched; any other vertical code, 16 included, falls to the middle row, so
	 * an unknown value shows middle entries instead of failing.
	 */
	private static int getIndexY(int alignV) {
		int v;
		switch (alignV) {
		case 8:
			v = 0;
			break;
		case 32:
			v = 2;
			break;
		default:
			v = 1;
		}
		return v;
	}

	/**
	 * Only 1 and 4 are matched; any other horizontal code, 2 included, lands in the center column.
	 */
	private static int getIndexX(int alignH) {
		int h;
		switch (alignH) {
		case 1:
			h = 0;
			break;
		case 4:
			h = 2;
			break;
		default:
			h = 1;
		}
		return h;
	}

	/**
	 * Loads from the plugin's "cm/" folder. It is called by the static image table initializer, so
	 * FMCAPlanEditorCommonPlugin.getDefault() is called while this class initializes.
	 */
	private static ImageDescriptor createImageDescriptor(int alignH, int alignV) {
		ImageDescriptor descriptor = ResourceLoader.getImageDescriptor("cm/" + getImageFileName(alignH, alignV), FMCAPlanEditorCommonPlugin.getDefault());
		return descriptor;
	}

	/**
	 * Unknown codes default to "c", as in the index methods. For example, h = 4 and v = 8 give
	 * "textalign_tr.gif", and h = 2 and v = 16 give "textalign_cc.gif".
	 */
	private static String getImageFileName(int alignH, int alignV) {
		String h;
		switch (alignH) {
		case 1:
			h = "l";
			break;
		case 4:
			h = "r";
			break;
		default:
			h = "c";
		}
		String v;
		switch (alignV) {
		case 8:
			v = "t";
			break;
		case 32:
			v = "b";
			break;
		default:
			v = "c";
		}
		// The vertical letter comes before the horizontal one, the reverse of the parameter order.
		return new StringBuilder().append("textalign_").append(v).append(h).append(".gif").toString();
	}

	/**
	 * A state that is not an Alignment throws ClassCastException here. A null state passes the
	 * cast but fails on the first field access in the callers.
	 */
	private static Alignment toAlignment(Object state) {
		return (Alignment) state;
	}

	private static ITextAppearanceTpl toTemplate(Alignment alignment) {
		ITextAppearanceTpl template = new TextAppearanceTpl();
		template.setAlignment(alignment);

		return template;
	}

	/**
	 * Created on the first getInstance call rather than at class load.
	 */
	private static TextAlignmentDecoration singelton = null;

	private TextAlignmentDecoration() {
		// nothing to do.
	}

	/**
	 * The null check and the assignment both run under the class lock, so only one instance is
	 * created.
	 */
	public static TextAlignmentDecoration getInstance() {
		synchronized (TextAlignmentDecoration.class) {
			if (singelton == null) {
				singelton = new TextAlignmentDecoration();
			}
		}
		return singelton;
	}

	public Class[] getAppearanceClasses() {
		return new Class[] { ITextAppearanceRO.class };
	}

	/**
	 * Casts to ITextAppearanceRO, the one class named by getAppearanceClasses.
	 */
	public Object getStateOfAppearance(IAppearanceRO appearance) {
		return ((ITextAppearanceRO) appearance).getAlignment();
	}

	public String getToolTipText(Object state) {
		return getDescription(toAlignment(state));
	}

	@Override
	public ImageDescriptor getButtonImageDescriptor(Object state) {
		return getImageDescriptor(toAlignment(state));
	}

	@Override
	public ImageDescriptor getMenuEntryImage(Object state) {
		return getImageDescriptor(toAlignment(state));
	}

	@Override
	public String getMenuEntryText(Object state) {
		return getDescription(toAlignment(state));
	}

	/**
	 * Returns one template per call, carrying only the chosen alignment.
	 */
	public IAppearanceTpl[] getAppearanceTemplates(Object state) {
		return new IAppearanceTpl[] { toTemplate(toAlignment(state)) };
	}
}
