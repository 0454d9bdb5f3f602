package com.velvotra.newteam.data;

public class SelectUserEntity {
    private int level;

    private String bussinessSettledProfit;

    private String bussinessHaveSettleProfit;

    private String bussinessNotSettleProfit;

    private String bussinessAllSettleProfit;

    private String promotionCommission;

    private String teamOrderNum;

    private String withdrawal;

    private String teamMemberNum;

    private String tjr;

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

    public String getPromotionCommission() {
        return promotionCommission;
    }

    public String getTeamOrderNum() {
        return teamOrderNum;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public String getTeamMemberNum() {
        return teamMemberNum;
    }

    public String getTjr() {
        return tjr;
    }

}
