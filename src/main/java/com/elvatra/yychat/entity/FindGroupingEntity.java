/*
 * Pairs a numeric id and a name with the boolean flag iselect in a Serializable object, with a
 * getter and setter for each.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class FindGroupingEntity implements Serializable {
    /**
     * Primitive fields, so id starts at 0 and iselect at false until set.
     */
    private int id;
    private String name;
    private boolean iselect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIselect() {
        return iselect;
    }

    public void setIselect(boolean iselect) {
        this.iselect = iselect;
    }
}
