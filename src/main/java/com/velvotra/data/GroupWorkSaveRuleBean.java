/*
 * Describes one group-save rule with its time window, create limit, rule text and a specsList of
 * entries, each holding a people count and several scales as strings. select is the only value
 * with a setter.
 */
package com.velvotra.data;

import java.util.List;

public class GroupWorkSaveRuleBean {
    /**
     * Every scale is text; parse it before using it as a number.
     */
    public static class SpecsList {
        private String joinScale;

        private String peopleNum;

        private String commissionScale;

        private String platformCommissionScale;

        public String getJoinScale() {
            return joinScale;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public String getCommissionScale() {
            return commissionScale;
        }

        public String getPlatformCommissionScale() {
            return platformCommissionScale;
        }

    }

    private String name;

    private String startTime;

    private String endTime;

    private String createLimit;

    private String id;

    /**
     * Lets a list mark one rule as picked, while the other values stay as the answer gave them.
     */
    private boolean select;

    /**
     * Null when the answer omits it; check before iterating.
     */
    private List<SpecsList> specsList;

    private String rule;

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateLimit() {
        return createLimit;
    }

    public String getId() {
        return id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public List<SpecsList> getSpecsList() {
        return specsList;
    }

    public String getRule() {
        return rule;
    }

}
