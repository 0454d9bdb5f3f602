/*
 * Plain data holder for one K-score record as returned by the record API. Each field has a get and
 * set pair. Every field is a String, including the score and the date, and the list row shows them
 * as given.
 */
package com.garnevio.ui.circle.kscorerecord.data;

public class KScoreRecordBean {

    private String id;
    private String kfractionInfo;
    /**
     * The score is kept as text, not a number. The row shows it after a plus sign and enlarges it,
     * and does no arithmetic on it.
     */
    private String kfraction;
    private String kfractionDate;
    /**
     * Not read by the list row; only id-style data carried with the record.
     */
    private String kcircleUserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKfractionInfo() {
        return kfractionInfo;
    }

    public void setKfractionInfo(String kfractionInfo) {
        this.kfractionInfo = kfractionInfo;
    }

    public String getKfraction() {
        return kfraction;
    }

    public void setKfraction(String kfraction) {
        this.kfraction = kfraction;
    }

    public String getKfractionDate() {
        return kfractionDate;
    }

    public void setKfractionDate(String kfractionDate) {
        this.kfractionDate = kfractionDate;
    }

    public String getKcircleUserId() {
        return kcircleUserId;
    }

    public void setKcircleUserId(String kcircleUserId) {
        this.kcircleUserId = kcircleUserId;
    }
}
