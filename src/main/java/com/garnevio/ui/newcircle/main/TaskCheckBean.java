/*
 * Plain data holder for task-check values. It has ten int fields and two boolean flags, each with
 * a getter and setter that do nothing beyond reading or assigning the field.
 */
package com.garnevio.ui.newcircle.main;

public class TaskCheckBean {
    private int videoTask;
    private int videoKfraction;
    private int videoLimit;
    private int releaseNews;
    private int releaseNewsKfraction;
    private int viewComments;
    private int viewCommentsKfraction;
    private int missionCommunityUpper;
    /**
     * The two Uper-limit fields are ints, not booleans. Like every other int here they read 0
     * until a setter runs, so an unset bean and an explicit 0 cannot be told apart.
     */
    private int isReleaseNewsUperLimit;
    private int isViewCommentsUperLimit;
    /**
     * request and requestInfo are set to false explicitly, which matches the Java default. They
     * are the only boolean state in the bean, and nothing here links them to the int fields.
     */
    private boolean request=false;
    private boolean requestInfo=false;


    /**
     * The boolean getters use the is prefix rather than get, which follows the JavaBeans naming
     * rule for boolean properties, so name-based mappers see requestInfo and request as
     * properties.
     */
    public boolean isRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(boolean requestInfo) {
        this.requestInfo = requestInfo;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public int getMissionCommunityUpper() {
        return missionCommunityUpper;
    }

    public void setMissionCommunityUpper(int missionCommunityUpper) {
        this.missionCommunityUpper = missionCommunityUpper;
    }

    public int getReleaseNewsKfraction() {
        return releaseNewsKfraction;
    }

    public void setReleaseNewsKfraction(int releaseNewsKfraction) {
        this.releaseNewsKfraction = releaseNewsKfraction;
    }

    public int getViewCommentsKfraction() {
        return viewCommentsKfraction;
    }

    public void setViewCommentsKfraction(int viewCommentsKfraction) {
        this.viewCommentsKfraction = viewCommentsKfraction;
    }

    public int getVideoKfraction() {
        return videoKfraction;
    }

    public void setVideoKfraction(int videoKfraction) {
        this.videoKfraction = videoKfraction;
    }

    public int getVideoLimit() {
        return videoLimit;
    }

    public void setVideoLimit(int videoLimit) {
        this.videoLimit = videoLimit;
    }

    public int getViewComments() {
        return viewComments;
    }

    public void setViewComments(int viewComments) {
        this.viewComments = viewComments;
    }

    public int getReleaseNews() {
        return releaseNews;
    }

    public void setReleaseNews(int releaseNews) {
        this.releaseNews = releaseNews;
    }

    public int getIsViewCommentsUperLimit() {
        return isViewCommentsUperLimit;
    }

    public void setIsViewCommentsUperLimit(int isViewCommentsUperLimit) {
        this.isViewCommentsUperLimit = isViewCommentsUperLimit;
    }

    public int getVideoTask() {
        return videoTask;
    }

    public void setVideoTask(int videoTask) {
        this.videoTask = videoTask;
    }

    public int getIsReleaseNewsUperLimit() {
       return isReleaseNewsUperLimit;
    }

    public void setIsReleaseNewsUperLimit(int isReleaseNewsUperLimit) {
        this.isReleaseNewsUperLimit = isReleaseNewsUperLimit;
    }
}
