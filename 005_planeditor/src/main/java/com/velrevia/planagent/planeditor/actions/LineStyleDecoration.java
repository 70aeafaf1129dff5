/*
 * Supplies the editor's button and menu for choosing a line's dash pattern. It reads the line
 * style from an appearance, gives each style a localized name and builds a template that sets the
 * chosen style. Menu entries show a preview image drawn in that style. The toolbar button always
 * shows the fixed linestyle.gif icon, whatever the current state is. Every method that takes a
 * state casts it to a LineStyle.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.eclipse.graphics.devicedrivers.DeviceDriverSWTGC;
import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.LineAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

public class LineStyleDecoration implements IAppearanceButtonDecorationWithMenu {

	/**
	 * Shared instance, created on the first call to getInstance.
	 */
	private static LineStyleDecoration singelton;
	/**
	 * Loaded once when the class is initialised; it serves both as the button image for every
	 * state and as the size source for the menu previews.
	 */
	private static ImageDescriptor image = ResourceLoader.getImageDescriptor(
			"linestyle.gif", FMCAPlanEditorPlugin.getDefault()); //$NON-NLS-1$

	private LineStyleDecoration() {
		super();
	}

	/**
	 * The instance is created under the class lock on the first call, and every later call returns
	 * that same object.
	 */
	public static LineStyleDecoration getInstance() {
		synchronized (LineStyleDecoration.class) {
			if (LineStyleDecoration.singelton == null) {
				LineStyleDecoration.singelton = new LineStyleDecoration();
			}
		}
		return LineStyleDecoration.singelton;
	}

	public Class[] getAppearanceClasses() {
		return new Class[] { ILineAppearanceRO.class };
	}

	/**
	 * The appearance must implement ILineAppearanceRO, or the cast throws ClassCastException.
	 */
	public Object getStateOfAppearance(IAppearanceRO appearance) {
		return ((ILineAppearanceRO) appearance).getLineStyle();
	}

	public String getToolTipText(Object state) {
		return getMenuEntryText(state);
	}

	/**
	 * The state is ignored, so the button image does not change with the selected style.
	 */
	public ImageDescriptor getButtonImageDescriptor(Object state) {
		return image;
	}

	public ImageDescriptor getMenuEntryImage(Object state) {

		// Only the icon's width and height are taken; the Image built from its data is disposed
		// straight away.
		ImageData subImageData = image.getImageData();
		Image subImage = new Image(null, subImageData);
		int w = subImageData.width;
		int h = subImageData.height;
		subImage.dispose();

		Image labelImage = new Image(Display.getCurrent(), w, h);
		GC g = new GC(labelImage);
		// The whole image is filled with RGB (0, 8, 8), and that pixel value is read back below
		// and marked transparent, so only the drawn line stays visible.
		final Color bc = new Color(null, 0, 8, 8);
		g.setForeground(bc);
		g.setBackground(bc);
		g.fillRectangle(0, 0, w, h);
		bc.dispose();
		// the background colour becomes the transparent colour of the image
		final int transparentPixel = labelImage.getImageData().getPixel(0, 0);
		// Leaves a 2-pixel margin on every side of the image for the drawn pattern.
		drawMuster(g, 2, 2, w - 4, h - 4, (LineStyle) state);
		g.dispose();
		// Read after the GC is disposed so the data includes the drawing; transparentPixel is set
		// on this ImageData object.
		final ImageData imageData = labelImage.getImageData();
		imageData.transparentPixel = transparentPixel;
		labelImage.dispose();
		// The descriptor holds only the ImageData and returns that same object on every call, so
		// the label image can be disposed before it is returned.
		ImageDescriptor desc = new ImageDescriptor() {

			@Override
			public ImageData getImageData() {
				return imageData;
			}
		};
		return desc;
	}

	/**
	 * Each known style maps to a localized LineStyleDecoration key; DASHDASH uses the key longdash
	 * and DASHSHORT uses shortdash. Any other style falls back to getName(). A null state matches
	 * no branch and throws NullPointerException there.
	 */
	public String getMenuEntryText(Object state) {
		LineStyle lineStyle = (LineStyle) state;
		String name;
		if (lineStyle == LineStyle.NONE) {
			name = Messages.getString("LineStyleDecoration.none"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DOT) {
			name = Messages.getString("LineStyleDecoration.dot"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DASH) {
			name = Messages.getString("LineStyleDecoration.dash"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DASHDASH) {
			name = Messages.getString("LineStyleDecoration.longdash"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DASHDASHDOT) {
			name = Messages.getString("LineStyleDecoration.dashdashdot"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DASHDOT) {
			name = Messages.getString("LineStyleDecoration.dashdot"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DASHDOTDOT) {
			name = Messages.getString("LineStyleDecoration.dashdotdot"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DASHSHORT) {
			name = Messages.getString("LineStyleDecoration.shortdash"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.SOLID) {
			name = Messages.getString("LineStyleDecoration.solid"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DOUBLESTROKE) {
			name = Messages.getString("LineStyleDecoration.doublestroke"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.TRIPLESTROKE) {
			name = Messages.getString("LineStyleDecoration.triplestroke"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DOUBLESTROKEDASH) {
			name = Messages.getString("LineStyleDecoration.doublestrokedash"); //$NON-NLS-1$
		} else if (lineStyle == LineStyle.DOUBLESTROKEDASHSHORT) {
			name = Messages.getString("LineStyleDecoration.doublestrokedashshort"); //$NON-NLS-1$
		} else {
			name = lineStyle.getName();
		}
		return name;
	}

	/**
	 * The template carries only the chosen line style.
	 */
	public IAppearanceTpl[] getAppearanceTemplates(Object state) {
		ILineAppearanceTpl template = new LineAppearanceTpl();
		template.setLineStyle((LineStyle) state);
		return new IAppearanceTpl[] { (IAppearanceTpl) template };
	}

	/**
	 * Maps a 0 to 100 logical square onto the given area and draws one connected path in the
	 * chosen style. The path has three horizontal strokes at heights 0, 50 and 100, joined
	 * alternately at the right and left edges, so the dash pattern repeats across a larger part of
	 * the icon than a single stroke would show. Unlike the marker preview, it sets no clipping.
	 */
	private void drawMuster(final GC gc, final int x, final int y, final int w, final int h, final LineStyle state) {
		final DeviceDriverSWTGC deviceDriverSWTGC = new DeviceDriverSWTGC(Display.getDefault(), gc, true);

		final TransformationAffiliate trafo = Transformation.createTransformation(new Rectangle(0, 0, 100, 100),
				new Rectangle(x, y, new Dimension(w, h)));
		final Device device = new Device(deviceDriverSWTGC, trafo);

		final Corners corners = new Corners();
		corners.add(new Corner(0, 0));
		corners.add(new Corner(100, 0));
		corners.add(new Corner(100, 50));
		corners.add(new Corner(0, 50));
		corners.add(new Corner(0, 100));
		corners.add(new Corner(100, 100));

		// Fixed logical width 10, with no markers at either end.
		device.polyline(corners, 10, com.velrevia.lib.graphics.Color.BLACK, state);
		// Only the driver is disposed here; the GC stays with the caller, which disposes it.
		deviceDriverSWTGC.dispose();
	}

}
