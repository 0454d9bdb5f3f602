/*
 * Pairs a position with an isFollow int, both set once in the constructor. The class has no
 * getters or setters.
 */
package com.garnevio.entity;

public class DynamicChangePosition {

    private int position;
    private int isFollow;

    public DynamicChangePosition(int position, int isFollow) {
        this.position = position;
        this.isFollow = isFollow;
    }
}
