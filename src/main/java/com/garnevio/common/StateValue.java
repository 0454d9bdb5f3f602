/*
 * Integer codes 0, 1 and 2 that select the day, week or total billboard period.
 */
package com.garnevio.common;

public class StateValue {
    public static final int BILLBOARD_DAY = 0;
    public static final int BILLBOARD_WEEK = 1;
    public static final int BILLBOARD_TOTAL = 2;
}
