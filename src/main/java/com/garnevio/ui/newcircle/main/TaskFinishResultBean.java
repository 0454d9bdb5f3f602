/*
 * Holds a single kfraction value as a string, null until setKfraction is called.
 */
package com.garnevio.ui.newcircle.main;

public class TaskFinishResultBean {

    private String kfraction;

    public String getKfraction() {
        return kfraction;
    }

    public void setKfraction(String kfraction) {
        this.kfraction = kfraction;
    }
}
