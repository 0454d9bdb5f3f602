/*
 * Holds a binding flag and a nested User carrying phone, names, a token, ids and integer codes.
 * Both levels are read-only, so values come only from reflection. When nothing was filled,
 * isIsbinding returns false and getUser returns null, so the user must be null-checked before its
 * fields are read.
 */
package com.garnevio.entity;

public class ThreeLoginEntity {

    private boolean isbinding;
    private User user;

    public boolean isIsbinding() {
        return isbinding;
    }

    public User getUser() {
        return user;
    }

    /**
     * User's int fields id, nobleLevel and isRz read 0 when absent, so 0 cannot be told from an
     * explicit zero.
     */
    public static class User {

        private String phone;
        private String name;
        private int nobleLevel;
        /**
         * token is a plain string with no format or expiry check here.
         */
        private String token;
        private int id;
        private String userName;
        private String userType;
        private String imNumber;
        private String autograph;
        private String imUserId;
        private int isRz;

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        public String getToken() {
            return token;
        }

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }

        public String getImNumber() {
            return imNumber;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getImUserId() {
            return imUserId;
        }

        public int getIsRz() {
            return isRz;
        }
    }
}
