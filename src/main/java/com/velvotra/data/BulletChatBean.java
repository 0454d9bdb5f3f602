/*
 * Holds one bullet-chat entry's image path and name, with getters only.
 */
package com.velvotra.data;

public class BulletChatBean {
    private String imgPath;

    private String name;

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

}
