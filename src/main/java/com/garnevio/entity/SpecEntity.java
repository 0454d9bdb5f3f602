/*
 * Holds a name and a list of values, each an item string with a check flag that is its only
 * writable field. getSpevValueList returns the stored list itself, or null if none was filled, so
 * edits through it change this object.
 */
package com.garnevio.entity;

import java.util.List;

public class SpecEntity {

    private List<SpevValueListBean> spevValueList;
    private String name;

    public List<SpevValueListBean> getSpevValueList() {
        return spevValueList;
    }

    public String getName() {
        return name;
    }

    public static class SpevValueListBean {

        private boolean check;
        private String item;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getItem() {
            return item;
        }
    }
}
