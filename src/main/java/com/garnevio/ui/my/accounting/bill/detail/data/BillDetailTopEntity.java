package com.garnevio.ui.my.accounting.bill.detail.data;

/**
 * One label/value row of the bill detail, e.g. "交易账户" on the left and the account on the right.
 */
public class BillDetailTopEntity {
    private String left;
    private String right;

    public BillDetailTopEntity(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }
}
