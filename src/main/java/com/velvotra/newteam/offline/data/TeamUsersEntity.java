package com.velvotra.newteam.offline.data;

public class TeamUsersEntity {
    public static class Users {
        private String image;

        private String nickname;

        private String imNumber;

        private int level;

        private String updateTime;

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImNumber() {
            return imNumber;
        }

        public int getLevel() {
            return level;
        }

        public String getUpdateTime() {
            return updateTime;
        }

    }

}
