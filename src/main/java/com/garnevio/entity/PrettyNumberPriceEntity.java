/*
 * Holds a number range, minNumber to MaxNumber, plus a selected flag. The only constructor sets
 * all three, so there is no no-arg constructor.
 */
package com.garnevio.entity;

public class PrettyNumberPriceEntity {
    /**
     * Integer rather than int, so either bound can be null, and unboxing a null bound into an int
     * throws a NullPointerException.
     */
    private Integer minNumber;//最低
    private Integer MaxNumber;//最高

    /**
     * Stores the bounds in the order given; nothing checks that minNumber is no greater than
     * maxNumber, or that either is non-null.
     */
    public PrettyNumberPriceEntity(Integer minNumber, Integer maxNumber, boolean isSelect) {
        this.minNumber = minNumber;
        MaxNumber = maxNumber;
        this.isSelect = isSelect;
    }

    private boolean isSelect;

    public Integer getMinNumber() {
        return minNumber;
    }

    public void setMinNumber(Integer minNumber) {
        this.minNumber = minNumber;
    }

    public Integer getMaxNumber() {
        return MaxNumber;
    }

    public void setMaxNumber(Integer maxNumber) {
        MaxNumber = maxNumber;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
