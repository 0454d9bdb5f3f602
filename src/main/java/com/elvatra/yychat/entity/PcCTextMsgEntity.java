/*
 * Carries three strings of a text message, the text, its font and its fore color, each with a
 * getter and setter that store the value as given.
 */
package com.elvatra.yychat.entity;

public class PcCTextMsgEntity {

    //接受字段
    private String Text;
    private String Font;
    private String ForeColor;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        // The parameter differs from the field Text only in case, so the bare assignment needs no
        // this.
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
