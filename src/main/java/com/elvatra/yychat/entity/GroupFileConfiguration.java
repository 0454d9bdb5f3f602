/*
 * Read-only holder of an int amount and a double fileSize; both stay 0 unless something outside
 * this class fills them.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class GroupFileConfiguration implements Serializable {
    private int amount;
    private double fileSize;

    public int getAmount() {
        return amount;
    }

    public double getFileSize() {
        return fileSize;
    }
}
