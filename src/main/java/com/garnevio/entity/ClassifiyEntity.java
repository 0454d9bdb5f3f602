/*
 * Three-level category tree wrapped with an int code: Data at the top, Children inside each Data,
 * and Childrens inside each Children. Only Data has a changeable isc flag and a settable imgPath;
 * the two lower levels are read-only. Every list getter returns the stored list itself, or null
 * when absent.
 */
package com.garnevio.entity;

import java.util.List;

public class ClassifiyEntity {

    private List<Data> data;
    private int code;

    public List<Data> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class Data {

        private int id;
        /**
         * Starts false. Its getter is getIsc and setIsc is its only writer.
         */
        private boolean isc;
        private List<Children> children;
        private String imgPath;
        private String categoryName;

        public int getId() {
            return id;
        }

        public boolean getIsc() {
            return isc;
        }

        public void setIsc(boolean isc) {
            this.isc = isc;
        }

        public List<Children> getChildren() {
            return children;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public static class Children {

            private String categoryName;
            /**
             * Children has no id or image of its own. Only the innermost Childrens carries id and
             * imgPath, so a selection below the top level resolves to a Childrens.
             */
            private List<Childrens> children;

            public String getCategoryName() {
                return categoryName;
            }

            public List<Childrens> getChildren() {
                return children;
            }

            public static class Childrens {

                private String categoryName;
                private String imgPath;
                private int id;

                public String getCategoryName() {
                    return categoryName;
                }

                public String getImgPath() {
                    return imgPath;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
