/*
 * Read-only profile of one user: identity, contact, body, personal and label fields. Flags and
 * choices such as isRz, isSecurity, marriageStatus and makeFriendsIntention are ints, while
 * height, weight and birthday are strings, so numeric use needs parsing. No setters exist, and
 * every field keeps its Java default, null or 0, unless set from outside the class.
 */
package com.garnevio.entity;

public class AllUserEntity {

    private String userType;
    private int isRz;
    /**
     * Kept separate from id. The class never relates the two values.
     */
    private String pfUserId;
    private String name;
    private int isSecurity;
    private String imgPath;
    private String sex;
    private String phone;
    private String birthday;
    private String height;
    private String weight;
    private String constellation;
    private String country;
    private String autograph;
    /**
     * Stored as an int code. This class gives its values no meaning and does no range check, so
     * any value arrives unchanged.
     */
    private int marriageStatus;
    private int makeFriendsIntention;
    private String position;
    private String personalizedLabel;
    private String hobbyLabel;
    private String id;

    public String getUserType() {
        return userType;
    }

    public int getIsRz() {
        return isRz;
    }

    public String getPfUserId() {
        return pfUserId;
    }

    public String getName() {
        return name;
    }

    public int getIsSecurity() {
        return isSecurity;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCountry() {
        return country;
    }

    public String getAutograph() {
        return autograph;
    }

    public int getMarriageStatus() {
        return marriageStatus;
    }

    public int getMakeFriendsIntention() {
        return makeFriendsIntention;
    }

    public String getPosition() {
        return position;
    }

    public String getPersonalizedLabel() {
        return personalizedLabel;
    }

    public String getHobbyLabel() {
        return hobbyLabel;
    }

    public String getId() {
        return id;
    }
}
