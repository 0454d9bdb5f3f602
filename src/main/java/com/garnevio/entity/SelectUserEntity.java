/*
 * Read-only summary holding status and level codes, four profit amounts and team order and member
 * counts as strings, integer commission and withdrawal values, and a tjr string. Only
 * promotionCommission and withdrawal are ints, and they read 0 when absent.
 */
package com.garnevio.entity;

public class SelectUserEntity {

    private int status;
    private int level;
    /**
     * The four profit fields are strings, so callers must parse them before any arithmetic. A null
     * means the value was never filled.
     */
    private String bussinessSettledProfit;
    private String bussinessHaveSettleProfit;
    private String bussinessNotSettleProfit;
    private String bussinessAllSettleProfit;
    private int promotionCommission;
    private String teamOrderNum;
    private int withdrawal;
    private String teamMemberNum;
    private String tjr;

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public String getBussinessSettledProfit() {
        return bussinessSettledProfit;
    }

    public String getBussinessHaveSettleProfit() {
        return bussinessHaveSettleProfit;
    }

    public String getBussinessNotSettleProfit() {
        return bussinessNotSettleProfit;
    }

    public String getBussinessAllSettleProfit() {
        return bussinessAllSettleProfit;
    }

    public int getPromotionCommission() {
        return promotionCommission;
    }

    public String getTeamOrderNum() {
        return teamOrderNum;
    }

    public int getWithdrawal() {
        return withdrawal;
    }

    public String getTeamMemberNum() {
        return teamMemberNum;
    }

    public String getTjr() {
        return tjr;
    }
}
