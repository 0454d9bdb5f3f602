/*
 * Models a text message payload: the text plus its font and color, each given twice, once as a
 * short string and once as a detailed object. The nested FontBean, FontFamilyBean and
 * ForeColorBean classes mirror the detailed objects in the sample blocks, and every field is read
 * and written through plain accessors. The string forms start with defaults and the object forms
 * start null, and nothing keeps the two forms in step.
 */
package com.elvatra.yychat.entity;

public class MsgTextEntity {


    /**
     * Text : fkffgff
     * Font : 宋体,9pt
     * Font1 : {"FontFamily":{"Name":"宋体"},"Bold":false,"GdiCharSet":134,"GdiVerticalFont":false,"Italic":false,"Name":"宋体","OriginalFontName":null,"Strikeout":false,"Underline":false,"Style":0,"Size":9.0,"SizeInPoints":9.0,"Unit":3,"Height":12,"IsSystemFont":false,"SystemFontName":"宋体"}
     * ForeColor : WindowText
     * ForeColor1 : {"R":0,"G":0,"B":0,"A":255,"IsKnownColor":true,"IsEmpty":false,"IsNamedColor":true,"IsSystemColor":true,"Name":"WindowText"}
     */

    private String Text;
    /**
     * The default string form of the font joins name and size with a comma, as in the sample;
     * setFont replaces it without touching Font1.
     */
    private String Font = "宋体,9pt";
    /**
     * The detailed font object is null until setFont1 runs, so readers must handle null.
     */
    private FontBean Font1 = null;
    /**
     * The default color is given by name; setForeColor does not update ForeColor1.
     */
    private String ForeColor = "WindowText";
    /**
     * The detailed color object is null until set, so a new message carries only the string forms.
     */
    private ForeColorBean ForeColor1 = null;

    /**
     * Text starts null and, unlike Font and ForeColor, has no default.
     */
    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public String getFont() {
        return Font;
    }

    public void setFont(String Font) {
        this.Font = Font;
    }

    /**
     * Returns the held FontBean reference itself, so changes made through it show up in this
     * message.
     */
    public FontBean getFont1() {
        return Font1;
    }

    public void setFont1(FontBean Font1) {
        this.Font1 = Font1;
    }

    public String getForeColor() {
        return ForeColor;
    }

    public void setForeColor(String ForeColor) {
        this.ForeColor = ForeColor;
    }

    public ForeColorBean getForeColor1() {
        return ForeColor1;
    }

    public void setForeColor1(ForeColorBean ForeColor1) {
        this.ForeColor1 = ForeColor1;
    }

    /**
     * Describes a font in full (family, style flags, size, character set and unit), matching the
     * keys of the Font1 sample.
     */
    public static class FontBean {
        /**
         * FontFamily : {"Name":"宋体"}
         * Bold : false
         * GdiCharSet : 134
         * GdiVerticalFont : false
         * Italic : false
         * Name : 宋体
         * OriginalFontName : null
         * Strikeout : false
         * Underline : false
         * Style : 0
         * Size : 9.0
         * SizeInPoints : 9.0
         * Unit : 3
         * Height : 12
         * IsSystemFont : false
         * SystemFontName : 宋体
         */

        private FontFamilyBean FontFamily;
        /**
         * Booleans default to false and ints to 0 until set.
         */
        private boolean Bold;
        private int GdiCharSet;
        private boolean GdiVerticalFont;
        private boolean Italic;
        private String Name;
        /**
         * Typed Object because the sample value is null, so any JSON value can be held here.
         */
        private Object OriginalFontName;
        private boolean Strikeout;
        private boolean Underline;
        private int Style;
        private int Size;
        private int SizeInPoints;
        private int Unit;
        private int Height;
        private boolean IsSystemFont;
        private String SystemFontName;

        /**
         * Returns null until a family is set, so callers reading the family name must check first.
         */
        public FontFamilyBean getFontFamily() {
            return FontFamily;
        }

        public void setFontFamily(FontFamilyBean FontFamily) {
            this.FontFamily = FontFamily;
        }

        public boolean isBold() {
            return Bold;
        }

        public void setBold(boolean Bold) {
            this.Bold = Bold;
        }

        public int getGdiCharSet() {
            return GdiCharSet;
        }

        public void setGdiCharSet(int GdiCharSet) {
            this.GdiCharSet = GdiCharSet;
        }

        public boolean isGdiVerticalFont() {
            return GdiVerticalFont;
        }

        public void setGdiVerticalFont(boolean GdiVerticalFont) {
            this.GdiVerticalFont = GdiVerticalFont;
        }

        public boolean isItalic() {
            return Italic;
        }

        public void setItalic(boolean Italic) {
            this.Italic = Italic;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public Object getOriginalFontName() {
            return OriginalFontName;
        }

        public void setOriginalFontName(Object OriginalFontName) {
            this.OriginalFontName = OriginalFontName;
        }

        public boolean isStrikeout() {
            return Strikeout;
        }

        public void setStrikeout(boolean Strikeout) {
            this.Strikeout = Strikeout;
        }

        public boolean isUnderline() {
            return Underline;
        }

        public void setUnderline(boolean Underline) {
            this.Underline = Underline;
        }

        public int getStyle() {
            return Style;
        }

        public void setStyle(int Style) {
            this.Style = Style;
        }

        public int getSize() {
            return Size;
        }

        public void setSize(int Size) {
            this.Size = Size;
        }

        public int getSizeInPoints() {
            return SizeInPoints;
        }

        public void setSizeInPoints(int SizeInPoints) {
            this.SizeInPoints = SizeInPoints;
        }

        public int getUnit() {
            return Unit;
        }

        public void setUnit(int Unit) {
            this.Unit = Unit;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        /**
         * The boolean accessors put is before field names that already start with Is, which gives
         * names such as isIsSystemFont.
         */
        public boolean isIsSystemFont() {
            return IsSystemFont;
        }

        public void setIsSystemFont(boolean IsSystemFont) {
            this.IsSystemFont = IsSystemFont;
        }

        public String getSystemFontName() {
            return SystemFontName;
        }

        public void setSystemFontName(String SystemFontName) {
            this.SystemFontName = SystemFontName;
        }

        /**
         * Holds only the family name, nested as an object as under the sample's FontFamily key.
         */
        public static class FontFamilyBean {
            /**
             * Name : 宋体
             */

            private String Name;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }
    }

    /**
     * Describes a color by its red, green, blue and alpha channels plus naming flags, matching the
     * ForeColor1 sample. There the channels are 0, 0, 0 and 255 and the name equals the ForeColor
     * string.
     */
    public static class ForeColorBean {
        /**
         * R : 0
         * G : 0
         * B : 0
         * A : 255
         * IsKnownColor : true
         * IsEmpty : false
         * IsNamedColor : true
         * IsSystemColor : true
         * Name : WindowText
         */

        private int R;
        /**
         * The channels are plain ints with no range check, so values outside 0 to 255 are stored
         * as given.
         */
        private int G;
        private int B;
        private int A;
        private boolean IsKnownColor;
        private boolean IsEmpty;
        private boolean IsNamedColor;
        private boolean IsSystemColor;
        /**
         * Holds the color name. The sample's WindowText is also the ForeColor default, and setting
         * one does not change the other.
         */
        private String Name;

        public int getR() {
            return R;
        }

        public void setR(int R) {
            this.R = R;
        }

        public int getG() {
            return G;
        }

        public void setG(int G) {
            this.G = G;
        }

        public int getB() {
            return B;
        }

        public void setB(int B) {
            this.B = B;
        }

        public int getA() {
            return A;
        }

        public void setA(int A) {
            this.A = A;
        }

        /**
         * Flags such as IsKnownColor and IsSystemColor are stored as given; nothing here derives
         * them from the channels or the name.
         */
        public boolean isIsKnownColor() {
            return IsKnownColor;
        }

        public void setIsKnownColor(boolean IsKnownColor) {
            this.IsKnownColor = IsKnownColor;
        }

        public boolean isIsEmpty() {
            return IsEmpty;
        }

        public void setIsEmpty(boolean IsEmpty) {
            this.IsEmpty = IsEmpty;
        }

        public boolean isIsNamedColor() {
            return IsNamedColor;
        }

        public void setIsNamedColor(boolean IsNamedColor) {
            this.IsNamedColor = IsNamedColor;
        }

        public boolean isIsSystemColor() {
            return IsSystemColor;
        }

        public void setIsSystemColor(boolean IsSystemColor) {
            this.IsSystemColor = IsSystemColor;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
