/*
 * A mutable pair of strings, coentent and position, each with a getter and setter. Position is a
 * String, so a caller must parse it before using it as an index.
 */
package com.garnevio.entity.event;

public class AddMseeageEntity {

    private String coentent;
    private String position;

    public String getCoentent() {
        return coentent;
    }

    public void setCoentent(String coentent) {
        this.coentent = coentent;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
