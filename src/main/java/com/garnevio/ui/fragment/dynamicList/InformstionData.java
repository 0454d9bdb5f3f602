/*
 * Maps the news JSON into nested classes: the outer answer, its result, and a list of items, each
 * with a title, a date and three thumbnail fields.
 */
package com.garnevio.ui.fragment.dynamicList;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * News feed answer read by Jackson: result.data is the list of news items shown in the community
 * feed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InformstionData {
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Each nested class repeats ignoreUnknown because Jackson reads the annotation per class;
     * without it, extra keys inside result or an item would fail the read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Data {
            private String title;
            private String date;
            /**
             * The underscored names keep the property names derived from the getters equal to the
             * JSON keys; for example, getThumbnail_pic_s maps to thumbnail_pic_s.
             */
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }
        }
    }
}
