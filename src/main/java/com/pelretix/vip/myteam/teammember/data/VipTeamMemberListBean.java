/*
 * Holds one team member's record as plain strings, exposed through getters and setters and read by
 * VipTeamMemberListAdapter when a row is bound. No field is validated or converted, so values such
 * as createTime or totalProfit reach the screen exactly as stored.
 */
package com.pelretix.vip.myteam.teammember.data;

public class VipTeamMemberListBean {

    private String id;
    private String name;
    private String okNumber;
    private String createTime;
    /**
     * teamNum and id are not read by the list adapter.
     */
    private String teamNum;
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
