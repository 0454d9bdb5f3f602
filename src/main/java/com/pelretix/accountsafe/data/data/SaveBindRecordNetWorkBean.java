/*
 * Carries the user id, openId, platform type, nickname and icon, all set once by the constructor;
 * the class has no getters.
 */
package com.pelretix.accountsafe.data.data;

public class SaveBindRecordNetWorkBean {
    private String icon;
    private String nickName;
    private int platformType;
    private String openId;
    private String userId;
    /**
     * Arguments come in the reverse of the field order.
     */
    public SaveBindRecordNetWorkBean(String userId, String openId, int platformType, String nickName, String icon) {
        this.userId = userId;
        this.openId = openId;
        this.platformType = platformType;
        this.nickName = nickName;
        this.icon = icon;
    }

}
