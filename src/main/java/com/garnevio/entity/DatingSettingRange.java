/*
 * Describes order-taking ranges: a free-word count plus a list of DatingSettingRangeDetail
 * entries. Each entry names a range by a String code and gives int start and end bounds.
 */
package com.garnevio.entity;

import java.util.List;

public class DatingSettingRange {

    /**
     * freeWords : 接单区间的免费字数
     * profitManagerSectionDTOS : 接单区间
     */

    private int freeWords;
    /**
     * The list reads null until assigned, and nothing here sorts it or checks that the ranges do
     * not overlap.
     */
    private List<DatingSettingRangeDetail> profitManagerSectionDTOS;

    public int getFreeWords() {
        return freeWords;
    }

    public void setFreeWords(int freeWords) {
        this.freeWords = freeWords;
    }

    public List<DatingSettingRangeDetail> getProfitManagerSectionDTOS() {
        return profitManagerSectionDTOS;
    }

    public void setProfitManagerSectionDTOS(List<DatingSettingRangeDetail> profitManagerSectionDTOS) {
        this.profitManagerSectionDTOS = profitManagerSectionDTOS;
    }

    public static class DatingSettingRangeDetail {
        /**
         * code : 接单区间编号
         * startRate : 范围开始
         * endRate : 范围结束
         */

        private String code;
        /**
         * The bounds are plain ints. Nothing here enforces startRate <= endRate or says whether
         * either end is inclusive.
         */
        private int startRate;
        private int endRate;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getStartRate() {
            return startRate;
        }

        public void setStartRate(int startRate) {
            this.startRate = startRate;
        }

        public int getEndRate() {
            return endRate;
        }

        public void setEndRate(int endRate) {
            this.endRate = endRate;
        }
    }
}
