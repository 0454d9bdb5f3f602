/*
 * Records one user's role placement: a dump role and a member role, the user, the dump and its
 * lead, and a referrer on both the dump side and the member side, each given as an id plus a name.
 * The accessors are one-line copies with no validation. The id types are mixed. userId, dumpId and
 * dumpLeadId are int, so a missing id reads as 0, while the three referrer ids are String and may
 * be null, empty or non-numeric.
 */
package com.garnevio.entity;

public class YserReleaseRole {
    /**
     * Both role codes are bare ints with no range defined here, so an unset role reads as 0, the
     * same as an explicit 0.
     */
    private int dumpRole;
    private int memberRole;
    private String userName;
    private int userId;
    private int dumpId;
    private String dumpName;
    private int dumpLeadId;
    private String dumpLeadName;
    /**
     * Kept as String, unlike the int dumpId and dumpLeadId, so code that compares ids across these
     * fields must convert one side first; for example, 5 and "5" are not equal until converted.
     */
    private String dumpReferrerId;
    private String dumpReferrerName;
    private String memberReferrerId;
    private String memberReferrerName;

    public void setDumpRole(int dumpRole){
        this.dumpRole = dumpRole;
    }
    public int getDumpRole(){
        return this.dumpRole;
    }
    public void setMemberRole(int memberRole){
        this.memberRole = memberRole;
    }
    public int getMemberRole(){
        return this.memberRole;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    public String getUserName(){
        return this.userName;
    }
    public void setUserId(int userId){
        this.userId = userId;
    }
    public int getUserId(){
        return this.userId;
    }
    public void setDumpId(int dumpId){
        this.dumpId = dumpId;
    }
    public int getDumpId(){
        return this.dumpId;
    }
    public void setDumpName(String dumpName){
        this.dumpName = dumpName;
    }
    public String getDumpName(){
        return this.dumpName;
    }
    public void setDumpLeadId(int dumpLeadId){
        this.dumpLeadId = dumpLeadId;
    }
    public int getDumpLeadId(){
        return this.dumpLeadId;
    }
    public void setDumpLeadName(String dumpLeadName){
        this.dumpLeadName = dumpLeadName;
    }
    public String getDumpLeadName(){
        return this.dumpLeadName;
    }
    public void setDumpReferrerId(String dumpReferrerId){
        this.dumpReferrerId = dumpReferrerId;
    }
    public String getDumpReferrerId(){
        return this.dumpReferrerId;
    }
    public void setDumpReferrerName(String dumpReferrerName){
        this.dumpReferrerName = dumpReferrerName;
    }
    public String getDumpReferrerName(){
        return this.dumpReferrerName;
    }
    public void setMemberReferrerId(String memberReferrerId){
        this.memberReferrerId = memberReferrerId;
    }
    public String getMemberReferrerId(){
        return this.memberReferrerId;
    }
    public void setMemberReferrerName(String memberReferrerName){
        this.memberReferrerName = memberReferrerName;
    }
    public String getMemberReferrerName(){
        return this.memberReferrerName;
    }
}
