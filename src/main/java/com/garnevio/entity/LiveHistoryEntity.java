/*
 * Holds one record's id, an int duration and start and end time strings; nothing in this class
 * ties duration to the two times.
 */
package com.garnevio.entity;

public class LiveHistoryEntity {
    private int id;

    private int duration;
    private String startTime;
    private String endTime;

    public int getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }
}
