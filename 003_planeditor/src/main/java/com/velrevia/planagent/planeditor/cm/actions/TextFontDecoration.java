/*
 * Shows the font family of a text appearance on a button and in a menu, using the font name itself
 * as the state, the tooltip and the menu text. Icons are made at run time by drawing the sample
 * "Abc" in that font onto an SWT image, with the background made transparent. They are kept per
 * font name in two static caches: one holds fixed 16x16 button icons, the other holds menu icons
 * sized to the text. Selecting an entry yields a template whose text style sets the font name.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecorationWithMenu;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TextAppearanceTpl;
import com.velrevia.planagent.planmodel.appearance.TextStyleAppearanceTpl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class TextFontDecoration implements IAppearanceButtonDecorationWithMenu {
	private static final String DEMOSTRING = "Abc"; //$NON-NLS-1$


	private static TextFontDecoration singelton;

	private static Map<String, ImageDescriptor> fontImageCache = new HashMap<String, ImageDescriptor>();
	private static Map<String, ImageDescriptor> restrainedFontImageCache = new HashMap<String, ImageDescriptor>();



	private TextFontDecoration () {
		// prevent instantiation
	}
	
	/**
	 * Double-checked lazy creation: the field is tested once without the lock and again inside it,
	 * so the lock is taken only while the instance is still missing.
	 */
	public static TextFontDecoration getInstance() {
		if (singelton == null) {
			synchronized (TextFontDecoration.class) {
				if (singelton == null) {
					singelton = new TextFontDecoration();
				}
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
		return ((ITextAppearanceRO)appearance).getTextStyle().getFontName();
	}
	@Override
	public String getToolTipText(final Object state) {
		return (String)state;
	}
	/**
	 * On the first request for fontName it renders the icon and stores it; later requests return
	 * the cached descriptor. The two caches are separate, so a button icon and a menu icon for the
	 * same font are rendered independently. Because it uses Display.getCurrent(), it must run on
	 * the SWT UI thread.
	 */
	private ImageDescriptor getFontImage(final String fontName, final boolean allowFontExtent, final Map<String, ImageDescriptor> cache) {
		if (!cache.containsKey(fontName)) {
			final Font font = new Font(Display.getCurrent(), fontName, 10, SWT.NORMAL);
			int w = 16;
			int h = 16;
			// The text is measured on a throwaway 50x50 image. With allowFontExtent the icon is 4
			// pixels wider and 2 pixels taller than the sample text; without it the icon stays
			// 16x16 and the sample may be clipped.
			if (allowFontExtent) {
				final Image dummy = new Image(Display.getCurrent(), 50,50);
				GC g = new GC(dummy);
				g.setFont(font);
				final Point size = g.textExtent(DEMOSTRING);
				g.dispose();
				dummy.dispose();
				w = size.x+4;
				h = size.y+2;
			}
			final Image image = new Image(Display.getCurrent(), w,h);
			GC g = new GC(image);
			
			// fill with a color whose pixel value is used as transparent pixel
			final Color c = new Color(null, 0, 8, 8);
			g.setForeground(c);
			g.setBackground(c);
			g.fillRectangle(0, 0, w, h);
			c.dispose();
			// The pixel value is read back from the filled image rather than computed, so the
			// transparent value matches the way this image stores the fill colour.
			final int transparentPixel = image.getImageData().getPixel(0,0);
			
			final Color black = new Color(Display.getCurrent(), 0, 0, 0);
			g.setFont(font);
			g.setForeground(black);
			g.drawText(DEMOSTRING, 0, 0);
			black.dispose();
			font.dispose();
			g.dispose();
			
			// The image data is taken after drawing and before the image is disposed; the
			// descriptor then returns only this data.
			final ImageData imageData = image.getImageData();
			imageData.transparentPixel = transparentPixel;
			image.dispose();
			
			final ImageDescriptor desc = new ImageDescriptor() {
				@Override
				public ImageData getImageData() {
					return imageData;
				}
			};
			cache.put(fontName, desc);
		}
		return cache.get(fontName);
	}
	@Override
	public ImageDescriptor getButtonImageDescriptor(final Object state) {
		return getFontImage((String)state, false, restrainedFontImageCache);
	}
	@Override
	public ImageDescriptor getMenuEntryImage(final Object state) {
		return getFontImage((String)state, true, fontImageCache);
	}
	@Override
	public String getMenuEntryText(final Object state) {
		return (String)state;
	}
	@Override
	public IAppearanceTpl[] getAppearanceTemplates(final Object state) {
		final ITextAppearanceTpl template = new TextAppearanceTpl();
		final TextStyleAppearanceTpl subTpl = new TextStyleAppearanceTpl();
		subTpl.setFont((String)state);
		template.setTextStyleTpl(subTpl);
		return new IAppearanceTpl[]{template};
	}


}
