/*
 * Holds a summary of team figures: a max flag, several profit amounts, invitation counts for today
 * and yesterday, the next level with its name, and a rate. It holds only fields with matching
 * getters and setters and performs no checks, so each value is kept exactly as set.
 */
package com.pelretix.vip.myteam.data;

public class MyTeamTopBean {
    /**
     * The accessors are isMax and setMax, following the JavaBeans pattern for booleans.
     * Bean-property tools therefore see a property named max, while the field itself is named
     * isMax.
     */
    private boolean isMax;
    /**
     * Profit amounts are kept as strings, so they are never parsed or rounded here and default to
     * null when unset.
     */
    private String totalProfit;
    private String balanceProfit;
    private String moreProfit;
    /**
     * The invitation counts are ints, unlike the profit fields, so an unset count reads as 0
     * rather than null.
     */
    private int todayInvitation;
    private int yesterdayInvitation;
    private String yesterdayProfit;
    private String todayProfit;
    /**
     * nextLevel and nextLevelName are separate strings; neither is derived from the other.
     */
    private String nextLevel;
    private String nextLevelName;

    public boolean isMax() {
        return isMax;
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getBalanceProfit() {
        return balanceProfit;
    }

    public void setBalanceProfit(String balanceProfit) {
        this.balanceProfit = balanceProfit;
    }

    public String getMoreProfit() {
        return moreProfit;
    }

    public void setMoreProfit(String moreProfit) {
        this.moreProfit = moreProfit;
    }

    public int getTodayInvitation() {
        return todayInvitation;
    }

    public void setTodayInvitation(int todayInvitation) {
        this.todayInvitation = todayInvitation;
    }

    public int getYesterdayInvitation() {
        return yesterdayInvitation;
    }

    public void setYesterdayInvitation(int yesterdayInvitation) {
        this.yesterdayInvitation = yesterdayInvitation;
    }

    public String getYesterdayProfit() {
        return yesterdayProfit;
    }

    public void setYesterdayProfit(String yesterdayProfit) {
        this.yesterdayProfit = yesterdayProfit;
    }

    public String getTodayProfit() {
        return todayProfit;
    }

    public void setTodayProfit(String todayProfit) {
        this.todayProfit = todayProfit;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    /**
     * Declared after the other accessors but held as a string, like the profit amounts.
     */
    private String rate;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
