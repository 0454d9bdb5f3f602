/*
 * Sortable record for one user in an online list, holding display fields, ids, string-encoded
 * levels and int or string flags. Natural ordering compares only the numeric value of level,
 * parsed by getLevelInt, so sorting a list puts lower levels first. All other members are plain
 * accessors; several fields start with set values so their getters return them before any setter
 * runs.
 */
package com.garnevio.entity.channel;

public class OnlineEntity implements Comparable<OnlineEntity> {

    private String name;
    private String level;
    /**
     * Starts as an empty string rather than null, so getAvatar returns a non-null value unless
     * setAvatar is given null.
     */
    private String avatar = "";
    private String userLevel;
    private String imUserId;
    private int sex;

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    private String isFollow;

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    private int isAuth;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    private int rank;

    public String getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getIsRz() {
        return isRz;
    }

    public void setIsRz(String isRz) {
        this.isRz = isRz;
    }

    /**
     * Both flags are strings defaulting to "0", not ints like isAuth and isCa, so callers compare
     * them as text.
     */
    private String isAnchor = "0";
    private String isRz="0";

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    private int mark=1;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    private int integral=2;
    private String fansLevel;
    private int nobleLevel = 0;
    private String guildId;
    private String nobleLogo;

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public int getIsCa() {
        return isCa;
    }

    public void setIsCa(int isCa) {
        this.isCa = isCa;
    }


    private int isCa;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Defaults to the string "0", so an unset anchor id reads as "0" rather than null.
     */
    private String anchorId="0";
    private String imNumber;

    /**
     * Ascending by parsed level: "3" sorts before "10" here, whereas plain string order would put
     * "10" first. Levels that fail to parse count as 0, and equal levels return 0 whatever the
     * other fields hold, so a TreeSet or TreeMap using this order would keep only one user per
     * level; a null argument throws NullPointerException.
     */
    @Override
    public int compareTo(OnlineEntity entity) {
        if (entity.getLevelInt() > this.getLevelInt()) {
            return -1;
        } else if (entity.getLevelInt() < this.getLevelInt()) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public int getIsJy() {
        return isJy;
    }

    public void setIsJy(int isJy) {
        this.isJy = isJy;
    }

    private int isJy;
    private String targetId;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Integer.parseInt throws for null, empty, non-digit, padded or out-of-range text, and any
     * such exception is mapped to 0. Examples: "7" gives 7, "-2" gives -2, " 7" and "abc" give 0,
     * and "2147483648" overflows int and gives 0.
     */
    public int getLevelInt() {
        try {
            return Integer.parseInt(level);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(String fansLevel) {
        this.fansLevel = fansLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getNobleLogo() {
        return nobleLogo;
    }

    public void setNobleLogo(String nobleLogo) {
        this.nobleLogo = nobleLogo;


    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
