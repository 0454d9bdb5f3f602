/*
 * Carries one channel's display and access settings, every one held as a String, including
 * numeric-looking ones such as the threshold, limit and id. Fields are declared in scattered
 * places between the accessors. Each field still has exactly one getter and one setter, and none
 * of them converts or checks its value.
 */
package com.garnevio.entity;

/**
 * 频道信息实体类
 */
public class ChannelInFoEntity {


    /**
     * name :  频道名字
     * public_chat : 文字
     * maximum : 主播接受最大人数
     * is_lock  频道是否锁住
     * private_chat : 公聊转私聊身份
     * moeny : 门槛
     * color : 颜色
     * feaze : 上麦分
     * id : 频道ID
     */

    private String name;
    /**
     * The accessors keep the underscores, as in getPublic_chat, so any name-based mapping must
     * match these exact spellings.
     */
    private String public_chat;
    /**
     * moeny is spelled the same way in the field and in its accessors, and that match is what
     * keeps getter, setter and field paired.
     */
    private String moeny;//门槛

    private String maximum;//最高限制
    /**
     * is_lock, isChatRoom and isLive are Strings, so callers compare text rather than booleans,
     * and each reads null until assigned.
     */
    private String is_lock;//锁主
    private String private_chat;//主播接受身份

    private String isChatRoom;

    private String isLive;

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getFeaze() {
        return feaze;
    }

    public void setFeaze(String feaze) {
        this.feaze = feaze;
    }

    /**
     * feaze is declared after its accessors; Java allows fields anywhere in the class, so this
     * order has no effect.
     */
    private String feaze;
    private String id;
    private String color;//气泡

    public String getMaximum() {
        return maximum;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPrivate_chat() {
        return private_chat;
    }

    public void setPrivate_chat(String private_chat) {
        this.private_chat = private_chat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getPublic_chat() {
        return public_chat;
    }

    public void setPublic_chat(String public_chat) {
        this.public_chat = public_chat;
    }

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String mx;

    public String getMx() {
        return mx;
    }

    public void setMx(String mx) {
        this.mx = mx;
    }

    private String remind;  //房间提示

    /**
     * font is a String here, unlike the Object-typed font in ChanlSetEntity, so values cannot be
     * passed between the two unchanged.
     */
    private String font; //进房公屏自定义

    private String fontWeight;  //公屏自定义文字种类

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public String getIsChatRoom() {
        return isChatRoom;
    }

    public void setIsChatRoom(String isChatRoom) {
        this.isChatRoom = isChatRoom;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

}
