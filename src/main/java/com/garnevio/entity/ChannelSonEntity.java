/*
 * Holds one guild's channel tree: the guild's name, id, image and online count, a list of ListBean
 * entries, and under each entry a list of MapBean entries. The two levels carry the same lock,
 * password, room and live fields, so code walking the tree can treat them alike apart from map and
 * expand. Only expand can change after the object is built.
 */
package com.garnevio.entity;

import java.util.List;

public class ChannelSonEntity {

    private String guildName;
    private int onlineNum;
    /**
     * May be null if never filled. The getter returns this list itself, so changes a caller makes
     * to it are seen by every holder of this object.
     */
    private List<ListBean> list;
    private String guildId;
    private String imghead;

    public String getGuildName() {
        return guildName;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getImghead() {
        return imghead;
    }

    /**
     * One top-level entry. Its map list holds the entries beneath it.
     */
    public static class ListBean {

        private int id;
        private String name;
        private List<MapBean> map;
        private String pwd;
        private int onlineNum;
        /**
         * Starts false and changes only through setExpand. The class never reads it, so its effect
         * lies wholly with callers.
         */
        private boolean expand;
        /**
         * isLock, subChannelOpen, isReceive and isLive are ints, not booleans, so callers compare
         * them with numbers; each reads 0 when unset.
         */
        private int isLock;
        private int subChannelOpen;
        private String roomId;
        private int isReceive;
        private int isLive;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<MapBean> getMap() {
            return map;
        }

        public String getPwd() {
            return pwd;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public int getIsLock() {
            return isLock;
        }

        public int getSubChannelOpen() {
            return subChannelOpen;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public int getIsLive() {
            return isLive;
        }

        /**
         * One entry under a ListBean, with the same fields apart from map and expand. It has no
         * setters.
         */
        public static class MapBean {

            private int id;
            private String name;
            private String pwd;
            private int onlineNum;
            private int isLock;
            private int subChannelOpen;
            private String roomId;
            private int isReceive;
            private int isLive;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPwd() {
                return pwd;
            }

            public int getOnlineNum() {
                return onlineNum;
            }

            public int getIsLock() {
                return isLock;
            }

            public int getSubChannelOpen() {
                return subChannelOpen;
            }

            public String getRoomId() {
                return roomId;
            }

            public int getIsReceive() {
                return isReceive;
            }

            public int getIsLive() {
                return isLive;
            }
        }
    }
}
