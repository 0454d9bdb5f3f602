/*
 * Maps the category tree answer into three nested levels: Data for a top category, Children for a
 * section within it, and Childrens for an entry in a section with its image path and id. The whole
 * list is the payload of CommonEntity. Every value is read-only except Data's isc.
 */
package com.velvotra.alltab.data;

import com.garnevio.baselibrary.http.data.CommonEntity;

import java.util.List;

/**
 * The category tree answer: top categories, their sections and each section's categories.
 */
public class ClassifiyEntity extends CommonEntity<List<ClassifiyEntity.Data>> {
    public static class Data {
        public static class Children {
            public static class Childrens {
                private String imgPath;

                private String categoryName;

                private String id;

                public String getImgPath() {
                    return imgPath;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getId() {
                    return id;
                }

            }

            private String categoryName;

            /**
             * Not initialized, so it stays null unless the answer fills it; check it before
             * iterating.
             */
            private List<Childrens> children;

            public String getCategoryName() {
                return categoryName;
            }

            public List<Childrens> getChildren() {
                return children;
            }

        }

        /**
         * The only field with a setter, so the client can flip it without rebuilding the tree.
         */
        private boolean isc;

        private String categoryName;

        /**
         * Also left null when the answer omits it.
         */
        private List<Children> children;

        private String id;

        public boolean getIsc() {
            return isc;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setIsc(boolean isc) {
            this.isc = isc;
        }

        public List<Children> getChildren() {
            return children;
        }

        public String getId() {
            return id;
        }

    }

}
