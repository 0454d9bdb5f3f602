/*
 * Read-only summary with ids, image, name and two counters. attentionNum and fansNum are ints and
 * read 0 when unset, unlike the string ids, which read null.
 */
package com.garnevio.entity;

public class AnchorCentreEntity {

    private String anchorId;
    private String guildNumber;
    private String imgPath;
    private String name;
    private int attentionNum;
    private int fansNum;

    public String getAnchorId() {
        return anchorId;
    }

    public String getGuildNumber() {
        return guildNumber;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getFansNum() {
        return fansNum;
    }
}
