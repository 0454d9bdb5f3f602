/*
 * Maps one top category and its two lower levels: Children for the second level and Childrens for
 * the third. Every level keeps its own isc boolean with a setter, while id, name and child list
 * are read-only, and ids here are ints.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data;

import java.util.List;

/**
 * One top category of the group-save goods picker, with its second and third levels.
 */
public class GoodsTypeListBean {
    public static class Children {
        public static class Childrens {
            /**
             * Each level's isc is independent; setting one does not change its parent or its
             * children.
             */
            private boolean isc;

            private int id;

            private String categoryName;

            public boolean getIsc() {
                return isc;
            }

            public void setIsc(boolean isc) {
                this.isc = isc;
            }

            public int getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }
        }

        private boolean isc;

        private int id;

        private String categoryName;

        /**
         * Null when the answer omits it; the third level has no child list at all.
         */
        private List<Childrens> children;

        public boolean getIsc() {
            return isc;
        }

        public void setIsc(boolean isc) {
            this.isc = isc;
        }

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<Childrens> getChildren() {
            return children;
        }
    }

    private boolean isc;

    private int id;

    private String categoryName;

    /**
     * Also null when the answer omits it, so check it before iterating.
     */
    private List<Children> children;

    public boolean getIsc() {
        return isc;
    }

    public void setIsc(boolean isc) {
        this.isc = isc;
    }

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<Children> getChildren() {
        return children;
    }
}
