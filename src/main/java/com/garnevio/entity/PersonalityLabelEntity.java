/*
 * Pairs a label name with a selected flag. The no-arg constructor leaves the flag false and the
 * name null, and the two-arg constructor sets both.
 */
package com.garnevio.entity;

public class PersonalityLabelEntity {
    public PersonalityLabelEntity() {
    }
    public PersonalityLabelEntity(boolean isSeleect, String name) {
        this.isSeleect = isSeleect;
        this.name = name;
    }

    private boolean isSeleect;
    private String name;

    public boolean isSeleect() {
        return isSeleect;
    }

    /**
     * Named setSeleect to pair with isSeleect, so bean introspection sees a boolean property
     * called seleect.
     */
    public void setSeleect(boolean seleect) {
        isSeleect = seleect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
