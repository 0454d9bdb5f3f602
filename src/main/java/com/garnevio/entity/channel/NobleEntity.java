/*
 * Holds an image, a name and a describe text. Image and name can be set, but describe has only a
 * getter and stays null unless filled from outside.
 */
package com.garnevio.entity.channel;

public class NobleEntity {

    private String image;
    private String name;
    private String describe;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }
}
