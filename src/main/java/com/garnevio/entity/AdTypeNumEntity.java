/*
 * Holds an ad type with a count. The count alone decides equality, hash and order, so entries with
 * equal counts collide in sets and sort in ascending order of count.
 */
package com.garnevio.entity;

import androidx.annotation.Nullable;

public class AdTypeNumEntity implements Comparable {
    int adType;
    int num;

    @Override
    public int hashCode() {
        return num;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj==null){
            return false;
        }
        if(obj instanceof AdTypeNumEntity){
            // adType is ignored here, so an entry with type 1 and count 5 equals one with type 2
            // and count 5.
            return ((AdTypeNumEntity) obj).num==num;
        }
        return false;
    }

    public AdTypeNumEntity(int adType, int num) {
        this.adType = adType;
        this.num = num;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int compareTo(Object o) {
        if(o instanceof AdTypeNumEntity){
            // The result is positive when this count is larger: 7 against 4 gives 3. Any argument
            // that is not an entity compares as equal.
            return num-((AdTypeNumEntity) o).num;
        }
        return 0;
    }
}
