/*
 * Holds one gold exchange record as plain strings, with a getter and setter for each field.
 * GoldExchangeRecordsListHolder reads img, name, kmoney, exchangeTime, accountTime and isAccount
 * to build a row.
 */
package com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.fragment.data;

public class ShowGoldExchangeBean {

        private String id;
        /**
         * The image URL loaded into the row's head view.
         */
        private String img;
        private String name;
        private String kCircleUserId;
        private String coin;
        /**
         * The K-coin amount, shown as "+<kmoney>K币".
         */
        private String kmoney;
        private String exchangeTime;
        /**
         * Shown as the expected or the actual arrival time, depending on isAccount.
         */
        private String accountTime;
        /**
         * "0" selects the not-yet-credited label; any other value selects the credited label.
         */
        private String isAccount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getkCircleUserId() {
            return kCircleUserId;
        }

        public void setkCircleUserId(String kCircleUserId) {
            this.kCircleUserId = kCircleUserId;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getKmoney() {
            return kmoney;
        }

        public void setKmoney(String kmoney) {
            this.kmoney = kmoney;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getAccountTime() {
            return accountTime;
        }

        public void setAccountTime(String accountTime) {
            this.accountTime = accountTime;
        }

        /**
         * The holder calls equals on this value, so a bound record needs it to be non-null.
         */
        public String getIsAccount() {
            return isAccount;
        }

        public void setIsAccount(String isAccount) {
            this.isAccount = isAccount;
        }
    }
