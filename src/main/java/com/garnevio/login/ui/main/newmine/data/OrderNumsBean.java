/*
 * Holds five int order counts (waitPayNum, waitSendNum, waitGetNum, waitPjNum and afterSaleNum),
 * all read-only. Each reads 0 when not filled, the same as a true zero count.
 */
package com.garnevio.login.ui.main.newmine.data;

public class OrderNumsBean {
    private int waitPayNum;

    private int waitSendNum;

    private int waitGetNum;

    private int waitPjNum;

    private int afterSaleNum;

    public int getWaitPayNum() {
        return waitPayNum;
    }

    public int getWaitSendNum() {
        return waitSendNum;
    }

    public int getWaitGetNum() {
        return waitGetNum;
    }

    public int getWaitPjNum() {
        return waitPjNum;
    }

    public int getAfterSaleNum() {
        return afterSaleNum;
    }

}
