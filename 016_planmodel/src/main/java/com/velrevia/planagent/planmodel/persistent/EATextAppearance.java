/*
 * Holds a text label's look (alignment, direction, insets, font, line height and colour) as plain
 * fields and maps them to and from the XML attributes of one element. The encoding framework calls
 * appendAttributesToXML to write, and setSubAttributeFromXML once per attribute to read. The
 * ITextAppearance getters and setters convert between the fields and library value objects.
 * Writing leaves out values that match their field initializers, and reading leaves absent fields
 * at those initializers, so each default lives in two places and both copies must change together.
 * Older files that carry a text height or text size are converted to a line height when read.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EATextAppearance extends EAEncodableAttributes implements ITextAppearance {

	/**
	 * Exact attribute names in stored files; the reader matches them with equals, so renaming one
	 * leaves old files' values at their defaults.
	 */
	private static final String ATTR_TAG_ALIGNMENT_H 				= "alignment.h";
	private static final String ATTR_TAG_ALIGNMENT_V 				= "alignment.v";
	private static final String ATTR_TAG_DIRECTION 					= "direction";
	private static final String ATTR_TAG_INSET_LEFT 				= "alignment.inset.left";
	private static final String ATTR_TAG_INSET_RIGHT 				= "alignment.inset.right";
	private static final String ATTR_TAG_INSET_TOP 					= "alignment.inset.top";
	private static final String ATTR_TAG_INSET_BOTTOM				= "alignment.inset.bottom";
	private static final String ATTR_TAG_FONTNAME 					= "font.name";
	private static final String ATTR_TAG_BOLD 						= "font.style.bold";
	private static final String ATTR_TAG_ITALIC 					= "font.style.italic";
	private static final String ATTR_TAG_TEXTLINEHEIGHT				= "font.textlineheight";
	/**
	 * Legacy names that are only read, never written; their values pass through the conversion
	 * helpers below before landing in textLineHeight.
	 */
	private static final String OLD_ATTR_TAG_TEXTHEIGHT 			= "font.textheight";
	private static final String OLD_ATTR_TAG_TEXTSIZE 				= "font.textsize";
	private static final String ATTR_TAG_TEXTCOLOR_RED   			= "color.red";
	private static final String ATTR_TAG_TEXTCOLOR_GREEN 			= "color.green";
	private static final String ATTR_TAG_TEXTCOLOR_BLUE 			= "color.blue";
	private static final String ATTR_TAG_TEXTCOLOR_TRANSPARENT  	= "color.transparent";
	
	/**
	 * The horizontal and vertical centre values share the string "center"; they never clash
	 * because each is matched only under its own attribute name.
	 */
	private static final String ATTR_VALUE_ALIGNMENT_H_LEFT 		= "left";
	private static final String ATTR_VALUE_ALIGNMENT_H_CENTER		= "center";
	private static final String ATTR_VALUE_ALIGNMENT_H_RIGHT		= "right";
	private static final String ATTR_VALUE_ALIGNMENT_V_TOP 			= "top";
	private static final String ATTR_VALUE_ALIGNMENT_V_CENTER		= "center";
	private static final String ATTR_VALUE_ALIGNMENT_V_BOTTOM		= "bottom";


	// horizontal: 1 = left, 2 = center, 4 = right; vertical: 8 = top, 16 = center, 32 = bottom
	private int 	alignmentH							= 2;
	/**
	 * Both directions default to centre, and these are exactly the codes the writer omits, so a
	 * missing attribute reads back as centre.
	 */
	private int 	alignmentV							= 16;
	/**
	 * Kept as a raw angle; Direction.valueOf rebuilds a Direction on every get and on every
	 * comparison while writing.
	 */
	private double 	direction							= ITextAppearance.DEFAULT_DIRECITON.getAngle();
	private double 	insetTop 							= ITextAppearance.DEFAULT_INSETS.upperInset;	
	private double 	insetBottom 						= ITextAppearance.DEFAULT_INSETS.lowerInset;	
	private double 	insetLeft 							= ITextAppearance.DEFAULT_INSETS.leftInset;	
	private double 	insetRight 							= ITextAppearance.DEFAULT_INSETS.rightInset;	
	private String 	fontName 							= "Arial"; //$NON-NLS-1$
	private boolean bold 								= false;
	private boolean italic 								= false;
	/**
	 * The writer compares against the literal 4.5 rather than a shared constant, so this
	 * initializer and that test must agree.
	 */
	private double	textLineHeight 						= 4.5;
	private int 	textColorRed 						= 0;
	private int 	textColorGreen 						= 0;
	private int 	textColorBlue 						= 0;		
	/**
	 * When true, it overrides the three channels in getTextColor and stops them from being
	 * written.
	 */
	private boolean textColorTransparent 				= false;
	
	
	
	public EATextAppearance(final String xmlAttrTag) {
		super(xmlAttrTag);
	}



	public void appendAttributesToXML(final EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {

		// Only codes 1 (left) and 4 (right) write an attribute here; when none is written, the
		// reader keeps the centre default.
		if(this.alignmentH != 2){
			if(this.alignmentH == 1){
				appendAttrToXML(writeContext, ATTR_TAG_ALIGNMENT_H, ATTR_VALUE_ALIGNMENT_H_LEFT);											
			}
			else if(this.alignmentH == 2){
				appendAttrToXML(writeContext, ATTR_TAG_ALIGNMENT_H, ATTR_VALUE_ALIGNMENT_H_CENTER);											
			}
			else if(this.alignmentH == 4){
				appendAttrToXML(writeContext, ATTR_TAG_ALIGNMENT_H, ATTR_VALUE_ALIGNMENT_H_RIGHT);											
			}	
		}
		// Same scheme vertically: 8 writes top and 32 writes bottom, while centre is left out.
		if(this.alignmentV != 16){
			if(this.alignmentV == 8){
				appendAttrToXML(writeContext, ATTR_TAG_ALIGNMENT_V, ATTR_VALUE_ALIGNMENT_V_TOP);											
			}
			else if(this.alignmentV == 16){
				appendAttrToXML(writeContext, ATTR_TAG_ALIGNMENT_V, ATTR_VALUE_ALIGNMENT_V_CENTER);											
			}
			else if(this.alignmentV == 32){
				appendAttrToXML(writeContext, ATTR_TAG_ALIGNMENT_V, ATTR_VALUE_ALIGNMENT_V_BOTTOM);											
			}	
		}
		
		// Rebuilding a Direction lets equalsDirection decide whether the angle counts as the
		// default, instead of comparing the raw doubles.
		if(!ITextAppearance.DEFAULT_DIRECITON.equalsDirection(Direction.valueOf(this.direction))){
			appendAttrToXML(writeContext, ATTR_TAG_DIRECTION, this.direction);											
		}
		
		// The four insets go out as a group: if any one differs from DEFAULT_INSETS, all four are
		// written. For example, a left inset of 1.0 with the rest at default still writes top,
		// bottom and right.
		if(!ITextAppearance.DEFAULT_INSETS.equalsInsets(new Insets(this.insetTop, this.insetBottom, this.insetLeft, this.insetRight))){
			appendAttrToXML(writeContext, ATTR_TAG_INSET_TOP, this.insetTop);											
			appendAttrToXML(writeContext, ATTR_TAG_INSET_BOTTOM, this.insetBottom);											
			appendAttrToXML(writeContext, ATTR_TAG_INSET_LEFT, this.insetLeft);											
			appendAttrToXML(writeContext, ATTR_TAG_INSET_RIGHT, this.insetRight);											
		}
		
		// A file without font.name reads back as Arial, the field initializer.
		if(!this.fontName.equals("Arial")){
			appendAttrToXML(writeContext, ATTR_TAG_FONTNAME, this.fontName);											
		}

		if(this.bold){
			appendAttrToXML(writeContext, ATTR_TAG_BOLD, this.bold);											
		}
		
		if(this.italic){
			appendAttrToXML(writeContext, ATTR_TAG_ITALIC, this.italic);											
		}
		
		// Exact double comparison: a value of 4.5 read from XML is omitted again on the next
		// write.
		if(this.textLineHeight != 4.5){
			appendAttrToXML(writeContext, ATTR_TAG_TEXTLINEHEIGHT, this.textLineHeight);											
		}
		
		if(this.textColorTransparent){
			appendAttrToXML(writeContext, ATTR_TAG_TEXTCOLOR_TRANSPARENT, this.textColorTransparent);											
		}
		
		// RGB is written only when the colour is opaque and not pure black. With transparency set,
		// the channels are dropped, so after a round trip getTextColor still returns transparent
		// while the stored RGB is back to 0, 0, 0.
		if (
			((this.textColorRed != 0) || (this.textColorGreen != 0) || (this.textColorBlue != 0)) &&
			 (this.textColorTransparent == false)) {
				appendAttrToXML(writeContext, ATTR_TAG_TEXTCOLOR_RED	, this.textColorRed  );											
				appendAttrToXML(writeContext, ATTR_TAG_TEXTCOLOR_GREEN	, this.textColorGreen);											
				appendAttrToXML(writeContext, ATTR_TAG_TEXTCOLOR_BLUE	, this.textColorBlue );											
		}

	}

	
	
	protected boolean setSubAttributeFromXML(final String name, final String value) {
		boolean knownAttribute = true;

		if (name.equals(ATTR_TAG_ALIGNMENT_H)) {
			if (value.equals(ATTR_VALUE_ALIGNMENT_H_LEFT)) {
				this.alignmentH = 1;
			} else if (value.equals(ATTR_VALUE_ALIGNMENT_H_CENTER)) {
				this.alignmentH = 2;
			} else if (value.equals(ATTR_VALUE_ALIGNMENT_H_RIGHT)) {
				this.alignmentH = 4;
			} else {
				this.alignmentH = 2;
			}
		} else if (name.equals(ATTR_TAG_ALIGNMENT_V)) {
			if (value.equals(ATTR_VALUE_ALIGNMENT_V_TOP)) {
				this.alignmentV = 8;
			} else if (value.equals(ATTR_VALUE_ALIGNMENT_V_CENTER)) {
				this.alignmentV = 16;
			} else if (value.equals(ATTR_VALUE_ALIGNMENT_V_BOTTOM)) {
				this.alignmentV = 32;
			} else {
				this.alignmentV = 16;
			}
		} else if (name.equals(ATTR_TAG_DIRECTION)){
			this.direction      = toDouble(value);
		} else if (name.equals(ATTR_TAG_INSET_TOP)){
			this.insetTop       = toDouble(value);
		} else if (name.equals(ATTR_TAG_INSET_BOTTOM)){							
			this.insetBottom	= toDouble(value);
		} else if (name.equals(ATTR_TAG_INSET_LEFT)){							
			this.insetLeft		= toDouble(value);
		} else if (name.equals(ATTR_TAG_INSET_RIGHT)){							
			this.insetRight     = toDouble(value);
		} else if (name.equals(ATTR_TAG_FONTNAME)){							
			this.fontName       = value;
		} else if (name.equals(ATTR_TAG_BOLD)){								
			this.bold           = toBoolean(value);
		} else if (name.equals(ATTR_TAG_ITALIC)){								
			this.italic         = toBoolean(value);
		} else if (name.equals(OLD_ATTR_TAG_TEXTHEIGHT)){						
			this.textLineHeight = convertTextHeightToTextLineHeight(toDouble(value));					
		} else if (name.equals(OLD_ATTR_TAG_TEXTSIZE)){						
			this.textLineHeight = convertTextSizeToTextLineHeight(toDouble(value));					
		} else if (name.equals(ATTR_TAG_TEXTLINEHEIGHT)){						
			this.textLineHeight = toDouble(value);					
		} else if (name.equals(ATTR_TAG_TEXTCOLOR_RED  )){
			this.textColorRed   = toInt(value);
		} else if (name.equals(ATTR_TAG_TEXTCOLOR_GREEN)){					    	
			this.textColorGreen = toInt(value);
		} else if (name.equals(ATTR_TAG_TEXTCOLOR_BLUE )){							   	
			this.textColorBlue  = toInt(value);
		} else if (name.equals(ATTR_TAG_TEXTCOLOR_TRANSPARENT )){	
			this.textColorTransparent  = toBoolean(value);
		} else {
			knownAttribute = false;
		}
		
		return knownAttribute;
	}



	/**
	 * Maps a legacy text size to a line height through a fixed table matched with Geo.equals;
	 * sizes not listed are scaled by 0.72. For example, 12.0 is in the table and gives 8.0, while
	 * 11.0 is not and gives 11.0 * 0.72 = 7.92.
	 */
	private double convertTextSizeToTextLineHeight(final double textSize) {
		double textLineHeight;
		if(Geo.equals(textSize, 1.5)) textLineHeight = 1.5;
		else if(Geo.equals(textSize, 1.75)) textLineHeight = 1.5;
		else if(Geo.equals(textSize, 2.0)) textLineHeight = 1.5;
		else if(Geo.equals(textSize, 2.25)) textLineHeight = 1.5;
		else if(Geo.equals(textSize, 2.5)) textLineHeight = 1.75;
		else if(Geo.equals(textSize, 2.75)) textLineHeight = 2.0;
		else if(Geo.equals(textSize, 3.0)) textLineHeight = 2.25;
		else if(Geo.equals(textSize, 3.25)) textLineHeight = 2.25;
		else if(Geo.equals(textSize, 3.5)) textLineHeight = 2.5;
		else if(Geo.equals(textSize, 3.75)) textLineHeight = 2.75;
		else if(Geo.equals(textSize, 4.0)) textLineHeight = 3.0;
		else if(Geo.equals(textSize, 4.25)) textLineHeight = 3.0;
		else if(Geo.equals(textSize, 4.5)) textLineHeight = 3.25;
		else if(Geo.equals(textSize, 5.0)) textLineHeight = 3.5;
		else if(Geo.equals(textSize, 5.5)) textLineHeight = 4.0;
		else if(Geo.equals(textSize, 6.0)) textLineHeight = 4.5;
		else if(Geo.equals(textSize, 7.0)) textLineHeight = 5.0;
		else if(Geo.equals(textSize, 8.0)) textLineHeight = 5.5;
		else if(Geo.equals(textSize, 9.0)) textLineHeight = 6.0;
		else if(Geo.equals(textSize, 10.0)) textLineHeight = 7.0;
		else if(Geo.equals(textSize, 12.0)) textLineHeight = 8.0;
		else if(Geo.equals(textSize, 14.0)) textLineHeight = 10.0;
		else if(Geo.equals(textSize, 16.0)) textLineHeight = 12.0;
		else if(Geo.equals(textSize, 18.0)) textLineHeight = 12.0;
		else if(Geo.equals(textSize, 20.0)) textLineHeight = 14.0;
		else if(Geo.equals(textSize, 22.0)) textLineHeight = 16.0;
		else if(Geo.equals(textSize, 25.0)) textLineHeight = 18.0;
		else if(Geo.equals(textSize, 27.0)) textLineHeight = 20.0;
		else if(Geo.equals(textSize, 30.0)) textLineHeight = 22.0;
		else if(Geo.equals(textSize, 35.0)) textLineHeight = 25.0;
		else if(Geo.equals(textSize, 40.0)) textLineHeight = 27.0;
		else if(Geo.equals(textSize, 50.0)) textLineHeight = 35.0;
		else textLineHeight = textSize * 0.72;
		return textLineHeight;
	}


	private double convertTextHeightToTextLineHeight(final double textHeight) {
		
		// Only point values found in the table below are converted. A height whose point value is
		// not listed, such as 5.0 mm (about 14.17 pt), is returned unchanged as 5.0.
		double textHeightInPt = textHeight * 2.8346456692913384;	// [mm] --> [pt]
		double textLineHeight;
		if(Geo.equals(textHeightInPt, 6.0)) textLineHeight = 2.5;
		else if(Geo.equals(textHeightInPt, 6.5)) textLineHeight = 2.75;
		else if(Geo.equals(textHeightInPt, 7.0)) textLineHeight = 3.0;
		else if(Geo.equals(textHeightInPt, 7.5)) textLineHeight = 3.25;
		else if(Geo.equals(textHeightInPt, 8.0)) textLineHeight = 3.5;
		else if(Geo.equals(textHeightInPt, 9.0)) textLineHeight = 4.0;
		else if(Geo.equals(textHeightInPt, 10.0)) textLineHeight = 4.5;
		else if(Geo.equals(textHeightInPt, 12.0)) textLineHeight = 5.0;
		else if(Geo.equals(textHeightInPt, 16.0)) textLineHeight = 7.0;
		else if(Geo.equals(textHeightInPt, 18.0)) textLineHeight = 8.0;
		else if(Geo.equals(textHeightInPt, 20.0)) textLineHeight = 9.0;
		else if(Geo.equals(textHeightInPt, 24.0)) textLineHeight = 10.0;
		else if(Geo.equals(textHeightInPt, 26.0)) textLineHeight = 12.0;
		else if(Geo.equals(textHeightInPt, 36.0)) textLineHeight = 16.0;
		else if(Geo.equals(textHeightInPt, 48.0)) textLineHeight = 20.5;
		else if(Geo.equals(textHeightInPt, 60.0)) textLineHeight = 27.0;
		else if(Geo.equals(textHeightInPt, 72.0)) textLineHeight = 30.0;
		else if(Geo.equals(textHeightInPt, 84.0)) textLineHeight = 35.0;
		else if(Geo.equals(textHeightInPt, 96.0)) textLineHeight = 40.0;
		else textLineHeight = textHeight;
		
		return textLineHeight;
	}
	

	@Override
	public Alignment getAlignment() {
		// Builds a new Alignment on each call from the stored integer codes.
		return new Alignment(this.alignmentH, this.alignmentV);
	}
	
	@Override
	public Direction getDirection() {
		return Direction.valueOf(this.direction);
	}


	@Override
	public Insets getInsets() {
		return new Insets(this.insetTop, this.insetBottom, this.insetLeft, this.insetRight);
	}

	@Override
	public TextStyle getTextStyle() {
		return new TextStyle(this.fontName, this.bold, this.italic);
	}

	@Override
	public double getTextLineHeight() {
		return this.textLineHeight;
	}

	@Override
	public Color getTextColor() {
		// Transparency takes precedence over whatever RGB values are stored.
		if(this.textColorTransparent){
			return new Color(Color.TRANSPARENT);
		}
		else {
			return new Color(this.textColorRed, this.textColorGreen, this.textColorBlue);
		}
	}


	@Override
	public void setAlignment(final Alignment alignment) {
		// Copies the codes as given; appendAttributesToXML recognises only 1, 2 and 4 horizontally
		// and 8, 16 and 32 vertically.
		assert (alignment != null) : "alignment is null"; 
		this.alignmentH = alignment.h;
		this.alignmentV = alignment.v;
	}
	
	@Override
	public void setDirection(final Direction direction) {
		assert (direction != null);
		this.direction = direction.getAngle();
	}


	@Override
	public void setInsets(final Insets insets) {
		assert (insets != null) : "insets is null"; 
		this.insetTop = insets.upperInset;
		this.insetBottom = insets.lowerInset;
		this.insetLeft = insets.leftInset;
		this.insetRight = insets.rightInset;
	}

	@Override
	public void setTextStyle(final TextStyle textStyle) {
		assert (textStyle != null) : "textStyle is null";
		this.fontName = textStyle.getFontName();
		this.bold = textStyle.isBold();
		this.italic = textStyle.isItalic();
	}

	@Override
	public void setTextLineHeight(final double textSize) {
		// Checked only with assertions enabled; the tolerance admits tiny negatives such as
		// -1e-12.
		assert (textSize > -1e-10) : "textHeigth < 0";

		this.textLineHeight = textSize;
	}

	@Override
	public void setTextColor(final Color textColor) {
		assert (textColor != null) : "textColor is null";
		this.textColorRed = textColor.r;
		this.textColorGreen = textColor.g;
		this.textColorBlue = textColor.b;
		this.textColorTransparent = textColor.transparent;
	}
	
	@Override
	public void setAppearanceFrom(IAppearanceRO appearance) {
		// An appearance that is not a text appearance is ignored without error. Each value goes
		// through its setter, so the setters' assertions apply to the source values too.
		if (appearance instanceof ITextAppearanceRO) {
			ITextAppearanceRO text = (ITextAppearanceRO)appearance;
			this.setAlignment(text.getAlignment());
			this.setDirection(text.getDirection());
			this.setInsets(text.getInsets());
			this.setTextColor(text.getTextColor());
			this.setTextLineHeight(text.getTextLineHeight());
			this.setTextStyle(text.getTextStyle());
		}
	}
	
	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		// The copy is built by TextAppearance's constructor from this object.
		return new TextAppearance(this);
	}
}
