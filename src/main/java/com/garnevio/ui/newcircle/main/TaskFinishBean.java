/*
 * Holds one string value, isTheUpperLimit, behind a getter and setter. It is null until set.
 */
package com.garnevio.ui.newcircle.main;

public class TaskFinishBean {

    private String isTheUpperLimit;

    public String getIsTheUpperLimit() {
        return isTheUpperLimit;
    }

    public void setIsTheUpperLimit(String isTheUpperLimit) {
        this.isTheUpperLimit = isTheUpperLimit;
    }

}
