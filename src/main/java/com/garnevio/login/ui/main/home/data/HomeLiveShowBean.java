/*
 * Holds one live card's image, its name and an int viewerNum, all read-only. viewerNum reads 0
 * when absent.
 */
package com.garnevio.login.ui.main.home.data;

public class HomeLiveShowBean {
    private String liveImg;

    private String liveName;

    private int viewerNum;

    public String getLiveImg() {
        return liveImg;
    }

    public String getLiveName() {
        return liveName;
    }

    public int getViewerNum() {
        return viewerNum;
    }

}
