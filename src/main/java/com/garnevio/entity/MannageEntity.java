/*
 * Extends CommonEntity with the same type parameter and adds read-only roleType and count ints.
 */
package com.garnevio.entity;

import com.elvatra.mvpframework.model.CommonEntity;

public class MannageEntity<T> extends CommonEntity<T> {

    private int roleType;
    private int count;

    public int getRoleType() {
        return roleType;
    }

    public int getCount() {
        return count;
    }
}
