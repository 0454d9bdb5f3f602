/*
 * Wraps one int id, read-only and 0 when never set.
 */
package com.garnevio.entity;

public class GoodsClassifyEntity {

    private int id;

    public int getId() {
        return id;
    }
}
