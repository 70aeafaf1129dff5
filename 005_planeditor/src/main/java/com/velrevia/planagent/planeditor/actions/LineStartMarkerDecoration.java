/*
 * Supplies the editor's button and menu for choosing the marker drawn at the start of a line. It
 * reads the current marker from an appearance, names it through localized message keys, renders a
 * preview icon and turns a chosen marker into an appearance template. Every method that takes a
 * state casts it to a LineMarker. The tooltip and button image reuse the menu text and menu image,
 * so the button always shows a preview of the current marker.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.eclipse.graphics.devicedrivers.DeviceDriverSWTGC;
import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverGetBounds;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class LineStartMarkerDecoration implements
		IAppearanceButtonDecorationWithMenu {

	/**
	 * Shared instance, created on the first call to getInstance.
	 */
	private static LineStartMarkerDecoration singelton;
	/**
	 * Loaded once when the class is initialised; here it only supplies the width and height of the
	 * preview images.
	 */
	private static ImageDescriptor image = ResourceLoader.getImageDescriptor(
			"linestyle.gif", FMCAPlanEditorPlugin.getDefault()); //$NON-NLS-1$

	private LineStartMarkerDecoration() {
		super();
	}

	/**
	 * The instance is created under the class lock on the first call, and every later call returns
	 * that same object.
	 */
	public static LineStartMarkerDecoration getInstance() {
		synchronized (LineStartMarkerDecoration.class) {
			if (LineStartMarkerDecoration.singelton == null) {
				LineStartMarkerDecoration.singelton = new LineStartMarkerDecoration();
			}
		}
		return LineStartMarkerDecoration.singelton;
	}

	public Class[] getAppearanceClasses() {
		return new Class[] { ILineStartMarkerAppearanceRO.class };
	}

	/**
	 * The appearance must implement ILineStartMarkerAppearanceRO, or the cast throws
	 * ClassCastException.
	 */
	public Object getStateOfAppearance(IAppearanceRO appearance) {
		return ((ILineStartMarkerAppearanceRO) appearance).getLineMarkerStyle();
	}

	public String getToolTipText(Object state) {
		return getMenuEntryText(state);
	}

	public ImageDescriptor getButtonImageDescriptor(Object state) {
		return getMenuEntryImage(state);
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
		// and marked transparent, so only what drawMuster paints stays visible.
		final Color bc = new Color(null, 0, 8, 8);
		g.setForeground(bc);
		g.setBackground(bc);
		g.fillRectangle(0, 0, w, h);
		bc.dispose();
		// the background colour becomes the transparent colour of the image
		final int transparentPixel = labelImage.getImageData().getPixel(0, 0);
		// Leaves a 2-pixel margin on every side; for a 16x16 icon the marker is drawn in the 12x12
		// area starting at (2, 2).
		drawMuster(g, 2, 2, w - 4, h - 4, (LineMarker) state);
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
	 * Known markers get localized names from keys with the LineEndMarkerDecoration prefix; any
	 * other marker falls back to its own getName(). A null state matches no branch and throws
	 * NullPointerException at getName().
	 */
	public String getMenuEntryText(Object state) {
		LineMarker lineMarker = (LineMarker) state;
		String name;
		if (lineMarker == LineMarker.ARROW) {
			name = Messages.getString("LineEndMarkerDecoration.arrow"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.BOBBLE) {
			name = Messages.getString("LineEndMarkerDecoration.bobble"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.CROSS) {
			name = Messages.getString("LineEndMarkerDecoration.cross"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.DIAMOND) {
			name = Messages.getString("LineEndMarkerDecoration.diamond"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.DASH) {
			name = Messages.getString("LineEndMarkerDecoration.dash"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.DOT) {
			name = Messages.getString("LineEndMarkerDecoration.dot"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.NONE) {
			name = Messages.getString("LineEndMarkerDecoration.none"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.PEAKED_ARC) {
			name = Messages.getString("LineEndMarkerDecoration.peakedArc"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.PEAKED_ARC_FILLED) {
			name = Messages.getString("LineEndMarkerDecoration.peakedArcFilled"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.RHOMBUS) {
			name = Messages.getString("LineEndMarkerDecoration.rhombus"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.CIRCLE) {
			name = Messages.getString("LineEndMarkerDecoration.circle"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.ROUNDED_ARC) {
			name = Messages.getString("LineEndMarkerDecoration.roundedArc"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.ROUNDED_ARC_FILLED) {
			name = Messages.getString("LineEndMarkerDecoration.roundedArcFilled"); //$NON-NLS-1$
		} else if (lineMarker == LineMarker.TRIANGLE) {
			name = Messages.getString("LineEndMarkerDecoration.triangle"); //$NON-NLS-1$
		} else {
			name = lineMarker.getName();
		}
		return name;
	}

	/**
	 * The template carries only the chosen marker style.
	 */
	public IAppearanceTpl[] getAppearanceTemplates(Object state) {
		ILineMarkerAppearanceTpl template = new LineMarkerAppearanceTpl();
		template.setLineMarkerStyle((LineMarker) state);
		return new IAppearanceTpl[] { (IAppearanceTpl) template };
	}

	/**
	 * Draws a horizontal line at logical height 50 from x=30 to x=150 on a 0 to 100 logical square
	 * mapped onto the given area, with the marker passed in the first marker slot. The end point
	 * lies outside the 0 to 100 source rectangle, and the clip set here cuts the line at the edge
	 * of the area.
	 */
	private void drawMuster(final GC gc, final int x, final int y, final int w, final int h, final LineMarker state) {
		// The GC's old clipping is kept and put back at the end, so the caller's GC is left as it
		// was.
		final Rectangle clipping = gc.getClipping();
		gc.setClipping(x, y, w, h);

		final DeviceDriverSWTGC deviceDriverSWTGC = new DeviceDriverSWTGC(Display.getDefault(), gc, true);

		final TransformationAffiliate trafo = Transformation.createTransformation(
				new com.velrevia.lib.geometry.Rectangle(0, 0, 100, 100),
				new com.velrevia.lib.geometry.Rectangle(x, y, new Dimension(w, h)));
		final Device device = new Device(deviceDriverSWTGC, trafo);

		final Corners corners = new Corners();
		corners.add(new Corner(30d, 50d));
		corners.add(new Corner(150d, 50d));

		// Starting line width, reduced below when the marker would be too large.
		double width = 10;

		// measure the marker once to scale the line width so that it fits into the image
		final DeviceDriverGetBounds deviceDriverGetBounds = new DeviceDriverGetBounds();
		// A bounds-measuring device with no transformation, used to measure the marker drawn at
		// the origin with width 10.
		Device testDevice = new Device(deviceDriverGetBounds, Transformation.NOP);

		state.draw(testDevice, new Point(0, 0), com.velrevia.lib.graphics.Color.BLACK, width, FillColor.BLACK, 180d, 0d);
		deviceDriverGetBounds.dispose();
		com.velrevia.lib.geometry.Rectangle bounds = deviceDriverGetBounds.getBounds();
		if (bounds != null) {
			// The width is scaled so that the marker's larger extent becomes 50 logical units. For
			// example, with bounds 40 wide and 20 high, min(10*50/40, 10*50/20) = min(12.5, 25) =
			// 12.5. With null bounds the width stays 10. A zero extent gives an infinite quotient,
			// so min takes the other one.
			width = Math.min(width * 50d / bounds.w(), width * 50d / bounds.h());
		}

		// Draws a solid line with the chosen marker in the first marker slot and LineMarker.NONE
		// in the second.
		device.polyline(corners, width, com.velrevia.lib.graphics.Color.BLACK, LineStyle.SOLID, state, LineMarker.NONE);

		// The driver is disposed before the original clipping is restored; the GC itself stays
		// with the caller, which disposes it.
		deviceDriverSWTGC.dispose();
		gc.setClipping(clipping);
	}

}
