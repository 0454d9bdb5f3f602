/*
 * Holds one piece of message text with its font and foreground color; each getter and setter reads
 * or writes the matching public field.
 */
package com.garnevio.live.entity;

public class MsgCTextEntity {

    public String Text;
    public String Font;
    public String ForeColor;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getFont() {
        return Font;
    }

    public void setFont(String font) {
        Font = font;
    }

    public String getForeColor() {
        return ForeColor;
    }

    public void setForeColor(String foreColor) {
        ForeColor = foreColor;
    }
}
