/*
 * Describes a three-level tree: the top entity has a status, name, id and a list of DataList
 * groups, and each group holds a list of List2 leaves with a name and id. Only DataList carries
 * mutable state, an expand flag with a setter, so each group can keep its own open or closed
 * state.
 */
package com.garnevio.entity;

import java.util.List;

public class LiveChannelEntity {

    private String status;
    private String name;
    private String id;
    private List<DataList> list;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<DataList> getList() {
        return list;
    }

    public static class DataList {

        private List<List2> list;
        private String name;
        /**
         * Starts false, so every group reads as not expanded until setExpand(true) is called on
         * it.
         */
        private boolean expand;
        private String id;

        public List<List2> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public String getId() {
            return id;
        }

        public static class List2 {

            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
