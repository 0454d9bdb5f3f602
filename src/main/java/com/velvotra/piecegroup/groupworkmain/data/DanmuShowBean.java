/*
 * Holds one bullet-comment item: image path, nickname, goods name, an int type and a cash-back
 * string, all read-only.
 */
package com.velvotra.piecegroup.groupworkmain.data;

public class DanmuShowBean {
    private String imgPath;

    private String nickname;

    private String goodsName;

    private int type;

    private String cashBack;

    public String getImgPath() {
        return imgPath;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getType() {
        return type;
    }

    public String getCashBack() {
        return cashBack;
    }

}
