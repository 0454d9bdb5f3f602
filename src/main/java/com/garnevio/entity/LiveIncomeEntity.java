/*
 * Pairs a money amount held as a double with a time string, both read-only.
 */
package com.garnevio.entity;

public class LiveIncomeEntity {

    private double money;
    private String time;

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
