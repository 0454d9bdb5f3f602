package com.garnevio.ui.newtask.taskhall.data;

/**
 * The user's standing in the task hall: "0"/"1" flags and the team id.
 */
public class TaskUserInfo {
    private String isLeader;
    private String isManager;
    private String isVip;
    private String teamId;

    public String getIsLeader() {
        return isLeader;
    }

    public String getIsManager() {
        return isManager;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getTeamId() {
        return teamId;
    }
}
