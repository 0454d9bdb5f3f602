/*
 * Holds one channel card: a name, a number kept as a string, an int hotNumber and an imgPath, all
 * read-only. hotNumber reads 0 when absent.
 */
package com.garnevio.login.ui.main.home.data;

public class HomeChannelShowBean {
    private String name;

    private String number;

    private int hotNumber;

    private String imgPath;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getHotNumber() {
        return hotNumber;
    }

    public String getImgPath() {
        return imgPath;
    }

}
