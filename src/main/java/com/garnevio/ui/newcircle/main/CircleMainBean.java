/*
 * Holds the home page response that CircleMainPresenter.selectHomePage receives and passes to the
 * view together with the task check result. Apart from summary, each property is a plain field
 * with a getter and setter. The int switches hold 0 and the nested config objects hold null until
 * they are set.
 */
package com.garnevio.ui.newcircle.main;

import com.aliyun.common.utils.StringUtils;

public class CircleMainBean {

    /**
     * May arrive empty from the response; getSummary supplies a default in that case.
     */
    private String summary;
    private FriendsConfigBean friendsConfig;
    private SignConfigBean signConfig;
    private int viewCommentsSwitch;
    private CommunityTaskConfigurationBean communityTaskConfiguration;
    private int signSwitch;
    private int releaseNewsSwitch;
    private VideoTaskConfigureBean videoTaskConfigure;
    private int inviteFriendsSwitch;
    private int videoSwitch;

    public String getSummary() {
        // The default is written back into the field, so after one empty read every later call
        // returns "0" until setSummary stores a new value.
        if (StringUtils.isEmpty(summary)) {
            summary = "0";
        }
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public FriendsConfigBean getFriendsConfig() {
        return friendsConfig;
    }

    public void setFriendsConfig(FriendsConfigBean friendsConfig) {
        this.friendsConfig = friendsConfig;
    }

    public SignConfigBean getSignConfig() {
        return signConfig;
    }

    public void setSignConfig(SignConfigBean signConfig) {
        this.signConfig = signConfig;
    }

    public int getViewCommentsSwitch() {
        return viewCommentsSwitch;
    }

    public void setViewCommentsSwitch(int viewCommentsSwitch) {
        this.viewCommentsSwitch = viewCommentsSwitch;
    }

    public CommunityTaskConfigurationBean getCommunityTaskConfiguration() {
        return communityTaskConfiguration;
    }

    public void setCommunityTaskConfiguration(CommunityTaskConfigurationBean communityTaskConfiguration) {
        this.communityTaskConfiguration = communityTaskConfiguration;
    }

    public int getSignSwitch() {
        return signSwitch;
    }

    public void setSignSwitch(int signSwitch) {
        this.signSwitch = signSwitch;
    }

    public int getReleaseNewsSwitch() {
        return releaseNewsSwitch;
    }

    public void setReleaseNewsSwitch(int releaseNewsSwitch) {
        this.releaseNewsSwitch = releaseNewsSwitch;
    }

    public VideoTaskConfigureBean getVideoTaskConfigure() {
        return videoTaskConfigure;
    }

    public void setVideoTaskConfigure(VideoTaskConfigureBean videoTaskConfigure) {
        this.videoTaskConfigure = videoTaskConfigure;
    }

    public int getInviteFriendsSwitch() {
        return inviteFriendsSwitch;
    }

    public void setInviteFriendsSwitch(int inviteFriendsSwitch) {
        this.inviteFriendsSwitch = inviteFriendsSwitch;
    }

    public int getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(int videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

}
