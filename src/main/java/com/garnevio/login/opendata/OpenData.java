/*
 * Holds a single image string with a getter only, so it stays null unless filled from outside.
 */
package com.garnevio.login.opendata;

public class OpenData {
    private String image;

    public String getImage() {
        return image;
    }

}
