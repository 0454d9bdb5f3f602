/*
 * Holds one medal's data as plain fields, filled by the constructor or the setters and read back
 * through the getters. It is Serializable, so a list of these can travel in an Intent's extras.
 * The medal record screen reads its list back from the "now_has_data" extra.
 */
package com.garnevio.ui.circle.level.data;

import java.io.Serializable;

public class AchieveMedalBean implements Serializable {
 private String id;
 private String img;
 private String imgNotHave;
 private String medalName;
 private String gradeDemand;
 private String remarks;
 /**
  * This flag is stored and returned exactly as it was given.
  */
 private boolean getOrNo;
 /**
  * The medal record row reads this value. "1" shows the remarks as a free-text way to earn the
  * medal, and any other value shows the remarks as the level to reach.
  */
 private String type;

    public AchieveMedalBean(String id, String img, String imgNotHave, String medalName, String gradeDemand, String remarks, boolean getOrNo, String type) {
        this.id = id;
        this.img = img;
        this.imgNotHave = imgNotHave;
        this.medalName = medalName;
        this.gradeDemand = gradeDemand;
        this.remarks = remarks;
        this.getOrNo = getOrNo;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgNotHave() {
        return imgNotHave;
    }

    public void setImgNotHave(String imgNotHave) {
        this.imgNotHave = imgNotHave;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getGradeDemand() {
        return gradeDemand;
    }

    public void setGradeDemand(String gradeDemand) {
        this.gradeDemand = gradeDemand;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isGetOrNo() {
        return getOrNo;
    }

    public void setGetOrNo(boolean getOrNo) {
        this.getOrNo = getOrNo;
    }
}
