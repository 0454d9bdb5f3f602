/*
 * Holds a period id with start and end time strings plus a select flag; only select has a setter,
 * and it starts false.
 */
package com.garnevio.entity;

public class PeriodsEntity {

    private boolean select;
    private String startTime;
    private String endTime;
    private String id;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }
}
