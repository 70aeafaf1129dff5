/*
 * Describes the line end marker button, whose state is a LineMarker. The tooltip and button icon
 * reuse the menu entry text and image, so all three stay in step. The image is built by drawing a
 * short sample line with the marker onto an offscreen SWT image, and the background pixel is
 * marked transparent. The chosen marker is applied back through a single line marker template.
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
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearanceTpl;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class LineEndMarkerDecoration implements IAppearanceButtonDecorationWithMenu {
	private static LineEndMarkerDecoration singelton;

	private LineEndMarkerDecoration() {
	}

	/**
	 * The instance is created lazily under the class lock, so concurrent first calls get the same
	 * instance.
	 */
	public static LineEndMarkerDecoration getInstance() {
		synchronized (LineEndMarkerDecoration.class) {
			if (singelton == null) {
				singelton = new LineEndMarkerDecoration();
			}

			return singelton;
		}
	}

	public Class[] getAppearanceClasses() {
		return new Class[] { ILineEndMarkerAppearanceRO.class };
	}

	/**
	 * Casts without checking, so callers must pass only appearances of the single type listed by
	 * getAppearanceClasses.
	 */
	public Object getStateOfAppearance(final IAppearanceRO appearance) {
		return ((ILineEndMarkerAppearanceRO) appearance).getLineMarkerStyle();
	}

	public String getToolTipText(final Object state) {
		return getMenuEntryText(state);
	}

	public ImageDescriptor getButtonImageDescriptor(final Object state) {
		return getMenuEntryImage(state);
	}

	/**
	 * Loaded once at class initialization; only its size is used, to size the generated image.
	 */
	private static ImageDescriptor image = ResourceLoader.getImageDescriptor("linestyle.gif", FMCAPlanEditorPlugin.getDefault()); //$NON-NLS-1$

	public ImageDescriptor getMenuEntryImage(final Object state) {
		ImageData subImageData = image.getImageData();
		// The width and height come from subImageData, and this temporary Image is disposed right
		// away.
		Image subImage = new Image(null, subImageData);
		int w = subImageData.width;
		int h = subImageData.height;
		subImage.dispose();

		Image labelImage = new Image(Display.getCurrent(), w, h);
		GC g = new GC(labelImage);

		/* Hintergrund setzen */
		Color bc = new Color(null, 0, 8, 8);
		g.setForeground(bc);
		g.setBackground(bc);
		g.fillRectangle(0, 0, w, h);
		bc.dispose();

		// Read after the background fill and before any drawing, so this pixel value is the
		// background, which later becomes the transparent pixel.
		int transparentPixel = labelImage.getImageData().getPixel(0, 0);

		/* Muster malen */
		drawMuster(g, 2, 2, w - 4, h - 4, (LineMarker) state);

		g.dispose();

		// SWT returns the pixels as ImageData before the image is disposed. The returned
		// descriptor hands back that same ImageData on every call.
		final ImageData imageData = labelImage.getImageData();

		imageData.transparentPixel = transparentPixel;

		labelImage.dispose();

		return new ImageDescriptor() {
			public ImageData getImageData() {
				return imageData;
			}
		};

	}

	/**
	 * Maps each known marker to a localized label by identity comparison. Any other marker falls
	 * back to its own getName(), so the state must be a non-null LineMarker.
	 */
	public String getMenuEntryText(final Object state) {

		String name;
		LineMarker lineMarker = (LineMarker) state;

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
	 * Returns a single line marker template that carries only the marker style.
	 */
	public IAppearanceTpl[] getAppearanceTemplates(final Object state) {
		ILineMarkerAppearanceTpl template = new LineMarkerAppearanceTpl();
		template.setLineMarkerStyle((LineMarker) state);
		return new IAppearanceTpl[] { (IAppearanceTpl) template };
	}

	/**
	 * Draws the marker sample into the rectangle x, y, w, h of gc, then restores the previous
	 * clipping.
	 */
	private void drawMuster(
			final GC gc,
			final int x,
			final int y,
			final int w,
			final int h,
			final LineMarker state) {

		Rectangle clipping = gc.getClipping();
		gc.setClipping(x, y, w, h);

		DeviceDriverSWTGC deviceDriverSWTGC = new DeviceDriverSWTGC(Display.getDefault(), gc, true);
		// Maps a logical square from 0 to 100 onto the target rectangle, so the corners below are
		// in percent of it.
		TransformationAffiliate trafo = Transformation.createTransformation(
				new com.velrevia.lib.geometry.Rectangle(0, 0, 100, 100),
				new com.velrevia.lib.geometry.Rectangle(x, y, new Dimension(w, h)));
		Device device = new Device(deviceDriverSWTGC, trafo);

		Corners corners = new Corners();
		corners.add(new Corner(+70, 50));
		// The line runs from x=70 to x=-50 at mid height. The left part falls outside the clip, so
		// only the end at x=70 lies within the image.
		corners.add(new Corner(-50, 50));

		double width = 10.0; // apply width, but make sure it will be visible
		DeviceDriverGetBounds deviceDriverGetBounds = new DeviceDriverGetBounds();
		Device testDevice = new Device(deviceDriverGetBounds, Transformation.NOP);
		// Draws the marker once at the origin with width 10 into a driver that collects bounds,
		// without transformation, to measure its size.
		state.draw(testDevice, new Point(0, 0), com.velrevia.lib.graphics.Color.BLACK, width, FillColor.BLACK, 180, 0);
		deviceDriverGetBounds.dispose();
		com.velrevia.lib.geometry.Rectangle bounds = deviceDriverGetBounds.getBounds();
		if (bounds != null) {
			// Scales the width so that the larger side of the marker spans about 50 units: bounds
			// of 40 by 20 give min(12.5, 25) = 12.5. Without bounds the width stays 10.
			width = Math.min(width * 50 / bounds.w(), width * 50 / bounds.h());
		}

		// Draws the sample line with the state marker in one marker slot and no marker in the
		// other.
		device.polyline(corners, width, com.velrevia.lib.graphics.Color.BLACK, LineStyle.SOLID, state, LineMarker.NONE);

		deviceDriverSWTGC.dispose();

		gc.setClipping(clipping);
	}

}
