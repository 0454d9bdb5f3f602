/*
 * Read-only holder of seventeen string fields, with the styling values font, color and fontWeight
 * alongside name, number, notice and content. Every field is a String, maximum and num included,
 * so callers parse numbers themselves and must handle null, which every unset field returns.
 */
package com.garnevio.entity;

public class ChanlInfoEntity {

    private String img;
    private String type;
    private String maximum;
    private String notice;
    private String broadcast;
    /**
     * Styling values are kept as raw text. Nothing here checks that color parses as a colour or
     * fontWeight as a weight, so bad values fail only where they are applied.
     */
    private String font;
    private String color;
    private String fontWeight;
    private String hint;
    private String imghead;
    private String name;
    private String number;
    private String exp;
    private String num;
    private String mx;
    private String content;
    private String reception;

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getNotice() {
        return notice;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public String getFont() {
        return font;
    }

    public String getColor() {
        return color;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public String getHint() {
        return hint;
    }

    public String getImghead() {
        return imghead;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getExp() {
        return exp;
    }

    public String getNum() {
        return num;
    }

    public String getMx() {
        return mx;
    }

    public String getContent() {
        return content;
    }

    public String getReception() {
        return reception;
    }
}
