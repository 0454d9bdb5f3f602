/*
 * Holds a friend's avatar path, name, registration time, imCoolNumber and kfraction. All five are
 * strings exposed through getters only.
 */
package com.garnevio.ui.newcircle.friend;

public class FriendKfBean {

    private String imgPath;
    private String kfraction;
    private String registrationTime;
    private String name;
    private String imCoolNumber;

    public String getImgPath() {
        return imgPath;
    }

    public String getKfraction() {
        return kfraction;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getName() {
        return name;
    }

    public String getImCoolNumber() {
        return imCoolNumber;
    }
}
