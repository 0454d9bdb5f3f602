package com.velvotra.alltab.data;

public class ClassifiyEntity {
    public static class Data {
        public static class Children {
            public static class Childrens {
                private String imgPath;

                public String getImgPath() {
                    return imgPath;
                }

            }

        }

        private boolean isc;

        private String categoryName;

        private String children;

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

        public String getChildren() {
            return children;
        }

        public String getId() {
            return id;
        }

    }

    public String getData() {
        return data;
    }

}
