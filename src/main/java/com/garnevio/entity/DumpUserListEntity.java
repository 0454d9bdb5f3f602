/*
 * Mutable data holder for one row of a user list tied to a dump: it pairs a dump's id and name
 * with a user's id and name, plus a guild id, a parent-user id, a creation time and two status
 * values. Nothing is validated or derived, and each getter returns what its setter last stored, or
 * the Java default (false, 0 or null) if the setter was never called.
 */
package com.garnevio.entity;

public class DumpUserListEntity {
    /**
     * Boolean flag exposed through isIscliced/setIscliced, so bean-based tools see the property as
     * iscliced; it starts as false.
     */
    private boolean iscliced;
    private int status;
    private String guildId;
    /**
     * The record id is a String while dumpId and userId are ints, so callers comparing ids must
     * not mix the two forms.
     */
    private String id;
    private int dumpId;
    private String dumpName;
    private int userId;
    private String userName;
    private String puserId;
    private String createTime;
    private int adminStatus;

    public boolean isIscliced() {
        return iscliced;
    }

    public void setIscliced(boolean iscliced) {
        this.iscliced = iscliced;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDumpId(int dumpId) {
        this.dumpId = dumpId;
    }

    public int getDumpId() {
        return dumpId;
    }

    public void setDumpName(String dumpName) {
        this.dumpName = dumpName;
    }

    public String getDumpName() {
        return dumpName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setPuserId(String puserId) {
        this.puserId = puserId;
    }

    public String getPuserId() {
        return puserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setAdminStatus(int adminStatus) {
        this.adminStatus = adminStatus;
    }

    public int getAdminStatus() {
        return adminStatus;
    }
}
