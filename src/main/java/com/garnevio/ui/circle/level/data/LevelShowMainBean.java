/*
 * Holds one answer about the user's K-circle standing: a score string, the current and next medal,
 * and four lists splitting achievements and medals into owned and not owned. Each pair of types
 * shares its fields by inheritance, so owned and unowned entries read alike while staying distinct
 * types.
 */
package com.garnevio.ui.circle.level.data;

import java.util.List;

/**
 * The user's K-circle level: total K-score, current and next medal (gradeDemand is the score each
 * needs), and the achievements and medals owned and not yet owned.
 */
public class LevelShowMainBean {

    /**
     * totalKfraction is a string while the current medal's gradeDemand is an int, so the score
     * must be parsed before the two can be compared.
     */
    private String totalKfraction;
    private CurrentMedalBean currentMedal;
    private NextMedalBean nextMedal;
    private List<HasKCircleAchievement> hasKCircleAchievements;
    private List<NotHasKCircleAchievement> notHasKCircleAchievements;
    private List<HasKCircleMedalsBean> hasKCircleMedals;
    private List<NotHasKCircleMedalsBean> notHasKCircleMedals;

    public String getTotalKfraction() {
        return totalKfraction;
    }

    public CurrentMedalBean getCurrentMedal() {
        return currentMedal;
    }

    public NextMedalBean getNextMedal() {
        return nextMedal;
    }

    public List<HasKCircleAchievement> getHasKCircleAchievements() {
        return hasKCircleAchievements;
    }

    public List<NotHasKCircleAchievement> getNotHasKCircleAchievements() {
        return notHasKCircleAchievements;
    }

    public List<HasKCircleMedalsBean> getHasKCircleMedals() {
        return hasKCircleMedals;
    }

    public List<NotHasKCircleMedalsBean> getNotHasKCircleMedals() {
        return notHasKCircleMedals;
    }

    /**
     * gradeDemand is an int here but a String in HasKCircleMedalsBean, so comparing a current
     * medal with a listed one needs a conversion on one side.
     */
    public static class CurrentMedalBean {
        private String remarks;
        private int gradeDemand;

        public String getRemarks() {
            return remarks;
        }

        public int getGradeDemand() {
            return gradeDemand;
        }
    }

    /**
     * Adds no fields; the next medal reads exactly like the current one but is a separate type.
     */
    public static class NextMedalBean extends CurrentMedalBean {
    }

    public static class HasKCircleAchievement {
        private String id;
        private String img;
        private String imgNotHave;
        private String achievementName;
        private String condition;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getImgNotHave() {
            return imgNotHave;
        }

        public String getAchievementName() {
            return achievementName;
        }

        public String getCondition() {
            return condition;
        }
    }

    /**
     * Adds no fields, so an unowned achievement carries the same id, both images, name and
     * condition as an owned one.
     */
    public static class NotHasKCircleAchievement extends HasKCircleAchievement {
    }

    public static class HasKCircleMedalsBean {
        private String id;
        private String img;
        private String imgNotHave;
        private String medalName;
        private String gradeDemand;
        private String remarks;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getImgNotHave() {
            return imgNotHave;
        }

        public String getMedalName() {
            return medalName;
        }

        public String getGradeDemand() {
            return gradeDemand;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    /**
     * Adds no fields; unowned medals carry the same six strings as owned ones.
     */
    public static class NotHasKCircleMedalsBean extends HasKCircleMedalsBean {
    }
}
