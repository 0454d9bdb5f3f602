/*
 * Holds one circle home-page response: kcircleUserId, recoveryName, currentKfraction, coin and a
 * list of mascot entries, each with its own playback fields. Every value except playTime is kept
 * as a String, and the class only stores and returns values, with no checking or conversion.
 * getInfoMsg and getInfoMsgByTaskFinish in the presenter take an instance from the response
 * wrapper's getData() and pass it to the view.
 */
package com.garnevio.ui.circle;

import java.util.List;

public class CircleMainBean {

    private String kcircleUserId;
    private String recoveryName;
    private String currentKfraction;
    /**
     * coin is a String like the other values, so code that does arithmetic on it has to parse it
     * first. A field that is never set stays null.
     */
    private String coin;

    public String getRecoveryName() {
        return recoveryName;
    }

    public void setRecoveryName(String recoveryName) {
        this.recoveryName = recoveryName;
    }

    /**
     * This field is declared between the accessors but belongs with the fields above. It stays
     * null until setAppKCircleMascots is called, so check for null before iterating.
     */
    private List<AppKCircleMascotsBean> appKCircleMascots;

    public String getKcircleUserId() {
        return kcircleUserId;
    }

    public void setKcircleUserId(String kcircleUserId) {
        this.kcircleUserId = kcircleUserId;
    }

    public String getCurrentKfraction() {
        return currentKfraction;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCurrentKfraction(String currentKfraction) {
        this.currentKfraction = currentKfraction;
    }

    public List<AppKCircleMascotsBean> getAppKCircleMascots() {
        return appKCircleMascots;
    }

    public void setAppKCircleMascots(List<AppKCircleMascotsBean> appKCircleMascots) {
        this.appKCircleMascots = appKCircleMascots;
    }

    /**
     * The class is static, so an entry holds no reference to an enclosing CircleMainBean and can
     * be created on its own.
     */
    public static class AppKCircleMascotsBean {

        private String id;
        private String relationName;
        private String relationLink;
        /**
         * playTime is the only int in the bean, so when it is never set it reads as 0, not null.
         */
        private int playTime;
        private String playOrder;
        /**
         * isExhibition is a String, not a boolean, so tests on it must compare string contents
         * with equals.
         */
        private String isExhibition;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public String getRelationLink() {
            return relationLink;
        }

        public void setRelationLink(String relationLink) {
            this.relationLink = relationLink;
        }

        public int getPlayTime() {
            return playTime;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public String getPlayOrder() {
            return playOrder;
        }

        public void setPlayOrder(String playOrder) {
            this.playOrder = playOrder;
        }

        public String getIsExhibition() {
            return isExhibition;
        }

        public void setIsExhibition(String isExhibition) {
            this.isExhibition = isExhibition;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
