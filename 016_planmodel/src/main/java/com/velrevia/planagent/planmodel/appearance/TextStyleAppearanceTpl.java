/*
 * Holds a template of font, bold and italic settings that serves as the style part of a text
 * appearance template. As in the text template, each value has a hint that starts at 1 and is set
 * to 0 by its setter, and isEmpty stays true only while all three hints are nonzero.
 */
package com.velrevia.planagent.planmodel.appearance;

public class TextStyleAppearanceTpl implements ITextStyleAppearanceTpl {

    private boolean italic;
    private int italicTplHint = 1;
    
    private boolean bold;
    private int boldTplHint = 1;
    
    private String font;
    private int fontTplHint = 1;
    
    public void setItalic(boolean italic) {
        setItalicTplHint(0);
        this.italic = italic;
    }
    
    public void setBold(boolean bold) {
        setBoldTplHint(0);
        this.bold = bold;
    }
    
    public void setFont(String font) {
        // Only the font is checked for null; setItalic and setBold accept either boolean.
        assert font != null;
        setFontTplHint(0);
        this.font = font;
    }
    
    @Override
    public boolean isBold() {
        return bold;
    }
    
    @Override
    public boolean isItalic() {
        return italic;
    }
    
    @Override
    public String getFont() {
        return font;
    }

    public void setBoldTplHint(int boldTplHint) {
        this.boldTplHint = boldTplHint;
    }
    public int getBoldTplHint() {
        return boldTplHint;
    }
    
    public void setItalicTplHint(int italicTplHint) {
        this.italicTplHint = italicTplHint;
    }
    public int getItalicTplHint() {
        return italicTplHint;
    }
    
    public void setFontTplHint(int fontTplHint) {
        this.fontTplHint = fontTplHint;
    }
    public int getFontTplHint() {
        return fontTplHint;
    }

    /**
     * Applies nothing and returns false for any object.
     */
    @Override
    public boolean applyTo(IAppearance object) {
        return false;
    }

    // empty when no value has been set explicitly (a hint of 0 marks a set value)
    @Override
    public boolean isEmpty() {
        // After only setItalic(false), the italic hint is 0 and the template is no longer empty,
        // even though false is also the field's initial value.
        if (boldTplHint != 0
                && italicTplHint != 0
                && fontTplHint != 0) {
            return true;
        }
        return false;
    }

    


}
