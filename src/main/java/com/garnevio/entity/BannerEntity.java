/*
 * Wraps a list of banner items. Each Banner holds an image, a video string, a business id and an
 * int type, and the type decides which kind of record businessId refers to.
 */
package com.garnevio.entity;

import java.util.List;

public class BannerEntity {


    /**
     * img : 图片
     * videoList : 视频图片
     * businessId : 会话/动态id/频道id
     * type : 3 动态   2频道   1私信会话
     */

   List<Banner> list;

    /**
     * The list reference is stored as passed, so it may be null and it is shared with the caller
     * rather than owned by this object.
     */
    public void setList(List<Banner> list) {
        this.list = list;
    }

    public List<Banner> getList() {
        return list;
    }

    public static class Banner{
        private String img;
        private String videoList;
        private String businessId;
        /**
         * type is read as 1, 2 or 3 as listed above; nothing here rejects other values, and an
         * unassigned type reads 0.
         */
        private int type;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideoList() {
            return videoList;
        }

        public void setVideoList(String videoList) {
            this.videoList = videoList;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
