/*
 * Holds one row of the team list, read by VipMyTeamListAdapter when it binds a row. Every field is
 * a String, counts and dates included, so the adapter joins them straight into display text
 * without formatting.
 */
package com.pelretix.vip.myteam.data;

public class MyTeamListBean {
    /**
     * Sent to the member screen under the key "userId" when the row's button is tapped.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String id;
    private String name;
    private String okNumber;
    /**
     * Shown with 加入 appended, as received.
     */
    private String createTime;
    /**
     * Member count kept as text; the adapter wraps it as 团队: 12人 for "12".
     */
    private String teamNum;
    /**
     * Drawn at 1.5 times the text size, ahead of the K币 unit.
     */
    private String totalProfit;
    private String imgPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOkNumber() {
        return okNumber;
    }

    public void setOkNumber(String okNumber) {
        this.okNumber = okNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
