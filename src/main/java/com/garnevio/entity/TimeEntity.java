/*
 * Mutable pair of year and month strings with no validation, so any text, including null, is
 * stored as given.
 */
package com.garnevio.entity;

public class TimeEntity {

    private String year;
    private String month;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
