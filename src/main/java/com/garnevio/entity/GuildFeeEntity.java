/*
 * Holds a minimum and a maximum price as ints, read through getters.
 */
package com.garnevio.entity;

public class GuildFeeEntity {

    private int minPrice;
    private int maxPrice;

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }
}
